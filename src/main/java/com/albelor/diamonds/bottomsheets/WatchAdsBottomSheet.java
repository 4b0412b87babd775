package com.albelor.diamonds.bottomsheets;

import com.albelor.diamonds.R;

/**
 * Watch-ads sheet; both buttons report through ButtonsBottomSheet's shared listener.
 */
public class WatchAdsBottomSheet extends ButtonsBottomSheet {
    @Override
    protected int layout() {
        return R.layout.bottom_sheet_watch_ads;
    }
}
