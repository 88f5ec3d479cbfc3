package com.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import cn.jalnoro.toolkit.AdmobLibrary;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine has built its frame layout by now; the ads are placed in it.
        AdmobLibrary.initData(this, mFrameLayout);
    }

    @Override
    protected void onPause() {
        // Ads follow the activity's life: BannerTest expects the banner hidden on pause and shown
        // again on resume.
        super.onPause();
        AdmobLibrary.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobLibrary.onResume();
    }

    @Override
    protected void onDestroy() {
        // The ads are torn down before the engine's own teardown, while the activity and its frame
        // still exist.
        AdmobLibrary.onDestroy();
        super.onDestroy();
    }
}
