// Stand-in for the ad SDK's AdMob ad transparency interceptor.
package com.fyber.fairbid.adtransparency.interceptors.admob

import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor

object AdMobInterceptor : AbstractInterceptor()
