// Stand-in for the platform's web API: the CDN (game file lists, game files by md5, pictures).
package webstub;

import java.awt.Color;

/**
 * Answers url_baseres / static1 / static-bj: web/&lt;guid&gt;/&lt;ver&gt;/Map.bin (and Map_32.bin),
 * shareres/&lt;md5[0:2]&gt;/&lt;md5&gt;, img/&lt;name&gt;.png (covers, avatars, badges, banners) and
 * cms/channel_&lt;tid&gt;.xml (the CMS channel's page).
 */
final class Cdn {

    /** While true, game-file answers wait (a test's own switch; off by default). */
    private static boolean held;
    private static final Object HOLD = new Object();

    private Cdn() {
    }

    static void setHeld(boolean on) {
        synchronized (HOLD) {
            held = on;
            HOLD.notifyAll();
        }
    }

    /**
     * Waits while game files are held, two minutes at most.
     */
    private static void waitWhileHeld() {
        long end = System.currentTimeMillis() + 120000;
        synchronized (HOLD) {
            while (held && System.currentTimeMillis() < end) {
                try {
                    HOLD.wait(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * The CMS channel's page description, as the app's CmsXmlAnalysis reads it: a main_layout of
     * named layouts, each one tree of controls. An intro, then the site's free games, best first,
     * each opening its game.
     */
    static String cmsChannel(StubData d) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<main_layout>\n");
        b.append("    <layout layout_name=\"intro\">\n")
                .append("        <LinearLayout id=\"cms_intro_ll\" width=\"match_parent\" widthWeight=\"1\" height=\"wrap_content\"")
                .append(" orientation=\"vertical\" background=\"#FFFFFFFF\" paddingLeft=\"12\" paddingTop=\"8\">\n")
                .append("            <TextView id=\"cms_intro_tv\" width=\"wrap_content\" height=\"wrap_content\"")
                .append(" text=\"Free stories this week\" textColor=\"#FF2C2C2C\" textSize=\"16\" />\n")
                .append("        </LinearLayout>\n    </layout>\n");
        b.append("    <layout layout_name=\"games\">\n")
                .append("        <LinearLayout id=\"cms_games_ll\" width=\"match_parent\" widthWeight=\"1\" height=\"wrap_content\"")
                .append(" orientation=\"vertical\" paddingLeft=\"12\">\n");
        for (StubData.Game g : d.ranked()) {
            if (g.price == 0) {
                b.append("            <TextView id=\"cms_game_").append(g.gindex).append("_tv\" width=\"wrap_content\"")
                        .append(" height=\"wrap_content\" marginTop=\"8\" text=\"").append(g.title)
                        .append("\" textSize=\"14\" onclick=\"game,").append(g.gindex).append("\" />\n");
            }
        }
        b.append("        </LinearLayout>\n    </layout>\n</main_layout>\n");
        return b.toString();
    }

    /**
     * main: the request came to url_baseres (not to a fallback host).
     */
    static WebStub.Answer handle(StubData d, String route, boolean main) {
        String[] p = route.split("/");
        if (p[0].equals("web") || p[0].equals("shareres")) {
            waitWhileHeld();
        }
        if (p.length == 4 && p[0].equals("web") && (p[3].equals("Map.bin") || p[3].equals("Map_32.bin"))) {
            TinyGame g = d.gameFiles(p[1]);
            if (g == null) {
                return WebStub.Answer.notFound(route);
            }
            return WebStub.Answer.bytes("application/octet-stream", g.mapBin());
        }
        if (p.length == 3 && p[0].equals("shareres")) {
            byte[] b = d.fileByMd5(p[2]);
            if (b == null || !p[2].startsWith(p[1])) {
                return WebStub.Answer.notFound(route);
            }
            if (main && b.length > 0 && d.brokenOnMainCdn(p[2])) {
                b = b.clone();
                b[0] ^= 0x55;
            }
            return WebStub.Answer.bytes("application/octet-stream", b);
        }
        if (p[0].equals("modbin") || p[0].equals("audio")) {
            waitWhileHeld();
            byte[] b = Dubs.cdn(p);
            return b == null ? WebStub.Answer.notFound(route) : WebStub.Answer.bytes("application/octet-stream", b);
        }
        if (p.length == 2 && p[0].equals("cms") && p[1].equals("channel_" + PathApi2.CMS_CHANNEL + ".xml")) {
            return WebStub.Answer.bytes("text/xml", cmsChannel(d).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (p.length >= 2 && p[0].equals("img")) {
            String name = p[p.length - 1];
            int cut = name.indexOf('!');
            if (cut > 0) {
                name = name.substring(0, cut);
            }
            int h = name.hashCode();
            Color c = new Color(80 + (h & 0x7F), 80 + ((h >> 8) & 0x7F), 80 + ((h >> 16) & 0x7F));
            boolean wide = name.startsWith("banner") || name.startsWith("ad");
            return WebStub.Answer.bytes("image/png", TinyGame.png(wide ? 320 : 160, wide ? 160 : 160, c,
                    name.replace(".png", "")));
        }
        return WebStub.Answer.notFound(route);
    }
}
