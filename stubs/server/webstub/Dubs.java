// Stand-in for the platform's web API and CDN: the official dubbing (a mod group) of one game, its mod packs and voice files.
package webstub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static webstub.Js.env;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * Star Academy (900003) has an official dubbing: group 3001 of two mods, Captain Vela's (3011) and
 * Professor Orin's (3021), both voiced by Cleo. Each mod's pack (CDN modbin/{modId}/online/{ver}/
 * {md5 of modId}) lists its voice files, which the CDN serves under audio/{guid}/{md5[0,2]}/{md5}.
 * Every other game has none.
 */
final class Dubs {

    static final int GINDEX = 900003;
    static final String GROUP = "3001";
    private static final String[][] ROLES = {{"301", "Captain Vela", "3011"}, {"302", "Professor Orin", "3021"}};

    private Dubs() {
    }

    /** the voice files of one mod, name to bytes */
    static Map<String, byte[]> voices(String modId) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (int k = 1; k <= 2; k++) {
            StringBuilder b = new StringBuilder();
            while (b.length() < 3000) {
                b.append("voice ").append(modId).append(" line ").append(k).append(';');
            }
            files.put(modId + "_" + k + ".mp3", b.toString().getBytes(StandardCharsets.UTF_8));
        }
        return files;
    }

    private static long size() {
        long n = 0;
        for (String[] r : ROLES) {
            for (byte[] b : voices(r[2]).values()) {
                n += b.length;
            }
        }
        return n;
    }

    /** www wmodapi check_game_offical_audio: open for the dubbed game, with its group's id */
    static Object isOpen(StubData.Game g) {
        return g != null && g.gindex == GINDEX ? ok(o("isopen", true, "modid", Integer.parseInt(GROUP)))
                : ok(o("isopen", false, "modid", 0));
    }

    /** www wmodapi create_group: the group's roles and mods and where the CDN keeps them */
    static Object group(StubData d, StubData.Game g, WebStub.Req r) {
        if (g == null || g.gindex != GINDEX || !GROUP.equals(r.get("wid"))) {
            return env(0, "no dubbing for this game", null);
        }
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (String[] role : ROLES) {
            list.add(o("roleName", role[1], "roleId", role[0], "wmodName", role[1] + " (official) - Cleo",
                    "audioUserName", "Cleo", "wmodId", role[2], "modUrl", "modbin/" + role[2], "modVer", "1"));
        }
        return ok(o("gindex", String.valueOf(g.gindex), "guid", g.guid, "cdn_url", d.base() + "/cdn/", "gver", String.valueOf(g.ver),
                "group_name", "Official cast", "groupId", GROUP, "group_ver", "1", "storyId", String.valueOf(g.gindex),
                "roleCount", ROLES.length, "gTime", String.valueOf(StubData.T0), "list", list));
    }

    /** www wmodapi get_download_mark: the download prompt's text */
    static Object mark(StubData.Game g) {
        return g != null && g.gindex == GINDEX ? ok(o("mark", "Download the official cast's voices (" + size() / 1024 + "KB)?",
                "size", size() / 1024 + "KB")) : env(0, "no dubbing for this game", null);
    }

    /** www wmodapi get_audio_manage: the group's name, size and cast */
    static Object manage(StubData.Game g) {
        if (g == null || g.gindex != GINDEX) {
            return env(0, "no dubbing for this game", null);
        }
        java.util.List<Object> cv = new java.util.ArrayList<>();
        for (String[] role : ROLES) {
            cv.add(o("role_name", role[1], "role_id", role[0], "auer_name", "Cleo"));
        }
        return ok(o("size", size() / 1024 + "KB", "mod_name", "Official cast", "cv_list", cv));
    }

    /**
     * CDN: a mod's pack (modbin/{modId}/online/{ver}/{md5 of modId}) or a voice file
     * (audio/{guid}/{md5[0,2]}/{md5}); null when there is no such file.
     */
    static byte[] cdn(String[] p) {
        if (p.length == 5 && p[0].equals("modbin") && p[2].equals("online")) {
            for (String[] role : ROLES) {
                if (role[2].equals(p[1]) && p[4].equals(TinyGame.md5(role[2].getBytes(StandardCharsets.UTF_8)))) {
                    TinyGame.Bin b = new TinyGame.Bin().raw("WMODMO".getBytes(StandardCharsets.US_ASCII))
                            .s(role[2]).s(p[3]).s(String.valueOf(GINDEX)).s("1");
                    Map<String, byte[]> files = voices(role[2]);
                    b.i(files.size());
                    for (Map.Entry<String, byte[]> e : files.entrySet()) {
                        b.s(e.getKey()).s(TinyGame.md5(e.getValue())).i(e.getValue().length).s("mp3");
                    }
                    return b.bytes();
                }
            }
        }
        if (p.length == 4 && p[0].equals("audio")) {
            for (String[] role : ROLES) {
                for (byte[] v : voices(role[2]).values()) {
                    String md5 = TinyGame.md5(v);
                    if (md5.equals(p[3]) && md5.startsWith(p[2])) {
                        return v;
                    }
                }
            }
        }
        return null;
    }
}
