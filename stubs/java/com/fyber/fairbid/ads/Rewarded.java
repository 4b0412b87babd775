// Stand-in for the rewarded-video mediation SDK's rewarded placements: a request fills the
// placement; showing it plays through as a watched video would and uses the fill up.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;

public final class Rewarded {
    private static final Set<String> available = new HashSet<>();
    private static RewardedListener listener;

    private Rewarded() {
    }

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    /**
     * In this stub a request fills at once and never reports onUnavailable; the SDK fetches over
     * the network.
     */
    public static void request(String placementId) {
        if (listener != null) {
            listener.onRequestStart(placementId);
        }
        available.add(placementId);
        if (listener != null) {
            listener.onAvailable(placementId);
        }
    }

    public static boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    public static void show(String placementId, Activity activity) {
        boolean filled = available.remove(placementId);
        if (listener == null) {
            return;
        }
        if (!filled) {
            listener.onShowFailure(placementId, new ImpressionData());
            return;
        }
        listener.onShow(placementId, new ImpressionData());
        listener.onCompletion(placementId, true);
        listener.onHide(placementId);
    }

    /** Forgets fills and the listener, as a new process would. */
    public static void reset() {
        available.clear();
        listener = null;
    }
}
