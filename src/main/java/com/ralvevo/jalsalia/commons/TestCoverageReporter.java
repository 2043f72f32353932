/*
 * Dumps JaCoCo coverage data from the running app into a timestamped .ec file and uploads every
 * file in the save directory, deleting each one the server accepts. upCoverageData is the entry
 * point. It acts only when no run is in progress and the activity counter, which callers keep
 * through setActivityCount deltas, is zero. It then starts a Bolts background task that calls
 * generateCoverageReport and passes each file to uploadFile. Uploads run asynchronously on OkHttp,
 * and failed ones go through reUploadFile, which counts retries per file.
 */
package com.ralvevo.jalsalia.commons;

import bolts.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 测试环境手机端JacoCo测试覆盖率统计，用于上传ec文件
 */
public class TestCoverageReporter {
    private static TestCoverageReporter gInstance;
    /**
     * OkHttp callbacks update this map from their own threads; the synchronized wrapper serialises
     * those updates.
     */
    private final Map<File, Integer> mUploadFileTime = Collections.synchronizedMap(new HashMap<File, Integer>());
    /**
     * Set when upCoverageData starts a run and cleared by the background task, which is why it is
     * volatile.
     */
    private volatile boolean mWorking = false;
    private final String save_path;
    private static final String TAG = "TestCoverageReporter";
    private static final boolean DBG = true;
    /**
     * Net sum of the deltas passed to setActivityCount; uploads start only while it is 0.
     */
    private int ActivityCount=0;
    /**
     * With 2, a file is sent at most three times. The first failure records 1 and retries, the
     * second records 2 and retries, and the third finds 2 and stops. Only a successful response
     * clears the count.
     */
    private static final int UPLOAD_TRY_TIMES = 2;
    private static final String UPLOAD_SVR = "http://upload.example/cv/dopostdata.php?path=ecfile";

    public TestCoverageReporter() {
        this.save_path = "/storage/emulated/0/Android/data/com.ralvevo.jalsalia/files/covdata";
        ActivityCount = 0;
        MyLog.info(getClass(), "TestCoverageReporter init save_path:" + save_path);
    }

    public TestCoverageReporter(String path) {
        this.save_path = path;
        ActivityCount = 0;
    }

    /**
     * Adds rather than sets: +1, +1, then -1 leaves 1, so upCoverageData does nothing.
     */
    public void setActivityCount(int count){
        synchronized (TestCoverageReporter.class) {
            ActivityCount += count;
            MyLog.info(getClass(), "setActivityCount  add " + count + ",current count is:"+getActivityCount());
        }
    }
    public int getActivityCount(){
        return ActivityCount;
    }

    /**
     * The first getInstance call of either form fixes the instance; a later call with another path
     * still gets the original directory.
     */
    public static TestCoverageReporter getInstance(String path){
        if (gInstance == null){
            synchronized(TestCoverageReporter.class){
                if (gInstance == null){
                    gInstance = new TestCoverageReporter(path);
                    if (DBG)MyLog.info(TAG,"TestCoverageReporter new ##########  gInstance   ###########:");
                }else{
                    if (DBG)MyLog.info(TAG,"TestCoverageReporter use old ##########  gInstance  ###########:");
                }
            }
        }
        return gInstance;
    }

    public static TestCoverageReporter getInstance(){
        if (gInstance == null){
            gInstance = new TestCoverageReporter();
        }
        return gInstance;
    }

