/* Stand-in for the Alibaba feedback SDK (not served here): anonymous feedback setup; the feedback service can't be reached here, so only the app key is kept. */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {

    private static String appKey;

    /** Sets up anonymous feedback for the app. */
    public static void initAnnoy(Application application, String key) {
        // Only the key is stored, and it is never read; the SDK also sets up anonymous feedback
        // here.
        appKey = key;
    }
}
