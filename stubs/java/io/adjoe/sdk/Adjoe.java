// Stand-in for the Adjoe playtime SDK's entry point.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;

import com.standin.Walls;

public final class Adjoe {
    private static final String WALL = "Adjoe";

    private Adjoe() {
    }

    public static boolean isInitialized() {
        return Walls.isStarted(WALL);
    }

    public static void init(Context context, String sdkHash, Options options) {
        Walls.start(WALL, options.userId);
    }

    /** The playtime wall, only once init has run. */
    public static Intent getOfferwallIntent(Context context) throws AdjoeException {
        if (!isInitialized()) {
            throw new AdjoeNotInitializedException("Adjoe is not initialized");
        }
        return Walls.intent(context, WALL);
    }

    public static class Options {
        String userId;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
