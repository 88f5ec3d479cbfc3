// Stand-in for the TradPlus SDK's interstitial callbacks, which are not served here.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.open.FullScreenAdListener;

public interface InterstitialAdListener extends FullScreenAdListener {
}
