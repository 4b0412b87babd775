/*
 * Checks the three lookup arrays of UnityAdsErrorSwitchMaps for Unity's banner, load and show
 * errors: indexed by an enum constant's ordinal, each must give that constant's place in the lists
 * below, counting from 1.
 */
package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.UnityAds.UnityAdsLoadError;
import com.unity3d.ads.UnityAds.UnityAdsShowError;
import com.unity3d.services.banners.BannerErrorCode;

import org.junit.Test;

public class UnityAdsErrorSwitchMapsTest {
    @Test
    public void mapsEachUnityErrorToItsCase() {
        String[] banner = {"WEBVIEW_ERROR", "NATIVE_ERROR", "NO_FILL", "UNKNOWN"};
        String[] load = {"NO_FILL", "INITIALIZE_FAILED", "INTERNAL_ERROR", "INVALID_ARGUMENT", "TIMEOUT"};
        String[] show = {"NOT_INITIALIZED", "NOT_READY", "NO_CONNECTION", "ALREADY_SHOWING", "INVALID_ARGUMENT",
                "VIDEO_PLAYER_ERROR", "INTERNAL_ERROR", "TIMEOUT"};
        // Constants are found by name, so the check holds whatever order the enums declare:
        // NO_FILL is third in banner, so the banner array must hold 3 at its ordinal.
        for (int i = 0; i < banner.length; i++)
            assertEquals(i + 1, UnityAdsErrorSwitchMaps.$SwitchMap$com$unity3d$services$banners$BannerErrorCode[BannerErrorCode.valueOf(banner[i]).ordinal()]);
        for (int i = 0; i < load.length; i++)
            assertEquals(i + 1, UnityAdsErrorSwitchMaps.$SwitchMap$com$unity3d$ads$UnityAds$UnityAdsLoadError[UnityAdsLoadError.valueOf(load[i]).ordinal()]);
        for (int i = 0; i < show.length; i++)
            assertEquals(i + 1, UnityAdsErrorSwitchMaps.$SwitchMap$com$unity3d$ads$UnityAds$UnityAdsShowError[UnityAdsShowError.valueOf(show[i]).ordinal()]);
    }
}
