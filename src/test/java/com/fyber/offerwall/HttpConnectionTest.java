/*
 * Tests HttpConnection against a loopback HTTP server that each test gets fresh and has closed
 * afterwards. The server thread logs every request header line into headersSent, then answers
 * /missing with 404 and any other path with 200, each setting a cookie, so a test checks both what
 * went out and what came back.
 */
package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
    private ServerSocket server;
    private String base;
    private final List<String> headersSent = Collections.synchronizedList(new ArrayList<>());

    /** A one-route HTTP server: /missing is a 404, anything else a 200; every answer sets a cookie. */
    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back by getLocalPort below; 5 is the
        // accept backlog.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        base = "http://127.0.0.1:" + server.getLocalPort();
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Matching " /missing " with its spaces picks the path out of a request line
                    // such as GET /missing HTTP/1.1.
                    boolean missing = in.readLine().contains(" /missing ");
                    // Header lines are logged up to the blank line ending them and before the
                    // reply goes out, so all are in headersSent once send returns.
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) headersSent.add(line);
                    String body = missing ? "no such page" : "fine";
                    // Content-Length uses body.length(), which equals the byte count only because
                    // both bodies are ASCII: fine gives 4.
                    socket.getOutputStream().write(((missing ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                            + "\r\nSet-Cookie: visit=2\r\nContent-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body)
                            .getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // accept throws once stopServer closes the socket, which ends this thread.
                    return;
                }
            }
        }).start();
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    @Test
    public void sendsStoredCookiesAndStoresNewOnes() throws Exception {
        CookieManager.getInstance().setCookie(base + "/", "visit=1");
        HttpConnection request = new HttpConnection(base + "/ok");
        request.headers = new HashMap<>();
        request.headers.put("X-Empty", null);
        request.send();
        assertTrue(headersSent.contains("Cookie: visit=1"));
        assertTrue(headersSent.contains("X-Empty: "));
        assertEquals(200, request.responseCode);
        assertEquals("fine", request.body);
        assertEquals(List.of("visit=2"), request.responseHeaders.get("Set-Cookie"));
        assertTrue(request.completed);
        // The stored visit=2 has replaced visit=1, since both share a name and path.
        assertEquals("visit=2", CookieManager.getInstance().getCookie(base + "/ok"));
    }

    @Test
    public void readsTheBodyOfAnErrorStatus() throws Exception {
        HttpConnection request = new HttpConnection(base + "/missing").send();
        assertEquals(404, request.responseCode);
        assertEquals("no such page", request.body);
    }
}
