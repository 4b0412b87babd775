// Stand-in for the ayeT-Studios publisher SDK's entry point.
package com.ayetstudios.publishersdk;

import android.app.Application;

import com.standin.Walls;

public final class AyetSdk {
    private static final String WALL = "ayeT";

    private AyetSdk() {
    }

    public static void init(Application application, String userId) {
        Walls.start(WALL, userId);
    }

    public static boolean isInitialized() {
        return Walls.isStarted(WALL);
    }

    /**
     * Ignores adSlotName; the real SDK opens that slot's wall.
     */
    public static void showOfferwall(Application application, String adSlotName) {
        Walls.open(application, WALL);
    }
}
