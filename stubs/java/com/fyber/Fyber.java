// Stand-in for the offer wall SDK's start-up builder (com.fyber.Fyber).
package com.fyber;

import android.app.Activity;

import com.standin.Walls;

import java.util.Map;

public final class Fyber {
    public static final String WALL = "Fyber";
    private String userId;

    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * This stub drops these parameters and the token below; the real builder keeps them.
     */
    public Fyber withParameters(Map<String, String> parameters) {
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
        Walls.start(WALL, userId);
    }
}
