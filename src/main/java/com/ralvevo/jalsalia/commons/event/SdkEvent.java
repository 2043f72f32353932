/*
 * Groups serializable event classes as static nested types, each a plain carrier of public fields.
 */
package com.ralvevo.jalsalia.commons.event;

import java.io.Serializable;

public class SdkEvent {

    //当前用户的登陆验证信息过期
    public static class UserTokenInvalidEvent implements Serializable {
    }

    public static class BadRouteEvent implements Serializable {
        public String msg;

        public BadRouteEvent(String msg) {
            this.msg = msg;
        }
    }


    /**
     * Pairs an action id with a message; both are set only through the constructor but stay public
     * and mutable.
     */
    public static class TapReasonActionEvent implements Serializable {

        public long actionId;
        public String msg;

        public TapReasonActionEvent(long actionId,String msg) {
             this.actionId=actionId;
             this.msg=msg;
        }
    }

}
