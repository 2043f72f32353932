/*
 * Exposes app and shared storage directories as static File constants, read once from the
 * FlutterPainterPlugin context when the class first loads.
 */
package com.jalsalia.utils.FileUtils;

import android.content.Context;
import android.os.Environment;

import com.jalsalia.flutter_painter.FlutterPainterPlugin;

import java.io.File;

//文件路径
public class FilePath {

    /**
     * 日志打印TAG
     */
    public static final String TAG = "filetag";

    /**
     * Every constant below reads this context during class initialization, so it must be non-null
     * before FilePath is first touched, or initialization fails.
     */
    private static Context context = FlutterPainterPlugin.getContext();
    /**
     * 缓存（系统）
     */
    public static final File CACHDir = context.getCacheDir();

    /**
     * 获取内部存储系统下面的一个系统文件
     */
    public static final File FILESDIR = context.getFilesDir();

    /**
     * 外部存储（不是所有的安卓手机都有的）的缓存目录
     */
    public static final File EXTERNALCACHEDIR = context.getExternalCacheDir();


    /**
     * Root of shared storage; FileStream.genFilePath(String) puts its download directory under it.
     */
    public static final File EXTERNALEXTERNALDIR = Environment.getExternalStorageDirectory();
}
