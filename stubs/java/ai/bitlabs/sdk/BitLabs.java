// Stand-in for the BitLabs survey SDK's entry object (BitLabs.INSTANCE).
package ai.bitlabs.sdk;

import android.content.Context;

import com.standin.Walls;

public final class BitLabs {
    public static final BitLabs INSTANCE = new BitLabs();
    private static final String WALL = "BitLabs";

    private BitLabs() {
    }

    public void init(Context context, String token, String userId) {
        Walls.start(WALL, userId);
    }

    /** Answers whether surveys can be shown; an error while init has not run. */
    public void checkSurveys(OnResponseListener<Boolean> onResponse, OnExceptionListener onException) {
        // Answers true once init ran, unlike the SDK, which asks its server.
        if (Walls.isStarted(WALL)) {
            onResponse.onResponse(true);
        } else {
            onException.onException(new IllegalStateException("BitLabs is not initialized"));
        }
    }

    public void launchOfferWall(Context context) {
        Walls.open(context, WALL);
    }

    public interface OnResponseListener<T> {
        void onResponse(T response);
    }

    public interface OnExceptionListener {
        void onException(Exception exception);
    }
}
