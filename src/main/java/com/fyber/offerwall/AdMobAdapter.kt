/*
 * Connects the mediation SDK to the Google Mobile Ads SDK: it supplies programmatic session data
 * by generating query info, and it fetches banner, interstitial and rewarded ads.
 * performNetworkFetch checks the context and ad unit id, then hands each supported ad type to a
 * companion loader on the UI thread executor and returns a future that the loader completes later.
 * Each loader takes a programmatic path when the fetch options carry a pmnAd, and a plain request
 * otherwise. createVerifier builds the activity filter that the interstitial and rewarded loaders
 * use to recognise the full-screen ad activity.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay.newBuilder
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.query.QueryInfo
import kotlin.jvm.internal.Ref
import java.util.EnumSet
import java.util.concurrent.CountDownLatch

class AdMobAdapter : BaseNetworkAdapter(), ProgrammaticNetworkAdapter {

    override val network: Network = Network.ADMOB

    override val interceptor: AbstractInterceptor = AdMobInterceptor

    override val iconResource: Int = R.drawable.fb_ic_network_admob

    override val allProgrammaticAdTypeCapabilities: EnumSet<Constants.AdType> = programmaticAdTypeCapabilities

    override fun getProgrammaticSessionInfo(
        network: NetworkModel, mediationRequest: MediationRequest
    ): ProgrammaticSessionInfo? {
        // Starts at one count. The no-format branch below releases it, and on the format path the
        // QueryInfoCallback is handed this latch, so the calling thread blocks in await until the
        // latch reaches zero.
        val latch = CountDownLatch(1)
        // Holds the session info written through the callback. It stays null when the ad type has
        // no format, so the method then returns null.
        val ref = Ref.ObjectRef<ProgrammaticSessionInfo>()

        // Waits for the query info callback, or returns at once when the ad type has no AdMob format
        network.adType.toAdFormat()?.let { format ->
            getNewAdRequestBuilder<AdRequest.Builder>(isPmnRequest = true, mediationRequest = mediationRequest)
                .build().let { request ->
                    QueryInfo.generate(
                        contextReference.applicationContext, format, request, QueryInfoCallback(ref, this, latch)
                    )
                }
        } ?: run {
            latch.countDown()
        }
        latch.await()
        // Read only after await returns, so the value seen is whatever was stored before the latch
        // reached zero.
        return ref.element
    }

    override fun performNetworkFetch(
        fetchOptions: FetchOptions
    ): SettableFuture<DisplayableFetchResult> {
        // Returned at once. Each failure branch below sets it now with a FetchFailure, and each
        // supported type instead hands it to a loader that runs on the UI thread executor.
        val fetchFuture = SettableFuture.create<DisplayableFetchResult>()
        val adType = fetchOptions.adType
        // The checks run in this order, so a missing application context is reported as INTERNAL
        // even when the ad unit id is also empty.
        if (contextReference.applicationContext == null) {
            fetchFuture.set(DisplayableFetchResult(
                FetchFailure(
                    RequestFailure.INTERNAL,
                    "Something is wrong with FairBid"
                )
            ))
        } else {
            val networkInstanceId = fetchOptions.networkInstanceId
            // An empty network instance id means no ad unit is configured. It is reported as
            // CONFIGURATION_ERROR before any ad type is looked at.
            if (networkInstanceId.isEmpty()) {
                fetchFuture.set(DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.CONFIGURATION_ERROR, "Ad Unit not found."
                    )
                ))
            } else {
                when (adType) {
                    Constants.AdType.BANNER -> {
                        // Banners need an activity, and it is taken here on the calling thread
                        // before the load is posted. When there is no foreground activity, the
                        // fetch fails at once instead of being queued.
                        val activity = contextReference.getForegroundActivity()
                        if (activity != null) {
                            uiThreadExecutorService.execute {
                                loadBanner(
                                    networkInstanceId, activity, fetchOptions, this, fetchFuture
                                )
                            }
                        } else {
                            fetchFuture.set(DisplayableFetchResult(
                                FetchFailure(
                                    RequestFailure.INTERNAL,
                                    "There's no activity"
                                )
                            ))
                        }
                    }
                    // Full-screen types need no activity up front. The loader receives adType so
                    // that it can build the matching verifier.
                    Constants.AdType.INTERSTITIAL -> uiThreadExecutorService.execute {
                        loadInterstitial(
                            networkInstanceId, this, adType, fetchOptions, fetchFuture
                        )
                    }
                    Constants.AdType.REWARDED -> uiThreadExecutorService.execute {
                        loadRewarded(
                            networkInstanceId, this, adType, fetchOptions, fetchFuture
                        )
                    }
                    else -> {
                        // Any ad type other than banner, interstitial or rewarded fails with
                        // UNKNOWN, and the message names the type that was requested.
                        fetchFuture.set(
                            DisplayableFetchResult(
                                FetchFailure(RequestFailure.UNKNOWN, "Unknown ad type - $adType")
                            )
                        )
                    }
                }
            }
        }
        return fetchFuture
    }

    /**
     * Builds a new filter on every call. The filter watches for the Google ads activity by class
     * name, and its success callback and verifier are both tied to the given ad type.
     */
    public override fun createVerifier(adType: Constants.AdType): AdActivityFilter {
        val activitiesList = listOf<String>("com.google.android.gms.ads.AdActivity")
        val successCallback = SuccessCallback(adType)
        val activityVerifier = ActivityVerifier(adType)
        return AdActivityFilter(activitiesList, contextReference, successCallback, activityVerifier)
    }

    companion object {

        private fun loadBanner(
            networkInstanceId: String,
            activity: Activity,
            fetchOptions: FetchOptions,
            adapter: AdMobAdapter,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            // The display object declares support for billable impression callbacks. The rewarded
            // and interstitial loaders below build theirs the same way.
            val display = newBuilder().supportsBillableImpressionCallback(true).build()
            val bannerAdLoader = BannerAdLoader(
                networkInstanceId,
                activity,
                fetchOptions.internalBannerOptions,
                adapter.screenUtils,
                adapter.uiThreadExecutorService,
                display
            )
            // A pmnAd in the options selects the programmatic path, whose request builder is made
            // with isPmnRequest set. Otherwise a plain builder goes to load.
            if (fetchOptions.pmnAd != null) {
                adapter.getNewAdRequestBuilder<AdRequest.Builder>(isPmnRequest = true, fetchOptions = fetchOptions)
                    .let {
                        bannerAdLoader.loadPmn(it, fetchOptions.pmnAd, future)
                    }
            } else {
                val builder = adapter.getNewAdRequestBuilder<AdRequest.Builder>(fetchOptions = fetchOptions)
                bannerAdLoader.load(builder, future)
            }
        }

        private fun loadRewarded(
            networkInstanceId: String,
            adapter: AdMobAdapter,
            adType: Constants.AdType,
            fetchOptions: FetchOptions,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            // Rewarded and interstitial loaders receive the activity filter, the adapter and the
            // AdMob interceptor. The banner loader receives an activity, banner options and screen
            // utilities instead.
            val activityFilter = adapter.createVerifier(adType)
            val display = newBuilder().supportsBillableImpressionCallback(true).build()
            val rewardedAdLoader = RewardedAdLoader(
                networkInstanceId,
                adapter.contextReference,
                adapter.uiThreadExecutorService,
                activityFilter,
                adapter,
                AdMobInterceptor,
                display
            )
            // Uses the same split as banners: loadPmn with the pmnAd when it is present, otherwise
            // load with a plain builder.
            if (fetchOptions.pmnAd != null) {
                adapter.getNewAdRequestBuilder<AdRequest.Builder>(isPmnRequest = true, fetchOptions = fetchOptions)
                .let {
                    rewardedAdLoader.loadPmn(
                        it, fetchOptions.pmnAd, future
                    )
                }
            } else {
                adapter.getNewAdRequestBuilder<AdRequest.Builder>(fetchOptions = fetchOptions).let {
                    rewardedAdLoader.load(it, future)
                }
            }
        }

        private fun loadInterstitial(
            networkInstanceId: String,
            adapter: AdMobAdapter,
            adType: Constants.AdType,
            fetchOptions: FetchOptions,
            future: SettableFuture<DisplayableFetchResult>
        ) {
            // Creates a fresh filter for each fetch, built from the same adType that was passed to
            // this loader.
            val activityFilter = adapter.createVerifier(adType)
            val display = newBuilder().supportsBillableImpressionCallback(true).build()
            val interstitialAdLoader = InterstitialAdLoader(
                networkInstanceId,
                adapter.contextReference,
                adapter.uiThreadExecutorService,
                activityFilter,
                adapter,
                AdMobInterceptor,
                display
            )
            if (fetchOptions.pmnAd != null) {
                adapter.getNewAdRequestBuilder<AdRequest.Builder>(isPmnRequest = true, fetchOptions = fetchOptions)
                    .let {
                        interstitialAdLoader.loadPmn(it, fetchOptions.pmnAd, future)
                    }
            } else {
                val builder = adapter.getNewAdRequestBuilder<AdRequest.Builder>(fetchOptions = fetchOptions)
                interstitialAdLoader.load(builder, future)
            }
        }
    }
}
