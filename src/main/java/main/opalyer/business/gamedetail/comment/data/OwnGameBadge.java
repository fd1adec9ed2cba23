package main.opalyer.business.gamedetail.comment.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.rbrs.OWRFile;

/**
 * Keeps the PlayGameBadge list for one game and caches it in a binary file named after the game
 * index under PathBase "bagecache/". writeCache writes a count, then each badge, into a byte list
 * and saves it through OWRFile. readCache reads the file back in the same layout and appends to
 * the list. deleteFile removes the file.
 */
public class OwnGameBadge {
    public List<PlayGameBadge> mOwnGameBadges = new ArrayList<>();

    /**
     * Replaces the default empty list, so passing null leaves no list for read or write to use.
     */
    public OwnGameBadge(List<PlayGameBadge> mOwnGameBadges) {
        this.mOwnGameBadges = mOwnGameBadges;
    }

    public OwnGameBadge() {
    }

    public static void deleteFile(int gameId) {
        try {
            // Uses the same path as the cache methods; for example, game 123 gives PathBase +
            // "bagecache/123.ownbadge".
            String filePath = OrgConfigPath.PathBase + "bagecache/" + gameId + ".ownbadge";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File layout: a 32-bit count followed by that many badges, each read by PlayGameBadge.read in
     * the layout that write produced.
     */
    private void read(OWRFile owrFile) {
        int count = owrFile.read_int32();
        for (int i = 0; i < count; i++) {
            PlayGameBadge badge = new PlayGameBadge();
            badge.read(owrFile);
            // Badges are appended, so reading twice into the same object repeats them.
            mOwnGameBadges.add(badge);
        }
    }

    private void write(List<Byte> globData) {
        int count = mOwnGameBadges.size();
        OWRFile.writeInt(count, globData);
        for (int i = 0; i < count; i++) {
            PlayGameBadge badge = mOwnGameBadges.get(i);
            badge.write(globData);
        }
    }

    /**
     * Returns false when the file is missing or reading throws. After a failure, the list may
     * still hold the badges read before the error.
     */
    public Boolean readCache(int gindex) {

        String FilePath = OrgConfigPath.PathBase + "bagecache/" + gindex + ".ownbadge";
        File file = new File(FilePath);
        if (!file.exists()) {
            return false;
        }
        boolean ret = true;
        try {
            OWRFile owrFile = new OWRFile(FilePath);
            read(owrFile);
            owrFile.close_read();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public void writeCache(int gindex) {
        String FilePath = OrgConfigPath.PathBase + "bagecache/" + gindex + ".ownbadge";
        File file = new File(OrgConfigPath.PathBase + "bagecache/");
        if (!file.exists()) {
            // mkdir creates only the last directory, so PathBase must already exist for the write
            // to succeed.
            file.mkdir();
        }
        List<Byte> globData = new ArrayList<>();
        this.write(globData);
        OWRFile.writeFile(FilePath, globData);
    }



}
