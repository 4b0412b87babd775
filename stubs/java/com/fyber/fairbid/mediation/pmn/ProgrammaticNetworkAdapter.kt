// Stand-in for the ad SDK's programmatic network adapter interface.
package com.fyber.fairbid.mediation.pmn

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.EnumSet

interface ProgrammaticNetworkAdapter {
    val allProgrammaticAdTypeCapabilities: EnumSet<Constants.AdType>

    fun getProgrammaticSessionInfo(network: NetworkModel, mediationRequest: MediationRequest): ProgrammaticSessionInfo?
}
