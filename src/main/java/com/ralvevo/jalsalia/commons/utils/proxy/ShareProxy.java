/*
 * Starts sharing with a title, a description and any number of picture URLs, including none,
 * through varargs.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

@Deprecated
public abstract class ShareProxy {
    public abstract void shareLaunch(String title, String description, Context con, String... piclUrls);
}
