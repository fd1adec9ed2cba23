/*
 * Holds one game download task: the resource entries from the server map, progress counters, paths
 * and optional mod group fields. A task is built from catalog values or from an old "dotask" file,
 * DownFileMap fills files from Map_32.bin or Map.bin, MulDownNextFile fetches one entry by its
 * MD5, and WriteDownFile saves the state to down.status under BasePath, which the one-string
 * constructor reads back in the same order. The object also travels between Android components as
 * a Parcelable, without its file list.
 */
package main.opalyer.business.downgame.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.business.localgame.data.DGameDataRe;
import main.opalyer.homepager.mygame.downgame.mvp.DownGameModel;
import main.opalyer.rbrs.OWRFile;

/**
 * @function 文件下载数据
 */
public class DDownFileList implements Parcelable {
    /**
     * Parcel creator; createFromParcel uses the protected Parcel constructor, which reads fields
     * in the order writeToParcel writes them.
     */
    public static final Creator<DDownFileList> CREATOR = new Creator<DDownFileList>() {
        @Override
        public DDownFileList createFromParcel(Parcel in) {
            return new DDownFileList(in);
        }

        @Override
        public DDownFileList[] newArray(int size) {
            return new DDownFileList[size];
        }
    };
    /* 下载日志存在 */
    public boolean isDownLogExist = false;
    /* 游戏 数据存储的位置 全路径*/
    public String gameDataName;
    /* 下载的URL */
    private String url;
    /* 游戏名字 */
    public String title;
    /* 游戏简单描述 */
    public String msg;
    /* 游戏bitmap的地址 */
    public String bitmapPath;
    /* 游戏GUID */
    public String GUID;
    /* 游戏gindex */
    public int gindex = 0;
    /* 游戏版本*/
    public int ver = 0;
    /* 游戏存储的基目录 */
    public String BasePath;
    /* 游戏最大的空间 byte*/
    public int maxLength = 0;
    /* 游戏现在的空间 byte*/
    public int nowLength = 0;
    /* 下载的最大个数 */
    public int maxFils = 0;
    /* 当前下载状态*/
    /*    -1:等待下载
    *     0:下载中
    *     1:下载完成*/
    public int type = -1;
    /* 游戏数据 */
    public DGameDataRe gameData;
    /* 下载的完整数据 */
    public List<DFileData> files;
    /* 下载速度 */
    public String speed = "0B/s";
    /* 当前下载可变长 */
    public int afterlength = 0;
    /* 上次记录的完成度 */
    public int LastSecondPer = 0;
    /* 品质标注 */
    public String qualityOph;
    /* 品质标注 */
    public String qualityOpl;
    /* 下载品质 */
    public int gameDownQu = 0;
    /* 当前数据是否为更新数据 */
    public boolean isUpdate = false;
    /* 更新前大小 */
    public int updateBeforeSize = 0;
    /* 新增 */
    public int addSize = 0;
    /* 下载描述 */
    public String downDes;
    /* idRecord */
    public String idRecord = "";
    /* group name */
    public String groupName = "";
    /* groupId */
    public String groupId = "";
    /* groupVer */
    public String groupVer = "";
    /* mod 分组的 map 地址 */
    public String urlGroup = "";
    /* 是否立即下载到游戏*/
    public boolean isDownOneTime = false;

    /**
     * @function 文件列表工作
     */
    public DDownFileList() {
    }

    /**
     * @function 默认游戏追加
     */
    public DDownFileList(String guid, String ver, String title, String msg, String bitmap, int gindex, String hight, String groupId, String groupVer, String idRecord, String groupName) {
        this.qualityOph = hight;
        this.groupId = groupId;
        this.idRecord = idRecord;
        this.groupVer = groupVer;
        this.groupName = groupName;
        // qualityOph "1" selects the Map_32.bin map and any other value Map.bin; a null qualityOph
        // throws here.
        if (this.qualityOph.equals("1")) {
            this.url = MyApplication.webConfig.urlBaseres + "/web/" + guid + "/" + ver + "/Map_32.bin";
        } else {
            this.url = MyApplication.webConfig.urlBaseres + "/web/" + guid + "/" + ver + "/Map.bin";
        }
        // urlGroup is set only when both idRecord and groupId are non-empty; it then points at the
        // group's Map_32.bin under groupId and groupVer.
        if ("".equals(idRecord) || idRecord == null) {
            urlGroup = "";
        } else {
            if ("".equals(groupId) || groupId == null) {
                urlGroup = "";
            } else {
                urlGroup = MyApplication.webConfig.urlBaseres + "/web/" + guid + "/" + groupId + "/" + groupVer + "/Map_32.bin";
            }
        }

        this.GUID = guid;
        this.gindex = gindex;
        // ver arrives as text and is parsed here, so a non-numeric value throws
        // NumberFormatException.
        this.ver = Integer.valueOf(ver);
        this.files = new ArrayList<>();
        this.title = title;
        this.msg = msg;
        this.bitmapPath = bitmap;
        // A task with a group map gets its own folder, e.g. gindex 12 with idRecord 5 uses
        // PathBase + "12_mod_5/", while a plain game uses PathBase + "12/".
        if ("".equals(urlGroup)) {
            this.BasePath = OrgConfigPath.PathBase + this.gindex + "/";
        } else {
            this.BasePath = OrgConfigPath.PathBase + this.gindex + "_mod_" + idRecord + "/";
        }
        this.gameDataName = this.BasePath + "game.oge";
    }

