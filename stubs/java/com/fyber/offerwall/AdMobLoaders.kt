// Stand-in for the ad SDK's AdMob banner, interstitial and rewarded loaders; in place of AdMob's network answer, a load answers a UI-thread turn later with the ad asked for.
package com.fyber.offerwall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import java.util.concurrent.Executor

/** A loaded AdMob ad: what a successful fetch result holds. */
data class AdMobAd(
    val format: AdFormat, val adUnitId: String, val request: AdRequest, val markup: String?, val display: AdDisplay, val view: View?
)

abstract class AdMobAdLoader(
    private val format: AdFormat, private val adUnitId: String, private val executor: Executor, private val display: AdDisplay
) {
    fun load(builder: AdRequest.Builder, future: SettableFuture<DisplayableFetchResult>) = answer(builder.build(), null, future)

    fun loadPmn(builder: AdRequest.Builder, pmnAd: String, future: SettableFuture<DisplayableFetchResult>) =
        answer(builder.build(), pmnAd, future)

    protected open fun createView(): View? = null

    /**
     * Always sets a loaded ad, never a FetchFailure, whereas a real AdMob load can fail.
     */
    private fun answer(request: AdRequest, markup: String?, future: SettableFuture<DisplayableFetchResult>) =
        executor.execute { future.set(DisplayableFetchResult(AdMobAd(format, adUnitId, request, markup, display, createView()))) }
}

class BannerAdLoader(
    adUnitId: String,
    private val activity: Activity,
    private val options: FetchOptions.BannerOptions,
    private val screenUtils: ScreenUtils,
    executor: Executor,
    display: AdDisplay
) : AdMobAdLoader(AdFormat.BANNER, adUnitId, executor, display) {
    /**
     * A blank View of the asked height takes the place of the AdMob ad view a real banner shows.
     */
    override fun createView() = View(activity).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenUtils.dpToPx(options.heightDp))
    }
}

@Suppress("UNUSED_PARAMETER")
class InterstitialAdLoader(
    adUnitId: String, contextReference: ContextReference, executor: Executor, activityFilter: AdActivityFilter,
    adapter: BaseNetworkAdapter, interceptor: AbstractInterceptor, display: AdDisplay
) : AdMobAdLoader(AdFormat.INTERSTITIAL, adUnitId, executor, display)

@Suppress("UNUSED_PARAMETER")
class RewardedAdLoader(
    adUnitId: String, contextReference: ContextReference, executor: Executor, activityFilter: AdActivityFilter,
    adapter: BaseNetworkAdapter, interceptor: AbstractInterceptor, display: AdDisplay
) : AdMobAdLoader(AdFormat.REWARDED, adUnitId, executor, display)
