package com.albelor.diamonds.bottomsheets;

import android.view.View;

import com.albelor.diamonds.R;

public class WarningBottomSheet extends BaseBottomSheet {
    private View.OnClickListener listener;

    public void setOnPositiveButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_warning;
    }

    @Override
    protected void onPositive(View view) {
        if (listener != null)
            listener.onClick(view);
    }
}
