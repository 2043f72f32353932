/*
 * Builds live-channel operation views: getTopicEvents fetches data for a page id and token, and
 * getLiveOperationLayout turns untyped data into a View.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public abstract class LiveChannelOperationProxy {

    public abstract Object getTopicEvents(String pageId, String token);

    public abstract View getLiveOperationLayout(Context con, Object data, String attachURl, View convertView, ViewGroup parent, Object flow);

    /**
     * Overload that adds an untyped pageParams argument to the same inputs as the version above.
     */
    public abstract View getLiveOperationLayout(Context con, Object data, String attachURl, View convertView, ViewGroup parent, Object flow, Object pageParams);
}
