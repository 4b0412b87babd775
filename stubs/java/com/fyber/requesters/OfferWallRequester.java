// Stand-in for the offer wall SDK's requester: answers with the wall's intent once the SDK started.
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.standin.Walls;

public final class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester withPlacementId(String placementId) {
        return this;
    }

    /**
     * Ignored here; the real requester closes the wall once it redirects to an offer.
     */
    public OfferWallRequester closeOnRedirect(boolean close) {
        return this;
    }

    public void request(Context context) {
        if (Walls.isStarted(Fyber.WALL)) {
            callback.onAdAvailable(Walls.intent(context, Fyber.WALL));
        } else {
            callback.onRequestError(RequestError.SDK_NOT_STARTED);
        }
    }
}
