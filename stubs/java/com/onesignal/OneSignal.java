// Stand-in for the OneSignal push SDK: keeps what the app sets up; no pushes arrive here.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    static Context context;
    static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
