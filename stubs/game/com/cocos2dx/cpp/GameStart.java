// Stand-in for the game itself, the start example: it plays the part of the game's C++ code. It
// launches the app's launcher activity as Android does, lets the SDK's init and loads finish, makes
// each of the game's calls into AdmobLibrary once, and prints the log as it goes.
// Run it with: mvn -q test -Dtest=GameStart
package com.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.jalnoro.toolkit.AdmobLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
public class GameStart {

    private Activity activity;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launching " + launcher.getComponent().getClassName());
        Class<? extends Activity> start =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> game = Robolectric.buildActivity(start, launcher).setup();
        activity = game.get();
        settle();

        say("banner");
        say("getBannerHeight before a request: " + AdmobLibrary.getBannerHeight());
        AdmobLibrary.setBannerPlacement("main_menu");
        AdmobLibrary.setBannerVisible(true);
        AdmobLibrary.requestBannerAds();
        settle();
        say("banner: " + describeBanner() + ", getBannerHeight " + AdmobLibrary.getBannerHeight());
        AdmobLibrary.setBannerIsTop(true);
        settle();
        say("setBannerIsTop(true): " + describeBanner() + ", getBannerIsTop " + AdmobLibrary.getBannerIsTop());
        AdmobLibrary.setHorizontalAlignment(0);
        settle();
        say("setHorizontalAlignment(0): " + describeBanner());
        AdmobLibrary.setHorizontalAlignment(2);
        settle();
        say("setHorizontalAlignment(2): " + describeBanner());
        AdmobLibrary.setBannerVisible(false);
        settle();
        say("setBannerVisible(false): " + describeBanner());
        AdmobLibrary.setBannerVisible(true);
        settle();

        say("interstitial: isFullAdLoaded " + AdmobLibrary.isFullAdLoaded());
        AdmobLibrary.setFullPlacement("level_end");
        AdmobLibrary.doShowFullAd();
        settle();
        say("after the show: isFullAdLoaded " + AdmobLibrary.isFullAdLoaded());
        AdmobLibrary.requestFullAds();
        settle();
        say("requestFullAds: isFullAdLoaded " + AdmobLibrary.isFullAdLoaded());

        say("rewarded: isRewardedAdLoaded " + AdmobLibrary.isRewardedAdLoaded());
        AdmobLibrary.setRewardedPlacement("extra_life");
        AdmobLibrary.showRewardedAd("extra_life");
        settle();
        say("after the show: isRewardedAdLoaded " + AdmobLibrary.isRewardedAdLoaded());
        AdmobLibrary.requestRewardedAds();
        settle();
        say("requestRewardedAds: isRewardedAdLoaded " + AdmobLibrary.isRewardedAdLoaded());

        say("pause");
        game.pause();
        say("banner: " + describeBanner());
        say("resume");
        game.resume();
        say("banner: " + describeBanner());
        say("destroy");
        game.pause().stop().destroy();
        say("banner: " + describeBanner());
    }

    /** Lets the rewarded request's 500 ms timer run, then what it and the SDK posted. */
    private static void settle() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String describeBanner() {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (frame.getChildCount() == 0) {
            return "not in the frame";
        }
        View banner = frame.getChildAt(0);
        return (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden") + " at (" + banner.getLeft() + ", "
                + banner.getTop() + "), " + banner.getWidth() + "x" + banner.getHeight() + " in a "
                + frame.getWidth() + "x" + frame.getHeight() + " frame";
    }

    private static void say(String line) {
        System.out.println("== game: " + line);
    }
}
