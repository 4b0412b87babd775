/*
 * Dialog sheet on bottom_sheet_dialog: the positive button goes to onAcceptClicked, while
 * negative_button and close_icon both go to onCloseClicked, each after dismissing; without a
 * listener a click only dismisses.
 */
package com.albelor.diamonds.bottomsheets;

import android.view.View;

import com.albelor.diamonds.R;

public class DialogBottomSheet extends BaseBottomSheet {
    public interface OnClickListener {
        void onAcceptClicked(View view);

        void onCloseClicked(View view);
    }

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_dialog;
    }

    @Override
    protected void onPositive(View view) {
        if (listener != null)
            listener.onAcceptClicked(view);
    }

    @Override
    protected void onNegative(View view) {
        if (listener != null)
            listener.onCloseClicked(view);
    }
}
