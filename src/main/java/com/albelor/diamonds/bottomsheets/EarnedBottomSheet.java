package com.albelor.diamonds.bottomsheets;

import com.albelor.diamonds.R;

/**
 * Sheet that shows its arguments; every button only dismisses it.
 */
public class EarnedBottomSheet extends BaseBottomSheet {
    @Override
    protected int layout() {
        return R.layout.bottom_sheet_earned;
    }
}
