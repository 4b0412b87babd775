// Stand-in for the ad SDK's mediation request (nothing of it is read here).
package com.fyber.fairbid.mediation.request;

public final class MediationRequest {}
