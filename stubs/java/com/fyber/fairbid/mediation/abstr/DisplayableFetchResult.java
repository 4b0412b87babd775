// Stand-in for the ad SDK's fetch result: the loaded ad, or the failure that stopped it.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.FetchFailure;

public final class DisplayableFetchResult {
    private final FetchFailure fetchFailure;
    private final Object cachedAd;

    public DisplayableFetchResult(FetchFailure fetchFailure) { this.fetchFailure = fetchFailure; this.cachedAd = null; }

    public DisplayableFetchResult(Object cachedAd) { this.fetchFailure = null; this.cachedAd = cachedAd; }

    public FetchFailure getFetchFailure() { return fetchFailure; }

    public Object getCachedAd() { return cachedAd; }

    @Override public String toString() { return fetchFailure != null ? fetchFailure.toString() : "Loaded " + cachedAd; }
}
