// Stand-in for the ad SDK's network model: the ad type a network placement serves.
package com.fyber.fairbid.mediation.display;

import com.fyber.fairbid.internal.Constants;

public final class NetworkModel {
    private final Constants.AdType adType;

    public NetworkModel(Constants.AdType adType) { this.adType = adType; }

    public Constants.AdType getAdType() { return adType; }
}
