package com.fyber.offerwall;

import android.net.Uri;
import android.webkit.CookieManager;

import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple HTTP request that sends the WebView cookies for the host and stores
 * the cookies returned by the server.
 */
public final class HttpConnection
{
    // target URL
    public final URL url;
    // request headers
    public HashMap<String, String> headers;
    // response code
    public int responseCode;
    // response body
    public String body;
    // set once the request has completed
    public boolean completed = false;
    // response headers
    public Map<String, List<String>> responseHeaders;

    /**
     * {@link HttpConnection} constructor
     * @param url URL to access
     * @throws MalformedURLException If URL is in bad format
     */
    public HttpConnection(String url) throws MalformedURLException {
        // Parsing through Uri first lets a schemeless address be detected before java.net.URL
        // rejects it.
        Uri uri = Uri.parse(url);

        // If no scheme, add "http://"
        if (uri.isRelative()) {
            // A string without a scheme, such as "example.com/path", gets "http://" so the URL
            // constructor does not throw for a missing protocol and the host stays the host.
            uri = Uri.parse("http://" + url);
        }

        // Only this line can throw MalformedURLException, for strings that are still not a valid
        // URL after the scheme is added.
        this.url = new URL(uri.toString());
    }

    /**
     * Sends the request, fills responseCode, responseHeaders and body, saves returned cookies and
     * marks completed. Returns this so calls can be chained.
     */
    public final HttpConnection send() throws IOException {

        // openConnection does not connect yet. Headers and cookies have to be added before
        // getResponseCode, which sends the request, because adding them afterwards throws.
        HttpURLConnection uc = (HttpURLConnection) url.openConnection();

        if (CollectionUtils.isNotEmpty(headers))
        {
            for (Map.Entry<String, String> entry : headers.entrySet())
            {
                String value = entry.getValue();

                // A null or empty header value is sent as an empty string, so the header name
                // still goes out.
                if (StringUtils.nullOrEmpty(value))
                {
                    value = "";
                }

                // addRequestProperty appends, so an entry here and the cookie added below do not
                // replace each other.
                uc.addRequestProperty(entry.getKey(), value);
            }
        }

        // Add cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are looked up by host only, so cookies set for other paths on the same host are
        // also sent.
        String cookie = cookieManager.getCookie(url.getHost());

        if (cookie != null && !cookie.isEmpty()) {
            uc.addRequestProperty("Cookie", cookie);
        }

        try {
            // If reading the status fails once, it is read a second time. A second IOException leaves
            // this method with completed still false.
            try {
                responseCode = uc.getResponseCode();
            } catch (IOException e) {
                FyberLogger.i("HttpConnection", e.getMessage());
                responseCode = uc.getResponseCode();
            }
            // Response headers are exposed read-only. The cookie step below reads from this same map.
            responseHeaders = Collections.unmodifiableMap(uc.getHeaderFields());

            InputStream inputStream;
            try
            {
                // For an error status, getInputStream throws, so the body is read from the error
                // stream instead. That stream may be null, which leaves the body empty.
                inputStream = uc.getInputStream();
            }
            catch (IOException e)
            {
                inputStream = uc.getErrorStream();
            }

            String responseString = "";

            if (inputStream != null)
            {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int bytesRead;

                // read returns -1 at end of stream. A 0 return would also stop the loop early.
                while ((bytesRead = inputStream.read(buffer)) > 0)
                {
                    output.write(buffer, 0, bytesRead);
                }

                output.close();
                // The body is always decoded as UTF-8, whatever charset the response declares.
                responseString = output.toString("UTF-8");
            }

            // Holds an empty string, never null, once reading finishes. From here the cookie steps
            // run under this object's lock, which orders only callers that share the same
            // instance.
            body = responseString;

            // Store cookies
            synchronized (this) {

                // Header lookup is by exact key, so only the "Set-Cookie" spelling is matched here.
                List<String> cookieList = responseHeaders.get("Set-Cookie");

                if (cookieList != null) {
                    CookieManager manager = CookieManager.getInstance();

                    for (String eachCookie : cookieList) {
                        // Stored under the full URL string, while the request above looks cookies
                        // up by host alone.
                        manager.setCookie(url
                                .toString(), eachCookie);
                    }
                    // Flushing writes the new cookies to persistent storage before the next request
                    // can read them.
                    manager.flush();
                }

                // Older servers send "Set-Cookie2". Those cookies are stored the same way under the
                // full URL.
                cookieList = responseHeaders.get("Set-Cookie2");

                if (cookieList != null) {
                    CookieManager manager = CookieManager.getInstance();

                    for (String eachCookie : cookieList) {
                        manager.setCookie(url
                                .toString(), eachCookie);
                    }
                    manager.flush();
                }
            }
        } finally {
            // The connection is closed after the body and cookies have been handled, or when a step throws.
            uc.disconnect();
        }
        // This is set only when every step above completed without throwing.
        completed = true;
        // Returning this lets construction and send be chained in one expression.
        return this;
    }
}
