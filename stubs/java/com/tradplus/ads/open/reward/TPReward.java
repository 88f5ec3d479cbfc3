// Stand-in for the TradPlus SDK's rewarded ad, which is not served here: a shown ad is watched to
// the end, so it always grants its reward.
package com.tradplus.ads.open.reward;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.StandInFullScreenAd;

public class TPReward extends StandInFullScreenAd<RewardAdListener> {

    public TPReward(Context context, String unitId) {
        super(context, unitId);
    }

    @Override
    protected void rewarded(RewardAdListener listener, TPAdInfo info) {
        listener.onAdReward(info);
    }
}
