// Stand-in for the ad SDK's AdMob helpers: programmatic ad types, ad type to AdMob format, request builder, query callback.
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.utils.FyberLogger
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import kotlin.jvm.internal.Ref
import java.util.EnumSet
import java.util.concurrent.CountDownLatch

val programmaticAdTypeCapabilities: EnumSet<Constants.AdType> =
    EnumSet.of(Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED)

fun Constants.AdType.toAdFormat(): AdFormat? = when (this) {
    Constants.AdType.BANNER -> AdFormat.BANNER
    Constants.AdType.INTERSTITIAL -> AdFormat.INTERSTITIAL
    Constants.AdType.REWARDED -> AdFormat.REWARDED
    else -> null
}

/** A new AdMob request builder; a programmatic request is told apart by its request agent. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> AdMobAdapter.getNewAdRequestBuilder(
    isPmnRequest: Boolean = false, fetchOptions: FetchOptions? = null, mediationRequest: MediationRequest? = null
): T = AdRequest.Builder().setRequestAgent(if (isPmnRequest) "pmn" else "mediation") as T

/** Keeps the query AdMob generated as the session's token, then releases the waiting caller. */
class QueryInfoCallback(
    private val ref: Ref.ObjectRef<ProgrammaticSessionInfo>,
    private val adapter: BaseNetworkAdapter,
    private val latch: CountDownLatch
) : QueryInfoGenerationCallback {
    override fun onSuccess(queryInfo: QueryInfo) {
        ref.element = ProgrammaticSessionInfo(adapter.network.name, queryInfo.query)
        latch.countDown()
    }

    override fun onFailure(error: String) {
        FyberLogger.i("QueryInfoCallback", error)
        latch.countDown()
    }
}
