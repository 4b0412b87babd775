// Stand-in for the ad SDK's full-screen ad check: the ad activities to look for, the verifier and the success callback.
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants

class SuccessCallback(val adType: Constants.AdType)

class ActivityVerifier(val adType: Constants.AdType)

class AdActivityFilter(
    val activities: List<String>,
    val contextReference: ContextReference,
    val successCallback: SuccessCallback,
    val activityVerifier: ActivityVerifier
)
