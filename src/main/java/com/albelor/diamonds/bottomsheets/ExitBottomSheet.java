/*
 * Exit sheet; setOnItemClickListener sets what the positive button calls after dismissing, while
 * negative only dismisses.
 */
package com.albelor.diamonds.bottomsheets;

import android.view.View;

import com.albelor.diamonds.R;

public class ExitBottomSheet extends BaseBottomSheet {
    public void setOnItemClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    @Override
    protected int layout() {
        return R.layout.bottom_sheet_exit;
    }
}
