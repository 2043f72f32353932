/*
 * Pairs an OAuth request and response in the Jalsalia bundle format. Req holds the app secret and
 * a timestamp taken at construction. JalsaliaAPIImpl fills appSign before toBundle writes the base
 * fields plus timestamp and signature. Resp reads the error fields, then the tokens from the
 * nested data bundle. MIN_VERSION_CODE is the lowest installed versionCode that isSupport accepts
 * for OAuth.
 */
package com.ralvevo.jalsalia.opensdk.model.oauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralvevo.jalsalia.opensdk.model.BaseReq;
import com.ralvevo.jalsalia.opensdk.model.BaseResp;

public final class OAuth
{
    public static final int MIN_VERSION_CODE = 2945;

    public static class Req extends BaseReq
    {
        private static final String TAG = "OAuth.Req";

        private static final int LENGTH_LIMIT = 1024;

        private static final String AUTH_REQ_KEY_TIMESTAMP = "_jalsalia_auth_timeStamp";
        private static final String AUTH_REQ_KEY_SIGN = "_jalsalia_auth_sign";

        /**
         * Used by checkArgs and to compute appSign; toBundle does not write it.
         */
        public String appSecret;             //app 密钥
        public String appSign;
        public long timeStamp;

        public Req(String appSecret)
        {
            this.appSecret = appSecret;
            // Taken once at construction, so reusing a Req repeats the same timestamp in every
            // signature.
            timeStamp = System.currentTimeMillis();
        }

        @Override
        public boolean checkArgs()
        {
            // TextUtils.isEmpty rejects both null and the empty string.
            if (TextUtils.isEmpty(appSecret))
            {
                Log.e(TAG, "checkArgs fail, appSecret is empty");
                return false;
            }
            return true;
        }

        @Override
        public int getType()
        {
            return Type.TYPE_OAUTH;    //BaseReq.Type
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            super.toBundle(bundle);
            bundle.putLong(AUTH_REQ_KEY_TIMESTAMP, timeStamp);
            // appSign is null unless set first; sendAuthRequest sets it just before calling
            // toBundle.
            bundle.putString(AUTH_REQ_KEY_SIGN, appSign);
        }
    }

    public static class Resp extends BaseResp
    {
        public Resp()
        {

        }

        private static final String AUTH_RESP_ACCESS_TOKEN = "_jalsalia_auth_resp_accessToken";
        private static final String AUTH_RESP_APP_CLIENT_ID = "_jalsalia_auth_resp_appClientId";
        private static final String AUTH_RESP_ACCESS_TOKEN_SECRET = "_jalsalia_auth_resp_accessTokenSecret";

        private String accessToken;
        private String appClientId;
        private String accessTokenSecret;

        @Override
        public void fromBundle(Bundle data)
        {
            super.fromBundle(data);
            // Tokens stay null when the response carries no nested data bundle.
            if(this.data != null)
            {
                this.accessToken = this.data.getString(AUTH_RESP_ACCESS_TOKEN);
                this.appClientId = this.data.getString(AUTH_RESP_APP_CLIENT_ID);
                this.accessTokenSecret = this.data.getString(AUTH_RESP_ACCESS_TOKEN_SECRET);
            }
        }

        public String getAccessToken()
        {
            return accessToken;
        }

        public String getAccessTokenSecret() 
        {
            return accessTokenSecret;
        }

        public String getAppClientId() 
        {
            return appClientId;
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Resp{");
            sb.append("errCode=").append(errCode);
            sb.append(", errMsg='").append(errMsg).append("'");
            // The token block appears only when a nested data bundle was present.
            if(data != null)
            {
                sb.append(", data= {  ");
                sb.append("accessToken='").append(accessToken).append("'");
                sb.append(", appClientId='").append(appClientId).append("'");
                sb.append(", accessTokenSecret='").append(accessTokenSecret).append("'");
                sb.append("}");
            }
            sb.append("}");

            return sb.toString();
        }
    }
}
