/*
 * Callback for a plugin list load: onSuc receives the PluginListModel list, while onFail carries
 * no detail.
 */
package com.ralvevo.jalsalia.commons.api.middleware.service.callback;

import com.ralvevo.jalsalia.commons.api.middleware.model.PluginListModel;

import java.util.ArrayList;

public abstract interface IDownloadFileConfig {
	public abstract void onSuc(ArrayList<PluginListModel> list);
	public abstract void onFail();
}
