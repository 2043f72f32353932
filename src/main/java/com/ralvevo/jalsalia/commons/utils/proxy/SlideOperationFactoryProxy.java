/*
 * Builds a slide operation View from a flow; unlike its sibling factories, it takes no index and
 * no reusable view.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlideOperationFactoryProxy {

    public abstract View getView(Context con, Object flow, ViewGroup parent);
}
