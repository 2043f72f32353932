/*
 * Records a push-URL event by wrapping the URL in a PushParam with a CpOption and passing it to
 * DataStrategy.Record.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.PushParam;

/**
 * 推送CP
 */
public class CpPush {
    
    public static void trig(String push_url) {
        // Both option flags default to false.
        trig(push_url, false, false);
    }
    
    public static void trig(String push_url, boolean isSaveAndReject, boolean isSend) {
        PushParam param = new PushParam();
        param.push_url = push_url;
        // 2: push send method
        param.setOption(new CpOption(2, isSaveAndReject, isSend));
        DataStrategy.Record(param);
    }
}
