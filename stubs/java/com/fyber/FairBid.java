// Stand-in for the rewarded-video mediation SDK's start-up (com.fyber.FairBid).
package com.fyber;

import android.app.Activity;

import com.standin.Walls;

public final class FairBid {
    public static final String NAME = "FairBid";

    private FairBid() {
    }

    public static void start(String appId, Activity activity) {
        Walls.start(NAME);
    }
}