    /**
     * @function 从下载日志中读取
     */
    public DDownFileList(String downLog) {
        try {
            // isDownLogExist records whether the log file was there; any read failure below sets
            // it back to false and leaves the remaining fields as far as they were read.
            isDownLogExist = new File(downLog).exists();
            OWRFile file = new OWRFile(downLog);
            this.url = file.read_string();
            this.title = file.read_string();
            this.msg = file.read_string();
            this.bitmapPath = file.read_string();
            this.GUID = file.read_string();
            this.gindex = file.read_int32();
            this.ver = file.read_int32();
            this.BasePath = file.read_string();
            this.gameDataName = file.read_string();
            this.maxLength = file.read_int32();
            this.nowLength = file.read_int32();
            this.type = file.read_int32();
            int mFileSize = file.read_int32();
            this.files = new ArrayList<>();
            int length = 0;
            // Entries are read in log order; only entries with type 1 count toward the recomputed
            // downloaded length.
            for (int i = 0; i < mFileSize; i++) {
                DFileData fileData = new DFileData(file, true);
                this.files.add(fileData);
                if (fileData.type == 1) {
                    length += fileData.fileSize;
                }
            }
            // The marker written by WriteDownFile separates the entry list from maxFils; if the
            // next integer is not the marker, the read position moves back 4 bytes so that integer
            // stays unread.
            if (file.read_int32() == 446289) {
                this.maxFils = file.read_int32();
            } else {
                file.m_rpos -= 4;
            }

            // nowLength from the log is replaced by the sum of done entries, e.g. entries of 100
            // and 300 bytes with type 1 and another type give 100, and afterlength starts from the
            // same value.
            this.nowLength = length;
            this.afterlength = this.nowLength;
            // WriteDownFile always appends the four group strings, but they are read only when the
            // log path contains "mod", which matches the _mod_ folder naming of mod tasks.
            if (downLog.indexOf("mod") != -1) {
                idRecord = file.read_string();
                groupName = file.read_string();
                groupId = file.read_string();
                groupVer = file.read_string();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isDownLogExist = false;
        }
        // downDes is built even after a failed read, from whatever nowLength and maxLength hold,
        // with the current speed text.
        this.downDes = OWRFile.FileSize(nowLength) + "/" + OWRFile.FileSize(this.maxLength) + "   " + this.speed;
    }

    /**
     * @function 读取map信息
     */
    public boolean DownFileMap(int types) {
        // files and maxLength are reset first, so a failed or empty map leaves an empty list and
        // the method returns false.
        this.files.clear();
        this.maxLength = 0;
        try {

            // For qualityOph "1", types picks the host: 6 or more uses static1, 3 to 5 uses
            // static_bj and less uses urlBaseres, e.g. types 4 requests Map_32.bin from static_bj.
            if (qualityOph.equals("1")) {
                if (types >= 6) {
                    this.url = MyApplication.webConfig.static1 + "/web/" + this.GUID + "/" + ver + "/Map_32.bin";
                } else if (types >= 3) {
                    this.url = MyApplication.webConfig.static_bj + "/web/" + this.GUID + "/" + ver + "/Map_32.bin";
                } else {
                    this.url = MyApplication.webConfig.urlBaseres + "/web/" + this.GUID + "/" + ver + "/Map_32.bin";
                }
            }

            byte[] data = OrgWeb.downFile(this.url);
            // When the first map is missing, Map.bin is requested from the host chosen by the same
            // types rule and gameDownQu drops to 0.
            if (data == null) { /* 尝试多线路 */
                if (types >= 6) {
                    this.url = MyApplication.webConfig.static1 + "/web/" + this.GUID + "/" + ver + "/Map.bin";
                } else if (types >= 3) {
                    this.url = MyApplication.webConfig.static_bj + "/web/" + this.GUID + "/" + ver + "/Map.bin";
                } else {
                    this.url = MyApplication.webConfig.urlBaseres + "/web/" + this.GUID + "/" + ver + "/Map.bin";
                }
                this.gameDownQu = 0;
                data = OrgWeb.downFile(this.url);
            }
            if (data != null) {
                OWRFile mapFile = new OWRFile(data);/*注意 数据有效性 */

                // The map starts with the entry count, stored in maxFils, followed by that many
                // entries whose sizes add up to maxLength.
                int size = mapFile.getDataLength();
                this.maxFils = mapFile.read_int32();
                /* 文件列表获取 */
                for (int i = 0; i < this.maxFils; i++) {
                    DFileData file = new DFileData(mapFile, Boolean.FALSE);
                    this.maxLength += file.fileSize;
                    this.files.add(file);
                }
                /* 流量统计 */
                GameResourceStatistics.newInstance().report(GUID, size, 1, this.gindex, this.groupId);
                mapFile.close_read();
            }
        } catch (Exception e) {
            // Any parse error discards a partly read list so the caller never sees half of a map.
            e.printStackTrace();
            this.files.clear();
            this.maxLength = 0;
        }
        return files.size() > 0;
    }

    /**
     * @function 获取游戏数据  正常返回true
     */
    public boolean GetGameData() {
        try {
            // A gindex of -1 returns false; otherwise the local game data is loaded once and
            // reused on later calls.
            if (this.gindex != -1) {
                if (gameData == null) {
                    // loadLocalGameDataRe is given the gindex in brackets, e.g. "[12]", and the
                    // first game of the result is kept; an empty result throws and ends in false.
                    gameData = new DownGameModel().loadLocalGameDataRe("[" + this.gindex + "]").games.get(0);
                }
                return gameData != null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @function 返回文件是否全部下载完成
     */
    public boolean IsFinish() {
        // A null or empty list counts as not finished; otherwise the answer is true only when
        // every entry has type 1, stopping at the first that does not.
        boolean result = false;
        if (files != null && files.size() > 0) {
            boolean isAll = true;
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).type != 1) {
                    return false;
                }
            }
            result = isAll;
        }
        return result;
    }



    /**
     * @function 获取下一个文件
     */
    public byte[] MulDownNextFile(int index) throws Exception {
        byte[] data = null;
        // Returns null when the download fails, since exceptions from downFile are caught; the
        // caller treats null as a failed attempt.
        DFileData downFileData = files.get(index);
        if (downFileData != null) {
            String md5 = downFileData.md5;
            String url = "";

            // The host rotates with the entry's downTimes: 0 to 2 attempts use urlBaseres, 3 to 5
            // static_bj, 6 and more static1. The path uses the first two characters of the MD5 as
            // a folder, e.g. md5 "ab12…" gives /shareres/ab/ab12….
            if (downFileData.downTimes >= 6) {
                url = MyApplication.webConfig.static1 + "/shareres/" + downFileData.md5.substring(0, 2) + "/" + md5;
            } else if (downFileData.downTimes >= 3) {
                url = MyApplication.webConfig.static_bj + "/shareres/" + downFileData.md5.substring(0, 2) + "/" + md5;
            } else {
                url = MyApplication.webConfig.urlBaseres + "/shareres/" + downFileData.md5.substring(0, 2) + "/" + md5;
            }

            try {
                data = OrgWeb.downFile(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * @function 未下载完成或其他信息写入指定文件
     */
    public void WriteDownFile() {
        // Fields are written in the exact order the one-string constructor reads them; adding a
        // field means changing both places together.
        ArrayList<Byte> data = new ArrayList<>();
        OWRFile.writeString(this.url, data);
        OWRFile.writeString(this.title, data);
        OWRFile.writeString(this.msg, data);
        OWRFile.writeString(this.bitmapPath, data);
        OWRFile.writeString(this.GUID, data);
        OWRFile.writeInt(this.gindex, data);
        OWRFile.writeInt(this.ver, data);

        OWRFile.writeString(this.BasePath, data);
        OWRFile.writeString(this.gameDataName, data);
        OWRFile.writeInt(this.maxLength, data);
        OWRFile.writeInt(this.nowLength, data);
        OWRFile.writeInt(this.type, data);
        OWRFile.writeInt(this.files.size(), data);
        for (int i = 0; i < this.files.size(); i++) {
            this.files.get(i).Write(data);
        }
        // A fixed marker comes before maxFils so the reader can tell logs that carry maxFils from
        // logs that do not.
        OWRFile.writeInt(446289, data);/*人工标识 */
        OWRFile.writeInt(this.maxFils, data);

        // BasePath is created first, since down.status is written inside it.
        File file = new File(BasePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        String downPath = BasePath + "down.status";
        OWRFile.writeString(idRecord, data);
        OWRFile.writeString(groupName, data);
        OWRFile.writeString(groupId, data);
        OWRFile.writeString(groupVer, data);

        OWRFile.writeFile(downPath, data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 读老状态等待
     */
    public boolean readOldWait(String downPath) {
        boolean re = false;
        try {
            OWRFile file = new OWRFile(downPath);
            // Only a file whose header string is "dotask" is used; any other header or a read
            // error returns false, with fields possibly partly set.
            if (file.readMs().equals("dotask")) {

                /* 游戏guid */
                this.GUID = file.read_string();
                /* 游戏ver */
                this.ver = Integer.valueOf(file.read_string());
                this.title = file.read_string();
                /* 游戏描述 */
                this.msg = file.read_string();
                /* 游戏图片路径 */
                this.bitmapPath = file.read_string();
                /* gindex */
                this.gindex = file.read_int32();
                // One string and one integer after gindex are read and discarded to reach the mod
                // fields.
                file.read_string();

                file.read_int32();

                // The mod fields are optional at the end of the file; if they are missing,
                // idRecord, groupVer and groupId become empty, which makes this a plain game task.
                try {
                    this.idRecord = file.read_string();
                    this.groupVer = file.read_string();
                    this.groupId = file.read_string();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.idRecord = "";
                    this.groupVer = "";
                    this.groupId = "";
                }

                //存储基地址
                if (TextUtils.isEmpty(idRecord)) {
                    this.BasePath = OrgConfigPath.PathBase + this.gindex + "/";
                } else {
                    this.BasePath = OrgConfigPath.PathBase + this.gindex + "_mod_" + idRecord + "/";
                }
                this.gameDataName = this.BasePath + "game.oge";

                // The map URL is always built here on urlBaseres in the Map_32.bin form.
                this.url = MyApplication.webConfig.urlBaseres + "/web/" + this.GUID + "/" + this.ver + "/Map_32.bin";
                if (TextUtils.isEmpty(idRecord)) {
                    urlGroup = "";
                } else {
                    if (!TextUtils.isEmpty(groupId)) {

                        // When no base host is configured, a fixed host is used for the group map.
                        if (TextUtils.isEmpty(MyApplication.webConfig.urlBaseres)) {
                            urlGroup = "http://cdn1.downloads.example/web/" + this.GUID + "/" + this.groupId + "/" + this.groupVer + "/Map_32.bin";
                        } else {
                            urlGroup = MyApplication.webConfig.urlBaseres + "/web/" +
                                    this.GUID + "/" + this.groupId + "/" + groupVer + "/Map_32.bin";
                        }
                    } else {
                        urlGroup = "";
                    }
                }
                // The entry list starts empty and isDownLogExist is false, since this source
                // carries no per-entry progress.
                this.files = new ArrayList<>();
                this.isDownLogExist = false;
                re = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Must read fields in the same order and types as writeToParcel; files, gameData, urlGroup and
     * isDownOneTime are not carried, so after unparceling files is null and the rest keep their
     * defaults.
     */
    protected DDownFileList(Parcel in) {
        isDownLogExist = in.readByte() != 0;
        gameDataName = in.readString();
        url = in.readString();
        title = in.readString();
        msg = in.readString();
        maxLength = in.readInt();
        nowLength = in.readInt();
        afterlength = in.readInt();
        maxFils = in.readInt();
        type = in.readInt();
        bitmapPath = in.readString();
        GUID = in.readString();
        gindex = in.readInt();
        ver = in.readInt();
        BasePath = in.readString();
        speed = in.readString();
        LastSecondPer = in.readInt();
        qualityOph = in.readString();
        qualityOpl = in.readString();
        gameDownQu = in.readInt();
        isUpdate = in.readByte() != 0;
        updateBeforeSize = in.readInt();
        addSize = in.readInt();
        downDes = in.readString();

        idRecord = in.readString();
        groupName = in.readString();
        groupId = in.readString();
        groupVer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isDownLogExist ? 1 : 0));
        dest.writeString(gameDataName);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeInt(maxLength);
        dest.writeInt(nowLength);
        dest.writeInt(afterlength);
        dest.writeInt(maxFils);
        dest.writeInt(type);
        dest.writeString(bitmapPath);
        dest.writeString(GUID);
        dest.writeInt(gindex);
        dest.writeInt(ver);
        dest.writeString(BasePath);
        dest.writeString(speed);
        dest.writeInt(LastSecondPer);
        dest.writeString(qualityOph);
        dest.writeString(qualityOpl);
        dest.writeInt(gameDownQu);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeInt(updateBeforeSize);
        dest.writeInt(addSize);
        dest.writeString(downDes);

        dest.writeString(idRecord);
        dest.writeString(groupName);
        dest.writeString(groupId);
        dest.writeString(groupVer);
    }
}
