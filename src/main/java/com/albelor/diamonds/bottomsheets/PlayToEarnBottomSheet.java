package com.albelor.diamonds.bottomsheets;

import android.view.View;

import com.albelor.diamonds.R;

public class PlayToEarnBottomSheet extends BaseBottomSheet {
    private View.OnClickListener listener;

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_play_to_earn;
    }

    @Override
    protected void onPositive(View view) {
        if (listener != null)
            listener.onClick(view);
    }
}
