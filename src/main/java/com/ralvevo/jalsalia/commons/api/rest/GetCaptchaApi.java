/*
 * Requests a captcha. The public fields bizType, expireTime and captchaRank become query
 * parameters through initParam's reflection, and any left null are not sent. getCaptcha hands this
 * request to JalsaliaService.getResult2Obj to be read as CaptchaData.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.exception.JalsaLiaException;

/**
 * 请求验证码参数
 */

public class GetCaptchaApi extends BaseApi{
    private static final String API = "/support/verify/get_captcha";

    /** 验证码类型 */
    public String bizType;

    /** 验证码过期时间 */
    public String expireTime;

    /** 验证码难度级别 */
    public String captchaRank;

    public CaptchaData getCaptcha(Context context)throws JalsaLiaException{
        return JalsaliaService.getResult2Obj(context,this,CaptchaData.class);
    }

    @Override
    public String getService() {
        return API;
    }
}
