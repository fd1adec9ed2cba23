package main.opalyer.push.jpush;

import main.opalyer.push.PushData;

import org.json.JSONObject;

/**
 * The extras of a push message ({"type", "value", "name", "content"}), read into PushData so
 * getBundle gives the launch bundle for MainActive.
 */
public class JPushData extends PushData {

    public JPushData(JSONObject extras) {
        type = extras.optString("type");
        value = extras.optString("value");
        name = extras.optString("name");
        content = extras.optString("content");
    }
}
