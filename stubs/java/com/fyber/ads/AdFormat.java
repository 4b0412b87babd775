// Stand-in for the offer wall SDK's ad formats.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL
}
