// Stand-in for the rewarded-video mediation SDK's user details.
package com.fyber.fairbid.user;

import com.fyber.FairBid;
import com.standin.Walls;

public final class UserInfo {
    private UserInfo() {
    }

    public static void setUserId(String userId) {
        Walls.setUser(FairBid.NAME, userId);
    }
}
