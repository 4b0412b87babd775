// Stand-in for the rewarded-video mediation SDK's impression details.
package com.fyber.fairbid.ads;

public final class ImpressionData {
}
