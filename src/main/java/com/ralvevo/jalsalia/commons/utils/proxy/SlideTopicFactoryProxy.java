/*
 * Builds the topic slide View at index; its parameters match the brand wall and swap factories one
 * for one.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlideTopicFactoryProxy {

    public abstract View getView(Context con, int index, Object flow, View coverView, Object callback, ViewGroup parent);
}
