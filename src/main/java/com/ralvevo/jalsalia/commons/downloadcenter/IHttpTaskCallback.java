/*
 * Callback an HttpTask reports to, with the OkHttp response it received or an HTTP error's type,
 * code and message.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import okhttp3.Response;

/**
 * 
 * 功能：HttpTask回调接口，用于监听下载情况
 * <p>
 * 
 */
public interface IHttpTaskCallback {
	public void onReceiveResponseData(int iFlag, HttpTask task, Response response);
	public void onDealHttpError(int iType, int iCode, String sMessage, HttpTask task);
}
