/*
 * Bridges a Flutter method call to an open-SDK OAuth login and reports the outcome as a JSON
 * string. start stores the callback and secret, registers this object for activity results, and
 * creates the API object. auth sends an OAuth request and keeps the pending MethodChannel.Result.
 * When the activity result with request code 1 arrives, setLoginResult builds the JSON and hands
 * it, with the pending result, to the callback. A single shared instance holds this state, and
 * start must run before auth, or auth reports "unSupport".
 */
package com.synerel.base.opensdk;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.opensdk.model.oauth.OAuth;
import com.ralvevo.jalsalia.opensdk.openapi.IJalsaliaAPI;
import com.ralvevo.jalsalia.opensdk.openapi.JalsaliaAPIFactory;
import com.synerel.base.UrlPrefix2Https;
import com.synerel.base.VpmaxxAdapter;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class JalsaliaAPIWrapper implements PluginRegistry.ActivityResultListener {

    static {
        // Runs once, when the class is first loaded, before any instance exists.
        UrlPrefix2Https.update();
    }
    private VpmaxxAdapter.VpmaxxAdapterCallback mCallback = null;
    private static JalsaliaAPIWrapper sInstance = null;
    /**
     * Lazily creates the single shared instance; synchronization ensures that concurrent first
     * calls create only one.
     */
    public static synchronized JalsaliaAPIWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new JalsaliaAPIWrapper();
        }
        return sInstance;
    }

    private IJalsaliaAPI iJalsaliaAPI = null;
    private String mSecret = "";
    /**
     * Set by auth and cleared by onActivityResult, so it is non-null only while a login is waiting
     * for its answer.
     */
    private MethodChannel.Result mMethodChannelResult = null;
    /**
     * The API object is created from the registrar's current activity, so isSupport and auth stay
     * false or unsupported until this has run.
     */
    public void start(String key,String secret, PluginRegistry.Registrar pluginRegistry, VpmaxxAdapter.VpmaxxAdapterCallback callback){
        this.mCallback = callback;
        this.mSecret = secret;
        pluginRegistry.addActivityResultListener(this);
        iJalsaliaAPI = JalsaliaAPIFactory.INSTANCE.instanceAPI(pluginRegistry.activity(),key);
    }

    /**
     * Returns false before start has created the API object; otherwise asks the SDK with argument
     * 1.
     */
    public boolean isSupport(){
        if(iJalsaliaAPI != null){
            return iJalsaliaAPI.isSupport(1);
        }
        return false;
    }

    /**
     * When unsupported, the callback is answered at once with success false and the result is not
     * stored; otherwise the answer arrives later through onActivityResult.
     */
    public void auth(MethodChannel.Result result){
        if(!isSupport()){
            if(this.mCallback != null) this.mCallback.opensdkLoginResult(result, "{\"code\":\"unSupport\"}", false);
            return;
        }

        mMethodChannelResult = result;
        OAuth.Req req = new OAuth.Req(mSecret);
        iJalsaliaAPI.request(req);
    }

    /**
     * Starts from {"code":"unknow"}, which is reported unless the result is RESULT_OK, the request
     * code is 1 and data is present. Inside that case, errCode 1 produces the token JSON with
     * success true, and any other errCode reports errMsg as the code. The values are inserted with
     * %s as they stand.
     */
    public void setLoginResult(int requestCode, int resultCode, Intent data){
        String loginResult = "{\"code\":\"unknow\"}";
        MyLog.debug(JalsaliaAPIWrapper.class, "requestCode = " + requestCode + " resultCode = " + resultCode);
        boolean success = false;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                OAuth.Resp resp = new OAuth.Resp();
                resp.fromBundle(data.getExtras());
                if (1 == resp.errCode) {
                    success = true;
                    loginResult = String.format("{\"accessToken\":\"%s\", \"appClientId\":\"%s\", \"accessTokenSecret\":\"%s\"}", new Object[]{resp.getAccessToken(), resp.getAppClientId(), resp.getAccessTokenSecret()});
                }else{
                    loginResult = String.format("{\"code\":\"%s\"}", new Object[]{resp.errMsg});
                }
            }
        }
        // The callback receives the currently pending result, which may be null if this method is
        // called directly with no login pending.
        if(mCallback != null) this.mCallback.opensdkLoginResult(this.mMethodChannelResult, loginResult, success);
    }

    /**
     * Only the open SDK's request (code 1) with a login pending is claimed; the pending result is
     * answered once.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1 || mMethodChannelResult == null) {
            return false;
        }
        setLoginResult(requestCode, resultCode, data);
        mMethodChannelResult = null;
        return true;
    }
}
