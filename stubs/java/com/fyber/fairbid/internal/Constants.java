// Stand-in for the ad SDK's constants: the ad types.
package com.fyber.fairbid.internal;

public final class Constants {
    public enum AdType { BANNER, INTERSTITIAL, REWARDED, UNKNOWN }
}
