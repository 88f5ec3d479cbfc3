// Stand-in for the TradPlus SDK's full-screen ads, which are not served here: a good load makes the
// ad ready until it is shown or destroyed; showing plays it through on the main thread. A destroyed
// ad, or one with no listener, reports nothing.
package com.tradplus.ads.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class StandInFullScreenAd<L extends FullScreenAdListener> {

    private final Context context;
    private final String unitId;
    private L listener;
    private TPAdInfo readyAd;
    private boolean destroyed;

    protected StandInFullScreenAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAdNetwork.load(context, unitId, "", new StandInAdNetwork.LoadResult() {
            @Override
            public void loaded(TPAdInfo info) {
                if (destroyed) {
                    return;
                }
                readyAd = info;
                if (listener != null) {
                    listener.onAdLoaded(info);
                }
            }

            @Override
            public void failed(TPAdError error) {
                if (!destroyed && listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd(Activity activity, String sceneId) {
        final TPAdInfo shown = readyAd;
        if (shown == null) {
            return;
        }
        readyAd = null;
        Log.d(StandInAdNetwork.TAG, "show " + StandInAdNetwork.describe(unitId, sceneId));
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                L current = listener;
                if (destroyed || current == null) {
                    return;
                }
                current.onAdImpression(shown);
                current.onAdVideoStart(shown);
                current.onAdVideoEnd(shown);
                rewarded(current, shown);
                current.onAdClosed(shown);
            }
        });
    }

    /** Called between the end of the video and the close; only rewarded ads grant anything. */
    protected void rewarded(L listener, TPAdInfo info) {
    }

    public void onDestroy() {
        destroyed = true;
        readyAd = null;
    }
}