    /**
     * mWorking is cleared once the uploads are enqueued, not when the requests finish, so a later
     * call can start a new run while earlier requests are still in flight.
     */
    public void upCoverageData(){
        final int count = getActivityCount();
        MyLog.info(TestCoverageReporter.class, "upCoverageData ActivityCount:" + count);
        if ((mWorking==false)&&((getActivityCount()==0))) {
            mWorking = true;
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The array lists every file in save_path, so files left over from earlier
                    // failed uploads are sent again together with the new one.
                    File[] files = generateCoverageReport();
                    if (files == null) {
                        mWorking = false;
                        return null;
                    }
                    for (File file : files) {
                        try {
                            if (file != null && file.exists()) {
                                String absolutePath = file.getAbsolutePath();
                                MyLog.info(TestCoverageReporter.class, "generateCoverageReport："
                                        + absolutePath + " success!");
                                uploadFile(getUploadUrl(), file);
                            } else {
                                MyLog.info(TestCoverageReporter.class, "generateCoverageReport failed!");
                            }
                        } catch (Exception e) {
                            MyLog.error(TestCoverageReporter.class, "generateCoverageReport", e);
                        }
                    }
                    mWorking = false;
                    return null;
                }
            });
        }
    }

    private File getCoverageFile() {
        File dir = new File(save_path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names have one-second resolution, so a dump within the same second replaces the earlier
        // file. A failed createNewFile is ignored; FileOutputStream creates the file later anyway.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm.ss", Locale.CHINA);
        String filename = String.format("%s_coverage.ec", format.format(new Date()));
        File coverage = new File(dir, filename);
        if (coverage.exists()) {
            coverage.delete();
        }
        try {
            coverage.createNewFile();
        } catch (IOException e) {
        }

        return coverage;
    }

    /**
     * 获取上传的url地址
     * @return
     */
    private String getUploadUrl() {
        // Keeps the first 10 characters of the commit hash, so GIT_VERSION_LONG must have at least
        // 10. The branch and the short hash are joined by slashes onto the end of the base value.
        String commitId = BuildConfig.GIT_VERSION_LONG.substring(0, 10);
        return UPLOAD_SVR + "/" + BuildConfig.GIT_BRANCH + "/" + commitId + "&platform=Android";
    }

    /**
     * 收集覆盖率数据
     */
    private File[] generateCoverageReport() {
        File coverage = getCoverageFile();
        if (coverage != null) {
            if (DBG)MyLog.info(TAG, "generateCoverageReport:" + coverage.getAbsolutePath());
        }
        OutputStream out =null;
        try {
            out = new FileOutputStream(coverage, false);
            // Reflection avoids a compile-time dependency on JaCoCo; getExecutionData(false)
            // returns the collected data without resetting it. If the agent class is absent, the
            // error is logged and the new empty file stays in the directory.
            Object agent = Class.forName("org.jacoco.agent.rt.RT").getMethod("getAgent").invoke(null);
            byte[] data = (byte[]) agent.getClass().getMethod("getExecutionData", boolean.class).invoke(agent, false);
            out.write(data);
            out.flush();
        } catch (Exception e) {
            MyLog.error(getClass(), "generateCoverageReport", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // listFiles returns null when the path is not a readable directory, and upCoverageData
        // treats that as nothing to send.
        return new File(save_path).listFiles();
    }

    /**
     * 重新上传ec文件
     * @param url
     * @param fcoverage
     */
    private void reUploadFile(String url, File fcoverage) {
        Integer times = mUploadFileTime.get(fcoverage);
        if (DBG)MyLog.info(TAG, "reUploadFile:" + fcoverage.getAbsolutePath() + ",times=" + (times == null ? 1 : times + 1));
        if (times == null) {
            mUploadFileTime.put(fcoverage, 1);
            uploadFile(url, fcoverage);
        } else if (times < UPLOAD_TRY_TIMES) {
            mUploadFileTime.put(fcoverage, times + 1);
            uploadFile(url, fcoverage);
        }
    }

    /**
     * 上传待合并的覆盖率文件
     * @param url 上传的服务器地址和临时文件保存的路径
     * @param fcoverage 需要上传的ec结果文件
     */
    private void uploadFile(final String url, File fcoverage) {
        if (!fcoverage.exists()) {
            MyLog.error(getClass(), "uploadFile not exist:"+fcoverage.getAbsolutePath());
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), fcoverage);
        MultipartBody multipartBody = new MultipartBody.Builder().addFormDataPart("file", fcoverage.getName(), 
                body).setType(MultipartBody.FORM).build();
        Request request = new Request.Builder().url(url).post(multipartBody).build();
        final File file = fcoverage;
        // Each file gets a new client with a 10-second connect timeout and a 50-second write
        // timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(50, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Call call = client.newCall(request);
        // enqueue returns at once, and the callbacks run later on OkHttp's dispatcher threads.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.error(TestCoverageReporter.class, "uploadMultiFile", e);
                reUploadFile(url, file);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status counts as a failure and goes to reUploadFile.
                if (response.isSuccessful()) {

                    mUploadFileTime.remove(file);
                    MyLog.info(TestCoverageReporter.class, "uploadurl:" + url+" success will delete!");
                    file.delete();
                } else {
                    reUploadFile(url, file);
                }
                String resp = response.body().string();
                MyLog.info(TestCoverageReporter.class, "uploadMultiFile() response=" + resp);
            }
        });
    }
}
