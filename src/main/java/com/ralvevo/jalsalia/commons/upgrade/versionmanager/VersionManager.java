/*
 * Checks a server for a newer app build, decides whether and how to prompt the user, downloads the
 * package, verifies it and opens the system installer. A single shared instance reads the
 * installed version and network type. checkAPK then runs an AsyncTask that fetches the version
 * record into the static bean and, back on the UI thread, chooses between an install prompt, an
 * update prompt, a silent background download or a no-update message. Downloads go through
 * DownloadCenter, whose callbacks post messages to a main-looper Handler. That handler drives the
 * progress bar, a retry from the official address, and the success and error paths. ShareManager
 * preferences keep the downloaded file path, its version code and the last prompt time, and these
 * gate later prompts and re-downloads.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import bolts.Continuation;
import bolts.Task;

import com.ralvevo.jalsalia.commons.api.middleware.model.PluginListModel;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.downloadcenter.DownloadCenter;
import com.ralvevo.jalsalia.commons.downloadcenter.IDownloadCallback;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.upgrade.R;
import com.ralvevo.jalsalia.commons.upgrade.securitychecker.SecurityChecker;
import com.ralvevo.jalsalia.commons.upgrade.sharemanager.ShareManager;
import com.ralvevo.jalsalia.commons.upgrade.tipsdialog.DialogViewer;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.CustomHolderView;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.VipDialog;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.VipDialogFactory;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.VipDialogManager;
import com.ralvevo.jalsalia.commons.upgrade.vsdialog.VSDialog;
import com.ralvevo.jalsalia.commons.utils.FileHelper;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;
import com.ralvevo.jalsalia.commons.utils.NetworkMgr;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.log.VLog;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * 版本管理
 * 提供升级、版本check、自动升级功能
 *
 */
public class VersionManager implements NetworkMgr.INetworkListener {
    /**
     * Shard升级使用到的key string
     */
    public static final String DOWNLOAD_PATH = "downloadPath";
    /**
     * Holds the server version code of the downloaded package; checkApkIsDownload compares it with
     * bean's version code, and clearDownLoadInfo compares it with the installed version name.
     */
    public static final String DOWNLOAD_VERSION = "downloadVersion";
    /**
     * Wall-clock millis of the last update or install prompt, read by updateApkTask to space out
     * non-forced prompts.
     */
    public static final String DIALOG_SHOW_TIME = "dialog_show_time";
    //版本号
    public int mVersionCode = 0;
    //版本信息
    public String mVersionInfo = "";
    //版本名
    public String mVersionName = "";
    //网络类型
    private String mNetworkType = "WIFI";
    //已尝试下载的次数
    private int tryDownload = 0;
    /**
     * When true, a passive check that finds a non-forced update on a non-mobile network downloads
     * silently instead of prompting.
     */
    private boolean wifiAutoUpdate;
    /**
     * Copy of bean's download address, only tested for emptiness before choosing a prompt.
     */
    private String updateUrl;

    /**
     * Sent with every version request: URL-encoded by getVersion, passed as is by getVersion2.
     */
    public static String YOUMEN_ID = "";
    public static String STANDBY_ID = "";

    /**
     * Static version record shared by the check task, the download handler and the install prompt;
     * each fetch clears it first, and a background-download install prompt clears it again.
     */
    public static VersionResult bean;

    /**
     * Progress dialog used only for foreground downloads without a notification; success, error
     * and install all cancel it if showing.
     */
    private VSDialog mDialog;
    /**
     * Bar inside mDialog, moved by progress messages; it keeps pointing at the last dialog's bar
     * until replaced.
     */
    ProgressBar mProgressBar;
    /**
     * Replaced on every downloadPackage call, so callbacks of an earlier download task post into
     * the newest handler.
     */
    private Handler dealMainThreadHandler;
    /**
     * Static builder source for all notifications; when it is null every notification step is
     * skipped while the download itself still runs.
     */
    private static ILogicUtilsInterface mILogicUtilsInterface;
    /**
     * Receives 1234 when the user cancels a forced update or install prompt.
     */
    public VersionCollback cersionCollback;

    /**
     * Dismiss event passed for every button of the install prompt and for the cancel button of the
     * update prompt.
     */
    private static final int FLAG_UPDATE = 11;

