// Stand-in for the ad SDK's string helpers.
package com.fyber.utils;

public final class StringUtils {
    public static boolean nullOrEmpty(String s) { return s == null || s.isEmpty(); }
}
