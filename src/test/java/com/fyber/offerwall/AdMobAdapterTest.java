/*
 * Tests AdMobAdapter's fetch and session-info paths under Robolectric. Fetches go through
 * performNetworkFetch and return a SettableFuture. Without a context, a unit id, an activity for a
 * banner, or a known ad type, that future completes at once with a FetchFailure of a given kind.
 * Otherwise it stays pending until the main looper runs, then yields an AdMobAd whose format, unit
 * id, markup and view match the request. setContextReference is called before every fetch, and
 * getProgrammaticSessionInfo must return null both when AdMob's query cannot run and for an
 * unknown type.
 */
package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants.AdType;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.google.android.gms.ads.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
    /**
     * A fresh adapter for each test, since JUnit creates a new instance of the class for every
     * test method.
     */
    private final AdMobAdapter adapter = new AdMobAdapter();

    private SettableFuture<DisplayableFetchResult> fetch(AdType type, String id, String pmnAd) {
        // The banner options are the same for every type; pmnAd becomes the ad's markup, as the
        // type test checks.
        return adapter.performNetworkFetch(new FetchOptions(type, id, new FetchOptions.BannerOptions(50), pmnAd));
    }

    private static void assertFailure(RequestFailure kind, SettableFuture<DisplayableFetchResult> future) {
        // getNow(null) does not wait, so a fetch that has not completed yields null here and the
        // call on it fails the test.
        FetchFailure failure = future.getNow(null).getFetchFailure();
        assertEquals(kind, failure.getErrorType());
    }

    @Test
    public void failsWithoutContextIdActivityOrKnownType() {
        // A reference that holds no context makes the fetch fail as INTERNAL.
        adapter.setContextReference(new ContextReference(null));
        assertFailure(RequestFailure.INTERNAL, fetch(AdType.REWARDED, "unit", null));
        adapter.setContextReference(new ContextReference(RuntimeEnvironment.getApplication()));
        // With a context in place, an empty unit id fails as CONFIGURATION_ERROR.
        assertFailure(RequestFailure.CONFIGURATION_ERROR, fetch(AdType.REWARDED, "", null));
        // No activity has been built yet in this test, so the banner fetch fails with the
        // no-activity message.
        SettableFuture<DisplayableFetchResult> banner = fetch(AdType.BANNER, "unit", null);
        assertFailure(RequestFailure.INTERNAL, banner);
        assertEquals("There's no activity", banner.getNow(null).getFetchFailure().getMessage());
        assertFailure(RequestFailure.UNKNOWN, fetch(AdType.UNKNOWN, "unit", null));
    }

    @Test
    public void handsEachAdTypeToItsLoader() throws Exception {
        adapter.setContextReference(new ContextReference(RuntimeEnvironment.getApplication()));
        // Building an activity gives the banner fetch the activity it needs.
        Robolectric.buildActivity(Activity.class).setup();
        AdType[] types = {AdType.BANNER, AdType.INTERSTITIAL, AdType.REWARDED};
        AdFormat[] formats = {AdFormat.BANNER, AdFormat.INTERSTITIAL, AdFormat.REWARDED};
        for (int i = 0; i < types.length; i++) {
            // Only the interstitial, at index 1, carries markup.
            SettableFuture<DisplayableFetchResult> future = fetch(types[i], "unit-" + i, i == 1 ? "<ad/>" : null);
            // The fetch must not finish synchronously, because its loading waits on the main
            // looper.
            assertFalse(future.isDone());
            // Idling the main looper runs the pending load, so the future is complete before
            // get().
            shadowOf(Looper.getMainLooper()).idle();
            AdMobAd ad = (AdMobAd) future.get().getCachedAd();
            assertEquals(formats[i], ad.getFormat());
            assertEquals("unit-" + i, ad.getAdUnitId());
            assertEquals(i == 1 ? "<ad/>" : null, ad.getMarkup());
            // Only the banner, at index 0, has a view.
            assertEquals(i == 0, ad.getView() != null);
            assertTrue(ad.getDisplay().supportsBillableImpressionCallback);
        }
    }

    /** AdMob's query needs Google Play services, which this host lacks: its failure must release the wait. */
    @Test
    public void givesNoSessionInfoWhenAdMobCannotQueryOrHasNoFormat() throws Exception {
        adapter.setContextReference(new ContextReference(RuntimeEnvironment.getApplication()));
        // The call runs on another thread with a 10-second cap, so a call that never returns fails
        // with a timeout instead of hanging the test.
        assertNull(CompletableFuture.supplyAsync(() -> adapter.getProgrammaticSessionInfo(
                new NetworkModel(AdType.INTERSTITIAL), new MediationRequest())).get(10, TimeUnit.SECONDS));
        // An unknown ad type has no AdMob format, so null is expected directly.
        assertNull(adapter.getProgrammaticSessionInfo(new NetworkModel(AdType.UNKNOWN), new MediationRequest()));
    }
}
