// Stand-in for the ad SDK's base network adapter: what an adapter gives it and reads from it.
package com.fyber.offerwall

import android.os.Handler
import android.os.Looper
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.Executor

abstract class BaseNetworkAdapter {
    abstract val network: Network
    abstract val interceptor: AbstractInterceptor
    abstract val iconResource: Int

    /** Set by the SDK before the first fetch. */
    lateinit var contextReference: ContextReference

    /** Runs each task on a later turn of the main looper. */
    val uiThreadExecutorService: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }

    val screenUtils: ScreenUtils by lazy { ScreenUtils(contextReference.applicationContext) }

    abstract fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult>

    protected abstract fun createVerifier(adType: Constants.AdType): AdActivityFilter
}
