/*
 * Reads a whole file into a string and copies an input stream into a file, closing only the stream
 * each method opens, in a finally block through CommonUtils.silentClose. It also prepares target
 * files: genFilePath(String) URL-encodes a name under the download directory in shared storage,
 * then delegates to genFilePath(File, String), which creates the directory and deletes any file of
 * that name.
 */
package com.jalsalia.utils.FileUtils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class FileStream {

    /**
     * 将文件写成字符串
     *
     * @param file
     */
    public static String saveStream(File file) {
        if (file == null) {
            return "";
        }

        String result = "";
        int readi = 0;
        byte[] buffer = new byte[1024];
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // read returns -1 only at end of file, so each chunk of up to 1024 bytes is copied
            // until then.
            while ((readi = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readi);
            }
            // toString() decodes the collected bytes with the platform default charset.
            result = outputStream.toString();
            return result;
        } catch (FileNotFoundException e) {
            Log.e(FilePath.TAG, "inputStream", e);
        } catch (IOException e) {
            Log.e(FilePath.TAG, "inputStream", e);
        } finally {
            CommonUtils.silentClose(inputStream);
        }
        // Reached only after a caught exception, so a failed read and an empty file both yield an
        // empty string.
        return "";
    }

    /**
     * 保存流
     *
     * @param inputStream
     * @param file
     * @return
     */
    public static boolean saveStream(InputStream inputStream, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            // Creates or truncates the target; its parent directory must already exist.
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int readi = 0;
            // The caller owns inputStream; it is read to the end but never closed here.
            while ((readi = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, readi);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            Log.e("RnShareImage_Tag", "saveStream", e);

            return false;
        } finally {
            CommonUtils.silentClose(fileOutputStream);
        }
    }

    //生成文件路径
    public static File genFilePath(File file, String fileName) {

        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(file, fileName);

        // Deletes an old file of the same name so the caller writes fresh; only the path is
        // returned, no file is created.
        if (file.exists()) {
            file.delete();
        }

        return file;
    }

    // 根据路径, 获取文件路径
    public static File genFilePath(String param) {
        File file = new File(FilePath.EXTERNALEXTERNALDIR, FileName.DOWNLOAD_BITMAP_DIR_NAME);

        String fileName;
        try {
            // For example "a/b c" becomes "a%2Fb+c_", giving one flat, file-safe name per input
            // string.
            fileName = URLEncoder.encode(
                    param,
                    "UTF-8") + "_";
        } catch (Exception e) {
            Log.e("RnShareImage_Tag", "getFileName", e);
            // A null param makes encode throw, so it gets a time-based name instead.
            fileName = "url_" + System.currentTimeMillis();
        }

        return genFilePath(file, fileName);
    }
}
