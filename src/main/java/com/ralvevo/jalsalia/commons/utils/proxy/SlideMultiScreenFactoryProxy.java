/*
 * Builds the multi-screen slide View at index, receiving convertView, the parent view model as an
 * Object, and the parent ViewGroup.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlideMultiScreenFactoryProxy {


    public abstract View getView(Context con, int index, Object flow, View convertView,  Object parentVM, ViewGroup parent);
}
