/*
 * Records how many flowers the current user has given to one game. It is built from JSON, from
 * locally known counts, or from a per-game binary cache. ReadCache and WriteCache use the file
 * PathBase + "flower/" + gindex + ".ufSelfCache". read and write move the seven fields through
 * OWRFile in one fixed order, so a file made by write can only be read back by read.
 */
package main.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.rbrs.OWRFile;

import org.json.JSONObject;

public class SendFlowerByMeBean extends DataBase {
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("uid")
    public String uid;
    @SerializedName("fresh_flower_num")
    public int freshFlowerNum;
    @SerializedName("wild_flower_num")
    public int wildFlowerNum;
    @SerializedName("sum")
    public String sum;
    @SerializedName("num")
    public int num; //自己已赠送的总数
    @SerializedName("tanhua_flower_num")
    public int tanhuaFlowerNum; //已赠送的探花鲜花


    public SendFlowerByMeBean() {

    }

    /**
     * num is the float sum cut to an int, e.g. 12.7 gives num 12 while sum keeps the text "12.7".
     * uid comes from the logged-in user and tanhuaFlowerNum starts at 0.
     */
    public SendFlowerByMeBean(int gindex, int number, int wild, float sum) {
        this.gindex = gindex;
        this.uid = MyApplication.userData.login.uid;
        this.num = (int)sum;
        this.freshFlowerNum = number;
        this.wildFlowerNum = wild;
        this.tanhuaFlowerNum = 0;
        this.sum = sum+"";
    }

    public SendFlowerByMeBean(JSONObject json) {
        gindex = json.optInt("gindex");
        uid = json.optString("uid");
        num = json.optInt("num");
        freshFlowerNum = json.optInt("fresh_flower_num");
        wildFlowerNum = json.optInt("wild_flower_num");
        tanhuaFlowerNum = json.optInt("tanhua_flower_num");
        sum = json.optString("sum");
    }

    /**
     * gindex is set before the file check, so a later WriteCache targets this game even when no
     * cache existed. Returns false on a missing file or any read error; in that case some fields
     * may already have been overwritten.
     */
    public Boolean ReadCache(int gameId) {
        gindex = gameId;
        String fileName = OrgConfigPath.PathBase + "flower/" + gameId + ".ufSelfCache";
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
     * mkdir creates only the flower folder itself, not missing parents; the file name is built
     * from the current gindex.
     */
    public void WriteCache() {
        String fileName = OrgConfigPath.PathBase + "flower/" + gindex + ".ufSelfCache";
        String cache_path = OrgConfigPath.PathBase + "flower/";
        File cache_dir = new File(cache_path);
        if (!cache_dir.exists())
            cache_dir.mkdir();

        List<Byte> wData = new ArrayList<Byte>();
        this.write(wData);
        OWRFile.writeFile(fileName, wData);
    }

    @Override
    public void check() {
        super.check();
    }

    /**
     * The order differs from the field declarations, with sum read before num; write uses the same
     * order, and the two must change together.
     */
    public void read(OWRFile rData) {
        gindex = rData.read_int32();
        uid = rData.read_string();
        freshFlowerNum = rData.read_int32();
        wildFlowerNum = rData.read_int32();
        sum = rData.read_string();
        num = rData.read_int32();
        tanhuaFlowerNum = rData.read_int32();
    }

    public void write(List<Byte> wData) {
        OWRFile.writeInt(gindex,wData);
        OWRFile.writeString(uid,wData);
        OWRFile.writeInt(freshFlowerNum,wData);
        OWRFile.writeInt(wildFlowerNum,wData);
        OWRFile.writeString(sum,wData);
        OWRFile.writeInt(num,wData);
        OWRFile.writeInt(tanhuaFlowerNum,wData);
    }
}
