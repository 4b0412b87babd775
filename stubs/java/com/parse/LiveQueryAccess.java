// Stand-in helper for the com.parse.livequery client (not served): reaches the Parse SDK's
// package-private configuration, query state and decoder.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveQueryAccess {

    private LiveQueryAccess() {
    }

    public static String applicationId() {
        return ParsePlugins.get().applicationId();
    }

    public static String clientKey() {
        return ParsePlugins.get().clientKey();
    }

    public static String server() {
        return ParsePlugins.get().configuration().server;
    }

    /** The query as LiveQuery's subscribe message wants it: className and where. */
    public static JSONObject query(ParseQuery<?> query) throws JSONException {
        JSONObject state = query.getBuilder().build().toJSON(PointerEncoder.get());
        return new JSONObject().put("className", state.get("className")).put("where", state.get("where"));
    }

    /** A full object as the server sends it, turned into a ParseObject of its class. */
    public static <T extends ParseObject> T decode(JSONObject object) throws JSONException {
        return ParseObject.fromJSON(object, object.getString("className"), ParseDecoder.get());
    }
}
