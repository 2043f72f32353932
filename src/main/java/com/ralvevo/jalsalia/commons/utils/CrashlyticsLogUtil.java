/*
 * Sends Answers custom events, either built through Builder or made from a name alone. They are
 * sent only when Fabric is initialized; otherwise they are dropped.
 */
package com.ralvevo.jalsalia.commons.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.fabric.sdk.android.Fabric;

/**
 * Sends custom events to Answers when Fabric is running.
 */
public class CrashlyticsLogUtil {

    public static void logAnswers(CustomEvent event) {
        // A null event, or an event sent while Fabric is not initialized, is dropped without any
        // error.
        if (event != null && Fabric.isInitialized()) {
            Answers.getInstance().logCustom(event);
        }
    }

    public static void logAnswers(String eventName) {
        logAnswers(new Builder(eventName).build());
    }

    public static class Builder {

        /**
         * build returns this same object each time, so attributes added after build also change
         * the event already returned.
         */
        private final CustomEvent mEvent;

        public Builder(String eventName) {
            mEvent = new CustomEvent(eventName);
        }

        public Builder addAttributes(String key, String value) {
            // A null value is stored as the text "null".
            mEvent.putCustomAttribute(key, value == null ? "null" : value);
            return this;
        }

        public Builder addAttributesMessage(String message) {
            return addAttributes("message", message);
        }

        public CustomEvent build() {
            return mEvent;
        }
    }
}
