/*
 * Builds the View at index for a one-and-a-half slide operation row from a flow, with convertView,
 * an untyped callback and the parent.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlideOneHalfOperationFactoryProxy {

    //没有model，页头和页尾
    public abstract View getView(Context con, int index, Object flow, View convertView, Object callback, ViewGroup parent);
}
