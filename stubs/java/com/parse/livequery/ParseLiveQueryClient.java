// Stand-in for ParseLiveQuery-Android's client (not served): one WebSocket (OkHttp) to the Parse
// server the app configured, speaking parse-server's LiveQuery protocol (connect, subscribe, events).
package com.parse.livequery;

import android.util.Log;

import com.parse.LiveQueryAccess;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseLiveQueryClient {

    private final Map<Integer, SubscriptionHandling<?>> subscriptions = new ConcurrentHashMap<>();
    private WebSocket socket;
    private boolean connected;
    private int lastRequestId;

    public static class Factory {
        public static ParseLiveQueryClient getClient() {
            return new ParseLiveQueryClient();
        }
    }

    /** The socket opens on the first subscription; events of the query then reach the handling. */
    public synchronized <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(++lastRequestId, query);
        subscriptions.put(lastRequestId, handling);
        if (socket == null) {
            Request request = new Request.Builder().url(LiveQueryAccess.server().replaceFirst("^http", "ws")).build();
            socket = new OkHttpClient().newWebSocket(request, new Listener());
        } else if (connected) {
            sendSubscribe(handling);
        }
        return handling;
    }

    /** Ends the subscriptions of this query; the server sends no more of their events. */
    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        for (SubscriptionHandling<?> handling : subscriptions.values()) {
            if (handling.query != query) continue;
            subscriptions.remove(handling.requestId);
            try {
                if (connected) send(new JSONObject().put("op", "unsubscribe").put("requestId", handling.requestId));
            } catch (JSONException e) {
                Log.e("LiveQuery", "unsubscribe: ", e);
            }
        }
    }

    private String sessionToken() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getSessionToken();
    }

    private void send(JSONObject message) {
        socket.send(message.toString());
    }

    private void sendSubscribe(SubscriptionHandling<?> handling) {
        try {
            send(new JSONObject().put("op", "subscribe").put("requestId", handling.requestId)
                    .put("query", LiveQueryAccess.query(handling.query)).put("sessionToken", sessionToken()));
        } catch (JSONException e) {
            Log.e("LiveQuery", "subscribe: ", e);
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            try {
                send(new JSONObject().put("op", "connect").put("applicationId", LiveQueryAccess.applicationId())
                        .put("clientKey", LiveQueryAccess.clientKey()).put("sessionToken", sessionToken()));
            } catch (JSONException e) {
                Log.e("LiveQuery", "connect: ", e);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                if (message.getString("op").equals("connected")) {
                    synchronized (ParseLiveQueryClient.this) {
                        connected = true;
                        for (SubscriptionHandling<?> handling : subscriptions.values()) {
                            sendSubscribe(handling);
                        }
                    }
                } else if (subscriptions.containsKey(message.optInt("requestId"))) {
                    subscriptions.get(message.optInt("requestId")).handle(message);
                } else {
                    Log.e("LiveQuery", "message: " + text);
                }
            } catch (JSONException e) {
                Log.e("LiveQuery", "message: " + text, e);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // A socket failure is only logged here; the library also reports socket errors to
            // callbacks registered through registerListener.
            Log.e("LiveQuery", "socket failed: ", t);
        }
    }
}
