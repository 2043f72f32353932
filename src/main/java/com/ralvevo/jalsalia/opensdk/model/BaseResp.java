/*
 * Base for responses decoded from a Bundle: an error code, a message and a nested data bundle that
 * subclasses read further.
 */
package com.ralvevo.jalsalia.opensdk.model;

import android.os.Bundle;

public abstract class BaseResp
{
    private static final String BASE_RESP_KEY_ERR_CODE = "_jalsalia_baseresp_errcode";
    private static final String BASE_RESP_KEY_ERR_MSG = "_jalsalia_baseresp_errmsg";
    private static final String BASE_RESP_KEY_DATA = "_jalsalia_baseresp_data";

    public int errCode;
    public String errMsg;
    public Bundle data;


    public interface ErrCode 
    {
        public static final int ERR_EXCEPTION = 0;        //发送过程发生不确定原因异常

        public static final int ERR_OK = 1;               //发送成功
        public static final int ERR_USER_CANCEL = -1;     //用户取消

        public static final int ERR_PARAM = 10001;        //参数错误

        public static final int ERR_NETWORK = 12000;      //服务器网络异常
    }
    
    /**
     * Missing keys leave errCode at 0, which equals ERR_EXCEPTION rather than ERR_OK (1), and
     * errMsg and data null.
     */
    public void fromBundle(Bundle bundle)
    {
        this.errCode = bundle.getInt(BASE_RESP_KEY_ERR_CODE);
        this.errMsg = bundle.getString(BASE_RESP_KEY_ERR_MSG);
        this.data = bundle.getBundle(BASE_RESP_KEY_DATA);
    }
}
