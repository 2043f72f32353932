/*
 * Launches a share UI on a FragmentActivity with untyped data; cancelShare returns a boolean
 * outcome for the same activity.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import androidx.fragment.app.FragmentActivity;

@Deprecated
public abstract class ShareFragmentProxy {
    public abstract void launch(FragmentActivity con, Object data);

    public abstract boolean cancelShare(FragmentActivity con);
}
