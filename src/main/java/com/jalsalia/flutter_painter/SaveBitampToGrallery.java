/*
 * Writes a bitmap as a JPEG file in a fixed folder under FilePath.EXTERNALEXTERNALDIR, then asks
 * the Android media scanner to index it. saveBitmap returns the absolute path, or an empty string
 * for null input or an IOException. That path is meant for insertGrallery, which reports the
 * outcome through ScanCompleted. insertGrallery rejects paths not ending in ".jpg", so bitName
 * needs that suffix for the two steps to chain.
 */
package com.jalsalia.flutter_painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalsalia.utils.FileUtils.CommonUtils;
import com.jalsalia.utils.FileUtils.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitampToGrallery {

    /**
     * zipQuality goes to AdjustBitmapQuality.osZipQuality together with the stream that already
     * holds the quality-100 JPEG. When that call returns a bitmap, the file is reopened, which
     * truncates it, and the returned bitmap replaces the first write.
     */
    public static String saveBitmap(Bitmap bitmap, String bitName, int zipQuality) {
        if (bitmap == null) {
            return "";
        }
        File fileDir = new File(FilePath.EXTERNALEXTERNALDIR, "yunpincang_image");
        if (!fileDir.exists()) {
            // 先得到文件的上级目录，并创建上级目录，在创建文件
            fileDir.mkdirs();
        }
        File file = new File(fileDir, bitName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            //压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            Bitmap zipBit = AdjustBitmapQuality.osZipQuality(bitmap,outputStream,zipQuality);
            if (zipBit != null){
                CommonUtils.silentClose(outputStream);
                outputStream = new FileOutputStream(file);
                zipBit.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("RnShareImage_Tag", "saveBitmapToGrallery outputStream" + e);
            return "";
        } finally {
            CommonUtils.silentClose(outputStream);
        }
    }

    public static void insertGrallery(Context context, String filePath,
                                      final ScanCompleted scanCompleted) {
        // Here the callback runs at once with false; scanCompleted must not be null because every
        // path calls it.
        if (TextUtils.isEmpty(filePath) || !filePath.endsWith(".jpg")) {
            scanCompleted.onScanCompleted(false);
            return;
        }
        try {
            MediaScannerConnection.scanFile(context,
                    new String[]{filePath},
                    new String[]{"image/jpg"},
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (TextUtils.isEmpty(path) || uri == null || TextUtils.isEmpty(uri.toString()) || path.endsWith(".jpg")){

                            }

                            // Reports true whenever the scanner calls back, whatever path and uri
                            // it passes.
                            scanCompleted.onScanCompleted(true);
                        }

                        @Override
                        public void onMediaScannerConnected() {

                        }
                    });
        } catch (Exception e) {
            Log.e("RnShareImage_Tag", "MediaStore.Images.Media.insertImage" + e);
            scanCompleted.onScanCompleted(false);
        }

    }

    public interface ScanCompleted {

        void onScanCompleted(boolean result);
    }
}
