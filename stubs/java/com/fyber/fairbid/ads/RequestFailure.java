// Stand-in for the ad SDK's request failure kinds.
package com.fyber.fairbid.ads;

public enum RequestFailure { INTERNAL, CONFIGURATION_ERROR, UNKNOWN }
