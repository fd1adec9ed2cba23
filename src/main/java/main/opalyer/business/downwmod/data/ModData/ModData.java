/*
 * Describes a downloadable mod and keeps its local ".oge" file under OrgConfigPath.PathBase +
 * beGindex + "/wmodnew/mod/". writeData lays out a header, then one metadata record per
 * ResFileData, then zero-filled space for each resource. Bytes fetched by downFile are meant to go
 * into that reserved space, and checkRes later compares each slot's MD5 with the expected one.
 * readData and readDataStart parse the local file again, readDataFrom parses the downloaded mod
 * description from downModBin, and isFinish reports progress through each entry's downType. The
 * file layout is shared by all of these methods, so writeData and readData must stay in the same
 * field order.
 */
package main.opalyer.business.downwmod.data.ModData;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.OWRFileStream;
import main.opalyer.rbrs.utils.ConvertUtils;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.FileUtils;

public class ModData {
    /**
     * Marker written first by writeData. getModSize and writeFinish compute byte offsets from its
     * length, so changing it moves every offset that follows.
     */
    public static final String MS = "WMODMO";

    public static final String FILE_MOD = "mod";
    public String modId = "";
    public String modVer = "";
    public String beGindex = "";
    public String beGVer = "";
    public String beUid = "";

    public int downType = -1;
    public String modDownUrl = "";
    public int downTimes = 0;
    public boolean isDownOneTime = false;
    public String guid = "";
    public String cdn_url = "";
    public List<ResFileData> resFileDatas = new ArrayList<>();

    /**
     * Format tag written after the marker. readData and readDataStart only parse a file when this
     * value matches.
     */
    static final int MOD_TYPE_VER = 1;

    public ModData() {
    }

    public ModData(String modId, String modVer, String beGindex, String beGVer, String modurl, String guid, String cdn_url) {
        this.modId = modId;
        this.cdn_url = cdn_url;
        this.modVer = modVer;
        this.beGindex = beGindex;
        this.beGVer = beGVer;
        modDownUrl = modurl;
        this.guid = guid;
    }

    public void display() {
    }

