// Stand-in for the platform's web API: the HTTP server, its request log and the test switches.
package webstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One small HTTP server on 127.0.0.1 that answers what the app asks the platform for: the config
 * call, the action API (apiBase / apiBaseNew), the path API (apiApart), the URLs the config hands
 * out, the CDN (game files and images) and the web pages. Answers come from {@link StubData}.
 * <p>
 * In-process: {@code WebStub.start()} (a free port), {@link #configUrl()} for the app's setting
 * {@code opalyer.config.url}, {@code WebStub.stop()}. By itself: {@code java webstub.WebStub [port]}.
 */
public class WebStub {

    private static WebStub instance;

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Req> log = Collections.synchronizedList(new ArrayList<Req>());

    /**
     * One request as received: method, path, the action (action API only, else ""), and every
     * parameter from the query, the form body and the decoded "auth" field of signed posts.
     */
    public static final class Req {
        public final String method;
        public final String path;
        public final String action;
        public final Map<String, String> params;

        Req(String method, String path, String action, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.action = action;
            this.params = Collections.unmodifiableMap(params);
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + (action.isEmpty() ? "" : " action=" + action) + " " + params;
        }
    }

    private WebStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webstub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the stand-in on a free port, or returns the one already running.
     */
    public static synchronized WebStub start() {
        return start(0);
    }

    public static synchronized WebStub start(int port) {
        if (instance == null) {
            try {
                instance = new WebStub(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot open the web API stand-in", e);
            }
            instance.server.start();
            StubData.get().setBase(instance.base());
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance.pool.shutdownNow();
            instance = null;
        }
    }

    public static synchronized WebStub get() {
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * http://127.0.0.1:port, the host every base URL of the config points at.
     */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The config URL to give the app (its setting opalyer.config.url). Callers cut it at '?'.
     */
    public String configUrl() {
        return base() + "/m/cfg.php?device=android&andriod_ver=6";
    }

    /**
     * The requests received so far, oldest first.
     */
    public List<Req> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void clearRequests() {
        log.clear();
    }

    /**
     * The requests whose action or path ends with the given name, oldest first.
     */
    public List<Req> requests(String actionOrPath) {
        List<Req> out = new ArrayList<>();
        for (Req r : requests()) {
            if (r.action.equals(actionOrPath) || r.path.endsWith(actionOrPath)) {
                out.add(r);
            }
        }
        return out;
    }

    // ---- test switches: nothing is paid, unlocked or free unless a test sets it ----

    /**
     * Marks a paid game as bought (or not) by one user.
     */
    public static void setPaid(int uid, int gindex, boolean paid) {
        StubData.get().setPaid(uid, gindex, paid);
    }

    /**
     * Marks the story / stamina locks of a game as opened (or not).
     */
    public static void setUnlocked(int gindex, boolean unlocked) {
        StubData.get().setUnlocked(gindex, unlocked);
    }

    /**
     * Gives a game a difficulty table ("index:value|index:value"), or none with null.
     */
    public static void setHardModes(int gindex, String table) {
        StubData.get().setHardModes(gindex, table);
    }

    /**
     * Marks a game's merchandise ("periphery") code as activated (or not) for signed-in users.
     */
    public static void setCodeActivated(int gindex, boolean activated) {
        StubData.get().setCodeActivated(gindex, activated);
    }

    /**
     * Makes the stamina-unlock and limit-free answers of a game say "unlocked" / "free" with an md5
     * that does not fit them (as a forged or replayed answer would), or answer normally again.
     */
    public static void setUnlockForged(int gindex, boolean forged) {
        StubData.get().setUnlockForged(gindex, forged);
    }

    /**
     * Turns limit-free (free reading for a while) on or off for a game.
     */
    public static void setLimitFree(int gindex, boolean free) {
        StubData.get().setLimitFree(gindex, free);
    }

    /**
     * Sets the start-up ad that get_box_ad_info gives: its link type ("2" a game, "3" an outside
     * page, else an in-app web page), its link and whether it has a picture; a null link means
     * no ad. Until a test sets it (or with a null link type), the ad links to the top-ranked game.
     */
    public static void setBoxAd(String linktype, String acurl, boolean picture) {
        StubData.get().boxAd = linktype == null ? null : acurl == null ? new String[0] : new String[]{linktype, acurl, picture ? "1" : ""};
    }

    /**
     * Marks an order as paid; orders are never paid otherwise.
     */
    public static void setOrderPaid(String orderId, boolean paid) {
        StubData.get().setOrderPaid(orderId, paid);
    }

    /**
     * Makes the main CDN (url_baseres) serve the game's shareres files damaged, so their md5 does
     * not match; the fallback hosts (static-bj, static1) still serve them whole.
     */
    public static void setMainCdnBroken(int gindex, boolean broken) {
        StubData.get().setMainCdnBroken(gindex, broken);
    }

    /**
     * Makes the CDN's game-file answers (Map.bin, shareres, dubbing packs) wait until this is switched off again,
     * so that a download stays in the queue; off unless a test sets it.
     */
    public static void setCdnHeld(boolean held) {
        Cdn.setHeld(held);
    }

    /**
     * The code the stand-in last sent to a phone or e-mail (the SMS the user reads), or the text
     * of the captcha image it drew for a sid; null when none is waiting.
     */
    public static String sentCode(String addrOrSid) {
        synchronized (StubData.get()) {
            return StubData.get().codes.get(addrOrSid);
        }
    }

    /**
     * Makes the update check announce a newer app version (null: the asking app's own).
     */
    public static void setLatestVersion(String version) {
        synchronized (StubData.get()) {
            StubData.get().latestVersion = version;
        }
    }

    /**
     * Bans a user's account (or lifts the ban): the prohibit check then answers -3.
     */
    /**
     * Switches the daily local reminder on at the given day of its seven (a negative day switches it
     * off).
     */
    public static void setLocalPushDay(int day) {
        synchronized (StubData.get()) {
            StubData.get().localPushDay = day;
        }
    }

    public static void setBanned(int uid, boolean banned) {
        synchronized (StubData.get()) {
            if (banned) {
                StubData.get().banned.add(uid);
            } else {
                StubData.get().banned.remove(uid);
            }
        }
    }

    /**
     * Marks a user as not real-named (or real-named again, as every user is by default): the
     * real-name check then answers status 0 for that user.
     */
    public static void setRealNamed(int uid, boolean named) {
        synchronized (StubData.get()) {
            if (named) {
                StubData.get().unnamed.remove(uid);
            } else {
                StubData.get().unnamed.add(uid);
            }
        }
    }

    /**
     * Puts the user in a reader group (0, the usual one, by default); sign-in answers it.
     */
    public static void setUserGroup(int uid, int group) {
        synchronized (StubData.get()) {
            StubData.get().userGroups.put(uid, group);
        }
    }

    // ---- serving ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (route.startsWith("/")) {
                route = route.substring(1);
            }
            if (route.endsWith("/") && route.length() > 1) {
                route = route.substring(0, route.length() - 1);
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                if (type != null && type.startsWith("multipart/")) {
                    params.put("upload_bytes", String.valueOf(body.length));
                } else if ("upload_avatar".equals(params.get("action"))) {
                    params.put("upload_bytes", String.valueOf(body.length));
                    params.put("upload_pictures", String.valueOf(pictureParts(body)));
                } else {
                    parseQuery(new String(body, StandardCharsets.UTF_8), params);
                }
            }
            decodeAuth(params);
            String action = isActionRoute(route) ? params.getOrDefault("action", "") : "";
            Req req = new Req(ex.getRequestMethod(), "/" + route, action, params);
            log.add(req);

            Answer a = route(route, req);
            ex.getResponseHeaders().set("Content-Type", a.type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(a.code, a.body.length == 0 ? -1 : a.body.length);
            if (a.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(a.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = Js.json(Js.env(0, "stand-in error: " + e, null)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } finally {
            ex.close();
        }
    }

    static boolean isActionRoute(String route) {
        return route.equals("api") || route.equals("apinew") || route.equals("apinew-https");
    }

    /**
     * What one request gets back.
     */
    static final class Answer {
        final int code;
        final String type;
        final byte[] body;

        Answer(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Answer json(Object o) {
            return new Answer(200, "application/json; charset=utf-8", Js.json(o).getBytes(StandardCharsets.UTF_8));
        }

        static Answer text(String s) {
            return new Answer(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Answer html(String s) {
            return new Answer(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Answer bytes(String type, byte[] b) {
            return new Answer(200, type, b);
        }

        static Answer notFound(String route) {
            return new Answer(404, "application/json; charset=utf-8",
                    Js.json(Js.env(0, "not served by the stand-in: " + route, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Answer route(String route, Req req) {
        StubData d = StubData.get();
        if (route.equals("m/cfg.php")) {
            return Answer.json(ConfigApi.config(d));
        }
        if (isActionRoute(route)) {
            boolean revoked;
            synchronized (d) {
                revoked = !req.get("token").isEmpty() && d.revoked.contains(req.get("token"));
            }
            Object o = ActionApi.handle(d, req);
            if (o instanceof Answer) {
                return (Answer) o;
            }
            if (revoked && o instanceof Map) {
                // A session signed out elsewhere: the envelope tells the app it is off line.
                @SuppressWarnings("unchecked")
                Map<String, Object> env = (Map<String, Object>) o;
                env.put("common", Js.o("login_status", -1, "status", 0, "msg", "Signed in on another device."));
            }
            return o == null ? Answer.notFound(route + "?action=" + req.action) : Answer.json(o);
        }
        if (route.startsWith("cdn/")) {
            return Cdn.handle(d, route.substring(4), true);
        }
        if (route.startsWith("cdn-bj/") || route.startsWith("cdn-1/")) {
            return Cdn.handle(d, route.substring(route.indexOf('/') + 1), false);
        }
        if (route.startsWith("page/") || route.startsWith("h5/")) {
            return Answer.html(ConfigApi.page(d, route, req));
        }
        Object o = route.startsWith("apart/") ? PathApi.handle(d, route.substring(6), req)
                : OtherApi.handle(d, route, req);
        if (o instanceof Answer) {
            return (Answer) o;
        }
        return o == null ? Answer.notFound(route) : Answer.json(o);
    }

    // ---- parsing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /**
     * k=v pairs split at '&' (and at a stray second '?'); keys lose a leading '/'. Values that are
     * not valid URL-encoding are kept as sent.
     */
    /**
     * How many pictures an avatar upload holds: its parts are split by a marker and the last one
     * is the MD5 of all that comes before its marker; 0 when that digest does not match.
     */
    static int pictureParts(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String div = "----chengguang----";
        int cut = text.lastIndexOf(div);
        if (cut < 0) {
            return 0;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.substring(0, cut).getBytes(StandardCharsets.ISO_8859_1));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            if (!hex.toString().equalsIgnoreCase(text.substring(cut + div.length()).trim())) {
                return 0;
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int n = 0;
        for (String part : text.substring(0, cut).split(div, -1)) {
            if (!part.isEmpty()) {
                n++;
            }
        }
        return n;
    }

    static void parseQuery(String q, Map<String, String> out) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            k = decode(k);
            while (k.startsWith("/")) {
                k = k.substring(1);
            }
            if (!k.isEmpty()) {
                out.put(k, decode(v));
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Signed posts carry their fields as auth = URL-encoded Base64 of a JSON object; the fields are
     * added to the parameters (those sent in the clear win).
     */
    private static void decodeAuth(Map<String, String> params) {
        String auth = params.get("auth");
        if (auth == null || auth.isEmpty()) {
            return;
        }
        try {
            String b64 = auth.contains("%") ? decode(auth) : auth;
            String json = new String(Base64.getMimeDecoder().decode(b64.replace(' ', '+')), StandardCharsets.UTF_8);
            JsonElement el = new JsonParser().parse(json);
            if (el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (!params.containsKey(e.getKey())) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } catch (RuntimeException e) {
            // not a signed post's auth: kept as sent
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        WebStub s = start(port);
        System.out.println("web API stand-in on " + s.base());
        System.out.println("config URL (opalyer.config.url): " + s.configUrl());
        Thread.currentThread().join();
    }
}
