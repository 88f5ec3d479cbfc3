/*
 * Sends analytics events through the FirebaseAnalytics instance obtained with AdmobLibrary's
 * mAppActivity as the context, either with no parameters or with one string parameter packed into
 * a Bundle.
 */
package cn.jalnoro.toolkit;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsLibrary {

    public static void trackEventThinking(String event) {
        FirebaseAnalytics.getInstance(AdmobLibrary.mAppActivity).logEvent(event, null);
    }

    public static void trackEventThinking_String(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        FirebaseAnalytics.getInstance(AdmobLibrary.mAppActivity).logEvent(event, params);
    }
}
