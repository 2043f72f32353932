/*
 * Adds two third-party account fields to UserParam, both null until set.
 */
package com.ralvevo.jalsalia.commons.api.middleware.param.user;

public class ThirdPartyUserParam extends UserParam {

    private String thirdparty;
    private String trd_uid;
    
    public String getThirdparty() {
        return thirdparty;
    }
    public void setThirdparty(String thirdparty) {
        this.thirdparty = thirdparty;
    }
    public String getTrd_uid() {
        return trd_uid;
    }
    public void setTrd_uid(String trd_uid) {
        this.trd_uid = trd_uid;
    }
    
    
    
}
