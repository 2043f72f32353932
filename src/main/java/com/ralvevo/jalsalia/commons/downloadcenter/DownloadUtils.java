/*
 * Static helpers for copying streams and closing them quietly, and for naming download files. The
 * MD5 of the URL's UTF-8 bytes names both the .tmp file written during a download and the .zip
 * file it is renamed to. Both files sit in a download folder under the app cache directory, which
 * is created when missing, and DownloadCenter uses the two file helpers to resume and to finish
 * downloads.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.FileHelper;
import com.ralvevo.jalsalia.commons.utils.Md5Util;
import com.ralvevo.jalsalia.commons.utils.log.VLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class DownloadUtils {

	private static final int IO_BUFFER_SIZE = 4096;
	public static final String downappPath = FileHelper.getSdCardDir() + "/jalsalia/";

	/**
	 * 将输入流内容复制到输出流
	 * @param inputStream
	 * @param outputStream
	 * @throws IOException
	 */
	public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {

		// Copies until the end of the stream; neither stream is flushed or closed here.
		byte[] b = new byte[IO_BUFFER_SIZE];
		int read;
		while ((read = inputStream.read(b)) != -1) {
			outputStream.write(b, 0, read);
		}
	}

	/**
	 * 关闭一个流对象
	 * @param closeable
	 */
	public static void close(Closeable closeable) {

		// A null argument is ignored and close failures are swallowed, so this can be called from
		// finally blocks.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取下载完成后的目标文件路径
	 * @param context
	 * @param url
	 * @return
	 */
	public static File getDownloadDestFile(Context context, String url) {

		File destFile = null;
		String filename = getFileNameByUrlMd5(url) + ".zip";
		if (filename != null) {
			File destDir = getDownloadDestDir(context);
			if (destDir != null) {
				destFile = new File(destDir, filename);
			}
		}
		return destFile;
	}

	/**
	 * 获取后台下载临时文件路径
	 * @param context
	 * @param url
	 * @return
	 */
	public static File getDownloadTempFile(Context context, String url) {

		File destFile = null;
		// A null url gives a null name and so a null file.
		String filename = getFileNameByUrlMd5(url);
		if (filename != null) {
			File destDir = getDownloadDestDir(context);
			if (destDir != null) {
				destFile = new File(destDir, filename + ".tmp");
			}
		}
		return destFile;
	}

	/**
	 * 获取url对应的md5字符串, utf-8方式
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileNameByUrlMd5(String url) {

		String name = null;
		if (url != null) {
			try {
				name = Md5Util.makeMd5Sum(url.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				VLog.ex(e);
			}
		}
		return name;
	}


	/**
	 * Returns null when the context has no cache directory; mkdirs results are not checked, so the
	 * folder is returned whether or not it could be created.
	 */
	private static File getDownloadDestDir(Context context) {

		File cacheDir = null;
		cacheDir = context.getCacheDir();
		if (cacheDir == null) {
			return null;
		}

		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	
		cacheDir = new File(cacheDir, "download");
		if (cacheDir != null && !cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		return cacheDir;
	}

}
