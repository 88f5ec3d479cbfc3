// Stand-in for the TradPlus SDK's interstitial ad, which is not served here.
package com.tradplus.ads.open.interstitial;

import android.content.Context;

import com.tradplus.ads.open.StandInFullScreenAd;

public class TPInterstitial extends StandInFullScreenAd<InterstitialAdListener> {

    public TPInterstitial(Context context, String unitId) {
        super(context, unitId);
    }
}