    /**
     * Canonicalizing both paths resolves ".." and links before comparing. Adding the separator to
     * the prefix stops a sibling such as "/base2/x" from passing as inside "/base". An IOException
     * counts as outside, so callers refuse the operation.
     */
    private static boolean isInsideBase(String path) {
        try {
            String base = new File(OrgConfigPath.PathBase).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean writeFinish() {
        boolean isOk = false;
        try {
            // beGindex and modId come from outside data, so the resulting path is checked against
            // the base directory before the file is modified.
            String modPath = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + modId + ".oge";
            if (!isInsideBase(modPath)) {
                return false;
            }
            // The offset is MS.length()+4 = 6+4 = 10. It skips the marker characters and the
            // 4-byte type field to reach the downType int that writeData puts next, and overwrites
            // only that int in place.
            isOk = OWRFile.ReplaceRes(modPath,
                    MS.length() + 4, ConvertUtils.intTobyte(downType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    public boolean readDownStatus() {
        return false;
    }

    public void writeDownStatus() {
    }

    public boolean deleteModOge() {
        boolean isOk = false;
        try {
            String modPath = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + modId + ".oge";
            if (!isInsideBase(modPath)) {
                return false;
            }
            isOk = FileUtils.deleteFile(modPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    public int getModSize() {
        int size = 0;
        try {
            String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + modId + ".oge";
            if (new File(path).exists()) {
                // Returns the file length minus the marker bytes, clamped at 0. A missing file
                // gives 0.
                size = OWRFile.GetFileLen(path) - MS.getBytes().length;
            }
            if (size < 0) {
                size = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Reads only the header to get downType, without loading the resource list. It returns false
     * for an empty or missing path and for a file whose type tag is not MOD_TYPE_VER.
     */
    public boolean readDataStart(String path) {
        boolean issuc = false;
        if (TextUtils.isEmpty(path)) {
            return issuc;
        }
        if (!FileUtils.isFileExists(path)) {
            return issuc;
        }
        OWRFileStream ofs = new OWRFileStream(path);
        try {
            ofs.readMs();
            int type = ofs.read_int32();
            if (type == MOD_TYPE_VER) {
                downType = ofs.read_int32();
                issuc = true;
            }
            ofs.close_read();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return issuc;
    }

    /**
     * Parses a downloaded mod description, not the local file. Its layout has no type tag, no
     * downType and no beUid, and its entries use readDataModBin order. It returns false for a null
     * array or any parse exception.
     */
    public boolean readDataFrom(byte[] context) {
        boolean issuc = false;
        if (context != null) {
            OWRFile ofs = new OWRFile(ConvertUtils.bytes2InputStream(context));
            try {
                ofs.readMs();
                modId = ofs.read_string();
                modVer = ofs.read_string();
                beGindex = ofs.read_string();
                beGVer = ofs.read_string();
                int resCount = ofs.read_int32();
                // Clearing the list first means a repeated parse replaces the entries instead of
                // appending to them.
                if (resFileDatas == null) {
                    resFileDatas = new ArrayList<>();
                } else {
                    resFileDatas.clear();
                }
                for (int i = 0; i < resCount; i++) {
                    if (i == 1800) {
                        OLog.d("web", "11");
                    }
                    ResFileData data = new ResFileData();
                    data.readDataModBin(ofs);
                    resFileDatas.add(data);
                }
                ofs.close_read();
                issuc = true;
            } catch (Exception e) {
                e.printStackTrace();
                ofs.close_read();
            }
        }
        return issuc;
    }

    /**
     * Full parse of the file written by writeData, in exactly that field order. On a type mismatch
     * the fields stay unchanged and the method returns false.
     */
    public boolean readData(String path) {
        boolean issuc = false;
        if (TextUtils.isEmpty(path)) {
            return issuc;
        }
        if (!FileUtils.isFileExists(path)) {
            return issuc;
        }
        OWRFileStream ofs = new OWRFileStream(path);
        try {
            ofs.readMs();
            int type = ofs.read_int32();
            if (type == MOD_TYPE_VER) {
                downType = ofs.read_int32();
                modId = ofs.read_string();
                modVer = ofs.read_string();
                beGindex = ofs.read_string();
                beGVer = ofs.read_string();
                beUid = ofs.read_string();
                int resCount = ofs.read_int32();
                OLog.d("DownModService", "resCount:" + resCount);
                // As in readDataFrom, existing entries are dropped so that the list matches the
                // file's count.
                if (resFileDatas == null) {
                    resFileDatas = new ArrayList<>();
                } else {
                    resFileDatas.clear();
                }
                for (int i = 0; i < resCount; i++) {
                    ResFileData data = new ResFileData();
                    data.readData(ofs);
                    resFileDatas.add(data);
                    OLog.d("DownModService", "name:" + i + "resCount:" + resCount + data.fileName);
                }
                ofs.close_read();
                issuc = true;
            } else {
                ofs.close_read();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ofs.close_read();
        }
        return issuc;
    }

    /**
     * Marks every entry as downloaded, which makes isFinish return true.
     */
    public void setResAddSuccess() {
        for (ResFileData data : resFileDatas) {
            data.downType = 1;
        }
    }

    /**
     * 如果返回false可能是没下载完,也可能是数据出错
     */
    public boolean checkRes() {
        // Counts the entries whose stored bytes match their MD5. Matching entries are set to
        // downType 1, so isFinish reflects the check afterwards.
        int type = 0;
        String modPath = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + modId + ".oge";
        boolean issuc = FileUtils.isFileExists(modPath);
        for (ResFileData data : resFileDatas) {
            byte[] resByte = OWRFile.ReadResAllPath(modPath, data.startPos, data.fileSize);
            String resMd5 = EncryptUtils.encryptMD5ToString(resByte).toLowerCase();
            // Both hashes are lowercased so that hex case differences do not count as a mismatch.
            if (!data.fileMd5.toLowerCase().equals(resMd5)) {
                OLog.e(DownWmodManager.TAG, "md5_1:" + data.fileMd5);
                OLog.e(DownWmodManager.TAG, "md5_2:" + resMd5);
                OLog.e(DownWmodManager.TAG, data.fileName + "check failed!");
                issuc = false;
            } else {
                type++;
                data.downType = 1;
                OLog.d("DownModService", data.fileName + "success");
            }
        }
        // The result is true exactly when every entry matched, including when the list is empty.
        // Any mismatch makes issuc false, so it then returns false whatever the file-existence
        // check gave.
        if (type == resFileDatas.size()) {
            return true;
        } else {
            return issuc;
        }
    }

    public boolean writeData() {
        boolean isOk = true;
        try {
            List<Byte> bytes = new ArrayList<>();
            OWRFile.writeMs(MS, bytes);
            OWRFile.writeInt(MOD_TYPE_VER, bytes);
            OWRFile.writeInt(downType, bytes);
            OWRFile.writeString(modId, bytes);
            OWRFile.writeString(modVer, bytes);
            OWRFile.writeString(beGindex, bytes);
            OWRFile.writeString(beGVer, bytes);
            OWRFile.writeString(beUid, bytes);
            int resCount = 0;
            if (resFileDatas == null) {
                resCount = 0;
            } else {
                resCount = resFileDatas.size();
            }
            OWRFile.writeInt(resCount, bytes);
            // startPos begins at the header length and adds every entry's metadata size, giving
            // the offset where the first resource's data starts. For example, with a 40-byte
            // header and two records of 50 bytes, data starts at 140. A first file of 100 bytes
            // puts the second at 240.
            int startPos = bytes.size();
            //计算oge里res各个属性值所占的长度
            for (int i = 0; i < resCount; i++) {
                startPos += resFileDatas.get(i).getSizeLen();
            }
            //给各个res的各个属性的开始位置赋值,写oge文件的属性入byte信息
            for (int i = 0; i < resCount; i++) {
                resFileDatas.get(i).startPos = startPos;
                resFileDatas.get(i).writeData(bytes);
                startPos += resFileDatas.get(i).fileSize;
            }
            // Slashes are removed so that modId cannot add directory levels to the file name.
            modId = modId.replaceAll("/", "");
            String modPath = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + modId + ".oge";
            if (!isInsideBase(modPath)) {
                return false;
            }
            FileUtils.createOrExistsDir(OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/");
            OWRFile.writeFile(modPath, bytes);
            if (!FileUtils.isFileExists(modPath)) {
                return false;
            }
            // Resets to the real file length and appends a zero array of fileSize bytes for each
            // entry, in the same order as the offsets computed above. If any append fails, the
            // method returns false and leaves the file partly written.
            startPos = OWRFile.GetFileLen(modPath);
            //按真实资源长度在.oge中预留空间
            for (int i = 0; i < resCount; i++) {
                resFileDatas.get(i).startPos = startPos;
                byte[] fc = new byte[resFileDatas.get(i).fileSize];
                if (!OWRFile.WriteRes(modPath, fc)) {
                    return false;
                }
                startPos += resFileDatas.get(i).fileSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isOk = false;
        }
        return isOk;
    }

    /**
     * type is an index into resFileDatas, and out-of-range values give null. "bin" entries come
     * from the mod's versioned modbin folder. Other entries come from the audio folder under guid,
     * with the MD5's first two characters as a subfolder: an MD5 starting "ab" maps to
     * audio/guid/ab/<md5>. A download exception is swallowed and yields null.
     */
    public byte[] downFile(int type) throws Exception {
        if (resFileDatas == null) {
            return null;
        }
        if (type < 0 || type >= resFileDatas.size()) {
            return null;
        }
        byte[] imgb = null;
        ResFileData modBindata = resFileDatas.get(type);
        String resMd5 = modBindata.fileMd5;
        String bin_path;
        if (modBindata.fileType.toLowerCase().equals("bin")) {
            bin_path = cdn_url + "modbin/" + modId + "/online/" + modVer + "/" + resMd5;
        } else {
            bin_path = cdn_url + "audio/" + guid + "/" + resMd5.substring(0, 2) + "/" + resMd5;
        }
        try {
            imgb = OrgWeb.downFile(bin_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imgb != null) {
            return imgb;
        } else {
            return null;
        }
    }

    public byte[] downModBin() throws Exception {
        byte[] imgb = null;
        // The remote file name is the lowercase MD5 of modId, placed under the same
        // modbin/modId/online/modVer folder as the "bin" resources. Download errors return null.
        String mod_bin_path = cdn_url + "modbin/" + modId + "/online/" + modVer + "/" + EncryptUtils.encryptMD5ToString(modId).toLowerCase();
        try {
            imgb = OrgWeb.downFile(mod_bin_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgb;
    }

    /**
     * True when every entry has downType 1. A null or empty list gives 0 == 0 and therefore counts
     * as finished.
     */
    public boolean isFinish() {
        boolean isFinish = false;
        int finishCount = 0;
        int size = resFileDatas == null ? 0 : resFileDatas.size();
        for (int i = 0; i < size; i++) {
            if (resFileDatas.get(i).downType == 1) {
                finishCount += 1;
            }
        }
        if (finishCount == size) {
            isFinish = true;
        }
        return isFinish;
    }
}
