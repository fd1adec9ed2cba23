/*
 * Writes a game straight to disk in the layout the player loads from, then registers it with the
 * app's finished-download list so the app can find it. install gathers every file of the TinyGame
 * into one game.oge blob and writes map.oge as an index of name, MD5, length and offset for each
 * file. It then writes game.in, the record the download list is built from. Every number goes
 * through i and every string through s, so all three files share one little-endian encoding.
 */
package engine.oplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import webstub.TinyGame;

/**
 * Writes a game as a finished download leaves it (engine.md section 3): game.in, map.oge and
 * game.oge under PathBase/gindex/; the app's list of finished downloads then holds it.
 */
public final class LocalGame {

    private LocalGame() {
    }

    public static File install(int gindex, TinyGame game) throws IOException {
        // Wiping the folder first means files a previous run left behind, such as ot.in, saves or
        // guide counters, never carry over into the new install.
        File dir = new File(OrgConfigPath.PathBase + gindex + "/");
        delete(dir);
        dir.mkdirs();
        ByteArrayOutputStream oge = new ByteArrayOutputStream();
        oge.write("ORGMUL".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream map = new ByteArrayOutputStream();
        map.write("ORGRES".getBytes(StandardCharsets.US_ASCII));
        i(map, TinyGame.VERSION);
        i(map, game.files.size());
        for (Map.Entry<String, byte[]> e : game.files.entrySet()) {
            s(map, e.getKey());
            s(map, TinyGame.md5(e.getValue()));
            i(map, e.getValue().length);
            // oge.size() is read before this file's bytes are appended, so it is the file's start
            // offset in game.oge; for two files of 10 and 4 bytes the offsets are 0 and 10.
            i(map, oge.size());
            oge.write(e.getValue());
        }
        write(new File(dir, "game.oge"), oge.toByteArray());
        write(new File(dir, "map.oge"), map.toByteArray());
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        in.write("MODNEW".getBytes(StandardCharsets.US_ASCII));
        s(in, game.title);
        s(in, "A tiny game on disk.");
        s(in, dir.getAbsolutePath() + "/");
        s(in, game.guid);
        i(in, TinyGame.VERSION);
        i(in, gindex);
        s(in, "");
        // By now oge holds every file, so this is the full size of game.oge.
        i(in, oge.size());
        s(in, "1");
        s(in, "");
        for (int k = 0; k < 4; k++) {
            s(in, "");
        }
        write(new File(dir, "game.in"), in.toByteArray());
        // the app's list of finished downloads takes the new record, as at a download's end
        DownManager manager = DownManager.NewInstance();
        // A non-negative position means the game is already listed; that entry is removed before
        // adding, so a reinstall replaces the record instead of adding a second one.
        int pos = manager.containLocalGames(gindex, "");
        if (pos >= 0) {
            manager.getDownOverDatas().remove(pos);
        }
        manager.addLocalGame(new DDownOverData(dir.getAbsolutePath() + "/game.in"));
        return dir;
    }

    private static void delete(File f) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // children go first so each directory is empty when it is deleted.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private static void write(File f, byte[] b) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
    }

    /**
     * Little-endian 32-bit integer, low byte first: 0x01020304 is written as 04 03 02 01.
     */
    private static void i(ByteArrayOutputStream o, int v) {
        o.write(v & 0xFF);
        o.write((v >> 8) & 0xFF);
        o.write((v >> 16) & 0xFF);
        o.write((v >> 24) & 0xFF);
    }

    /**
     * The length prefix counts UTF-8 bytes, not chars, so "é" is written as length 2 followed by
     * two bytes.
     */
    private static void s(ByteArrayOutputStream o, String v) {
        byte[] b = v.getBytes(StandardCharsets.UTF_8);
        i(o, b.length);
        o.write(b, 0, b.length);
    }
}
