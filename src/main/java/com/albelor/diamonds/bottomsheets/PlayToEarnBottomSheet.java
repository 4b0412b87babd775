/*
 * Play-to-earn sheet; setOnButtonClickListener sets what the positive button calls after
 * dismissing, while negative only dismisses.
 */
package com.albelor.diamonds.bottomsheets;

import android.view.View;

import com.albelor.diamonds.R;

public class PlayToEarnBottomSheet extends BaseBottomSheet {
    public void setOnButtonClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_play_to_earn;
    }
}
