/*
 * Static helpers for file paths and sizes, byte and text file input and output, deletion, and
 * choosing app storage directories. The storage helpers build on each other: isSDCardAvaiable
 * gates getSDCardDirectory, which getLocalDirectory, getSDCardFile and
 * getSDCardAvailableStorageSize rely on. Class initialization reads the package name from
 * CommonsConfig, so CommonsConfig must be able to supply the app before FileHelper is first
 * touched. Most methods catch their own errors and report failure as null, false or -1, while
 * copyFileTo lets IOException reach the caller.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.utils.log.VLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileHelper {
    private static final File DATADIRECTORY = Environment.getDataDirectory();
    private static final String BASE_DATA_DIR = "/data/" + CommonsConfig.getInstance().getApp().getPackageName() + "/download";
    private static final String DATA_DATA_DIR = BASE_DATA_DIR;
    private static final String ENCODING = "UTF-8";

    /**
     * Returns the text after the last dot, so "a/b.png" gives "png"; with no dot, lastIndexOf
     * gives -1 and the whole path comes back.
     */
    public static String getFileFormat(String path) {
        if (StringHelper.isBlank(path))
            return "";
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /**
     * Returns the text after the last separator, so "a/b.png" gives "b.png"; a path with no
     * separator is returned unchanged.
     */
    public static String getFileName(String path) {
        if (StringHelper.isBlank(path))
            return "";
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }
    
    /**
     * Encodes as PNG, which is lossless, so the quality value has no effect; a null bitmap yields
     * null rather than an empty array.
     */
    public static byte[] resBitmap(Bitmap bitmap){
    	byte[] data = null;
    	if (bitmap != null) {
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			data = baos.toByteArray();
		}
    	return data;
    }

    /**
     * True only for an existing non-directory with non-zero length, so an empty file counts as
     * absent.
     */
    public static boolean isExists(File file) {
        return file != null && file.exists() && !file.isDirectory() && file.length() != 0;
    }

    /**
     * Overwrites destFile and copies in 1 KB chunks. The nested finally blocks close the input
     * even when opening the output throws. Returns false only when either side is a directory;
     * read and write errors propagate.
     */
    public static boolean copyFileTo(File srcFile, File destFile) throws IOException {
        if (srcFile.isDirectory() || destFile.isDirectory())
            return false;
        FileInputStream fis = new FileInputStream(srcFile);
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                int readLen = 0;
                byte[] buf = new byte[1024];
                while ((readLen = fis.read(buf)) != -1) {
                    fos.write(buf, 0, readLen);
                }
                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
        return true;
    }

    /**
     * Builds the download folder under the cache directory, creating parents first. It returns
     * null when the cache directory is null or any step throws, and the results of mkdirs are not
     * checked.
     */
    public static File getApkFilePath(Context context) {
        File downFile = null;
        try {
			File cacheDir = context.getCacheDir();
			if(cacheDir != null){
				if(cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()){
					cacheDir.getParentFile().mkdirs();
				}
				
				if(!cacheDir.exists()){
				    cacheDir.mkdirs();
				}
				
				File downloadDir = new File(cacheDir, "/download");
				
				if (!downloadDir.exists()) {
				    downloadDir.mkdirs();
				}
				
				downFile = downloadDir;
			}
		} catch (Exception e) {
			MyLog.error(FileHelper.class, e);
		}
		return downFile;
    }

    /**
     * Runs chmod 755 on the parent directory and then on the file, waiting for each process so
     * they run in that order. Any failure, including a file with no parent, is silently ignored.
     */
    public static void setFileReadable(File file) {
        if (file != null) {
            try {
                Process parentProcess = Runtime.getRuntime().exec("chmod 755 " + file.getParentFile().getAbsolutePath() + "/");
                parentProcess.waitFor();
                parentProcess.destroy();
                Process fileProcess = Runtime.getRuntime().exec("chmod 755 " + file.getAbsolutePath());
                fileProcess.waitFor();
                fileProcess.destroy();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Divides by 1024 once for K and again for M, keeping at most two decimals. For example, 1536
     * gives "1.5K" and 1048576 gives "1M". Zero or negative sizes give "0" with no unit.
     */
    public static String getFileFormatSize(long fileSize) {
        if (fileSize <= 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("##.##");
        float size = fileSize / 1024.0F;
        String retDesc;
        if (size >= 1024.0F) {
            retDesc = df.format(size / 1024.0F) + "M";
        } else {
            retDesc = df.format(size) + "K";
        }
        return retDesc;
    }

    /**
     * Always reports in K with no lower bound: 512 gives "0.5K", and negative input yields a
     * negative value.
     */
    public static String getFileKB(long byteSize) {
        DecimalFormat df = new DecimalFormat("##.##");
        float size = byteSize / 1024.0F;
        return df.format(size) + "K";
    }

    /**
     * Logs the absolute path before deleting. Null input returns false, and otherwise the result
     * of File.delete is returned.
     */
    public static boolean removeFile(File file) {
        boolean succ = false;
        if (file != null) {
            String msg = String.valueOf(file.getAbsoluteFile());
            MyLog.debug(FileHelper.class, "delete for:" + msg);
            succ = file.delete();
        }
        return succ;
    }

    /**
     * Deletes only the direct children through removeFile, so a child directory goes only if it is
     * already empty, and dir itself is kept. Any Exception or Error, including one from a null
     * listing, is swallowed, so the caller gets no signal of partial failure.
     */
    public static void removeDir(File dir) {
        try {
            if (dir.isDirectory()) {
                File files[] = dir.listFiles();
                for (File file : files) {
                    if (file.exists()) {
                        removeFile(file);
                    }
                }
            }
        } catch (Exception ignored) {
        } catch (Error e) {
        }
    }

    public static void deleteAll(File f) {
        removeDir(f);
    }

    /**
     * Below API 23, storage permission is granted at install time. From API 23 on, the permission
     * that Constants maps for the storage group is checked at runtime. In both cases the external
     * storage must also report MEDIA_MOUNTED.
     */
    public static boolean isSDCardAvaiable() {
    	boolean hasPermission = false;
    	
    	if (Build.VERSION.SDK_INT < 23) {
			hasPermission = true;
		} else {
			int permission = CommonsConfig.getInstance().getApp().checkSelfPermission(Constants.getPermissionOfGroup.get("android.permission-group.STORAGE"));
			if (permission == PackageManager.PERMISSION_GRANTED) {
				hasPermission = true;
			}
		}
    	
    	if (hasPermission) {
    		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}
    	
        return false;
    }

    /**
     * getVipSDCardDirectory falls back to internal files when external storage is absent, so this
     * path is not necessarily on external storage.
     */
    public static String getSdCardDir() {
        File file = getVipSDCardDirectory(CommonsConfig.getInstance().getContext());
        return file.getPath();
    }

    /**
     * Multiplies block size by free block count in long, so 4096-byte blocks × 1000 free gives
     * 4,096,000. When storage is unavailable, the result is 0.
     */
    public static long getSDCardAvailableStorageSize() {
        long availStorage = 0;
        if (isSDCardAvaiable()) {
            File sdCard = getSDCardDirectory();
            StatFs statFs = new StatFs(sdCard.getPath());
            long blockSize = statFs.getBlockSize();
            long availBlockCount = statFs.getAvailableBlocks();
            availStorage = blockSize * availBlockCount;
        }
        return availStorage;
    }

    /**
     * Prefers the app-specific external files directory and uses internal files when that returns
     * null.
     */
    public static File getVipSDCardDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    private static File getSDCardDirectory() {
        if (isSDCardAvaiable()) {
            return getVipSDCardDirectory(CommonsConfig.getInstance().getContext());
        }
        return null;
    }

    /**
     * Returns a subdirectory named after the package inside the storage directory, creating it if
     * needed. Returns null when storage is unavailable or creation fails.
     */
    public static File getLocalDirectory() {
        if (isSDCardAvaiable()) {
            String dirPath = CommonsConfig.getInstance().getApp().getPackageName();
            File sdCardDir = getSDCardDirectory();
            File dir = new File(sdCardDir, dirPath);
            if (dir.exists() || dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * An empty or null name returns the directory itself rather than a file in it.
     */
    public static File getSDCardFile(String fileName) {
        File dir = getLocalDirectory();
        if (dir != null) {
            if (!TextUtils.isEmpty(fileName)) {
                return new File(dir, fileName);
            }
            return dir;
        }
        return null;
    }

    /**
     * Uses distinct codes: 0 for a directory, -1 for a missing path, and otherwise the byte
     * length.
     */
    public static long getFileSize(String uri) {
        File file = new File(uri);
        long size = 0;
        if (file.isDirectory()) {
            // directories report a size of 0
        } else if(!file.exists()){
            size = -1;
        }else {
            size = file.length();
        }
        return size;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks. Returns null if opening or reading fails,
     * and closes both streams in either case.
     */
    public static byte[] file2Byte(File file) {
        byte[] ret = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(file);
            baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size;
            while ((size = fis.read(temp)) != -1) {
                baos.write(temp, 0, size);
            }
            ret = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * fileName is treated as the directory path, which is created if missing, and fileBaseName as
     * the file inside it. An existing file is overwritten, and errors are logged, not thrown.
     */
    public static void byte2File(byte buf[], String fileName, String fileBaseName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            java.io.File dir = new java.io.File(fileName);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();
            }
            File file = new File(fileName + File.separator + fileBaseName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
        } catch (Exception e) {
            VLog.ex(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes depth-first, because a directory can only be removed once its children are gone. It
     * stops at the first failure and returns false, which can leave the tree partly deleted. A
     * plain file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Decodes the bytes from file2Byte as UTF-8 and returns null when the read fails.
     */
    public static String readFileData(File file) {
        try {
            byte[] data = file2Byte(file);
            if (data != null) {
                return new String(data, ENCODING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes into the app's private internal storage, replacing any existing file of that name
     * because of MODE_PRIVATE. Returns true once the bytes are written, even if the later close
     * fails.
     */
    public static boolean writeDataToFile(Context context, String fileName, String content) {
        // 得到文件输出流
        FileOutputStream fos = null;
        boolean success = false;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // 将数据字节写入文件输出流
            fos.write(content.getBytes(ENCODING));
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    // 关闭文件输出流
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }
    
    /**
     * Same flow as the overload above, but writes to the given file path, overwriting it.
     */
    public static boolean writeDataToFile(Context context, File file, String content) {
        // 得到文件输出流
        FileOutputStream fos = null;
        boolean success = false;
        try {
            fos = new FileOutputStream(file);
            // 将数据字节写入文件输出流
            fos.write(content.getBytes(ENCODING));
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    // 关闭文件输出流
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }

    /**
     * Writes a JPEG at quality 100 into the subdirectory from getSearchTempDir. Null is returned
     * only when that directory can't be obtained, and otherwise the file is returned even if
     * writing failed.
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap, String fileName, String dir) {
        File saveFile = getSearchTempDir(context, dir);
        if (saveFile == null) {
            return null;
        }
        saveFile = new File(saveFile, fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveFile;
    }

    /**
     * Uses a subdirectory of the app's external Pictures folder. mkdir creates only the last path
     * level. Returns null when storage is not mounted, creation fails, or an exception occurs.
     */
    public static File getSearchTempDir(Context context, String photoDir) {
        File dir = null;

        try {
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))) {
                File sdDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                dir = new File(sdDir, photoDir);
                if (dir.exists()) {
                    return dir;
                }
                if (dir.mkdir()) {
                    return dir;
                }
                dir = null;
            }
        } catch (Exception ex) {
            dir = null;
        }
        return dir;
    }
}
