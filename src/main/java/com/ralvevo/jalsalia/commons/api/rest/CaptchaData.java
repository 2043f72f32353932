/*
 * Holds one captcha response as plain strings, with a getter and setter for each field and no
 * validation. It is the target type that GetCaptchaApi passes to JalsaliaService.getResult2Obj.
 */
package com.ralvevo.jalsalia.commons.api.rest;

public class CaptchaData{
    private String uuid;
    private String captchaRank;
    /**
     * Kept as a string; no time unit or format is checked here.
     */
    private String expireTime;
    private String bizType;
    private String picString;
    private String captchaStyle;

    /**
     * 请求参数uuid
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 验证码难易程度
     */
    public String getCaptchaRank() {
        return captchaRank;
    }

    public void setCaptchaRank(String captchaRank) {
        this.captchaRank = captchaRank;
    }

    /**
     * 请求参数expireTime
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Same name as the bizType request field in GetCaptchaApi.
     */
    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * 图片编码string
     */
    public String getPicString() {
        return picString;
    }

    public void setPicString(String picString) {
        this.picString = picString;
    }

    /**
     * 验证码展示方式
     */
    public String getCaptchaStyle() {
        return captchaStyle;
    }

    public void setCaptchaStyle(String captchaStyle) {
        this.captchaStyle = captchaStyle;
    }
}
