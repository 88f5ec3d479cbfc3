// Stand-in for the TradPlus SDK's rewarded-ad callbacks, which are not served here.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.FullScreenAdListener;

public interface RewardAdListener extends FullScreenAdListener {
    void onAdReward(TPAdInfo tpAdInfo);
}
