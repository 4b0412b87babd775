// Stand-in for the ad SDK's collection helper that h8 calls: whether a map has entries.
package com.fyber.offerwall;

import java.util.Map;

public final class xa {
    public static boolean a(Map<?, ?> map) { return map != null && !map.isEmpty(); }
}
