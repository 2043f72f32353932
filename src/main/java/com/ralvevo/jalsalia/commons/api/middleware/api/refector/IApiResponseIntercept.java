/*
 * Callback that checks a raw API response from a given host and URL for an invalid signature.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import android.content.Context;

public interface IApiResponseIntercept {
    void checkApiSignatureInvalid(Context context, String host, String orginalUrl, String originalContent);
}
