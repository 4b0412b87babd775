// Stand-in for the ad SDK's context holder: the application context and the activity in the foreground.
package com.fyber.offerwall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ContextReference implements Application.ActivityLifecycleCallbacks {
    private final Context applicationContext;
    private WeakReference<Activity> foreground = new WeakReference<>(null);

    public ContextReference(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        }
    }

    public Context getApplicationContext() { return applicationContext; }

    public Activity getForegroundActivity() { return foreground.get(); }

    @Override public void onActivityResumed(Activity activity) { foreground = new WeakReference<>(activity); }

    @Override public void onActivityPaused(Activity activity) {
        if (foreground.get() == activity) foreground.clear();
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
