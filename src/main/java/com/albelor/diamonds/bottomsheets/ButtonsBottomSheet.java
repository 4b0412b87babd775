/*
 * Both sheet button paths, including close_icon, arrive here after the sheet has dismissed; with
 * no listener set a click only dismisses. Subclasses supply just layout().
 */
package com.albelor.diamonds.bottomsheets;

import android.view.View;

/**
 * A sheet whose positive and negative buttons report to one OnBottomSheetButtonClickListener.
 */
public abstract class ButtonsBottomSheet extends BaseBottomSheet {
    public interface OnBottomSheetButtonClickListener {
        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);
    }

    private OnBottomSheetButtonClickListener listener;

    public void setOnBottomSheetButtonClickListener(OnBottomSheetButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides the base path, so positiveListener is never consulted by these sheets.
     */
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
