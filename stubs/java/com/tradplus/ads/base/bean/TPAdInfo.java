// Stand-in for the TradPlus SDK's ad description, which is not served here.
package com.tradplus.ads.base.bean;

public class TPAdInfo {

    public String adSourceName;
}
