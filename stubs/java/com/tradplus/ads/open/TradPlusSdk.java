// Stand-in for the TradPlus SDK's entry point, which is not served here: no ad network is reached,
// and initialisation succeeds on the main thread.
package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

public class TradPlusSdk {

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        Log.d(StandInAdNetwork.TAG, "initSdk " + appId);
        final TradPlusInitListener listener = initListener;
        StandInAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }
        });
    }
}
