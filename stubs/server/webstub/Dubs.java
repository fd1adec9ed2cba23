// Stand-in for the platform's web API and CDN: the official dubbing (a mod group) of one game, its mod packs and voice files.
package webstub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static webstub.Js.a;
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

    /** wmod game get_user_group_list: the game's dubbing groups (the official one, or none) */
    static Object groups(StubData.Game g) {
        if (g == null || g.gindex != GINDEX) {
            return ok(o("count", "0", "list", a()));
        }
        return ok(o("count", "1", "list", a(o("group_id", GROUP, "group_name", "Official cast",
                "create_time", String.valueOf(StubData.T0)))));
    }

    /** wmod game get_group_role_list: the group's roles, each with its mod as the recommended one */
    static Object groupRoles(StubData.Game g, WebStub.Req r) {
        if (g == null || g.gindex != GINDEX || !GROUP.equals(r.get("group_id"))) {
            return env(0, "no such dubbing group", null);
        }
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (String[] role : ROLES) {
            list.add(o("role_id", role[0], "name", role[1], "recommend_wmod", role[2]));
        }
        return ok(o("count", list.size(), "list", list));
    }

    /** wmod game get_mod_role_list: the roles a mod of the group (or the group itself) voices */
    static Object modRoles(StubData.Game g, WebStub.Req r) {
        String wid = r.get("wid");
        boolean ours = GROUP.equals(wid);
        for (String[] role : ROLES) {
            ours |= role[2].equals(wid);
        }
        if (g == null || g.gindex != GINDEX || !ours) {
            return env(0, "no such mod", null);
        }
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (String[] role : ROLES) {
            list.add(o("role_name", role[1], "role_id", role[0]));
        }
        return ok(o("count", list.size(), "list", list));
    }

    /** wmod game get_wmod_role_rand_audio: where the CDN serves one of the role's voice files in that mod, picked at random */
    static Object randAudio(StubData d, StubData.Game g, WebStub.Req r) {
        for (String[] role : ROLES) {
            if (g != null && g.gindex == GINDEX && role[2].equals(r.get("wid")) && role[0].equals(r.get("roleid"))) {
                java.util.List<byte[]> files = new java.util.ArrayList<>(voices(role[2]).values());
                String md5 = TinyGame.md5(files.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(files.size())));
                return ok(o("url", d.base() + "/cdn/audio/" + g.guid + "/" + md5.substring(0, 2) + "/" + md5));
            }
        }
        return env(0, "This mod has no voice for this role.", null);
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
