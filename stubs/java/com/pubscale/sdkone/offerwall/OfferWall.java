// Stand-in for the PubScale offerwall SDK's entry point.
package com.pubscale.sdkone.offerwall;

import android.app.Activity;

import com.pubscale.sdkone.offerwall.models.OfferWallInitListener;
import com.pubscale.sdkone.offerwall.models.OfferWallListener;
import com.pubscale.sdkone.offerwall.models.errors.InitError;
import com.standin.Walls;

public final class OfferWall {
    private static final String WALL = "PubScale";

    private OfferWall() {
    }

    public static void init(OfferWallConfig config, OfferWallInitListener listener) {
        if (config.appId == null || config.appId.isEmpty()) {
            listener.onInitFailed(new InitError("app id missing"));
            return;
        }
        Walls.start(WALL, config.uniqueId);
        listener.onInitSuccess();
    }

    public static void launch(Activity activity, OfferWallListener listener) {
        if (!Walls.isStarted(WALL)) {
            listener.onFailed("OfferWall is not initialized");
            return;
        }
        Walls.open(activity, WALL);
        // Showed fires at once here, and onOfferWallClosed and onRewardClaimed never fire, unlike
        // the SDK.
        listener.onOfferWallShowed();
    }
}
