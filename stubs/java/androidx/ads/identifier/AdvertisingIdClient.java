// Stand-in for androidx.ads:ads-identifier's client: finds an installed advertising id provider.
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AdvertisingIdClient {
    static final String GET_AD_ID = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    /** True only where an installed app offers the provider service. */
    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return !context.getPackageManager().queryIntentServices(new Intent(GET_AD_ID), 0).isEmpty();
    }

    /** This stand-in cannot speak to a provider, so the lookup fails as a lost connection would. */
    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return Futures.immediateFailedFuture(new IOException(isAdvertisingIdProviderAvailable(context)
                ? "Cannot connect to the advertising id provider" : "No advertising id provider installed"));
    }
}
