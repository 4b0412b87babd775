// Stand-in for the ad SDK's screen utilities: density-independent pixels to pixels.
package com.fyber.offerwall;

import android.content.Context;

public final class ScreenUtils {
    private final float density;

    public ScreenUtils(Context context) { density = context.getResources().getDisplayMetrics().density; }

    public int dpToPx(int dp) { return Math.round(dp * density); }
}
