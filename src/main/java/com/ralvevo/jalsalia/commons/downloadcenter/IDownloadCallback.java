/*
 * Receives download state changes with a code, progress as now against total, and error reports
 * for a plugin download.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import com.ralvevo.jalsalia.commons.api.middleware.model.PluginListModel;

/**
 * 
 * 功能：下载状态监听、下载进度通知及错误上报
 * <p>
 *
 */
public interface IDownloadCallback {
	public void onDownloadStateChange(PluginListModel plugin, String url, int iState, int iCode);

	public void onErrorReport( Object obj );

	public void onProgressUpdate(PluginListModel plugin, long now, long total);
}
