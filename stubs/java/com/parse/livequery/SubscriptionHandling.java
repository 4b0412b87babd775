// Stand-in for ParseLiveQuery-Android's SubscriptionHandling (not served): the callbacks of one
// subscription, fed by ParseLiveQueryClient with the server's messages for its request id.
package com.parse.livequery;

import android.util.Log;

import com.parse.LiveQueryAccess;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionHandling<T extends ParseObject> {

    public enum Event {
        CREATE, ENTER, UPDATE, LEAVE, DELETE
    }

    public interface HandleSubscribeCallback<T extends ParseObject> {
        void onSubscribe(ParseQuery<T> query);
    }

    public interface HandleEventsCallback<T extends ParseObject> {
        void onEvents(ParseQuery<T> query, Event event, T object);
    }

    final int requestId;
    final ParseQuery<T> query;
    private volatile HandleSubscribeCallback<T> subscribeCallback;
    private volatile HandleEventsCallback<T> eventsCallback;

    SubscriptionHandling(int requestId, ParseQuery<T> query) {
        this.requestId = requestId;
        this.query = query;
    }

    private boolean subscribed;

    /** A callback set after the server confirmed the subscription is called at once. */
    public synchronized SubscriptionHandling<T> handleSubscribe(HandleSubscribeCallback<T> callback) {
        subscribeCallback = callback;
        if (subscribed) callback.onSubscribe(query);
        return this;
    }

    /**
     * Only the all-events callback exists here; the library's SubscriptionHandling also takes
     * per-event, error and unsubscribe callbacks.
     */
    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        eventsCallback = callback;
        return this;
    }

    void handle(JSONObject message) throws JSONException {
        String op = message.getString("op");
        if (op.equals("subscribed")) {
            synchronized (this) {
                subscribed = true;
                if (subscribeCallback != null) {
                    subscribeCallback.onSubscribe(query);
                }
            }
        } else if (message.has("object")) {
            if (eventsCallback != null) {
                T object = LiveQueryAccess.decode(message.getJSONObject("object"));
                eventsCallback.onEvents(query, Event.valueOf(op.toUpperCase(Locale.ROOT)), object);
            }
        } else {
            Log.e("LiveQuery", "subscription " + requestId + ": " + message);
        }
    }
}
