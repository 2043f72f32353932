/*
 * Holds one download request: the plugin model whose pkg_url is fetched, extra headers such as
 * Range, a priority, a task type, a network type and two callbacks. exec runs the request on the
 * calling thread with OkHttp and makes up to maxTryCounts attempts. The first successful response
 * with a body goes to listener.onReceiveResponseData; once the attempts run out,
 * listener.onDealHttpError gets the last status code. cancel sets the volatile stopRunning flag,
 * which exec checks before each attempt and DownloadCenter checks while reading the body.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.middleware.api.refector.SSLSocketFactoryCompat;
import com.ralvevo.jalsalia.commons.api.middleware.model.PluginListModel;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpTask {
    public final static int TASK_PRIORITY_HIGH = 2;
    public final static int TASK_PRIORITY_NORMAL = 1;
    public final static int TASK_PRIORITY_LOW = 0;

    public final static int TASK_TYPE_BOTH = 4354;// 前台和后台均可下载
    public final static int TASK_TYPE_BACKGROUP = 4355;// 只能后台下载

    public final static int TASK_NETWORK_NO_LIMIT = 4610;// 没有网络限制，wifi和2g/3g都可以
    public final static int TASK_WIFI_ONLY = 4609;// 只有在wifi网络下才允许下载

	private String path = null;
	/**
	 * Counts the attempts made so far. It is only ever incremented, so one task object gets at
	 * most two attempts across all of its exec calls.
	 */
	private int tryCounts = 0;
	private int maxTryCounts = 2;
     
	private int taskType = 0;// 任务类型，是后台下载还是前台下载
	/**
	 * Bytes already in the temp file when the task was built; DownloadCenter adds this to the
	 * progress values it reports.
	 */
	public long mLastDownloadLen;
	/**
	 * When true, DownloadCenter queues a fresh task after a read error instead of reporting
	 * STATE_DOWNLOAD_ERROR.
	 */
	public boolean isNeedErrorTryConuts = true;
	private int networkType = 0;//任务允许运行的网络环境

    /**
     * 本地http任务运行状态 true 停止运行 false 正在运行
     */
	public volatile boolean stopRunning = false;

	private int cmdType;

    /**
     * 任务优先级 HIGH=2 NORMAL=1 LOW=0
     */
	private int priority;

	private Map<String, String> httpHeader = new HashMap<String, String>();
	private Context context;
	private PluginListModel fileModel;

    /**
     * 请求回调接口
     */
	public IHttpTaskCallback listener = null;
	public IDownloadCallback downloadListener = null;
	/**
	 * Each task builds its own client.
	 */
	private OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * 中断正在运行的Http请求
     */
	public void cancel() {
		this.stopRunning = true;
	}



	public HttpTask(Context context, PluginListModel fileModel, IHttpTaskCallback callback) {
		this.context = context;
		this.fileModel = fileModel;
		this.listener = callback;
	}

	
	/**
	 * 增加Http请求Header参数，可以通过此接口设置下载请求的Range参数实现断点续传
	 */
	public void addHeader(String keyField, String value) {
		// Null or empty keys are ignored, and a repeated key replaces the earlier value.
		if (keyField != null && keyField.length() > 0) {
			httpHeader.put(keyField, value);
		}
	}

    /**
     * 发送Http请求
     */
	public void exec() {
		int responseCode = -1;
		// Example: a 500 reply followed by a thrown exception raises tryCounts to 2, which ends
		// the loop and reports 500, the last code that was set.
		while (tryCounts < maxTryCounts) {
			Request request = null;
			MyLog.info(HttpTask.class, "HttpTask exec tryCounts = " + tryCounts);
			// 当任务被取消时立即退出，不能接着重试
			if (stopRunning) {
				return;
			}
			String url = fileModel.pkg_url;
			MyLog.info(HttpTask.class, "HttpTask exec url = " + url);
			
			Request.Builder builder = new Request.Builder()
					.url(fileModel.pkg_url);
			if (httpHeader.size() > 0) {
				Iterator<String> it = httpHeader.keySet().iterator();
				while(it.hasNext()){
					String key = it.next();
					builder.addHeader(key, httpHeader.get(key));
				}
			}
			request = builder.build();
			try {
				Response response = client.newCall(request).execute();
				if (null != response) {
					responseCode = response.code();
				}
				MyLog.info(HttpTask.class, "HttpTask exec request code = " + responseCode);
				// Once the response is handed to the listener it is not closed here; the listener
				// reads and owns it.
				if (response != null && response.isSuccessful() && response.body() != null) {
					listener.onReceiveResponseData(cmdType, this, response);
					return;
				}
				// Unsuccessful responses are closed before the next attempt so that OkHttp can
				// release the connection.
				if (response != null) {
					response.close();
				}
				tryCounts++;
			} catch (Exception e) {
				MyLog.error(HttpTask.class,e);
				tryCounts++;
			}
		}
		
		listener.onDealHttpError(cmdType, responseCode, "error", this);
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

    /**
     * 获取URL地址
     */
	public String getUrl() {
		return fileModel.pkg_url;
	}

	/**
	 * Writes into the model object itself, so every holder of that model sees the new URL.
	 */
	public void setUrl(String url) {
		fileModel.pkg_url = url;
	}

	public IHttpTaskCallback getListener() {
		return listener;
	}

    /**
     * 设置Http回调
     */
	public void setListener(IHttpTaskCallback listener) {
		this.listener = listener;
	}

    /**
     * 获取Http请求的CmdType
     */
	public int getCmdType() {
		return cmdType;
	}

    /**
     * 设置Http请求的CmdType
     */
	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}

	public IDownloadCallback getDownloadListener() {
		return downloadListener;
	}

    /**
     * 设置下载任务回调
     */
	public void setDownloadListener(IDownloadCallback downloadCallback) {
		this.downloadListener = downloadCallback;
	}

	public void replaceDownloadListener(IDownloadCallback downloadListener) {
		this.downloadListener = downloadListener;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public PluginListModel getFileModel() {
		return fileModel;
	}

	public void setDebug(){
		if (CommonsConfig.getInstance().isDebug()) {
			X509TrustManager tm[] = SSLSocketFactoryCompat.getTrustAllCerts();

			client = client.newBuilder().sslSocketFactory(new SSLSocketFactoryCompat(tm), tm[0]).build();
		}
	}
}
