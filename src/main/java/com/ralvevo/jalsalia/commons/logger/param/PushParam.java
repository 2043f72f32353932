/*
 * Holds a push URL and an option object; unlike the other param classes, it does not extend
 * LBaseParam.
 */
package com.ralvevo.jalsalia.commons.logger.param;

public class PushParam {
    public String push_url;
    private Object option;

    public void setOption(Object option) {
        this.option = option;
    }

    public Object getOption() {
        return option;
    }
}
