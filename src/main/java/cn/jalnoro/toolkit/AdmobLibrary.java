/*
 * Wraps the ad SDK for a game activity as static entry points for one banner, one interstitial and
 * one rewarded video. initData stores the activity and host FrameLayout and starts SDK init. The
 * init callback marks init finished and loads the rewarded and interstitial ads, while the banner
 * loads only when requestBannerAds is called. Shows, visibility and layout changes are posted to
 * the UI thread, and results go back to the game through the native callbacks, which are posted to
 * the GL thread. Because all state is static, most banner setters do nothing until init has
 * finished and a banner request has been made.
 */
package cn.jalnoro.toolkit;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos2dx.cpp.AppActivity;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdmobLibrary {

    private static final int LOW_MEMORY_DEVICE_MB = 512;

    /**
     * Shared by every method and null until initData. Each public entry checks it first, so calls
     * made before initData return early, or return false or zero.
     */
    static AppActivity mAppActivity;
    static TPReward mRewardVideoAds;
    /**
     * Set by the reward callback while a rewarded ad plays. It is read and cleared on the GL
     * thread when the ad closes, and it decides between onRewardedAdViewed and
     * onRewardedAdCanceled.
     */
    static boolean mIsRewardVideoAdsWatched;

    /**
     * Set only by the SDK init success callback. Until then onPause, onResume, onDestroy,
     * requestRewardedAds and the banner setters and getters return early.
     */
    private static boolean mIsAdmobInitFinish;

    /**
     * The host layout that the banner view is added to and removed from.
     */
    private static FrameLayout mFrameTarget;

    /**
     * Layout params of the current banner. They are recreated on each banner request and shared by
     * the alignment and top/bottom setters, which edit their gravity in place and then reapply
     * them.
     */
    private static FrameLayout.LayoutParams mBannerLayoutInfo;
    private static TPBanner mBannerAdView;
    /**
     * Guards the one-time placement and visibility pass in the banner's onAdLoaded. It is reset
     * for each new banner view, so later loads of the same view do not repeat that pass.
     */
    private static boolean mIsBannerLoaded;

    /**
     * Horizontal gravity bits, combined with TOP or BOTTOM whenever the banner gravity is rebuilt.
     */
    private static int mHorizontalPos = Gravity.CENTER_HORIZONTAL;
    private static boolean mIsBannerAtTop;
    /**
     * Written when a banner view finishes its first load, and 0 before that.
     */
    private static float mBannerHeight;
    private static TPInterstitial mInterstitialAds;

    /**
     * Set as soon as requestBannerAds returns, even though the banner view is built later on the
     * UI thread. The banner getters and setters check it.
     */
    private static boolean mIsRequestBannerFinish;
    private static boolean mIsRequestFullAdsLoad;
    /**
     * True only during the 500 ms wait between a requestRewardedAds call and its delayed load.
     */
    private static boolean mIsRequestVideoAdsLoad;

    /**
     * With the next three flags, makes the "1st" request and "1st_fail" analytics events fire
     * once. The init callback clears all four.
     */
    private static boolean misFirstRequestFullVideo;
    private static boolean misFirstRequestFullVideoFail;
    private static boolean misFirstRequestRewardVideo;
    private static boolean misFirstRequestRewardVideoFail;

    static String mRewardedPlacement = "";

    /**
     * Written at a rewarded impression and read only by the onResume log lines.
     */
    private static String currentAdName = "";
    private static boolean mtgResume;

    /**
     * Placements passed to the banner load and the interstitial show. They are empty unless the
     * setters at the end of the class are called first.
     */
    private static String mBannerPlacement = "";
    private static String mFullPlacement = "";
    private static String mFirstBannerId = "";
    private static String mFirstFullId = "";
    private static String mFirstVideoId = "";
    private static String mSecondBannerId = "";
    private static String mSecondFullId = "";
    private static String mSecondVideoId = "";

    /**
     * Must run before any other call. The ad unit ids are assigned before init starts because the
     * init callback loads ads with them straight away.
     */
    public static void initData(AppActivity pActivity, FrameLayout pFrameTarget) {
        mAppActivity = pActivity;
        mFrameTarget = pFrameTarget;

        mFirstBannerId = "YOUR_BANNER_AD_UNIT_ID";
        mFirstFullId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        mFirstVideoId = "YOUR_REWARDED_AD_UNIT_ID";
        initializeMobileAds();
    }

    /**
     * The listener is registered before initSdk is called, so it is in place for the success
     * callback. On success the callback resets the first-request flags, then asks for the rewarded
     * ad (loaded after a 500 ms delay) and the interstitial.
     */
    private static void initializeMobileAds() {
        TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                Log.d("Hello MobileAds", "MobileAds onInitializationComplete!!");
                FirebaseAnalyticsLibrary.trackEventThinking("ad_mediation_init_success");
                // Set before the loads below because requestRewardedAds returns early while this
                // flag is false.
                mIsAdmobInitFinish = true;
                misFirstRequestRewardVideo = false;
                misFirstRequestRewardVideoFail = false;
                misFirstRequestFullVideo = false;
                misFirstRequestFullVideoFail = false;
                requestRewardedAds();
                requestFullAds();
            }
        });
        Log.d("Hello MobileAds", "MobileAds Initialization!!...");
        TradPlusSdk.initSdk(mAppActivity, "YOUR_TRADPLUS_APP_ID");
    }

    /**
     * Posts the banner build to the UI thread and marks the request as made at once. Setters that
     * also check mBannerAdView still skip their work until the UI thread has built the view.
     */
    public static void requestBannerAds() {
        impRequestBannerAd();
        mIsRequestBannerFinish = true;
    }

    /**
     * Each call replaces the current interstitial with a new one and starts a load, on the
     * caller's thread.
     */
    public static void requestFullAds() {
        impRequestFullAd();
    }

    /**
     * The ready check and the show both run on the UI thread. The outcome arrives later through
     * the listener set in impRequestRewardedAd. If showAd throws, the exception is only printed
     * and no callback is sent to the game.
     */
    public static void showRewardedAd(final String placement) {
        if (mAppActivity == null) {
            return;
        }
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAds != null && mRewardVideoAds.isReady()) {
                    try {
                        mRewardVideoAds.showAd(mAppActivity, placement);
                        Log.d("Hello Reward", "showAd: 展示");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    // With no rewarded ad ready the game still gets a reply: onRewardedAdCanceled.
                    Log.d("Hello Reward", "isReady: 无可用广告");
                    mAppActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onRewardedAdCanceled();
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks readiness on the calling thread. It is false before initData, before the first
     * rewarded object exists, and while that object is still loading.
     */
    public static boolean isRewardedAdLoaded() {
        return mAppActivity != null && mRewardVideoAds != null && mRewardVideoAds.isReady();
    }

    /**
     * Implemented in native code. Every call in this class posts it to the GL thread through
     * runOnGLThread.
     */
    public static native void onRewardedAdViewed();

    /**
     * Sent when a rewarded ad closes without a reward, when no ad is ready to show, when the video
     * fails, and when requestRewardedAds is called during its 500 ms wait.
     */
    public static native void onRewardedAdCanceled();

    /**
     * Sent when the interstitial closes, when it fails during playback, or when it is not ready at
     * the moment a show is asked for.
     */
    public static native void onInterstitialClosed();

    /**
     * Each listener is detached before its ad is destroyed, so no callback from a torn-down object
     * reaches this class. The fields are then nulled, so the is-loaded checks return false and the
     * banner setters skip their work.
     */
    public static void onDestroy() {
        Log.d("Hello Admob", "广告妈妈被销毁了！");
        if (!mIsAdmobInitFinish) {
            return;
        }

        if (mAppActivity == null) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.setAdListener(null);
            mFrameTarget.removeView(mBannerAdView);
            mBannerAdView.onDestroy();
            mBannerAdView = null;
        }

        if (mBannerLayoutInfo != null) {
            mBannerLayoutInfo = null;
        }

        if (mInterstitialAds != null) {
            mInterstitialAds.setAdListener(null);
            mInterstitialAds.onDestroy();
            mInterstitialAds = null;
        }

        if (mRewardVideoAds != null) {
            mRewardVideoAds.setAdListener(null);
            mRewardVideoAds.onDestroy();
            mRewardVideoAds = null;
        }
    }

    /**
     * Hides the banner only if the game wants it shown, so onResume can restore it. A banner the
     * game has hidden stays hidden.
     */
    public static void onPause() {
        Log.d("Hello Admob", "广告妈妈被销毁了！");
        if (!mIsAdmobInitFinish) {
            return;
        }
        if (mAppActivity == null) {
            return;
        }

        if (mBannerAdView != null && mBannerVisible) {
            mBannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the banner again only when mBannerVisible is set, matching onPause.
     */
    public static void onResume() {
        Log.d("Hello Admob", "广告回来了了！"+currentAdName+mtgResume);
        if (!mIsAdmobInitFinish) {
            return;
        }
        if (mAppActivity == null) {
            return;
        }

        if (mBannerAdView != null && mBannerVisible) {
            mBannerAdView.setVisibility(View.VISIBLE);
        }

        Log.d("Hello Admob", "广告回来了！"+currentAdName+mtgResume);
    }

    private static boolean isLowMemoryDevice() {
        return false;
    }

    /**
     * 基础广告实现 banner
     */
    private static boolean mBannerVisible;

    /**
     * Builds a fresh banner on the UI thread on each call. Any existing view is first detached,
     * removed from the host and destroyed, so the host holds at most one banner view.
     */
    static void impRequestBannerAd() {
        if (mAppActivity == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("Hello Banner", "impRequestBannerAd!!");
                    if (mBannerAdView == null) {
                        mBannerAdView = new TPBanner(mAppActivity);
                    } else {
                        mBannerAdView.setAdListener(null);
                        mFrameTarget.removeView(mBannerAdView);
                        mBannerAdView.onDestroy();
                        mBannerAdView = null;

                        mBannerAdView = new TPBanner(mAppActivity);
                    }
                    // The new banner's first load applies placement and visibility again.
                    mIsBannerLoaded = false;

                    // 自定义 banner 大小
                    Map<String, Object> customMap = new HashMap<>();
                    // The 320 by 50 size goes to the SDK as custom params. The view itself is laid
                    // out 130 pixels tall below.
                    customMap.put("width", 320);
                    customMap.put("height", 50);
                    mBannerAdView.setCustomParams(customMap);

                    // The width wraps its content and the height is a fixed 130 pixels. The banner
                    // is anchored at the bottom, at the stored horizontal position, until the first
                    // load applies mIsBannerAtTop.
                    mBannerLayoutInfo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 130);
                    mBannerLayoutInfo.gravity = Gravity.BOTTOM | mHorizontalPos;
                    mBannerAdView.setLayoutParams(mBannerLayoutInfo);
                    mFrameTarget.addView(mBannerAdView);
                    // Kept hidden while loading. The first load then sets visibility from
                    // mBannerVisible.
                    mBannerAdView.setVisibility(View.GONE);

                    mBannerAdView.setAdListener(new BannerAdListener() {
                        @Override
                        public void onAdLoaded(TPAdInfo tpAdInfo) {
                            Log.d("Hello Banner", "onAdLoaded: " +tpAdInfo.adSourceName+"加载成功");
                            // Only the first load of this view reapplies layout and visibility.
                            // Later loads of the same view leave the current placement and
                            // visibility alone.
                            if (!mIsBannerLoaded) {
                                mIsBannerLoaded = true;
                                // Posted so that the layout change runs on the UI thread, whatever
                                // thread delivers the callback.
                                mAppActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mBannerLayoutInfo != null) {
                                            mBannerLayoutInfo.gravity |= mIsBannerAtTop ? Gravity.TOP : Gravity.BOTTOM;
                                            mBannerAdView.setLayoutParams(mBannerLayoutInfo);

                                            mBannerAdView.setVisibility(
                                                    mBannerVisible? View.VISIBLE:View.GONE);
                                        }

                                        // The height is captured once, on the UI thread, when the
                                        // first load completes. It is the fixed height the banner
                                        // is laid out with, so it is known even while the banner is
                                        // hidden. getBannerHeight returns this stored value and
                                        // does not measure again.
                                        mBannerHeight = mBannerLayoutInfo.height;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdLoadFailed(TPAdError tpAdError) {
                            // A failed banner load is only logged. The view stays hidden, and this
                            // class starts no new request.
                            Log.d("Hello Banner", "onAdLoadFailed: 加载失败，code :"+ tpAdError.getErrorCode()+", msg : "+tpAdError.getErrorMsg());
                        }

                        @Override
                        public void onAdImpression(TPAdInfo tpAdInfo) {

                        }

                        @Override
                        public void onAdClicked(TPAdInfo tpAdInfo) {

                        }

                        @Override
                        public void onAdClosed(TPAdInfo tpAdInfo) {

                        }
                    });

                    // The load starts last, after the listener and layout params are set, so the
                    // first onAdLoaded finds mBannerLayoutInfo in place.
                    mBannerAdView.loadAd(mFirstBannerId, mBannerPlacement);
                } catch (Exception eee) {
                    // The exception is printed and swallowed, so the caller is never told the
                    // request failed.
                    eee.printStackTrace();
                    Log.d("Hello Banner", "impRequestBannerAd: Exception!");
                }
            }
        });
    }

    /**
     * Applies the given params to the current banner. It does nothing before initData, before the
     * first banner build, or when no view exists. Callers pass mBannerLayoutInfo after editing its
     * gravity.
     */
    private static void updateLayout(FrameLayout.LayoutParams layoutParams) {
        if (mAppActivity == null) {
            return;
        }

        if (mBannerLayoutInfo == null) {
            return;
        }

        if (mBannerAdView != null) {
            mBannerAdView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The wanted value is stored before the checks, so the first load of a later banner still
     * applies it even when this call returns early. Once a banner exists, the gravity is rebuilt
     * on the UI thread as the horizontal position plus TOP or BOTTOM.
     */
    public static void setBannerIsTop(final boolean top) {
        mIsBannerAtTop = top;
        if (mAppActivity == null) {
            return;
        }
        if (!mIsAdmobInitFinish) {
            return;
        }
        if (!mIsRequestBannerFinish) {
            return;
        }
        if (mBannerAdView == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerLayoutInfo.gravity = mHorizontalPos
                        | (mIsBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(mBannerLayoutInfo);
            }
        });
    }

    /**
     * Returns false rather than the stored value until initData, SDK init and a banner request
     * have all happened.
     */
    public static boolean getBannerIsTop() {
        if (mAppActivity == null) {
            return false;
        }

        if (!mIsAdmobInitFinish) {
            return false;
        }

        if (!mIsRequestBannerFinish) {
            return false;
        }

        return mIsBannerAtTop;
    }

    /**
     * Like setBannerIsTop, the value is stored before the checks, so a later banner's first load
     * and onResume both use it.
     */
    public static void setBannerVisible(final boolean active) {
        Log.d("Hello Banner", "showAd: 展示1"+active);
        mBannerVisible = active;
        if (mAppActivity == null) {
            return;
        }
        if (!mIsAdmobInitFinish) {
            return;
        }
        if (!mIsRequestBannerFinish) {
            return;
        }
        if (mBannerAdView == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Hello Banner", "showAd: 展示2");
                // Checked again on the UI thread because onDestroy may null the view between the
                // post and this run.
                if (mBannerAdView != null) {
                    if (!mBannerVisible) {
                        mBannerAdView.setVisibility(View.GONE);
                    } else {
                        mBannerAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Returns the stored laid-out height. That is 130 once a banner's first load has completed,
     * and 0 before then or before the init and request checks pass.
     */
    public static float getBannerHeight() {
        if (mAppActivity == null) {
            return 0.0f;
        }
        if (!mIsAdmobInitFinish) {
            return 0.0f;
        }
        if (!mIsRequestBannerFinish) {
            return 0.0f;
        }

        return mBannerHeight;
    }

    /**
     * Maps 0 to LEFT, 1 to CENTER, 2 to RIGHT and 3 to FILL_HORIZONTAL. Any other value keeps the
     * previous position but still rebuilds the gravity. Unlike setBannerIsTop, nothing is stored
     * when the early checks fail.
     */
    public static void setHorizontalAlignment(final int alignment) {
        if (mAppActivity == null) {
            return;
        }
        if (!mIsAdmobInitFinish) {
            return;
        }
        if (!mIsRequestBannerFinish) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (alignment) {
                    case 0:
                        mHorizontalPos = Gravity.LEFT;
                        updateLayout(mBannerLayoutInfo);
                        break;
                    case 1:
                        mHorizontalPos = Gravity.CENTER;
                        break;
                    case 2:
                        mHorizontalPos = Gravity.RIGHT;
                        break;
                    case 3:
                        mHorizontalPos = Gravity.FILL_HORIZONTAL;
                        break;
                }

                // For example, alignment 2 with the banner at the top gives RIGHT | TOP, and
                // alignment 0 at the bottom gives LEFT | BOTTOM.
                mBannerLayoutInfo.gravity = mHorizontalPos
                        | (mIsBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(mBannerLayoutInfo);
            }
        });
    }

    /**
     * 基础广告实现 Full
     */
    static void impRequestFullAd() {
        // Runs on the caller's thread. Any existing interstitial is detached and destroyed before
        // a new one is built, so only the newest object's listener reports to the game.
        if (mAppActivity == null) {
            return;
        }

        try {
            Log.d("Hello Full", "LoadFullAds...");
            if(mInterstitialAds == null){
                mInterstitialAds = new TPInterstitial(mAppActivity, mFirstFullId);
            } else {
                mInterstitialAds.setAdListener(null);
                mInterstitialAds.onDestroy();
                mInterstitialAds = null;

                mInterstitialAds = new TPInterstitial(mAppActivity, mFirstFullId);
            }
            mInterstitialAds.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    Log.d("Hello Full", "onAdLoaded: " +tpAdInfo.adSourceName+"加载成功");
                    FirebaseAnalyticsLibrary.trackEventThinking("ad_inter_request_success");
                }

                @Override
                public void onAdFailed(TPAdError tpAdError) {
                    Log.d("Hello Full", "onAdFailed: " +tpAdError.getErrorCode());

                    // Only the first failure since init also sends the 1st_fail event. Every
                    // failure sends ad_inter_request_fail with the SDK's error message.
                    if(!misFirstRequestFullVideoFail){
                        FirebaseAnalyticsLibrary.trackEventThinking_String("ad_inter_request_1st_fail", "error_message", tpAdError.getErrorMsg());
                        misFirstRequestFullVideoFail = true;
                    }

                    FirebaseAnalyticsLibrary.trackEventThinking_String("ad_inter_request_fail", "error_message", tpAdError.getErrorMsg());
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    Log.d("Hello Full", "onAdImpression: 广告"+tpAdInfo.adSourceName+"展示");
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    Log.d("Hello Full", "onAdClicked: 广告"+tpAdInfo.adSourceName+"被点击");
                }

                // The close is reported on the GL thread. No new interstitial is requested here,
                // so the game must call requestFullAds for the next one.
                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    Log.d("Hello Full", "onAdClosed: 广告"+tpAdInfo.adSourceName+"被关闭");
                    if (mAppActivity != null) {
                        mAppActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onInterstitialClosed();
                            }
                        });
                    }
                }

                @Override
                public void onAdVideoStart(TPAdInfo tpAdInfo) {

                }

                @Override
                public void onAdVideoEnd(TPAdInfo tpAdInfo) {

                }

                // A playback error is reported exactly like a close, so the game continues either
                // way.
                @Override
                public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    Log.d("Hello Full", "onAdVideoError: 广告"+tpAdInfo.adSourceName+"展示失败");
                    if (mAppActivity != null) {
                        mAppActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onInterstitialClosed();
                            }
                        });
                    }
                }
            });
            // The first request since init sends an extra event, and every request sends
            // ad_inter_request.
            if (!misFirstRequestFullVideo) {
                FirebaseAnalyticsLibrary.trackEventThinking("ad_inter_request_1st");
                misFirstRequestFullVideo = true;
            }
            FirebaseAnalyticsLibrary.trackEventThinking("ad_inter_request");
            // The load starts only after the listener is attached, so its result reaches the
            // handlers above.
            mInterstitialAds.loadAd();
        } catch (Exception eee) {
            // On an exception the partly built interstitial is destroyed and cleared, so
            // isFullAdLoaded stays false until the next request.
            eee.printStackTrace();
            if (mInterstitialAds != null) {
                mInterstitialAds.setAdListener(null);
                mInterstitialAds.onDestroy();
                mInterstitialAds = null;
            }
        }
    }

    /**
     * False before initData, before the first request, or while the current interstitial is still
     * loading.
     */
    public static boolean isFullAdLoaded() {
        if (mAppActivity != null && mInterstitialAds != null) {
            if(mInterstitialAds.isReady()){
                return true;
            }
        }
        return false;
    }

    /**
     * The show runs on the UI thread. The show-success event is tracked once readiness is
     * confirmed, before showAd is called.
     */
    public static void doShowFullAd() {
        if (mAppActivity == null) {
            return;
        }
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAds != null && mInterstitialAds.isReady()) {
                    try {
                        FirebaseAnalyticsLibrary.trackEventThinking("ad_inter_show_success");
                        mInterstitialAds.showAd(mAppActivity, mFullPlacement);
                        Log.d("Hello Full", "showAd: 展示");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    // With nothing ready, the game gets onInterstitialClosed at once, so it can
                    // carry on as if an ad had closed.
                    Log.d("Hello Full", "isReady: 无可用广告");
                    mAppActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            onInterstitialClosed();
                        }
                    });
                }
            }
        });
    }

    /**
     * 基础广告实现 Video
     */
    public static void requestRewardedAds() {
        // Needs initData and a finished init. For example, with two calls 100 ms apart, the first
        // schedules the load and the second only gets onRewardedAdCanceled. With an empty unit id
        // the call does nothing.
        if (mAppActivity == null) {
            return;
        }
        if (!mIsAdmobInitFinish) {
            return;
        }

        if (mIsRequestVideoAdsLoad) {
            if (mAppActivity != null) {
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onRewardedAdCanceled();
                    }
                });
            }
            return;
        }

        if (mFirstVideoId.isEmpty()) {
            return;
        }
        
        // The flag is set before the delayed load starts, so calls arriving during the 500 ms wait
        // take the cancel branch above. It is cleared when the delayed request runs.
        mIsRequestVideoAdsLoad = true;

        // 延迟0.5秒进行广告请求
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The one-shot timer's thread ends with this task.
                timer.cancel();
                mIsRequestVideoAdsLoad = false;
                impRequestRewardedAd();
            }
        }, 500);
    }

    /**
     * Called only from the timer task, so it runs on the timer's thread rather than the UI thread.
     * Any existing rewarded object is detached and destroyed before a new one is built.
     */
    private static void impRequestRewardedAd() {
        if (mAppActivity == null) {
            return;
        }
        try {
            Log.d("Hello Reward", "LoadRewardAds...");
            if(mRewardVideoAds == null){
                mRewardVideoAds = new TPReward(mAppActivity, mFirstVideoId);
            } else{
                mRewardVideoAds.setAdListener(null);
                mRewardVideoAds.onDestroy();
                mRewardVideoAds = null;

                mRewardVideoAds = new TPReward(mAppActivity, mFirstVideoId);
            }
            mRewardVideoAds.setAdListener(new RewardAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    Log.d("Hello Reward", "onAdLoaded: " +tpAdInfo.adSourceName+"加载成功");
                    FirebaseAnalyticsLibrary.trackEventThinking("ad_reward_request_success");
                }

                @Override
                public void onAdFailed(TPAdError tpAdError) {
                    Log.d("Hello Reward", "onAdFailed: "+tpAdError.getErrorCode());
                    // As with the interstitial, only the first failure since init also sends the
                    // 1st_fail event.
                    if(!misFirstRequestRewardVideoFail){
                        FirebaseAnalyticsLibrary.trackEventThinking_String("ad_reward_request_1st_fail", "error_message", tpAdError.getErrorMsg());
                        misFirstRequestRewardVideoFail = true;
                    }

                    FirebaseAnalyticsLibrary.trackEventThinking_String("ad_reward_request_fail", "error_message", tpAdError.getErrorMsg());
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    Log.d("Hello Reward", "onAdImpression: 广告"+tpAdInfo.adSourceName+"展示");
                    // Records the ad source name and clears mtgResume. Both are read only by the
                    // onResume logs.
                    currentAdName = tpAdInfo.adSourceName;
                    mtgResume = false;
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    Log.d("Hello Reward", "onAdClicked: 广告"+tpAdInfo.adSourceName+"被点击");
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    // The reward decision is made on the GL thread when the ad closes. onAdReward
                    // must already have set the flag for the game to get onRewardedAdViewed;
                    // otherwise it gets onRewardedAdCanceled.
                    Log.d("Hello Reward", "onAdClosed: 广告"+tpAdInfo.adSourceName+"被关闭");
                    if (mAppActivity != null) {
                        mAppActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsRewardVideoAdsWatched) {
                                    FirebaseAnalyticsLibrary.trackEventThinking_String("ad_reward_close", "state", "true");
                                    onRewardedAdViewed();
                                } else {
                                    FirebaseAnalyticsLibrary.trackEventThinking_String("ad_reward_close", "state", "false");
                                    onRewardedAdCanceled();
                                }

                                // Cleared so that the next ad starts out unrewarded.
                                mIsRewardVideoAdsWatched = false;
                            }
                        });
                    }
                }

                @Override
                public void onAdVideoStart(TPAdInfo tpAdInfo) {

                }

                @Override
                public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                    Log.d("Hello Reward", "onAdVideoError: 广告"+tpAdInfo.adSourceName+"播放结束");
                }

                @Override
                public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    // A video error cancels and clears the reward flag, so a later close of the
                    // same ad reports a cancel.
                    Log.d("Hello Reward", "onAdVideoError: 广告"+tpAdInfo.adSourceName+"展示失败");
                    if (mAppActivity != null) {
                        mAppActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onRewardedAdCanceled();
                                mIsRewardVideoAdsWatched = false;
                            }
                        });
                    }
                }

                @Override
                public void onAdReward(TPAdInfo tpAdInfo) {
                    Log.d("Hello Reward", "onAdReward: 奖励项目："+tpAdInfo.adSourceName);
                    // Only records the reward. The game hears about it when the ad closes.
                    mIsRewardVideoAdsWatched = true;
                }
            });
            if (!misFirstRequestRewardVideo) {
                FirebaseAnalyticsLibrary.trackEventThinking("ad_reward_request_1st");
                misFirstRequestRewardVideo = true;
            }
            FirebaseAnalyticsLibrary.trackEventThinking("ad_reward_request");
            // The load starts after the listener is attached. Nothing in this class reloads after
            // a close, so the game calls requestRewardedAds again for the next ad.
            mRewardVideoAds.loadAd();
        } catch (Exception eee) {
            eee.printStackTrace();
            if (mRewardVideoAds != null) {
                mRewardVideoAds.setAdListener(null);
                mRewardVideoAds.onDestroy();
                mRewardVideoAds = null;
            }
        }
    }

    /**
     * Read when the banner is next requested, so a change does not affect a banner that is already
     * loading.
     */
    public static void setBannerPlacement(String placement){
        mBannerPlacement = placement;
    }
    /**
     * Read at each interstitial show.
     */
    public static void setFullPlacement(String placement){
        mFullPlacement = placement;
    }
    public static void setRewardedPlacement(String placement){
        mRewardedPlacement = placement;
    }
}
