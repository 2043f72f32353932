/*
 * Keeps string values as files in one directory, each file named by its key's hashCode. Each file
 * starts with an expiry time in epoch milliseconds, then a newline, then the value. Every write
 * ends with trim, which deletes the least recently modified files until both the file count and
 * the total byte size fit. Reads drop expired files when they find them.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件缓存: one file a key in its directory, the value behind a first line that holds the time it
 * expires (0 for never). Past maxCount entries or maxSize bytes the oldest files go first.
 */
public class FileCache {

	private final File dir;
	private final long maxSize;
	private final int maxCount;

	public FileCache(File dir, long maxSize, int maxCount) {
		this.dir = dir;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		dir.mkdirs();
	}

	/**
	 * Whether this cache was built with these limits.
	 */
	public boolean check(long maxSize, int maxCount) {
		return this.maxSize == maxSize && this.maxCount == maxCount;
	}

	public void put(String key, String value) {
		write(key, 0, value);
	}

	/**
	 * @param saveTime seconds the value is kept
	 */
	public void put(String key, String value, int saveTime) {
		// saveTime is widened to long before the multiply, so large second counts cannot overflow
		// int; for example, 3600 gives now plus 3,600,000 ms.
		write(key, System.currentTimeMillis() + saveTime * 1000L, value);
	}

	public String getAsString(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// Reads the whole file; if a read ends early, only the bytes actually read are
			// decoded.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) break;
				read += n;
			}
			String content = new String(data, 0, read, StandardCharsets.UTF_8);
			int newline = content.indexOf('\n');
			// A file with no newline gives -1 here, so substring throws and the catch returns
			// null, just as it does for a header that is not a number.
			long expires = Long.parseLong(content.substring(0, newline));
			if (expires != 0 && expires < System.currentTimeMillis()) {
				file.delete();
				return null;
			}
			return content.substring(newline + 1);
		} catch (Exception e) {
			return null;
		} finally {
			Md5Util.silentClose(in);
		}
	}

	public String getByteAsString(String key) {
		return getAsString(key);
	}

	public boolean remove(String key) {
		return file(key).delete();
	}

	public void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	private File file(String key) {
		return new File(dir, String.valueOf(key.hashCode()));
	}

	private void write(String key, long expires, String value) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file(key));
			out.write((expires + "\n" + value).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			MyLog.error(FileCache.class, e);
		} finally {
			Md5Util.silentClose(out);
		}
		trim();
	}

	private void trim() {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		if (files.length <= maxCount && size <= maxSize) {
			return;
		}
		Arrays.sort(files, Comparator.comparingLong(File::lastModified));
		// Deletes the oldest files first while too many remain or the size is still over the
		// limit; with maxCount 2 and four files, files 0 and 1 go even if the size already fits.
		for (int i = 0; i < files.length && (files.length - i > maxCount || size > maxSize); i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}
}
