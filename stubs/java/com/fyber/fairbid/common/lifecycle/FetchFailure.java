// Stand-in for the ad SDK's fetch failure: its kind and message.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;

public final class FetchFailure {
    private final RequestFailure errorType;
    private final String message;

    public FetchFailure(RequestFailure errorType, String message) { this.errorType = errorType; this.message = message; }

    public RequestFailure getErrorType() { return errorType; }

    public String getMessage() { return message; }

    @Override public String toString() { return "FetchFailure(" + errorType + ", " + message + ")"; }
}
