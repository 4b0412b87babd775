/*
 * Runs under Robolectric and prints what three ad-SDK pieces produce. AdMobAdapter is used for
 * banner, interstitial and rewarded fetches and for a programmatic session info query.
 * HttpConnection sends a request to a one-shot loopback HTTP server, and the cookie that server
 * sets is printed. UnityAdsErrorSwitchMaps tables are printed for every constant of three Unity
 * Ads error enums. Nothing is asserted, so the test passes unless a step throws or times out.
 */
package com.fyber.offerwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;

import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants.AdType;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Does the ad SDK's part around AdMobAdapter, HttpConnection and UnityAdsErrorSwitchMaps, and prints what they give back. */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    @Test
    public void run() throws Exception {
        AdMobAdapter adapter = new AdMobAdapter();
        // The adapter gets the application through ContextReference before any fetch is made.
        adapter.setContextReference(new ContextReference(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(Activity.class).setup();
        for (AdType type : new AdType[] {AdType.BANNER, AdType.INTERSTITIAL, AdType.REWARDED}) {
            // Each fetch uses a placement id built from the type, for example "example-BANNER".
            // The banner option of 50 is passed to the non-banner types as well.
            FetchOptions options = new FetchOptions(type, "example-" + type, new FetchOptions.BannerOptions(50), null);
            CompletableFuture<?> fetch = adapter.performNetworkFetch(options);
            // Robolectric's main looper runs posted tasks only when idled, so this lets any
            // main-thread part of the fetch run before get() blocks.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(type + " fetch: " + fetch.get());
        }
        // The query runs off the main thread through supplyAsync and is bounded to 10 seconds, so
        // a hang ends in a TimeoutException instead of blocking the test.
        System.out.println("Programmatic session info (null where AdMob cannot make its query): " + CompletableFuture.supplyAsync(() ->
                adapter.getProgrammaticSessionInfo(new NetworkModel(AdType.REWARDED), new MediationRequest()))
                .get(10, TimeUnit.SECONDS));

        // Port 0 asks for any free port, a backlog of 1 is enough for the single connection, and
        // binding to loopback keeps the server local. The try-with-resources closes the socket
        // after the request.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Reads request lines up to the blank line that ends the headers; any request
                    // body is left unread.
                    while (!in.readLine().isEmpty()) { }
                    // Content-Length 29 is the byte length of "hello from the example server"
                    // (5+1+4+1+3+1+7+1+6), and Connection: close tells the client that nothing
                    // follows the body.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nSet-Cookie: session=example-1\r\nContent-Length: 29"
                            + "\r\nConnection: close\r\n\r\nhello from the example server").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // IOException is wrapped because a Runnable cannot throw checked exceptions;
                    // the error ends only this server thread.
                    throw new UncheckedIOException(e);
                }
            }).start();
            HttpConnection request = new HttpConnection("http://127.0.0.1:" + server.getLocalPort() + "/hello").send();
            System.out.println("HttpConnection status " + request.responseCode + ", headers " + request.responseHeaders + ", body: " + request.body);
            // Shows whether HttpConnection passed the Set-Cookie header to Android's CookieManager
            // for that URL.
            System.out.println("Cookie stored: " + CookieManager.getInstance().getCookie(request.url.toString()));
        }

        // Each table is indexed by the constant's ordinal, so every constant's stored value is
        // printed.
        for (BannerErrorCode code : BannerErrorCode.values())
            System.out.println("UnityAdsErrorSwitchMaps banner " + code + " -> " + UnityAdsErrorSwitchMaps.$SwitchMap$com$unity3d$services$banners$BannerErrorCode[code.ordinal()]);
        for (UnityAds.UnityAdsLoadError error : UnityAds.UnityAdsLoadError.values())
            System.out.println("UnityAdsErrorSwitchMaps load " + error + " -> " + UnityAdsErrorSwitchMaps.$SwitchMap$com$unity3d$ads$UnityAds$UnityAdsLoadError[error.ordinal()]);
        for (UnityAds.UnityAdsShowError error : UnityAds.UnityAdsShowError.values())
            System.out.println("UnityAdsErrorSwitchMaps show " + error + " -> " + UnityAdsErrorSwitchMaps.$SwitchMap$com$unity3d$ads$UnityAds$UnityAdsShowError[error.ordinal()]);
    }
}
