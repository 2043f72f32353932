/*
 * Runs plugin package downloads through one shared instance that builds an HttpTask per request,
 * queues it on an HttpThreadPool and then, as that task's IHttpTaskCallback, streams the response
 * body to disk. init must run before addHttpTask, since it stores the Context used for file paths
 * and creates the pool that addHttpTask hands tasks to. Each download appends to a temp file named
 * from the URL, resumes from that file's length with a Range header, and is renamed to its final
 * file once the body is read with no error or cancellation. Added tasks are also kept in
 * mDownloadingTaskList, which the methods ending in Temp search and edit while holding a lock on
 * that list.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.middleware.model.PluginListModel;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Response;

public class DownloadCenter implements IHttpTaskCallback {
	
	/**
	 * Collects byte counts, a stop flag, an exception message or an HTTP status code for one
	 * failed download; -1 marks a field that was not filled in.
	 */
	public static class LogInfo{
		public int receive = -1;
		public int total = -1;
		public int stop = -1;
		public String exception;
		
		public int errorCode = -1;

		/**
		 * Reports only for tasks whose command type is 2 and which have a download listener; for
		 * every other task the info is dropped.
		 */
		static void tryReport(HttpTask task, LogInfo info){
			if(null != task.downloadListener && 2 == task.getCmdType()){
				task.downloadListener.onErrorReport(info);
			}
		}
	}

	/**
	 * Size in bytes of each read from the response stream.
	 */
	private static final int RECEVIE_CACHE = 4096;
	public static final String TAG = "DownloadCenter";
	public static final int STATE_DOWNLOAD_LOADING = 0; // 下载中
	public static final int STATE_DOWNLOAD_SUCCESS = 1; // 已下载
	public static final int STATE_DOWNLOAD_ERROR = 2; // 下载失败
	public static final int STATE_DOWNLOAD_STOP = 3; // 下载中断

	private HttpThreadPool threadPool = null;
	private Context context;
	/**
	 * Tasks added through addHttpTask; entries leave it through removeTempTask, which also runs on
	 * a successful download. Every access locks the list object itself.
	 */
	private ArrayList<HttpTask> mDownloadingTaskList = new ArrayList<HttpTask>();
	public static final int POOL_SIZE = 2;
	private final int ERROR_RETRY_TIMES = 10;
	/**
	 * Shared by all tasks: each retry add increments it and a success resets it to 0, so the limit
	 * of 10 counts retries across downloads since the last success.
	 */
	private int mErrorRetryTimes = 0;
	
	
	/**
	 * The holder creates the instance on the first getInstance call, and class initialization
	 * makes that creation thread-safe.
	 */
	private static class DownloadCenterHolder{
		private static DownloadCenter instance = new DownloadCenter();
	}
	public static DownloadCenter getInstance() {
		return DownloadCenterHolder.instance;
	}

	private DownloadCenter() {
	}

	/**
	 * 初始化下载线程池
	 */
	public void init(Context context) {
		this.context = context;
		try {
			threadPool = new HttpThreadPool(POOL_SIZE);
			threadPool.start();
		} catch (Exception e) {
			MyLog.error(DownloadCenter.class, e);
		}
	}
	

	/**
	 * 停止所有任务，退出下载
	 */
	public void destory() {
		try {
			if (null != threadPool) {
				threadPool.stop();
			}
		} catch (Exception e) {
			MyLog.error(DownloadCenter.class, e);
		}
	}

	/**
	 * 继续后台下载
	 */
	public void continueBackgroupDownLoad() {
		if (null != threadPool) {
			threadPool.continueBackgroupDownLoad();
		}
	}
	/**
	 * 添加后台下载任务, 如果IDownloadCallback不为空，任务开始后会回调STATE_DOWNLOAD_LOADING
	 * 完成回调 STATE_DOWNLOAD_SUCCESS或者STATE_DOWNLOAD_ERROR
	 * 如果url为空，不会回调
	 * @param cmdType
	 * @param fileModel
	 * @param downloadCallback
	 */
	public void addHttpTask(int cmdType, PluginListModel fileModel, IDownloadCallback downloadCallback) {
		addHttpTask(cmdType, fileModel, downloadCallback, false);
	}
	
	/**
	 * 添加后台下载任务, 如果IDownloadCallback不为空，任务开始后会回调STATE_DOWNLOAD_LOADING
	 * 完成回调 STATE_DOWNLOAD_SUCCESS或者STATE_DOWNLOAD_ERROR
	 * 如果url为空，不会回调
	 * @param cmdType
	 * @param fileModel
	 * @param downloadCallback
	 * @param mNeedRetry 是否为出错后的重试任务，累计达到上限后不再重试
	 */
	public void addHttpTask(int cmdType, PluginListModel fileModel, IDownloadCallback downloadCallback, boolean mNeedRetry) {
		MyLog.info(TAG, "addHttpTask url =" + fileModel.pkg_url);
		// Returns without creating a task or calling the callback when the model or its URL is
		// null according to SDKUtils.isNull.
		if (SDKUtils.isNull(fileModel) || SDKUtils.isNull(fileModel.pkg_url)) {
			return;
		}
		HttpTask httpTask = new HttpTask(context, fileModel, this);
		httpTask.setCmdType(cmdType);
		httpTask.setDownloadListener(downloadCallback);
		httpTask.setDebug();
		// Example: the tenth retry add brings the counter to 10, so that task is flagged not to
		// retry, and if it fails as well its listener gets STATE_DOWNLOAD_ERROR.
		if(mNeedRetry){
			mErrorRetryTimes++;
			if(mErrorRetryTimes >= ERROR_RETRY_TIMES){
				httpTask.isNeedErrorTryConuts = false;//不再重试
			}
		}
		
		// 根据命令类型设置优先级、任务类型和网络限制
		switch (cmdType) {
		case 1:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_HIGH);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_NETWORK_NO_LIMIT);
			break;
		case 2:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_HIGH);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_NETWORK_NO_LIMIT);
			break;
		case 3:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_WIFI_ONLY);
			break;
		case 4:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_WIFI_ONLY);
			break;
		case 5:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_NETWORK_NO_LIMIT);
			break;
		case 6:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_WIFI_ONLY);
			break;
		case 7:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_NETWORK_NO_LIMIT);
			break;
		case 12:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_WIFI_ONLY);
			break;
		case 11:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_LOW);
			httpTask.setTaskType(HttpTask.TASK_TYPE_BOTH);
			httpTask.setNetworkType(HttpTask.TASK_NETWORK_NO_LIMIT);
		default:
			httpTask.setPriority(HttpTask.TASK_PRIORITY_NORMAL);
			break;
		}

		// 检查是否是要断点续传
		long range = 0;
		// The temp file's length is the byte count already on disk from an earlier attempt.
		// Example: a 1000-byte temp file gives range 1000, the header bytes=1000- and
		// mLastDownloadLen 1000, which onReceiveResponseData adds to the progress it reports.
		File tmpFile = DownloadUtils.getDownloadTempFile(context, fileModel.pkg_url);
		if (null != tmpFile && tmpFile.exists()) {
			range = tmpFile.length();
		}
		MyLog.info(DownloadCenter.class,fileModel.name + " testDownload 续传 dataRangeIndex "+range);
		httpTask.mLastDownloadLen = range;
		// 断点续传
		if (range > 0) {
			MyLog.info(TAG, "addHttpTask range =" + range + ", url =" + fileModel.pkg_url);
			httpTask.addHeader("Range", "bytes=" + range + "-");
		}
		synchronized (mDownloadingTaskList) {
			mDownloadingTaskList.add(httpTask);
		}
		// threadPool is used here without a check, so init has to have run first.
		threadPool.addHttpTask(httpTask);
	}

	/**
	 * 根据URL获取任务
	 * 
	 * @param url
	 */
	public HttpTask getTaskByURL(String url) {
		return threadPool.getHttpTask(url);
	}

	/**
	 * 根据URL删除任务
	 * 
	 * @param url
	 */
	public boolean cancelHttpTask(String url) {
		if (null != threadPool) {
			return threadPool.cancelHttpTask(url);
		}
		return false;
	}

	/**
	 * 取消所有任务
	 * 
	 */
	public void cancelAllTask() {
		if (null != threadPool) {
			threadPool.cancelAllTask();
		}
	}

	/**
	 * 取消后台的任务
	 */
	public void cancelBackgroupTask() {
		if (null != threadPool) {
			threadPool.cancelBackgroupTask();
		}
	}

	/**
	 * 重置下载线程池大小
	 */
	public ArrayList<String> resetThreadPoolSize(int poolSize) {
		// A size of 0 or less, or no pool, returns null and changes nothing; otherwise the pool's
		// returned list is passed through.
		if (poolSize <= 0) {
			return null;
		}
		if (null != threadPool) {
			return threadPool.resetThreadPoolSize(poolSize);
		}
		return null;
	}


	@Override
	public void onReceiveResponseData(int cmdType, HttpTask task, Response response) {
		int len;
		InputStream inStream = null;
		FileOutputStream fos = null;
		boolean errorFlag = false;
		long receiveLen = 0;
		File tmpFile = null;
		File destFile = null;
		// contentLength is -1 when unknown, and then the loop below reads to the end of the stream
		// instead of stopping at total. For a resumed request it is the size of the remaining part
		// only.
		int total = (int) response.body().contentLength();
		byte[] buffer = new byte[RECEVIE_CACHE];
		LogInfo info = new LogInfo();
		info.total = total;
		info.stop = task.stopRunning ? 1 : 0;
		
		// A task cancelled before any byte is read only reports its LogInfo, with stop set to 1,
		// and gets no state callback.
		if(task.stopRunning){
			LogInfo.tryReport(task, info);
			return;
		}
		MyLog.info(TAG, "onReceiveResponseData");
		try {
			inStream = response.body().byteStream();
			if (task.downloadListener != null) {
				task.downloadListener.onDownloadStateChange(task.getFileModel(), null,
						STATE_DOWNLOAD_LOADING, response.code());
			}
			tmpFile = DownloadUtils.getDownloadTempFile(context, task.getUrl());
			if (tmpFile != null && !tmpFile.exists()) {
				tmpFile.createNewFile();
			}

			// Opened in append mode so that new bytes follow the ones kept by an earlier attempt,
			// matching the Range offset set in addHttpTask.
			fos = new FileOutputStream(tmpFile, true);
			while ((total < 0 || receiveLen < total) && (len = inStream.read(buffer)) != -1) {
				receiveLen += len;
				info.receive = (int) receiveLen;
				fos.write(buffer, 0, len);
				if (task.downloadListener != null) {
					// Example: resumed from 1000 bytes with 4000 remaining, after 2000 new bytes
					// the listener sees a total of 5000 and 3000 received.
					task.downloadListener.onProgressUpdate(task.getFileModel(), total
							+ task.mLastDownloadLen, receiveLen + task.mLastDownloadLen);
				}
				// Cancellation is checked after each chunk, and the partial temp file is kept so
				// that a later add can resume from it.
				if (task.stopRunning) {
					MyLog.info(TAG, "testDownload onReceiveResponseData stopRunning");
					HttpTaskQueue.getInstance().removeTask(task.getUrl());
					if (task.downloadListener != null) {
						MyLog.info(TAG, "testDownload onReceiveResponseData onDownloadStateChange STATE_DOWNLOAD_STOP");
						task.downloadListener.onDownloadStateChange(task.getFileModel(), null,
								STATE_DOWNLOAD_STOP, response.code());
					}
					break;
				}
			}

		} catch (Exception e) {
			MyLog.error(DownloadCenter.class,e);
			info.exception = e.getMessage();
			errorFlag = true;
			// When retries are allowed, the failed task is dropped and a new one is queued for the
			// same model. It uses pkg_type as its command type and resumes from the bytes written
			// so far.
			if(task.isNeedErrorTryConuts){
				// removeTask also takes the task out of mDownloadingTaskList (removeTempTask).
				HttpTaskQueue.getInstance().removeTask(task.getUrl());
				MyLog.info(TAG,"testDownload onReceiveResponseData onDownloadStateChange retry "+e.getMessage());
				addHttpTask(task.getFileModel().pkg_type, task.getFileModel(), task.downloadListener, true);
			}else{			
				if (task.downloadListener != null) {
					MyLog.info(TAG, "testDownload onReceiveResponseData onDownloadStateChange STATE_DOWNLOAD_ERROR");
					task.downloadListener.onDownloadStateChange(task.getFileModel(), null,
							STATE_DOWNLOAD_ERROR, response.code());
				}
			}
		} finally {
			try {
				if (inStream != null && !task.stopRunning) {
					inStream.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				MyLog.error(DownloadCenter.class,e);
			}
		}

		// Success needs no exception, no cancellation and an existing temp file; the temp file is
		// then renamed to the file named from the URL's MD5 with a .zip ending.
		if (!errorFlag && !task.stopRunning && tmpFile != null && tmpFile.exists()) {
			destFile = DownloadUtils.getDownloadDestFile(context, task.getUrl());
			if (destFile != null) {
				tmpFile.renameTo(destFile);
			}
			MyLog.info(TAG, "onReceiveResponseData onDownloadStateChange STATE_DOWNLOAD_SUCCESS");
			// The task leaves the list, and the shared retry counter is reset, only when a
			// listener is set.
			if (task.downloadListener != null) {
				//删除task
				removeTempTask(task.getUrl());
				mErrorRetryTimes = 0;
				task.downloadListener.onDownloadStateChange(task.getFileModel(), destFile.getAbsolutePath(),
						STATE_DOWNLOAD_SUCCESS, response.code());
			}
		} else {
			// stop is read again because cancellation may have arrived during the transfer. The
			// error callback here fires only when neither the catch block nor a stop has already
			// handled the outcome.
			info.stop = task.stopRunning ? 1 : 0;
			LogInfo.tryReport(task, info);
			MyLog.info(TAG, "onReceiveResponseData onDownloadStateChange STATE_DOWNLOAD_ERROR");
			if (task.downloadListener != null && !task.stopRunning && !errorFlag) {
				task.downloadListener.onDownloadStateChange(task.getFileModel(), null,
						STATE_DOWNLOAD_ERROR, response.code());
			}
		}
	}

	@Override
	public void onDealHttpError(int cmdType, int requestState, String ret, HttpTask task) {
		if (task.downloadListener != null) {
			MyLog.info(TAG, "onDealHttpError onDownloadStateChange STATE_DOWNLOAD_ERROR");
			task.downloadListener.onDownloadStateChange(task.getFileModel(), null,
					STATE_DOWNLOAD_ERROR, requestState);
			//report error code
			LogInfo info = new LogInfo();
			info.errorCode = requestState;
			LogInfo.tryReport(task, info);
			
		}
	}
	
	/**
	 * Linear search that returns the first listed task whose URL equals url; a null url finds
	 * nothing.
	 */
	public HttpTask getTaskByURLTemp(String url) {
		synchronized (mDownloadingTaskList) {
		MyLog.info(getClass(),"testDownload getTaskByURLTemp mDownloadingTaskList "+mDownloadingTaskList.size()+" url "+url);
		for(int i=0; i<mDownloadingTaskList.size(); i++){
			HttpTask tempHttpTask = mDownloadingTaskList.get(i);
			MyLog.info(getClass(),"testDownload getTaskByURLTemp tempHttpTask.getUrl() "+tempHttpTask.getUrl());
			if(url != null && null != tempHttpTask && null != tempHttpTask.getUrl() && url.equals(tempHttpTask.getUrl())){
				MyLog.info(getClass(),"testDownload getTaskByURLTemp finded tempHttpTask");
				return tempHttpTask;
			}
		}
		}
		MyLog.info(getClass(), "testDownload getTaskByURLTemp no finded tempHttpTask");
		return null;	
	}
	
	
	/**
	 * Removes list entries whose URL matches while holding the list lock; any Throwable raised is
	 * swallowed.
	 */
	public void removeTempTask(String url){
		try{
			if(null != mDownloadingTaskList){
				MyLog.info(getClass(),"testDownload removeTempTask url "+url);
				synchronized (mDownloadingTaskList) {
				for(int i=0; i<mDownloadingTaskList.size(); i++){
					HttpTask tempHttpTask = mDownloadingTaskList.get(i);
					if(url == null){
						return;
					}
					if(null != tempHttpTask && null != tempHttpTask.getUrl() && url.equals(tempHttpTask.getUrl())){
						MyLog.info(getClass(),"testDownload removeTempTask done url "+url);
						mDownloadingTaskList.remove(tempHttpTask);
					}
				}
				}
			}
		}catch(Throwable throwable){
		}
	}
	
	/**
	 * Only sets stopRunning on matching tasks; a running transfer notices this at its next check,
	 * and the entry stays in the list.
	 */
	public void cancelTempTaskByURL(String url) {
		if(null != mDownloadingTaskList){
			MyLog.info(getClass(),"testDownload cancelTaskByURL url "+url);
			synchronized (mDownloadingTaskList) {
			for(int i=0; i<mDownloadingTaskList.size(); i++){
				HttpTask tempHttpTask = mDownloadingTaskList.get(i);
				if(url == null){
					return ;
				}
				if(null != tempHttpTask && null != tempHttpTask.getUrl() && url.equals(tempHttpTask.getUrl())){
					tempHttpTask.cancel();
					MyLog.info(getClass(),"testDownload cancelTaskByURL tempHttpTask.cancel() done url "+url);
				}
			}
			}
		}
	}
	
	
}
