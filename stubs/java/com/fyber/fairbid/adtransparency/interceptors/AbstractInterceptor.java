// Stand-in for the ad SDK's ad transparency interceptor base (nothing of it is called here).
package com.fyber.fairbid.adtransparency.interceptors;

public abstract class AbstractInterceptor {}
