/*
 * Keeps push-wide state in one lazily created instance: the session user name and the wake symbol.
 * MqttService sets the wake symbol on its first start and may later change it only to
 * WAKE_SYMBOL_MAIN.
 */
package com.ralvevo.jalsalia.commons.push;

public class PushConfig {

    public static final int WAKE_SYMBOL_MAIN = 0;//通过mian叫醒
    public static final int WAKE_SYMBOL_GETUI = 1;//通过getui叫醒
    public static final int WAKE_SYMBOL_GETUI_CHANGE = 2;//通过getui叫醒,并且转到胖service
    /** userName 这个为当前登录session 中的userName*/
    private String sessionUserName;
    /** 被什么叫醒的,如果有getui的话,应该通过getui叫醒*/
    private int wakeSymbol = WAKE_SYMBOL_MAIN;

    public String getSessionUserName() {
        return sessionUserName;
    }

    public void setSessionUserName(String sessionUserName) {
        this.sessionUserName = sessionUserName;
    }

    public int getWakeSymbol() {
        return wakeSymbol;
    }

    public void setWakeSymbol(int wakeSymbol) {
        this.wakeSymbol = wakeSymbol;
    }

    private static volatile PushConfig instance=null;
    /**
     * Double-checked locking on a volatile field: the second null check inside the lock stops two
     * threads from each making an instance.
     */
    public static PushConfig getInstance(){
        PushConfig t = instance;
        if (instance == null) {
            synchronized (PushConfig.class) {
                t = instance;
                if (instance == null) {
                    t = new PushConfig();
                    instance=t;
                }
            }
        }
        return t;
    }
}
