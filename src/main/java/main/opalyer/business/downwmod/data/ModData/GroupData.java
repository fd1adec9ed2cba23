/*
 * Describes a group of roles and the mods they use within one game, and keeps its download state.
 * A group is built from a server JSON object or reloaded from a binary .oge file under the game's
 * wmodnew/group directory. Each role names a mod whose file sits under wmodnew/mod, and modDatas
 * holds at most one ModData per distinct mod id. The status checks (checkMod, checkRes, isFinish,
 * downFailed, getProgress) read modDatas, roleDatas and those files, while writeData and readData
 * share one field order in the group file.
 */
package main.opalyer.business.downwmod.data.ModData;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupData {
    /**
     * Magic header written first by writeData; readData ignores any file whose header differs.
     */
    public static final String MS = "WMODGB";
    public static final String GROUP = "group";
    /**
     * Format version stored after the header; readData only parses files whose stored version
     * equals this value, and otherwise leaves the fields unchanged.
     */
    public static final int GROUP_VER = 2;
    public String msg = "";
    public boolean isChecked = false;
    public String groupTime = "";//修改时间
    public String groupName = "";//组名称
    public String groupId = "";
    public String groupVer = "";//组版本
    public String beGindex = "";//所在游戏
    public String beVer = "";//游戏版本
    public String beUid = "";
    public String storyId = "";//游戏id
    public List<RoleData> roleDatas;//组中包含的role列表
    public int roleCount;//role的数量
    /**
     * Set by getGroupType to 5 when checkMod passes, otherwise to 0.
     */
    private int type = 0;
    public List<ModData> modDatas;//相关mod数据
    public int downType = -1;
    public String guid = "";
    public String cdn_url = "";
    public long nowLength = 0;
    public long afterlength = 0;
    public String speed = "0B/s";
    /**
     * Also used as the file name of the group's .oge file, so writeData, readData callers,
     * deleteGroupOge and isNeedUpdate all depend on it being set first.
     */
    public String modId = "";//服务器上角色组id

    public GroupData() {
        roleDatas = new ArrayList<>();
        modDatas = new ArrayList<>();

    }

    /**
     * Leaves roleDatas and modDatas null, so only the methods that null-check those lists apply to
     * such an instance.
     */
    public GroupData(String msg) {
        this.msg = msg;
    }

    //根据服务器数据源解析
    public GroupData(JSONObject data) {
        // The owner is taken from the current login, not from the JSON.
        beUid = MyApplication.userData.login.uid;
        beGindex = data.optString("gindex");//所在游戏
        guid = data.optString("guid");
        cdn_url = data.optString("cdn_url");
        beVer = data.optString("gver");//游戏版本
        groupName = data.optString("group_name");
        groupId = data.optString("groupId");
        groupVer = data.optString("group_ver");//组版本
        storyId = data.optString("storyId");
        roleCount = data.optInt("roleCount");//role的数量
        groupTime = data.optString("gTime");//修改时间
        roleDatas = new ArrayList<>();//组中包含的role列表
        // Entries that fail to parse are logged and skipped, so roleDatas may hold fewer entries
        // than the array.
        JSONArray array = data.optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            try {
                RoleData roleData = new RoleData(array.getJSONObject(i));
                roleDatas.add(roleData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        modDatas = new ArrayList<>();
        // Several roles may share one mod; containsRole drops repeats, so two roles pointing at
        // mod "7" yield a single ModData for "7".
        for (RoleData roleData : roleDatas) {
            try {
                ModData modData = new ModData(roleData.beModId, roleData.beModVer, beGindex, beVer, roleData.modDownUrl, guid, cdn_url);
                if (!containsRole(modData.modId)) {
                    modDatas.add(modData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Despite its name, looks up a mod id in modDatas, creating the list if it is null so callers
     * can add to it right after.
     */
    private boolean containsRole(String id) {
        if (modDatas == null) {
            modDatas = new ArrayList<>();

        }
        for (ModData data : modDatas) {
            try {
                if (TextUtils.equals(data.modId, id)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A group counts as type 5 only when every role's mod file exists and is present in modDatas.
     */
    private void getGroupType() {
        if (checkMod()) {
            type = 5;
            return;
        } else {
            type = 0;
        }
    }

    //比较version
    private boolean isBiger(String srcVersion, String upDistVersion) {
        int src = 0;
        int dis = 0;
        try {
            if (TextUtils.isDigitsOnly(srcVersion)) {
                src = Integer.valueOf(srcVersion);
            }
            if (TextUtils.isDigitsOnly(upDistVersion)) {
                dis = Integer.valueOf(upDistVersion);
            }
            return src > dis;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only checks that the mod's .oge file exists under the game's wmodnew/mod directory; it does
     * not read the file.
     */
    public static boolean isHaveModDown(String gindex, int modId) {
        String path = OrgConfigPath.PathBase + gindex + "/wmodnew/mod/" + modId + ".oge";
        try {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The mod argument is used as the group file name, matching the modId used by writeData.
     */
    public static void removeGroup(String mod, String gindex) {
        try {
            String path = OrgConfigPath.PathBase + gindex + "/wmodnew/group/" + mod + ".oge";
            FileUtils.deleteFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查包含的mod是否已经下载
    public boolean checkMod() {
        boolean isAllDowned = false;
        if (roleDatas == null || roleDatas.size() == 0) {
            return false;
        }
        for (RoleData data : roleDatas) {
            String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + data.beModId + ".oge";
            boolean isExists = FileUtils.isFileExists(path);
            boolean isContainsMod = containsMod(data.beModId);
            if (isExists && isContainsMod) {
                isAllDowned = true;
            } else {
                isAllDowned = false;
                break;
            }
        }

        return isAllDowned;
    }

    /**
     * True only if every role's mod file exists, readDataStart succeeds on it, and the stored
     * downType is 4. Any missing file, failed read or exception gives false.
     */
    public boolean checkModStart() {
        boolean isAllStart = false;
        try {
            if (roleDatas == null || roleDatas.size() == 0) {
                return false;
            }
            for (RoleData data : roleDatas) {
                String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + data.beModId + ".oge";
                boolean isExists = FileUtils.isFileExists(path);
                if (isExists) {
                    ModData dataStart = new ModData();
                    isAllStart = dataStart.readDataStart(path);
                    if (!isAllStart) {
                        break;
                    }
                    // Only state 4 keeps the loop going; every other state ends the check with
                    // false.
                    if (dataStart.downType == 4) {
                    } else {
                        isAllStart = false;
                        break;
                    }
                } else {
                    isAllStart = false;
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return isAllStart;
    }

    /**
     * Delegates to each ModData's own checkRes and stops at the first failure, logging its id. An
     * empty or null modDatas counts as not ready.
     */
    public boolean checkRes() {
        if (modDatas == null || modDatas.size() == 0) {
            return false;
        }
        boolean isAllDowned = true;
        for (ModData data : modDatas) {
            if (!data.checkRes()) {
                isAllDowned = false;
                OLog.d(DownWmodManager.TAG, data.modId + "check failed!");
                break;
            }
        }
        return isAllDowned;
    }

    public boolean containsMod(String modId) {
        if (modDatas == null) {
            return false;
        }
        for (ModData data : modDatas) {
            if (TextUtils.equals(data.modId, modId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as containsMod but over the roles' mod ids, so it works before modDatas has been
     * filled by getMods.
     */
    public boolean containsModFromRoleDatas(String modId) {
        if (roleDatas == null) {
            return false;
        }
        for (RoleData data : roleDatas) {
            if (TextUtils.equals(data.beModId, modId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes this group's file first, then deletes the mod files of roles for which
     * DownWmodManager.modIsMonopolize returns true for this game and group. Any exception stops
     * the loop and returns false, which can leave some mod files on disk.
     */
    public boolean deleteGroupOge() {
        try {
            String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/group/" + modId + ".oge";
            FileUtils.deleteFile(path);
            for (RoleData data : roleDatas) {
                if (DownWmodManager.NewInstance().modIsMonopolize(beGindex, groupId, data.beModId)) {
                    data.deleteModOge(beGindex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A group is failed as soon as any one of its mods has been attempted 10 or more times.
     */
    public boolean downFailed() {
        int size = modDatas == null ? 0 : modDatas.size();
        if (size == 0) {
            return false;
        }
        boolean isFailed = false;
        for (int i = 0; i < size; i++) {
            if (modDatas.get(i).downTimes >= 10) {
                isFailed = true;
                break;
            }
        }
        return isFailed;
    }


    public String getModId() {
        return modId;
    }

    /**
     * Fills modDatas from the roles. The manager's in-memory ModData is preferred, and the local
     * mod file is read only when the manager has none. Ids already present are skipped, so calling
     * this again adds no duplicates.
     */
    public void getMods() {
        for (RoleData data : roleDatas) {
            String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/mod/" + data.beModId + ".oge";

            ModData modData = DownWmodManager.NewInstance().getMod(data.beModId);
            if (modData != null) {
                if (!containsRole(data.beModId)) {
                    modDatas.add(modData);
                }
                continue;
            }
            if (FileUtils.isFileExists(path)) {
                try {
                    if (!containsRole(data.beModId)) {
                        ModData localModData = new ModData();
                        boolean isRead = localModData.readData(path);
                        if (isRead) {
                            modDatas.add(localModData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Progress is computed from the first mod's resource files only and then scaled by the mod
     * count. Example: 2 mods, the first having 10 resource files of which 4 have downType 1, gives
     * 4/10 * 100 / 2 = 20. allNum is always 0 here, so the second term adds nothing.
     */
    public int getProgress() {
        try {
            int modSize = modDatas.size();
            if (modDatas.size() > 0) {
                // A single mod that is already in state 4 reports 99 rather than 100.
                if (modDatas.get(0).downType == 4) {
                    if (modDatas.size() - 1 == 0) {
                        return 99;
                    }
                }
                // Reset before summing, so afterlength holds only the bytes of the first mod's
                // resource files marked downloaded.
                afterlength = 0;
                int resmodSize = modDatas.get(0).resFileDatas.size();
                int downNum = 0, allNum = 0;
                for (int i = 0; i < modDatas.get(0).resFileDatas.size(); i++) {
                    if (modDatas.get(0).resFileDatas.get(i).downType == 1) {
                        downNum++;
                        afterlength += modDatas.get(0).resFileDatas.get(i).fileSize;
                    }
                }
                allNum = 0;
                // With zero resource files this is 0/0 in float, giving NaN, and the int cast
                // turns it into 0.
                float percent = (float) downNum * 1.0f / ((float) resmodSize) * 1.0f * 100.0f / ((float) modSize) + (100.0f / (float) modSize) * (float) allNum;
                return (int) percent;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Finished means every mod is in state 4 and its own isFinish is true; an empty list is not
     * finished.
     */
    public boolean isFinish() {
        int size = modDatas == null ? 0 : modDatas.size();
        if (size == 0) {
            return false;
        }
        boolean isFinish = true;
        for (int i = 0; i < size; i++) {
            if (modDatas.get(i).downType == 4) {
                if (modDatas.get(i).isFinish()) {
                    continue;
                } else {
                    isFinish = false;
                    break;
                }
            } else {
                isFinish = false;
                break;
            }
        }
        return isFinish;
    }

    //判断服务端和本地是否需要更新
//-2 不是当前用户
//0 需要
//1 不需要
    public int isNeedUpdate(JSONObject data, String dataName) {
        // Reloads this object's fields from the local group file first, so modId and beGindex must
        // already be set. The comparison then uses the stored data, not the in-memory state.
        String groupPath = OrgConfigPath.PathBase + beGindex + "/wmodnew/group/" + modId + ".oge";
        readData(groupPath);

        try {
            if (!TextUtils.equals(beUid, MyApplication.userData.login.uid)) {
                return -2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds a second group from the server JSON so its deduplicated modDatas can be compared
        // index by index with the local list.
        GroupData remeteData = new GroupData(data);
        if (isBiger(remeteData.groupVer, this.groupVer)) {
            return 0;
        } else {
            int remeteSize = remeteData.modDatas == null ? 0 : remeteData.modDatas.size();
            int localSize = modDatas == null ? 0 : modDatas.size();
            // Comparison is order-sensitive: a different count, a different mod id at the same
            // index, or a larger remote mod version each returns 0.
            if (remeteSize != localSize) {
                return 0;
            }
            for (int i = 0; i < localSize; i++) {
                if (TextUtils.equals(remeteData.modDatas.get(i).modId, modDatas.get(i).modId)) {
                    if (isBiger(remeteData.modDatas.get(i).modVer, modDatas.get(i).modVer)) {
                        return 0;
                    } else {
                        continue;
                    }
                } else {
                    return 0;
                }
            }

            return 1;
        }
    }

    /**
     * Deletes the whole group directory for this game, which removes the files of every group
     * stored there, not only this one.
     */
    public boolean onlyDeleteGroupOge() {
        try {
            String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/group/";
            OWRFile.deleteDir(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * State 2 is applied to the group and to every one of its mods together.
     */
    public void pause() {
        downType = 2;
        for (ModData modData : modDatas) {
            modData.downType = 2;
        }
    }

    public void readData(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        OWRFile owrFile = new OWRFile(path);
        String mg = owrFile.readMs();
        // Any header or version mismatch makes this a silent no-op, leaving the current field
        // values in place.
        if (mg.equals(MS)) {
            int ver = owrFile.read_int32();
            if (ver == GROUP_VER) {
                try {
                    GroupData data = this;
                    data.groupName = owrFile.read_string();
                    data.groupId = owrFile.read_string();
                    data.groupVer = owrFile.read_string();
                    data.beGindex = owrFile.read_string();
                    // The read order must mirror writeData's write order slot for slot. The
                    // trailing guid and modId strings read at the end give the final values of
                    // those two fields.
                    data.modId = owrFile.read_string();
                    data.cdn_url = owrFile.read_string();
                    data.beVer = owrFile.read_string();
                    data.groupTime = owrFile.read_string();
                    data.beUid = owrFile.read_string();
                    data.storyId = owrFile.read_string();
                    data.roleCount = owrFile.read_int32();
                    // Roles are replaced, not merged, and the number read is taken from the file's
                    // roleCount.
                    data.roleDatas.clear();
                    for (int i = 0; i < roleCount; i++) {
                        RoleData roleData = new RoleData();
                        roleData.readData(owrFile);
                        data.roleDatas.add(roleData);
                    }
                    data.guid = owrFile.read_string();
                    data.modId = owrFile.read_string();

                    owrFile.close_read();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * State 1 is applied to the group and to every one of its mods.
     */
    public void restart() {
        downType = 1;
        for (ModData modData : modDatas) {
            modData.downType = 1;
        }
    }

    /**
     * Marks every loaded mod; does nothing when modDatas is null.
     */
    public void setDownOneTime() {
        if (modDatas != null) {
            for (int i = 0; i < modDatas.size(); i++) {
                modDatas.get(i).isDownOneTime = true;
            }
        }
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    /**
     * Serialises into a byte list in memory and writes the file only once all fields are encoded,
     * so an exception part-way leaves any existing file untouched and returns false.
     */
    public boolean writeData() {
        try {
            ArrayList<Byte> data = new ArrayList<>();
            OWRFile.writeMs(MS, data);
            OWRFile.writeInt(GROUP_VER, data);
            OWRFile.writeString(groupName, data);
            OWRFile.writeString(groupId, data);
            OWRFile.writeString(groupVer, data);
            OWRFile.writeString(beGindex, data);
            OWRFile.writeString(guid, data);
            OWRFile.writeString(cdn_url, data);
            OWRFile.writeString(beVer, data);
            OWRFile.writeString(groupTime, data);
            try {
                // Ownership is restamped to the current login on every save; if that lookup
                // throws, the previous beUid is written.
                beUid = MyApplication.userData.login.uid;
            } catch (Exception e) {
                e.printStackTrace();
            }
            OWRFile.writeString(beUid, data);
            OWRFile.writeString(storyId, data);
            // roleCount is recomputed from the list so the stored count always matches the number
            // of role records that follow.
            roleCount = roleDatas == null ? 0 : roleDatas.size();
            OWRFile.writeInt(roleCount, data);
            for (int i = 0; i < roleCount; i++) {
                roleDatas.get(i).writeData(data);
            }
            String path = OrgConfigPath.PathBase + beGindex + "/wmodnew/group/" + modId + ".oge";
            // The group directory is created before writing, because the file path depends on
            // beGindex and modId and may not exist yet.
            FileUtils.createOrExistsDir(OrgConfigPath.PathBase + beGindex + "/wmodnew/group/");
            OWRFile.writeString(guid, data);
            OWRFile.writeString(modId, data);
            OWRFile.writeFile(path, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
