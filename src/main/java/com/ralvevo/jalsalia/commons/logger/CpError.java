/*
 * Turns a throwable into one error record. build logs it, captures its printed stack trace and its
 * toString, and adds time, ids and session from LogConfig; summit then passes the result to
 * DataStrategy.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.LExceptionParam;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 错误自动上报类
 *
 */
public class CpError {

    /**
     * 提交一次错误事件
     *
     * @param e            异常
     */
    public static void summit(Throwable e) {
        DataStrategy.Record(build(e));
    }

    private static LExceptionParam build(Throwable e) {
        LExceptionParam param = new LExceptionParam();
        ByteArrayOutputStream bos = null;
        PrintStream ps = null;
        // The trace is printed into an in-memory stream. Any failure here is swallowed and leaves
        // the trace fields unset, but the record is still completed and returned.
        try {
            bos = new ByteArrayOutputStream();
            ps = new PrintStream(bos);
            MyLog.error(CpError.class, e);
            e.printStackTrace(ps);
            ps.flush();
            byte[] data = bos.toByteArray();
            // The bytes are turned back into text with the platform default charset.
            param.stack_trace = new String(data);
            param.exception_type = e.toString();
        } catch (Exception er) {
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception ex) {
            }
        }
        // Event time is device time plus LogConfig's time deviation, as a decimal string of
        // milliseconds.
        param.event_time = Long.toString(System.currentTimeMillis()
                + LogConfig.self().getTime_deviation());
        param.mid = LogConfig.self().getMid();
        param.service = "mobile.error.logger";
        param.deeplink_cps = LogConfig.self().getDeeplink_cps();
        param.other_cps = LogConfig.self().getOther_cps();
        // formalValue turns empty user fields into null.
        param.userid = formalValue(LogConfig.self().getSessionUserName());
        param.vipruid = formalValue(LogConfig.self().getUserID());
        param.user_group = formalValue(LogConfig.self().user_group);
        param.setOption(new CpOption(1, false));
        param.session_id = LogConfig.self().getSessionId();
        return param;
    }

    private static String formalValue(String value) {
        if (value == null || value.length() <= 0)
            return null;
        return value;
    }
}
