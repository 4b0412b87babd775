// Stand-in for the ad SDK's fetch options: ad type, network instance id, banner options, programmatic ad markup.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.Constants;

public final class FetchOptions {
    private final Constants.AdType adType;
    private final String networkInstanceId;
    private final BannerOptions internalBannerOptions;
    private final String pmnAd;

    public FetchOptions(Constants.AdType adType, String networkInstanceId, BannerOptions bannerOptions, String pmnAd) {
        this.adType = adType;
        this.networkInstanceId = networkInstanceId;
        this.internalBannerOptions = bannerOptions;
        this.pmnAd = pmnAd;
    }

    public Constants.AdType getAdType() { return adType; }

    public String getNetworkInstanceId() { return networkInstanceId; }

    public BannerOptions getInternalBannerOptions() { return internalBannerOptions; }

    /** The programmatic ad's markup, or null for a mediated fetch. */
    public String getPmnAd() { return pmnAd; }

    public static final class BannerOptions {
        public final int heightDp;

        public BannerOptions(int heightDp) { this.heightDp = heightDp; }
    }
}
