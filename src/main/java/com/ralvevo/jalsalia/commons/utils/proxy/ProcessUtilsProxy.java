/*
 * Holds only string constants, and declares no methods although it is abstract. The value of each
 * constant equals its field name, so the constants work as map or extra keys with no separate
 * lookup table.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class ProcessUtilsProxy {

    public final static String H5_Hint = "H5_Hint";
    public final static String H5_No_Hint = "H5_No_Hint";
    public final static String Reset = "Reset";
    public final static String PaymentForget = "PaymentForget";
    public final static String isPasswordSet = "isPasswordSet";
    public final static String isPayPasswordSet = "isPayPasswordSet";
    public final static String isSetQuickPayPasswordStatus = "isSetQuickPayPasswordStatus";
    public final static String isAuthDevicePayPasswordStatus = "isAuthDevicePayPasswordStatus";
    /**
     * Lower-case names such as type and phone_num are still compile-time constants, whose values
     * match their names exactly.
     */
    public final static String type = "type";
    public final static String phone_num = "phone_num";
    public final static String is3rdPartyUser = "is3rdPartyUser";
    public final static String isFreeRegister = "isFreeRegister";
    public final static String isBind = "isBind";

}
