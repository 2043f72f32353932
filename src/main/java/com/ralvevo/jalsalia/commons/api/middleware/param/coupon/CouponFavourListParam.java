/*
 * Carries the inputs for a coupon favour list request as plain fields with accessors on top of
 * BaseParam. The class adds only fields and accessors and has no other logic of its own.
 */
package com.ralvevo.jalsalia.commons.api.middleware.param.coupon;

import com.ralvevo.jalsalia.commons.api.middleware.param.BaseParam;

public class CouponFavourListParam extends BaseParam {
    private String warehouse;
    private String user_id;
    private String login_id;
    private String mobile_platform;
    private String mobile_channel;
    private String load_brand;
    /**
     * Defaults to 0 when it is never set.
     */
    private int coupon_flag;
    // 前台开关 , 1-开启，0-关闭, ,非生效时间段 ,限制次数用完的,非自用账户等
    // 不知道的时候 没有这个字段, 所以默认为0
    public int productCouponSwitch;

    public int getCoupon_flag() {
        return coupon_flag;
    }

    public void setCoupon_flag(int coupon_flag) {
        this.coupon_flag = coupon_flag;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWarehouse() {
        return warehouse;
    }

    /**
     * Stores the value in this class's own private field, which getWarehouse above reads back.
     */
    @Override
    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getMobile_platform() {
        return mobile_platform;
    }

    public void setMobile_platform(String mobile_platform) {
        this.mobile_platform = mobile_platform;
    }

    public String getMobile_channel() {
        return mobile_channel;
    }

    public void setMobile_channel(String mobile_channel) {
        this.mobile_channel = mobile_channel;
    }

    public String getLoad_brand() {
        return load_brand;
    }

    public void setLoad_brand(String load_brand) {
        this.load_brand = load_brand;
    }
}
