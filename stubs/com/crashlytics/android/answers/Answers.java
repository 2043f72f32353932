// Stand-in for Fabric Answers (an analytics service, not served here): the members the code
// calls, sending nothing anywhere.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }
}
