// Stand-in for the ad SDK's logger.
package com.fyber.utils;

import android.util.Log;

public final class FyberLogger {
    public static void i(String tag, String message) { Log.i(tag, String.valueOf(message)); }
}
