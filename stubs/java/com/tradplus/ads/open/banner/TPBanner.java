// Stand-in for the TradPlus SDK's banner, which is not served here: a good load shows a plain
// placeholder of the size asked for in the custom "width" and "height" (dp, 320 by 50 by default).
// A destroyed banner, or one with no listener, reports nothing.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.StandInAdNetwork;

import java.util.HashMap;
import java.util.Map;

public class TPBanner extends FrameLayout {

    private BannerAdListener listener;
    private Map<String, Object> customParams = new HashMap<>();
    private boolean destroyed;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams = params;
    }

    public void loadAd(String unitId, String sceneId) {
        StandInAdNetwork.load(getContext(), unitId, sceneId, new StandInAdNetwork.LoadResult() {
            @Override
            public void loaded(TPAdInfo info) {
                if (destroyed) {
                    return;
                }
                if (getChildCount() == 0) {
                    View placeholder = new View(getContext());
                    placeholder.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
                    addView(placeholder, new LayoutParams(pixels("width", 320), pixels("height", 50)));
                }
                if (listener != null) {
                    listener.onAdLoaded(info);
                }
            }

            @Override
            public void failed(TPAdError error) {
                if (!destroyed && listener != null) {
                    listener.onAdLoadFailed(error);
                }
            }
        });
    }

    private int pixels(String key, int fallbackDp) {
        Object dp = customParams.get(key);
        float value = dp instanceof Number ? ((Number) dp).floatValue() : fallbackDp;
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void onDestroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
