// Stand-in for the platform's web API: the rewards of sharing a game, and the shares each user reported.
package webstub;

import java.util.HashMap;
import java.util.Map;

import static webstub.ActionApi.notSignedIn;
import static webstub.Js.o;
import static webstub.Js.ok;

/**
 * A signed-in user's first three reported shares of a game each day are rewarded, by the table
 * below: wild flowers in hundredths (100 is one flower) and points. A day's shares give at most
 * MAX_FLOWERS whole flowers. share_game records a share; nothing else is paid here.
 */
final class Shares {

    private Shares() {
    }

    /** the rewarded shares in order: wild flowers (hundredths), points */
    static final int[][] REWARDS = {{100, 10}, {50, 5}, {0, 5}};
    static final int MAX_FLOWERS = 3;

    /** "uid:gindex:day" to the shares reported that day */
    static final Map<String, Integer> SHARED = new HashMap<>();

    private static int shared(int uid, int gindex) {
        return SHARED.getOrDefault(uid + ":" + gindex + ":" + StubData.day(StubData.now()), 0);
    }

    /** Whole flowers the user's shares gave today, over all games, up to MAX_FLOWERS. */
    private static double flowersToday(int uid) {
        String today = StubData.day(StubData.now());
        int hundredths = 0;
        for (Map.Entry<String, Integer> e : SHARED.entrySet()) {
            String[] k = e.getKey().split(":");
            if (k[0].equals(String.valueOf(uid)) && k[2].equals(today)) {
                for (int i = 0; i < Math.min(e.getValue(), REWARDS.length); i++) {
                    hundredths += REWARDS[i][0];
                }
            }
        }
        return Math.min(MAX_FLOWERS, hundredths / 100.0);
    }

    /** all_share_award_conf: the reward table, keyed "1" to "3". */
    static Object table() {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < REWARDS.length; i++) {
            m.put(String.valueOf(i + 1), o("share_num", String.valueOf(i + 1), "wild_flower_count", String.valueOf(REWARDS[i][0]),
                    "integral_count", String.valueOf(REWARDS[i][1])));
        }
        return ok(m);
    }

    /**
     * share_award_conf: for the signed-in user and the game, the next rewarded share (share_num 1
     * to 3, 0 when the day's three are done) with its reward, and the day's flower limit with the
     * flowers already given (share_max).
     */
    static Object conf(StubData d, StubData.Game g, int uid) {
        if (uid == 0) {
            return notSignedIn();
        }
        int done = g == null ? 0 : shared(uid, g.gindex);
        int next = done < REWARDS.length ? done + 1 : 0;
        int[] reward = next == 0 ? new int[]{0, 0} : REWARDS[next - 1];
        return ok(o("integral_flower_info", o("share_num", next, "wild_flower_count", reward[0], "integral_count", reward[1]),
                "share_max", o("maxFlower", MAX_FLOWERS, "getmax", String.valueOf(flowersToday(uid)))));
    }

    /**
     * share_game: records the share; its reward is the one share_award_conf named for it, its
     * flowers within the day's limit.
     */
    static Object report(StubData d, StubData.Game g, int uid) {
        if (uid == 0) {
            return notSignedIn();
        }
        if (g == null) {
            return Js.fail("no such game");
        }
        int done = shared(uid, g.gindex);
        int[] reward = done < REWARDS.length ? REWARDS[done] : new int[]{0, 0};
        int flowers = (int) Math.min(reward[0], Math.round((MAX_FLOWERS - flowersToday(uid)) * 100));
        SHARED.put(uid + ":" + g.gindex + ":" + StubData.day(StubData.now()), done + 1);
        return ok(o("award", flowers, "integral", reward[1], "msg", "Shared."));
    }
}
