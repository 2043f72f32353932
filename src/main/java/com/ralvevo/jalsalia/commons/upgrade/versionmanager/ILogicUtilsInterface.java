/*
 * Declares one hook that supplies a notification builder for a given Context.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public interface ILogicUtilsInterface {

    NotificationCompat.Builder createSystemNotificationBuilderWidthIcon(Context context);

}
