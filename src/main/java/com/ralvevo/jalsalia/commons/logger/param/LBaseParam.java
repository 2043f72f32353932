/*
 * Holds the identity fields and an untyped option object that every other param class here except
 * PushParam inherits.
 */
package com.ralvevo.jalsalia.commons.logger.param;

public class LBaseParam {

    public String mid;
    public String deeplink_cps;
    public String other_cps;
    public String session_id;
    public String service;

    private Object option;

    public void setOption(Object option) {
        this.option = option;
    }

    public Object getOption() {
        return option;
    }
}