    private boolean isInitINetwork = false;
    private long mLastUpdateTime = 0;
    private int mLastDownloadProgress = -1;

    private static final int FORCE_UPDATE = 2;// 不升级会退出，强制升级
    private static final int NOT_FORCE_UPDATE = 1;   // 不升级可跳过，弱制升级
    private static final int NO_UPDATE = 0;   // 无需升级

    // 单例

    public static VersionManager instance;

    /**
     * 初始化版本更新对象
     *
     * @return
     * @Title: getInstance
     * @return: VersionManager
     */
    public static synchronized VersionManager getInstance(Context context) {
        // The first call creates the instance and reads version and network info with that
        // caller's context; later calls return the same object without rereading.
        if (instance == null) {
            synchronized (VersionManager.class) {
                if (instance == null) {
                    instance = new VersionManager();
                    // Also registers the network listener once, through getCurrentVersionInfo.
                    instance.getCurrentVersionInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注入必要的工具类
     *
     * @param logicUtils
     * @return: void
     */
    public void setLogicUtilsInterface(ILogicUtilsInterface logicUtils) {
        // Static, so the injected helper is shared by every use of the class.
        VersionManager.mILogicUtilsInterface = logicUtils;
    }

    /**
     * 是否自动下载
     *
     * @param flag
     * @return: void
     */
    public void setWifiAutoUpdate(boolean flag) {
        this.wifiAutoUpdate = flag;
    }

    /**
     * 版本升级获取当前版本号及网络类型
     *
     * @param mContext
     * @return: void
     */
    public void getCurrentVersionInfo(Context mContext) {
        try {
            // The flag keeps the listener from being registered more than once, since checkAPK
            // calls this method on every check.
            if (!isInitINetwork) {
                NetworkMgr.getInstance(mContext).addNetworkListener(this).startListen();
                isInitINetwork = true;
            }
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // mVersionName is what the server receives and what clearDownLoadInfo compares
            // against.
            mVersionCode = info.versionCode;
            mVersionName = info.versionName;
            mVersionInfo = mContext.getResources().getString(R.string.version_info);
            // NetworkHelper codes 4, 3 and 2 map to the labels sent to the server; any other value
            // keeps the previous label, which starts as "WIFI".
            int networkType = NetworkHelper.getNetWork(mContext);
            switch (networkType) {
                case 4:
                    mNetworkType = "WIFI";
                    break;
                case 3:
                    mNetworkType = "3G";
                    break;
                case 2:
                    mNetworkType = "2G";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // On any failure the version and network fields keep their previous values.
            MyLog.error(getClass(), e);
        }
    }

    /**
     * 从服务器端获取版本信息
     *
     * @return
     * @Title: getVersion
     * @return: VersionResult
     */
    public VersionResult getVersion() {
        VersionResult result = null;
        try {
            // Both ids are URL-encoded and the SDK level is sent as a string; any exception yields
            // null, which updateApkTask treats as no new version.
            result = new VersionService(CommonsConfig.getInstance().getApp()).getVersion(mVersionName, mNetworkType, URLEncoder.encode(STANDBY_ID, "UTF-8"), URLEncoder.encode(YOUMEN_ID, "UTF-8"), Build.VERSION.SDK_INT + "");
        } catch (Exception e) {
            MyLog.error(getClass(), "getVersion", e);
        }
        return result;
    }

    private VersionResult getVersion2() {
        VersionResult result = null;
        try {
            // Used for click-triggered checks: no network type or SDK level is sent and the ids
            // are not encoded; failures likewise yield null.
            result = new VersionService(CommonsConfig.getInstance().getApp()).getVersion2(mVersionName, STANDBY_ID, YOUMEN_ID);
        } catch (Exception e) {
            MyLog.error(getClass(), "getVersion", e);
        }
        return result;
    }

    /**
     * 检验是否需要进行升级操作
     *
     * @param activity    Activity
     * @param isShow      是否为主动检查，需要提示结果
     * @param cersionBack 回调
     * @return: void
     */
    public void checkAPK(Activity activity, boolean isShow, VersionCollback cersionBack) {
        // Non-click check, so the task queries getVersion.
        checkAPK(activity, isShow, cersionBack, false);
    }

    public void checkAPK(Activity activity, boolean isShow, VersionCollback cersionBack, boolean isClick) {
        // Resets the error counter so each check allows the first attempt plus one retry.
        tryDownload = 0;
        // Refreshes version name and network type before the request uses them.
        getCurrentVersionInfo(activity);
        this.cersionCollback = cersionBack;
        updateApkTask task = new updateApkTask(activity, isShow, isClick);
        // On API 11 and above the task runs on the shared thread pool rather than the default
        // serial executor.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        } else {
            task.execute(new String[]{""});
        }
    }

    public String getString(Context mContext, int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * 已经是最新版本
     *
     * @param mContext
     * @return: void
     */
    public void notNewVersionShow(Context mContext) {
        // Builds the up-to-date message and shows it with a single confirm button.
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本已是最新版" + ",无需更新!");
        DialogViewer dialogViewer = new DialogViewer(mContext, sb.toString(), 2, null,
                mContext.getString(R.string.button_comfirm), null);

        dialogViewer.show();
    }


    // 记录当前时间
    private void setShowUpdateDialogTime(Context context) {
        // Stored time feeds the two-day interval check in updateApkTask.
        ShareManager.setLong(context, DIALOG_SHOW_TIME, System.currentTimeMillis());
    }

    // 记录下载的文件，需要在升级提示的时候使用
    private void setDownloadInfo(Context context, String downloadPath, String version) {
        // Lets a later check find the finished download and offer installation without downloading
        // again.
        ShareManager.setString(context, DOWNLOAD_PATH, downloadPath);
        ShareManager.setString(context, DOWNLOAD_VERSION, version);
    }

    private void downloadInBackground(Context context, boolean isClick) {
        // Called with isClick true from the auto-update path, so downloadPackage gets
        // noNotification true and isClick false: no notification, no dialog, and on success an
        // install prompt.
        downloadPackage(context, true, !isClick);
    }

    // 一个用来判断apk是否下载完成的标识
    private boolean checkApkIsDownload(Context context) {
        // True only when a path is recorded, bean is loaded, the recorded version equals bean's
        // version code and the file still exists.
        String path = ShareManager.getString(context, DOWNLOAD_PATH, null);
        String version = ShareManager.getString(context, DOWNLOAD_VERSION, null);
        if (path != null && bean != null &&
                TextUtils.equals(version, bean.getVersion_code())) {
            File apkFile = new File(path);
            return apkFile.exists();
        }
        return false;
    }

    /**
     * 清除本地的升级信息
     *
     * @param context
     * @return: void
     */
    private void clearDownLoadInfo(Context context) {
        // A missing or empty record, or a null installed version name, leaves everything
        // untouched.
        String version = ShareManager.getString(context, DOWNLOAD_VERSION, "");
        if (version == null || version.equals("") || mVersionName == null) {
            return;
        }
        // 下载记录的版本与当前版本相同，则清除之前的下载文件
        if (!version.equals(mVersionName)) {
            return;
        }
        String downloadPath = ShareManager.getString(context, DOWNLOAD_PATH, "");
        if (downloadPath != null && !downloadPath.equals("")) {
            File apkFile = new File(downloadPath);
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }
        // Keys are removed even when the file was already gone.
        ShareManager.removeKey(context, DOWNLOAD_PATH);
        ShareManager.removeKey(context, DOWNLOAD_VERSION);

    }

    /**
     * 执行最新版本的安装操作
     *
     * @param obj
     * @return: void
     */
    private void doNewVersionInstall(final Activity context, VersionResult obj) {
        // Update type 2 marks the prompt as forced.
        boolean isFocus = (obj.getUpdate_type() == FORCE_UPDATE) ? true : false;
        final String code = obj.getVersion_code();
        final boolean flag = isFocus;

        CustomHolderView.ClickCallBack clickListener = new CustomHolderView.ClickCallBack() {
            @Override
            public void onClick(View view, VipDialog baseDialog) {
                CpProperty cpParams = new CpProperty();
                cpParams.put("version", code);
                // Event type 2 is a forced prompt and 3 a non-forced install prompt.
                cpParams.put("type", flag ? 2 : 3);
                // Right button installs the recorded file through verification, with no
                // notification.
                if (view.getId() == R.id.right_button) {
                    cpParams.put("btn", "setup");

                    String downloadPath = ShareManager.getString(context, DOWNLOAD_PATH, null);
                    if (downloadPath != null) {
                        downComplete(context, new File(downloadPath));
                    }

                } else {
                    // 强制升级点取消时通知回调
                    cpParams.put("btn", "cancel");
                    // Cancelling a forced prompt records the time under "notupgrade" and reports
                    // 1234 to the registered callback.
                    if (flag) {
                        CommonPreferencesUtils.addConfigInfo(context, "notupgrade", System.currentTimeMillis());
                        if (cersionCollback != null) {
                            int retResult = 1234;
                            cersionCollback.versionResult(retResult);
                        }
                    } else {
                        CpEvent.trig("active_point_notupgrade", null);
                    }

                }
                CpEvent.trig("active_te_app_update_btn_click", cpParams);
                // Forced prompts are never dismissed here, so they stay on screen after either
                // button.
                if (!flag) {
                    VipDialogManager.getInstance().dismiss(context, FLAG_UPDATE, baseDialog);
                }
            }
        };

        // The INSTALL_DIALOG kind makes the holder view present the already downloaded package.
        AppUpgradeHolderView manager = new AppUpgradeHolderView(context, clickListener, obj, isFocus, AppUpgradeHolderView.INSTALL_DIALOG);
        VipDialog dialog = VipDialogFactory.CreateDialog(context, manager, flag ? "1" : "8");
        VipDialogManager.getInstance().show(context, dialog);
        // Records the show time so passive checks respect the prompt interval.
        setShowUpdateDialogTime(context);

    }

    /**
     * 执行版本的更新操作
     *
     * @param activity
     * @param isForce
     * @param obj
     * @return: void
     */
    public void doNewVersionUpdate(final Activity activity, final boolean isForce, final VersionResult obj) {
        CustomHolderView.ClickCallBack clickListener = new CustomHolderView.ClickCallBack() {
            @Override
            public void onClick(View view, VipDialog baseDialog) {

                // Right button starts a foreground download: a forced update gets isClick false
                // and a blocking progress dialog, and a non-forced one gets isClick true and
                // notification progress.
                int flag = FLAG_UPDATE;  // 11
                CpProperty cpParams = new CpProperty();
                cpParams.put("version", obj.getVersion_code());
                // Event type 1 is a non-forced update prompt and 2 a forced one.
                cpParams.put("type", isForce ? 2 : 1);
                if (view.getId() == R.id.right_button) {
                    // The right button dismisses with POSITIVE_EVENT. Every other button keeps
                    // FLAG_UPDATE.
                    flag = VipDialogManager.POSITIVE_EVENT;
                    cpParams.put("btn", isForce ? "update" : "down");
                    downloadPackage(activity, false, !isForce);
                } else {
                    // 强制升级点取消时通知回调
                    cpParams.put("btn", "cancel");
                    // Same forced-cancel handling as the install prompt: record "notupgrade" time
                    // and report 1234.
                    if (isForce) {
                        CommonPreferencesUtils.addConfigInfo(activity, "notupgrade", System.currentTimeMillis());
                        if (cersionCollback != null) {
                            int retResult = 1234;
                            cersionCollback.versionResult(retResult);
                        }
                    } else {
                        CpEvent.trig("active_point_notupgrade", null);
                    }

                }
                CpEvent.trig("active_te_app_update_btn_click", cpParams);
                // Forced update dialogs stay open; non-forced ones close with the chosen event.
                if (!isForce) {
                    VipDialogManager.getInstance().dismiss(activity, flag, baseDialog);
                }
            }
        };

        // Callers record the show time themselves after this returns.
        AppUpgradeHolderView manager = new AppUpgradeHolderView(activity, clickListener, obj, isForce, AppUpgradeHolderView.UPDATE_DIALOG);
        VipDialog dialog = VipDialogFactory.CreateDialog(activity, manager, isForce ? "1" : "8");
        VipDialogManager.getInstance().show(activity, dialog);

    }

    /**
     * 文件下载成功后的一个检验机制
     *
     * @param context
     * @param file
     * @return: void
     */
    private void downComplete(final Context context, final File file) {
        // A notifyId of -1 skips the success notification.
        downComplete(context, file, -1);
    }

    /**
     * Verifies the file. Once it passes, posts the success notification when notifyId is not
     * negative, then installs it.
     */
    private void downComplete(final Context context, final File file, final int notifyId) {

        // Package inspection and signature checks run off the UI thread.
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String localPkg = null;
                String apkPkg = null;
                try {
                    // A null result throws here, is caught, and leaves apkPkg null.
                    apkPkg = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES).packageName;
                    localPkg = context.getApplicationInfo().packageName;
                } catch (Exception e) {
                    MyLog.error(getClass(), "get package name fail.", e);
                }
                // If either package name is unavailable only SecurityChecker decides; matching
                // names also go to SecurityChecker, and a mismatch returns false so nothing is
                // installed.
                if (TextUtils.isEmpty(localPkg) || TextUtils.isEmpty(apkPkg)) {
                    SecurityChecker checker = new SecurityChecker(context);
                    return checker.verifyApk(file);
                } else if (localPkg.equals(apkPkg)) {
                    SecurityChecker checker = new SecurityChecker(context);
                    return checker.verifyApk(file);
                }
                return false;
            }
        }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {

                // Runs on the UI thread; installation proceeds only when verification returned
                // true.
                if (task.isCompleted() && task.getResult()) {
                    // 通知下载成功
                    if (notifyId >= 0 && mILogicUtilsInterface != null) {
                        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getInstallIntent(context, file),
                                0);
                        NotificationCompat.Builder builder = mILogicUtilsInterface.createSystemNotificationBuilderWidthIcon(
                                context);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(contentIntent);
                        builder.setContentTitle(context.getString(R.string.app_name));
                        builder.setContentText(context.getString(R.string.notification_download_end));
                        adapterNotify(notifyManager, builder);
                        notifyManager.notify(notifyId, builder.build());
                    }
                    // Closes the foreground progress dialog before handing off to the installer.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    Toast.makeText(context, "正在准备安装更新包，请稍后...", Toast.LENGTH_SHORT).show();
                    installApk(context, file);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private Intent getInstallIntent(Context context, File apkFile) {
        // Makes the file readable so the installer process can open it.
        FileHelper.setFileReadable(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 24 and above the file is passed as a FileProvider content URI with read
        // permission granted; older releases use a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, "vpmaxx.fileprovider", apkFile), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        return intent;
    }

    /**
     * 进行apk的安装
     *
     * @param context
     * @param apkFile
     * @return: void
     */
    private void installApk(Context context, File apkFile) {
        // The intent carries its own flags, so a non-Activity context can also start it.
        context.startActivity(getInstallIntent(context, apkFile));
    }

    /**
     * 网络切换
     *
     * @param connected
     * @param info
     * @return: void
     */
    @Override
    public void onNetworkChanged(boolean connected, NetworkInfo info) {
        // Only reads the connection's type name; the network label used in requests is refreshed
        // in getCurrentVersionInfo, not here.
        if (info != null && info.isConnected()) {
            info.getTypeName();
        }
    }

    /**
     * 下载更新包
     *
     * @param context
     * @param noNotification 是否为后台下载
     * @param isClick        是否在通知栏显示下载进度
     * @return: void
     */
    private void downloadPackage(final Context context, final boolean noNotification, final boolean isClick) {
        // One random id from 0 to 999 is shared by the start, progress, success and error
        // notifications of this download.
        final int notifyId = new Random().nextInt(1000);
        // Notification progress is used only for isClick downloads, and only when the helper
        // interface is set.
        if (isClick && mILogicUtilsInterface != null) { // 需要通知栏提示
            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = mILogicUtilsInterface.createSystemNotificationBuilderWidthIcon(
                    context);
            builder.setTicker(context.getString(R.string.notification_download_start));
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText("0%");
            adapterNotify(notifyManager, builder);
            notifyManager.notify(notifyId, builder.build());
        }
        // The blocking dialog is used only when the download is neither notification-driven nor
        // background, which is the forced update button.
        if (!isClick && !noNotification) {
            mDialog = new VSDialog(context);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.new_update_dialog_layout, null);
            mProgressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
            mDialog.addView(layout);
            // Not cancelable, so it stays until the success or error handler closes it.
            mDialog.setCancelable(false);
            mDialog.show();
        }
        // 通过主线程Handler刷新进度条并处理下载结果
        Handler.Callback callback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                // Codes come from addDownloadTask: 1 is success with the file path in obj, 111 is
                // progress in arg1, and 2 is error.
                switch (message.what) {
                    case 1:
                        handleDownloadSuccess(context, isClick, message.obj.toString(), notifyId, noNotification);
                        // Reset after success so the next download again gets a retry.
                        tryDownload = 0;
                        break;
                    case 111:
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(message.arg1);
                        }
                        break;
                    case 2:
                        // First error raises the count to 1 and retries from the official address
                        // when bean is loaded; the second raises it to 2 and reports the failure.
                        tryDownload++;
                        if (tryDownload < 2) {
                            if (bean != null) {
                                addDownloadTask(bean.getOfficial_address(), context, isClick, notifyId);
                            }
                        } else {
                            handleDownloadError(context, isClick, notifyId, noNotification);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        // Bound to the main looper so progress, dialogs and toasts run on the UI thread whichever
        // thread the download callbacks use.
        dealMainThreadHandler = new Handler(context.getMainLooper(), callback);
        if (bean != null) {
            // The first attempt uses the download address; only a retry uses the official address.
            addDownloadTask(bean.getDownload_address(), context, isClick, notifyId);
        }
    }

    private void adapterNotify(NotificationManager notifyManager, NotificationCompat.Builder builder) {
        // Sets alert-once so repeated progress updates under the same id do not sound again.
        builder.setOnlyAlertOnce(true);
    }

    private void addDownloadTask(String downloadLink, final Context context, final boolean isClick, final int notifyId) {
        // Describes the package to DownloadCenter under the name "appUpdate", with empty version
        // and md5 and only the URL set.
        PluginListModel pluginListBean = new PluginListModel();
        pluginListBean.name = "appUpdate";
        pluginListBean.pkg_version = "";
        pluginListBean.pkg_md5 = "";
        pluginListBean.pkg_url = downloadLink;
        pluginListBean.pkg_type = 2;
        DownloadCenter.getInstance().addHttpTask(2, pluginListBean, new IDownloadCallback() {
            @Override
            public void onDownloadStateChange(PluginListModel pluginBean, String filePath, int state, int pkgType) {
                // Success and error become messages 1 and 2 on the main handler; other states are
                // ignored, and a null handler drops the message.
                if (state == DownloadCenter.STATE_DOWNLOAD_SUCCESS) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1 = state;
                    message.arg2 = pkgType;
                    message.obj = filePath;
                    if (dealMainThreadHandler != null) {
                        dealMainThreadHandler.sendMessage(message);
                    }
                } else if (state == DownloadCenter.STATE_DOWNLOAD_ERROR) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = state;
                    message.arg2 = pkgType;
                    message.obj = filePath;
                    if (dealMainThreadHandler != null) {
                        dealMainThreadHandler.sendMessage(message);
                    }

                }
            }

            @Override
            public void onProgressUpdate(PluginListModel bean, long totalSize, long fetchSize) {
                int percent = 0;
                // Equal sizes give 100, which also covers 0 of 0; otherwise 2,500,000 of
                // 10,000,000 bytes gives 25.
                if (fetchSize == totalSize) {
                    percent = 100;
                } else {
                    percent = (int) ((float) fetchSize / totalSize * 100f);
                }
                Message message = Message.obtain();
                message.what = 111;
                message.arg1 = percent;
                // The notification path filters itself on isClick; the progress-bar message is
                // sent only for non-notification downloads.
                notifyStatus(context, percent, isClick, notifyId);
                if (dealMainThreadHandler != null && !isClick) {
                    dealMainThreadHandler.sendMessage(message);
                }
            }

            @Override
            public void onErrorReport(Object errorinfo) {
                if (errorinfo instanceof DownloadCenter.LogInfo) {
                    DownloadCenter.LogInfo log = (DownloadCenter.LogInfo) errorinfo;
                    CpProperty params = new CpProperty();
                    params.put("receive", log.receive);
                    params.put("total", log.total);
                    params.put("exception", log.exception);
                    params.put("stop", log.stop);
                    params.put("errorCode", log.errorCode);
                    CpEvent.trig("active_te_download_error", params);
                }
            }
        });
    }

    protected void notifyStatus(Context context, int percent, boolean isClick, int notifyId) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long nowUpdateTime = System.currentTimeMillis();
        // Throttles updates: 40% at 0 ms is posted, 41% at 600 ms is skipped, 42% at 1100 ms is
        // posted. The last-progress and last-time fields are shared across downloads.
        if (isClick && percent != mLastDownloadProgress
                && Math.abs(nowUpdateTime - mLastUpdateTime) >= 1000) {  // 如果进度相同或者更新间隔小于1s，跳过
            mLastDownloadProgress = percent;
            mLastUpdateTime = nowUpdateTime;
            if (mILogicUtilsInterface != null) {
                NotificationCompat.Builder builder2 = mILogicUtilsInterface.createSystemNotificationBuilderWidthIcon(
                        context);
                // Clears any content intent the helper's builder came with while the download is
                // running.
                builder2.setContentIntent(null);
                builder2.setTicker(context.getString(R.string.notification_download_start));
                builder2.setContentTitle(context.getString(R.string.notification_download));
                builder2.setContentText(percent + "%");
                // Determinate bar with a maximum of 100, so percent maps directly.
                builder2.setProgress(100, percent, false);
                adapterNotify(notifyManager, builder2);
                notifyManager.notify(notifyId, builder2.build());
            }
        }
    }

    private void handleDownloadSuccess(final Context context, final boolean isClick, String path, final int notifyId,
                                       boolean noNotification) {
        try {
            final File file = new File(path);
            // Closes the foreground progress dialog before any prompt or install starts.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
                mDialog.dismiss();
            }

            // Records path and version so a later check can offer this file without downloading
            // again.
            if (bean != null && bean.getVersion_code() != null) {
                setDownloadInfo(context, file.getAbsolutePath(), bean.getVersion_code());
            }
            // 后台下载完成时弹出安装提示，否则校验后直接安装
            if (noNotification && bean != null) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        doNewVersionInstall(((Activity) context), bean);
                    }
                    bean = null;
                }
            } else {
                // Notification downloads pass their id so the success notification replaces the
                // progress one.
                downComplete(context, file, isClick ? notifyId : -1);
            }
            // Drops queued progress messages so late updates cannot touch the progress bar after
            // completion.
            if (dealMainThreadHandler != null) {
                dealMainThreadHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            // Any exception in this path is only logged.
            MyLog.info(VersionManager.class, ex.toString());
        }
    }

    private void handleDownloadError(final Context context, final boolean isClick, final int notifyId, boolean noNotification) {
        try {
            // The failure notification reuses the download's id, replacing its progress
            // notification.
            if (isClick) {
                if (mILogicUtilsInterface != null) {
                    NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = mILogicUtilsInterface.createSystemNotificationBuilderWidthIcon(
                            context);
                    builder.setAutoCancel(true);
                    builder.setContentTitle(context.getString(R.string.app_name));
                    builder.setContentText(context.getString(R.string.notification_download_error));
                    adapterNotify(notifyManager, builder);
                    notifyManager.notify(notifyId, builder.build());
                }
            }
            // Closes the blocking dialog so a forced update does not stay stuck on it.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
                mDialog.dismiss();
            }
            // 后台下载时不弹出提示
            if (!noNotification)
                Toast.makeText(context, R.string.label_downError, Toast.LENGTH_SHORT).show();
            if (dealMainThreadHandler != null) {
                dealMainThreadHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            MyLog.info(VersionManager.class, ex.toString());
        }
    }

    public void destroy(VersionCollback cersionBack) {
        // Clears the callback only when the caller's own callback is still registered, so an older
        // owner cannot remove a newer one.
        if (cersionCollback != null && cersionCollback == cersionBack) {
            cersionCollback = null;
        }
    }


    /**
     * Fetches the version record off the UI thread into the static bean, then decides the prompt
     * or download on the UI thread.
     */
    private class updateApkTask extends AsyncTask<String, String, String> {
        private boolean isShow = false;
        private Activity context;
        /**
         * The task's own dialog field, separate from the outer mDialog; onPostExecute and
         * onCancelled close it if it is showing.
         */
        private ProgressDialog mDialog;
        private boolean isClick;

        public updateApkTask(Activity context, Boolean isShow, boolean isClick) {
            this.context = context;
            this.isShow = isShow;
            this.isClick = isClick;
        }

        @Override
        protected void onPreExecute() {
            // 暂时不处理
        }

        @Override
        protected String doInBackground(String... params) {
            // Cleared first so a failed fetch leaves null, which onPostExecute reads as no new
            // version.
            bean = null;
            if (isClick) {
                bean = getVersion2();
            } else {
                bean = getVersion();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing is shown once the Activity is gone or finishing.
            if (context == null || context.isFinishing()) {
                return;
            }
            if (mDialog != null && mDialog.isShowing())// 关闭接口调用提示
            {
                mDialog.cancel();
                mDialog.dismiss();
            }
            // A missing record shows the up-to-date message only for an active check.
            if (bean == null) {
                if (isShow) {
                    notNewVersionShow(context);
                }
            } else {

                boolean isShowDialog = true;
                // Prompt spacing: offsetDays counts whole days since the last prompt and must
                // exceed 2; shown 2.5 days ago gives 2 and suppresses it, 3.1 days gives 3 and
                // allows it. With no stored time, prompting stays allowed.
                if (ShareManager.getLong(context, DIALOG_SHOW_TIME, 0) > 0) {
                    long preShowDialogTime = ShareManager.getLong(context, DIALOG_SHOW_TIME, 0);
                    int offsetDays = Integer.parseInt(String.valueOf((System.currentTimeMillis() - preShowDialogTime) / 86400000L));
                    int updateInterval = 0;
                    try {
                        updateInterval = Integer.parseInt("2");
                    } catch (NumberFormatException e) {
                        VLog.ex(e);
                    }
                    //判断非强制弹框时间间隔是否满足，默认间隔两天
                    isShowDialog = (offsetDays > updateInterval) || (updateInterval == 0);
                }

                // 定义当前请求是否需要去显示弹框
                if (!isShow) {
                    // Reads as (forced) or interval passed, so a passive check always prompts for
                    // a forced update; active checks always prompt.
                    isShowDialog = bean != null && bean.getUpdate_type() == FORCE_UPDATE || isShowDialog;
                } else {
                    isShowDialog = true;
                }

                // An already downloaded matching package leads to the install prompt when allowed;
                // either way the method returns, so nothing is downloaded again.
                if (checkApkIsDownload(context)) {
                    if (isShowDialog) {
                        doNewVersionInstall(context, bean);
                    }
                    return;
                }
                // Removes a stale record whose version is the one now installed.
                clearDownLoadInfo(context);


                if (bean != null) {
                    updateUrl = bean.getDownload_address();
                }

                try {
                    // Passive, non-forced, non-mobile and auto-update enabled: download silently,
                    // and the install prompt appears on success in handleDownloadSuccess.
                    if (!isShow && bean != null && bean.getUpdate_type() != FORCE_UPDATE
                            && !NetworkHelper.isMobileNetwork(context) && wifiAutoUpdate) {// 不为移动网络，不为强更，自动更新
                        downloadInBackground(context, true);
                        return;
                    }
                } catch (Exception ex) {
                    MyLog.error(getClass(), ex);
                }

                // A record that SDKUtils reports as having no update type or no download address
                // counts as no new version.
                if (bean != null
                        && (SDKUtils.isNull(bean.getUpdate_type()) || SDKUtils.isNull(updateUrl))) {// 没有最新版
                    if (isShow) {
                        notNewVersionShow(context);
                    }
                    return;
                }
                // Update type 0 opens a non-forced update dialog, and only for active checks; its
                // show time is not recorded.
                if (bean != null
                        && bean.getUpdate_type() == NO_UPDATE) {// 无需升级，仅主动检查时提示
                    if (isShow) {
                        doNewVersionUpdate(context, false, bean);
                    }
                } else if (bean != null
                        && bean.getUpdate_type() == FORCE_UPDATE && isShowDialog) {// 强制升级
                    doNewVersionUpdate(context, true, bean);
                    // 保存一下上次弹出的时间
                    setShowUpdateDialogTime(context);
                } else if (bean != null
                        && bean.getUpdate_type() == NOT_FORCE_UPDATE && isShowDialog) {// 弱升级   弹出更新框
                    doNewVersionUpdate(context, false, bean);
                    //保存一下上次弹出的时间
                    setShowUpdateDialogTime(context);
                }
            }
        }

        @Override
        protected void onCancelled() // 异步线程停止
        {
            // On cancellation only the task's own dialog is closed; no prompt or download starts.
            if (mDialog != null && mDialog.isShowing())// 关闭接口调用提示
            {
                mDialog.cancel();
                mDialog.dismiss();
            }
        }
    }
}
