// Stand-in for the TradPlus SDK's ad network, which is not served here: a load is answered later on
// the main thread, with a failure when the device has no active network, else with a stand-in ad.
package com.tradplus.ads.open;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class StandInAdNetwork {

    public static final String TAG = "TradPlus";
    public static final String SOURCE_NAME = "StandIn";
    public static final int NO_NETWORK = 7;

    public interface LoadResult {
        void loaded(TPAdInfo info);

        void failed(TPAdError error);
    }

    private StandInAdNetwork() {
    }

    public static void load(final Context context, String unitId, String sceneId, final LoadResult result) {
        Log.d(TAG, "load " + describe(unitId, sceneId));
        post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivity = context.getApplicationContext().getSystemService(ConnectivityManager.class);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    result.failed(new TPAdError(NO_NETWORK, "no active network"));
                } else {
                    TPAdInfo info = new TPAdInfo();
                    info.adSourceName = SOURCE_NAME;
                    result.loaded(info);
                }
            }
        });
    }

    static String describe(String unitId, String sceneId) {
        return sceneId == null || sceneId.isEmpty() ? unitId : unitId + " scene " + sceneId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
