/*
 * An activity with no UI that handles a notification tap from the two push sources named
 * push_from_oppo and push_from_huawei. It reads the push data string from the launching intent,
 * hands it to VpmaxxAdapter.receiveNotification, and then finishes at once.
 */
package com.synerel.base.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.synerel.base.UrlPrefix2Https;
import com.synerel.base.VpmaxxAdapter;

public class NotificationActionActivity extends Activity {
    private static final String PUSH_FROM_HUAWEI = "push_from_huawei";
    private static final String PUSH_FROM_OPPO = "push_from_oppo";
    private static final String PUSH_OPEN_DATA_KEY = "push_open_data";
    private static final String PUSH_OPEN_FROM_KEY = "push_open_from";

    static {
        UrlPrefix2Https.update();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String pushOpenFrom = intent.getStringExtra(PUSH_OPEN_FROM_KEY);
                // Any other source value, or none at all, is ignored, and the activity just
                // finishes.
                if ("push_from_oppo".equals(pushOpenFrom) || "push_from_huawei".equals(pushOpenFrom)) {
                    String pushOpenData = intent.getStringExtra(PUSH_OPEN_DATA_KEY);
                    MyLog.debug((Class<?>) NotificationActionActivity.class, "push_open_from = " + pushOpenFrom + "Notification Clicked , " + pushOpenData);
                    VpmaxxAdapter.getInstance().receiveNotification(pushOpenData);
                }
            } catch (Exception e) {
                // A failure while reading extras is only logged, and the finish call below still
                // runs.
                MyLog.error((Class<?>) NotificationActionActivity.class, "fail to getStringExtra", (Throwable) e);
            }
            // Finishing inside onCreate closes the activity immediately. This call is skipped when
            // the intent is null.
            finish();
        }
    }
}
