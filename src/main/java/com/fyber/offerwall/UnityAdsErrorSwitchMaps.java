/*
 * Builds lookup tables for switch statements over three Unity Ads enums: banner errors, load
 * errors and show errors. Each table has one slot per enum constant and maps that constant's
 * ordinal to a small case number starting at 1. So a switch can pick its case by indexing the
 * table with the constant's ordinal. Slots that are never set keep Java's default of 0, which
 * matches no case. Every assignment sits in its own try/catch for NoSuchFieldError. If the linked
 * Unity Ads library lacks a constant, only that slot stays 0 and the rest of the table is still
 * built.
 */
package com.fyber.offerwall;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorCode;

// Ordinal lookup tables for switches over the Unity Ads error enums
public final class UnityAdsErrorSwitchMaps
{
    /**
     * The field names are used as given. Each array is final and filled once, in the static block
     * below.
     */
    public static final int[] $SwitchMap$com$unity3d$services$banners$BannerErrorCode;
    public static final int[] $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsLoadError;
    public static final int[] $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsShowError;

    static {
        // The array is sized from values().length, so every ordinal the library defines has a
        // slot. For example, if NO_FILL had ordinal 2, slot 2 would hold 3, and a switch on
        // NO_FILL would take case 3.
        int[] bannerErrors = new int[BannerErrorCode.values().length];
        try {
            bannerErrors[BannerErrorCode.WEBVIEW_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bannerErrors[BannerErrorCode.NATIVE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bannerErrors[BannerErrorCode.NO_FILL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            bannerErrors[BannerErrorCode.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$unity3d$services$banners$BannerErrorCode = bannerErrors;

        // Load errors are numbered 1 to 5, independently of the banner table. The same number
        // means different errors in different tables.
        int[] loadErrors = new int[UnityAds.UnityAdsLoadError.values().length];
        try {
            loadErrors[UnityAds.UnityAdsLoadError.NO_FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loadErrors[UnityAds.UnityAdsLoadError.INITIALIZE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loadErrors[UnityAds.UnityAdsLoadError.INTERNAL_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loadErrors[UnityAds.UnityAdsLoadError.INVALID_ARGUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            loadErrors[UnityAds.UnityAdsLoadError.TIMEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsLoadError = loadErrors;

        // Show errors use cases 1 to 8. A constant not listed here, or one missing from the
        // library, keeps 0 and falls to the switch's default branch.
        int[] showErrors = new int[UnityAds.UnityAdsShowError.values().length];
        try {
            showErrors[UnityAds.UnityAdsShowError.NOT_INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.NOT_READY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.NO_CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.ALREADY_SHOWING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.INVALID_ARGUMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.INTERNAL_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            showErrors[UnityAds.UnityAdsShowError.TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsShowError = showErrors;
    }
}
