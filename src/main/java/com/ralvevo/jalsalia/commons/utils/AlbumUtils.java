/*
 * Works with the system media store for a photo picker: it adds files to the gallery, starts the
 * camera with an output location, and reads all images into folder lists. getAllPhotoFolder
 * returns an all-photos folder at index 0 followed by one folder per media bucket, sharing the
 * same PhotoInfo objects. getAllPhotoThumbnails fills thumbnail paths into such a list in place,
 * and getAllPhotos chains the two. Failures in the gallery insert and in both queries are caught
 * and logged or ignored, not thrown.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumUtils {

    /**
     * 将文件插入系统图库
     */
    public static void saveImage2Gallery(Context context, File photoFile) {

        // This runs outside the try, so a null photoFile throws to the caller.
        String fileName = photoFile.getName();

        // insertImage copies the file into the image store, using its name as title and
        // description; any exception is only logged.
        try {
            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    photoFile.getAbsolutePath(), fileName, fileName);

            // 保存图片后发送广播通知更新数据库
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 判断android版本号
                // Also asks the media scanner to index the original file path.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(photoFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            } else { // 判断android版本号
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + photoFile.getAbsolutePath()));
                context.sendBroadcast(intent);
            }

        } catch (Exception e) {
            Log.d(AlbumUtils.class.getSimpleName(), "saveImage2Gallery", e);
        }
    }

    public static void startCamera(Activity activity, int requestCode, File takePhotoFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 兼容android7.0 通过媒体库生成输出Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, takePhotoFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(cameraIntent, requestCode);
    }


    /**
     * Same as the Activity version, but the fragment must be attached, because getActivity()
     * supplies the content resolver on 7.0 and later.
     */
    public static void startCamera(Fragment fragment, int requestCode, File takePhotoFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 兼容android7.0 通过媒体库生成输出Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, takePhotoFile.getAbsolutePath());
            Uri uri = fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        fragment.startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * One image entry; photoId is the media-store row id used to match thumbnails, and thumbPath
     * falls back to photoPath when no thumbnail matches.
     */
    public static class PhotoInfo implements Serializable {
        private int photoId;
        private String photoPath;
        private String thumbPath;
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }
        public void setWidth(int width) {
            this.width = width;
        }
        public int getHeight() {
            return height;
        }
        public void setHeight(int height) {
            this.height = height;
        }
        public String getPhotoPath() {
            return photoPath;
        }
        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }
        public int getPhotoId() {
            return photoId;
        }
        public void setPhotoId(int photoId) {
            this.photoId = photoId;
        }
        public String getThumbPath() {
            return thumbPath;
        }
        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        /**
         * Equality and hashCode use photoPath only, so entries with different ids but the same
         * path are equal, and two null paths count as equal.
         */
        @Override
        public boolean equals(Object o) {

            if (o == null || !(o instanceof PhotoInfo)) {
                return false;
            }
            PhotoInfo photoInfo = (PhotoInfo) o;
            if (photoInfo == null) {
                return false;
            }
            return TextUtils.equals(photoInfo.getPhotoPath(), this.getPhotoPath());
        }

        @Override
        public int hashCode() {
            return photoPath != null ? photoPath.hashCode() : 0;
        }
    }

    /**
     * A media bucket or the all-photos folder; coverPhoto is its first photo, which is the newest.
     */
    public static class PhotoFolderInfo implements Serializable{

        private int folderId;
        private String folderName;
        private PhotoInfo coverPhoto;
        private List<PhotoInfo> photoList;

        public int getFolderId() {
            return folderId;
        }

        public void setFolderId(int folderId) {
            this.folderId = folderId;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String bucketName) {
            this.folderName = bucketName;
        }

        public PhotoInfo getCoverPhoto() {
            return coverPhoto;
        }

        public void setCoverPhoto(PhotoInfo coverPhoto) {
            this.coverPhoto = coverPhoto;
        }

        public List<PhotoInfo> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoInfo> photoIds) {
            this.photoList = photoIds;
        }

    }

    /**
     * Index 0 always exists because getAllPhotoFolder adds the all-photos folder before querying;
     * the returned list is that folder's own list, with thumbnail paths updated in place.
     */
    public static List<PhotoInfo> getAllPhotos(Context context) {
        List<PhotoFolderInfo> photoFolderList = AlbumUtils.getAllPhotoFolder(context);
        List<PhotoInfo> photoList = photoFolderList.get(0).getPhotoList();

        AlbumUtils.getAllPhotoThumbnails(context, photoList);
        return photoList;
    }

    /**
     * 用缩略图路径填充照片列表，无缩略图时使用原图路径
     */
    public static void getAllPhotoThumbnails(Context context, List<PhotoInfo> photoList) {
        try {
            // 需要查询的列
            String[] imageColumns = {
                    MediaStore.Images.Thumbnails.IMAGE_ID, // 相片ID
                    MediaStore.Images.Thumbnails.DATA, // 文件URL地址
            };

            // Keyed by image id; if the store holds several thumbnails for one image, the last row
            // read wins.
            SparseArray<PhotoInfo> photoIdMap = new SparseArray<>();
            Uri uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI; // 从外部存储中读取图片的缩略图【小图】
            // A null cursor throws at moveToFirst and lands in the catch, leaving every thumbPath
            // as it was.
            Cursor cursor = context.getContentResolver().query(uri, imageColumns, null, null, null);
            // With no thumbnail rows, every photo below falls back to its own path.
            if (cursor.moveToFirst()) {
                do {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)));
                    photoInfo.setThumbPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
                    photoIdMap.put(photoInfo.getPhotoId(), photoInfo);
                } while (cursor.moveToNext());
                // Closed here only when rows were found; an empty cursor is closed by the check
                // after the loop.
                cursor.close();
            }
            int photoSize = photoList.size();
            int thumbSize = photoIdMap.size();
            MyLog.debug(AlbumUtils.class, "相册图 " + photoSize + "张，缓存图 " + thumbSize + " 张");
            int hitCount = 0;
            // Each photo takes the thumbnail path matching its id, or else its own path. For
            // example, 10 photos with 6 matching thumbnails log a hit count of 6, and the other 4
            // use photoPath.
            for (int i = 0; i < photoList.size(); i++) {
                if (photoIdMap.get(photoList.get(i).getPhotoId())!= null) {
                    photoList.get(i).setThumbPath(photoIdMap.get(photoList.get(i).getPhotoId()).getThumbPath());
                    hitCount++;
                } else {
                    photoList.get(i).setThumbPath(photoList.get(i).getPhotoPath());
                }
            }
            MyLog.debug(AlbumUtils.class, "命中缓存 " + hitCount + " 张");

            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }

        } catch (Exception e) {
            String exceptInfo = e.toString();
            MyLog.error(AlbumUtils.class, "error : " + exceptInfo);
        }

    }

    /**
     * 读取媒体库中的所有照片信息
     *
     * @param context
     */
    public static List<PhotoFolderInfo> getAllPhotoFolder(Context context) {

        List<PhotoFolderInfo> ret = new ArrayList<>();
        // 扫描文件的Uri地址
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 需要查询的列
        String[] projection = {
                MediaStore.Images.Media._ID, // 相片ID
                MediaStore.Images.Media.BUCKET_ID, // 相册ID
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, // 相册名称
                MediaStore.Images.Media.DATA, // 相片本地url
                MediaStore.Images.Media.DATE_TAKEN, // 相片拍摄日期
                MediaStore.Images.Media.ORIENTATION, // 相片方向（用于预览）
                MediaStore.Images.Media.DATA, // 相片路径
        };

        // Folders in order of first appearance; index 0 is the all-photos entry added below.
        List<PhotoFolderInfo> photoFolderList = new ArrayList<PhotoFolderInfo>();
        // Maps a bucket id to its folder, so each bucket is created only once.
        Map<Integer, PhotoFolderInfo> photoFolderMap = new HashMap<Integer, PhotoFolderInfo>();

        // 增加默认相册
        PhotoFolderInfo allPhotoFolderInfo = new PhotoFolderInfo();
        allPhotoFolderInfo.setFolderId(0);
        allPhotoFolderInfo.setFolderName("all_photo_folder");
        allPhotoFolderInfo.setPhotoList(new ArrayList<PhotoInfo>());

        // Added before the query, so the result always holds this entry, even when the query fails
        // or finds nothing.
        photoFolderList.add(0, allPhotoFolderInfo);

        Cursor cursor = null;
        try {
            // Sorted by DATE_TAKEN descending, so each folder's first photo and cover are its
            // newest.
            cursor = MediaStore.Images.Media.query(context.getContentResolver(), uriExternal, projection, "", null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor != null) {
                int buckIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                while (cursor.moveToNext()) {
                    int bucketId = cursor.getInt(bucketIdIndex);
                    String bucketName = cursor.getString(buckIndex);
                    int photoPathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int photoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    // 文件路径
                    String path = cursor.getString(photoPathIndex);
                    // A null path throws here and ends the scan through the catch; missing or
                    // empty files are skipped.
                    File file = new File(path);
                    if(!file.exists() || file.length() <= 0){
                        continue;
                    }
                    // The same PhotoInfo object goes into the all-photos list and its bucket's
                    // list, so later changes show in both.
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoId(photoId);
                    photoInfo.setPhotoPath(path);
                    photoInfo.setThumbPath(path);
                    if (allPhotoFolderInfo.getCoverPhoto() == null) {
                        allPhotoFolderInfo.setCoverPhoto(photoInfo);
                    }
                    // 添加到默认相册
                    allPhotoFolderInfo.getPhotoList().add(photoInfo);

                    PhotoFolderInfo photoFolderInfo = photoFolderMap.get(bucketId);
                    if (photoFolderInfo == null) {
                        photoFolderInfo = new PhotoFolderInfo();
                        photoFolderInfo.setPhotoList(new ArrayList<PhotoInfo>());
                        photoFolderInfo.setFolderId(bucketId);
                        photoFolderInfo.setFolderName(bucketName);
                        photoFolderInfo.setCoverPhoto(photoInfo);
                        photoFolderMap.put(bucketId, photoFolderInfo);
                        photoFolderList.add(photoFolderInfo);
                    }
                    photoFolderInfo.getPhotoList().add(photoInfo);

                }
            }
        } catch (Exception e) {
            // 查询失败时返回已读取的相册
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if(photoFolderList != null){
            ret.addAll(photoFolderList);
        }
        return ret;
    }


    /**
     * Builds a DCIM name from the current time as year, month, day, then hour, minute, second,
     * then a nine-digit nanosecond field, followed by vip.jpeg. Because the time is in
     * milliseconds, the last six digits of that field are always zero. Only the File object is
     * made; nothing is created on disk.
     */
    private static File genCaptureFileName() {
        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File output = new File(publicDir, String.format("%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS_%1$tN_%2$s", System.currentTimeMillis(), "vip.jpeg"));
        return output;
    }

    /**
     * Returns the target file so the caller can read the photo once the result arrives; unlike the
     * overloads above, it sets no video-quality extra.
     */
    public static File startCamera(Activity activity, int requestCode) {
        File imgFile = genCaptureFileName();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imgFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
        }
        activity.startActivityForResult(intent, requestCode);
        return imgFile;
    }

}
