// Stand-in for the offerwall SDKs' own process-wide state: which SDK was started, for which user.
package com.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Robolectric runs call reset between tests, as a fresh process starts empty. */
public final class Walls {
    private static final Set<String> started = new HashSet<>();
    private static final Map<String, String> users = new HashMap<>();

    private Walls() {
    }

    /** Starts the wall for the user set before, if any. */
    public static void start(String wall) {
        started.add(wall);
    }

    public static void start(String wall, String userId) {
        started.add(wall);
        users.put(wall, userId);
    }

    public static void setUser(String wall, String userId) {
        users.put(wall, userId);
    }

    public static boolean isStarted(String wall) {
        return started.contains(wall);
    }

    /** The user the wall was started for, or null while it is not started. */
    public static String user(String wall) {
        return started.contains(wall) ? users.get(wall) : null;
    }

    public static void reset() {
        started.clear();
        users.clear();
        com.fyber.fairbid.ads.Rewarded.reset();
    }

    public static Intent intent(Context context, String wall) {
        Intent intent = new Intent(context, WallActivity.class)
                .putExtra(WallActivity.EXTRA_WALL, wall)
                .putExtra(WallActivity.EXTRA_USER, users.get(wall));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void open(Context context, String wall) {
        context.startActivity(intent(context, wall));
    }
}
