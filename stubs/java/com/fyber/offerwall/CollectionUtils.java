// Stand-in for the ad SDK's collection helper that HttpConnection calls: whether a map has entries.
package com.fyber.offerwall;

import java.util.Map;

public final class CollectionUtils {
    public static boolean isNotEmpty(Map<?, ?> map) { return map != null && !map.isEmpty(); }
}
