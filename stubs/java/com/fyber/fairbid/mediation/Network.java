// Stand-in for the ad SDK's list of mediated networks.
package com.fyber.fairbid.mediation;

public enum Network { ADMOB }
