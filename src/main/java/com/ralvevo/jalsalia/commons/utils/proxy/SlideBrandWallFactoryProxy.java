/*
 * Returns the brand wall View at index, given a flow, a coverView, an untyped callback and the
 * parent.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlideBrandWallFactoryProxy {

    public abstract View getView(Context con, int index, Object flow, View coverView, Object callback, ViewGroup parent);
}
