// Stand-in for the game's C++ side of AdmobLibrary's three native callbacks: a Robolectric shadow,
// named in robolectric.properties so every run has it, that logs each callback under the tag "Game".
package com.cocos2dx.cpp;

import android.util.Log;

import cn.jalnoro.toolkit.AdmobLibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdmobLibrary.class)
public class ShadowAdmobLibrary {

    public static final String TAG = "Game";

    @Implementation
    protected static void onRewardedAdViewed() {
        Log.i(TAG, "onRewardedAdViewed");
    }

    @Implementation
    protected static void onRewardedAdCanceled() {
        Log.i(TAG, "onRewardedAdCanceled");
    }

    @Implementation
    protected static void onInterstitialClosed() {
        Log.i(TAG, "onInterstitialClosed");
    }
}
