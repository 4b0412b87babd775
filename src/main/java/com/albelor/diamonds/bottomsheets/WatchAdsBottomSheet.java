package com.albelor.diamonds.bottomsheets;

import android.view.View;

import com.albelor.diamonds.R;

public class WatchAdsBottomSheet extends BaseBottomSheet {
    public interface OnBottomSheetButtonClickListener {
        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);
    }

    private OnBottomSheetButtonClickListener listener;

    public void setOnBottomSheetButtonClickListener(OnBottomSheetButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_watch_ads;
    }

    @Override
    protected void onPositive(View view) {
        if (listener != null)
            listener.onPositiveButtonClick(view);
    }

    @Override
    protected void onNegative(View view) {
        if (listener != null)
            listener.onNegativeButtonClick(view);
    }
}
