// Stand-in for the platform's web API: small helpers that build the JSON answers.
package webstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds answers as plain maps and lists and writes them with Gson (nulls kept, so a "data":null
 * reaches the app as the platform would send it).
 */
public final class Js {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Js() {
    }

    /**
     * An object from key, value pairs, in that order.
     */
    public static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    public static List<Object> a(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * The envelope every action and path call answers in.
     */
    public static Map<String, Object> env(int status, String msg, Object data) {
        return o("status", status, "msg", msg, "data", data);
    }

    public static Map<String, Object> ok(Object data) {
        return env(1, "success", data);
    }

    public static Map<String, Object> fail(String msg) {
        return env(0, msg, null);
    }

    public static String json(Object o) {
        return GSON.toJson(o);
    }
}
