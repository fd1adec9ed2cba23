/*
 * Holds a game's own play-time result, with status, msg and the run time as a string, and caches
 * it in one binary file per game, named gameId.ownplaytime under PathBase + "/timecache/".
 * writeCache serializes status, msg and runTime through OWRFile in that order, and ReadCache reads
 * them back in the same order.
 */
package main.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.rbrs.OWRFile;

public class SelfPlayTime extends DataBase {
    @SerializedName("data")
    public String runTime = "";
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;

    private void read(OWRFile rData) {
        status = rData.read_int32();
        msg = rData.read_string();
        runTime = rData.read_string();
    }

    private void write(List<Byte> wData) {
        OWRFile.writeInt(status, wData);
        OWRFile.writeString(msg, wData);
        OWRFile.writeString(runTime, wData);
    }

    @Override
    public void check() {
        super.check();
    }

    /**
     * Returns false when the cache file is missing or any read step throws; a read that fails
     * midway may already have overwritten status or msg.
     */
    public Boolean ReadCache(int gameId) {
        String fileName = OrgConfigPath.PathBase + "/timecache/" + gameId + ".ownplaytime";
        File cache_file = new File(fileName);
        if (!cache_file.exists()) {
            return false;
        }

        OWRFile file;
        try {
            file = new OWRFile(fileName);
            this.read(file);
            file.close_read();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * mkdir creates only the timecache folder itself, not missing parents; the second exists check
     * skips writing when that folder could not be made.
     */
    public void writeCache(int gameId) {
        String fileName = OrgConfigPath.PathBase + "/timecache/" + gameId + ".ownplaytime";
        String cache_path = OrgConfigPath.PathBase + "/timecache/";
        File cache_dir = new File(cache_path);
        if (!cache_dir.exists())
            cache_dir.mkdir();
        if (cache_dir.exists()) {
            List<Byte> wData = new ArrayList<Byte>();
            this.write(wData);
            OWRFile.writeFile(fileName, wData);
        }
    }
}
