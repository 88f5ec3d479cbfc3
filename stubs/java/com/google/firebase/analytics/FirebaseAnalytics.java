// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which is not
// served here: each event is written to the log with its parameters instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Logs any name as given; the real Firebase Analytics rejects invalid event names.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }
}
