/*
 * Tracks mod-group downloads for each game: a queue of pending groups keyed by game index and then
 * group id, a list of groups already finished on disk, and download pools keyed by game index
 * joined to group id. addTaskList queues a group and starts a pool only when none exists,
 * startNextTask later starts the first queued group it finds, and deleteTask disposes a pool and
 * drops its queued entry. readWmodOverData rebuilds the finished list from .oge files, and the
 * lookup methods scan that list. Pause, progress and finish events go to one registered listener.
 */
package main.opalyer.business.downwmod;

import android.text.TextUtils;

import engine.rbrs.OWRFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.business.downgame.data.DFileData;
import main.opalyer.business.downwmod.data.ModData.GroupData;
import main.opalyer.business.downwmod.data.ModData.ModData;
import main.opalyer.business.downwmod.data.ModData.ResFileData;
import main.opalyer.business.downwmod.data.ModData.RoleData;

/**
 * Singleton reached through NewInstance, so every caller shares the same queue, finished list and
 * pools.
 */
public class DownWmodManager {

    /**
     * 外部需要缓现的信息，下载的任务列表，再次进入时再文件中重建信息
     * 一级gindex 二级 组编号
     */
    private ConcurrentHashMap<String, HashMap<String, GroupData>> groupDataslist = new ConcurrentHashMap<>();
    /**
     * 已经下载完成的列表，用于判断是否下载
     */
    private List<GroupData> gameLocalGroupData = new ArrayList<>();
    /**
     * 下载池
     */
    private ConcurrentHashMap<String, DownWmodPool> downPools = new ConcurrentHashMap<>();
    public static String TAG = DownWmodManager.class.getSimpleName();
    private static DownWmodManager downWmodManager;

    /**
     * The method already locks the class, so the inner re-entrant lock and second null check run
     * under the same monitor; the first call creates the instance and later calls return it.
     */
    public synchronized static DownWmodManager NewInstance() {
        if (downWmodManager == null) {
            synchronized (DownWmodManager.class) {
                if (downWmodManager == null) {
                    downWmodManager = new DownWmodManager();
                }
            }
        }
        return downWmodManager;
    }

    private DownWmodManager() {
    }

    /**
     * Returns true only when the group is queued under gindex with a non-null entry whose downType
     * is not 4; a missing entry or downType 4 gives false.
     */
    public boolean IsGroupIDowning(String gindex, String groupId) {
        if (groupDataslist == null) {
            return false;
        }
        if (groupDataslist.containsKey(gindex)) {
            HashMap<String, GroupData> gdata = groupDataslist.get(gindex);
            if (gdata.containsKey(groupId)) {
                GroupData group = gdata.get(groupId);
                if (group == null) {
                    return false;
                } else {
                    if (group.downType != 4) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fills the map with one DFileData per resource file of each mod in the finished group whose
     * modId matches, and returns false when no such group exists or building an entry throws.
     */
    public boolean addResHashMap(HashMap<String, DFileData> dFileDataHashMap, String modId) {
        if (dFileDataHashMap == null) {
            // When null is passed, a fresh local map is filled instead, so the caller only gets
            // the boolean result.
            dFileDataHashMap = new HashMap<>();
        }
        GroupData groupData = getGroup(modId);
        if (groupData == null) {
            return false;
        }
        try {
            for (ModData modData : groupData.modDatas) {
                OLog.d(TAG, "size:" + modData.resFileDatas.size());
                for (ResFileData resFileData : modData.resFileDatas) {
                    DFileData dFileData = new DFileData(resFileData.fileName,
                            resFileData.fileMd5, resFileData.fileSize, 1, resFileData.startPos);
                    String key = modData.modId + "_" + dFileData.fileName;
                    OLog.d(TAG, "key:" + key);
                    // Keys are lowercased, so mod "M1" with file "Bg.PNG" gives "m1_bg.png"; two
                    // files differing only in case share a key and the later one overwrites the
                    // earlier.
                    dFileDataHashMap.put(key.toLowerCase(), dFileData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * 将要下载的Group加入下载队列
     *
     * @param groupData
     * @return
     */
    public boolean addTaskList(GroupData groupData) {
        // A group already queued for the same game makes this return false with nothing changed.
        if (groupDataslist.containsKey(groupData.beGindex)) {
            if (groupDataslist.get(groupData.beGindex).containsKey(groupData.groupId)) {
                return false;
            } else {
                groupDataslist.get(groupData.beGindex).put(groupData.groupId, groupData);
            }
        } else {
            HashMap<String, GroupData> temps = new HashMap<>();
            temps.put(groupData.groupId, groupData);
            groupDataslist.put(groupData.beGindex, temps);
        }
        // Once queued, the group is dropped from the finished list by its modId, so isHaveDownMod
        // no longer reports it as downloaded.
        deleteLocalGroup(groupData.beGindex, groupData.modId);
        // Only one pool runs at a time: a new pool starts only when the map is empty, otherwise
        // the group waits for startNextTask.
        if (downPools.size() == 0) {
            downPools.put(groupData.beGindex + groupData.groupId, new DownWmodPool());
            getDownPools().get(groupData.beGindex + groupData.groupId).startWmodTask(groupData.beGindex, groupData.groupId,groupData.guid);
        }
        return true;
    }

    /**
     * 包含添加的任务
     *
     * @param groupId
     * @return
     */
    public int containDownModTask(String gindex, String groupId) {
        // Returns the position of gindex among the queue's game keys, in the map's iteration
        // order, when that game has groupId queued; the count is over games, not groups, and -1
        // means not found.
        try {
            if (groupDataslist == null) {
                // A null queue is replaced by an empty map so later calls can use it, and the
                // answer is -1.
                groupDataslist = new ConcurrentHashMap<>();
                return -1;
            }
            int i = 0;
            for (String key : groupDataslist.keySet()) {
                if (key.equals(gindex) && groupDataslist.get(key).containsKey(groupId)) {
                    return i;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    /**
     * Clears all download state: each finished group deletes its .oge data, then the finished list
     * and the queue are emptied, and every pool is disposed and removed.
     */
    public void deleteAllLocalOge() {
        OLog.d(TAG, "登陆删除所有Group配置信息");
        if (gameLocalGroupData != null) {
            Iterator<GroupData> iterator = gameLocalGroupData.iterator();
            while (iterator.hasNext()) {
                GroupData groupData = iterator.next();
                groupData.onlyDeleteGroupOge();
            }
            gameLocalGroupData.clear();
        }
        if (groupDataslist != null) {
            groupDataslist.clear();
        }
        if (downPools != null) {
            Iterator iterator = downPools.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object key = entry.getKey();
                // Removing entries while iterating is allowed here because ConcurrentHashMap
                // iterators are weakly consistent and do not throw
                // ConcurrentModificationException.
                getDownPools().get(key).disposeDownPool();
                downPools.remove(key);
            }
            downPools.clear();
        }

    }

    /**
     * 删除下载列表中的数据
     *
     * @param groupId
     */
    public void deleteDowningGroup(String gindex, String groupId) {
        // Unlike deleteTask, this drops the pool entry without calling disposeDownPool and leaves
        // the group's .oge data in place.
        if (groupDataslist.containsKey((gindex))) {
            if (groupDataslist.get(gindex).containsKey(groupId)) {
                groupDataslist.get(gindex).remove(groupId);
                if (downPools.containsKey(gindex + groupId)) {
                    downPools.remove(gindex + groupId);
                }
            }
        }
    }

    /**
     * 删除本地的group
     *
     * @param beModId
     */
    public void deleteGameWithLocalGroup(String beModId) {
        // Removes only the first finished group whose beGindex equals the argument.
        Iterator<GroupData> iterator = gameLocalGroupData.iterator();
        while (iterator.hasNext()) {
            GroupData groupData = iterator.next();
            if (groupData.beGindex.equals(beModId)) {
                gameLocalGroupData.remove(groupData);
                // Stopping right after the removal is needed because advancing an ArrayList
                // iterator after a direct list removal throws ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Matches on beGindex and on modId, which is compared with the groupId argument, and removes
     * the first match only.
     */
    public void deleteLocalGroup(String gindex, String groupId) {
        Iterator<GroupData> iterator = gameLocalGroupData.iterator();
        while (iterator.hasNext()) {
            GroupData groupData = iterator.next();
            if (groupData.beGindex.equals(gindex) && groupData.modId.equals(groupId)) {
                gameLocalGroupData.remove(groupData);
                break;
            }
        }
    }

    /**
     * 删除要下载的Group
     *
     * @param gindex
     * @param groupId
     */
    public boolean deleteTask(String gindex, String groupId) {
        try {
            // The pool is disposed before the group's .oge data is deleted, so its executor is
            // shut down first.
            if (getDownPools().get(gindex + groupId) != null) {
                getDownPools().get(gindex + groupId).disposeDownPool();
                getDownPools().remove(gindex + groupId);
            }
            if (getGroupDataslist() != null) {
                // A game or group that is not queued makes this line throw; the catch then returns
                // false, after any pool has already been disposed.
                getGroupDataslist().get(gindex).get(groupId).deleteGroupOge();
                getGroupDataslist().get(gindex).remove(groupId);
                // Once a game has no queued groups left, its key is removed, so startNextTask and
                // containDownModTask no longer see it.
                if (getGroupDataslist().get(gindex).size() == 0) {
                    getGroupDataslist().remove(gindex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the live map, so callers that change it change the manager's state.
     */
    public ConcurrentHashMap<String, DownWmodPool> getDownPools() {
        return downPools;
    }

    public List<GroupData> getGameLocalGroupData() {
        return gameLocalGroupData;
    }

    /**
     * Returns the first finished group whose modId equals the argument, or null when none matches
     * or the scan throws.
     */
    public GroupData getGroup(String modId) {
        try {
            Iterator<GroupData> iterator = gameLocalGroupData.iterator();
            while (iterator.hasNext()) {
                GroupData groupData = iterator.next();
                if (groupData.modId.equals(modId)) {
                    return groupData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public ConcurrentHashMap<String, HashMap<String, GroupData>> getGroupDataslist() {
        return groupDataslist;
    }

    /**
     * Searches every finished group's mods and returns the first mod with a matching modId;
     * TextUtils.equals lets a null modId match a null mod id.
     */
    public ModData getMod(String modId) {
        ModData re = null;
        Iterator<GroupData> itg = gameLocalGroupData.iterator();
        while (itg.hasNext()) {
            GroupData tg = itg.next();
            // Checked at the top of the outer loop so the scan stops after the inner loop has
            // found a match.
            if (re != null) {
                break;
            }
            Iterator<ModData> itm = tg.modDatas.iterator();
            while (itm.hasNext()) {
                ModData tmod = itm.next();
                if (TextUtils.equals(modId, tmod.modId)) {
                    re = tmod;
                    break;
                }
            }
        }
        return re;
    }

    /**
     * 用于下载之后，根据角色名得到mod id
     *
     * @param defaultId
     * @return
     */
    public String getModId(String defaultId, String RoleName) {
        // Falls back to defaultId when no role matches or the scan throws.
        String modId = defaultId;
        try {
            Iterator<GroupData> iterator = gameLocalGroupData.iterator();
            while (iterator.hasNext()) {
                GroupData groupData = iterator.next();
                // Only groups whose modId is empty are searched; the outer loop has no break, so
                // when several groups hold the role name, the last match wins.
                if (TextUtils.equals(groupData.modId, "")) {//改组group为1对多
                    Iterator<RoleData> iterator1 = groupData.roleDatas.iterator();
                    while (iterator1.hasNext()) {
                        RoleData roleData = iterator1.next();
                        if (TextUtils.equals(roleData.roleName, RoleName)) {
                            modId = roleData.beModId;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modId;
    }

    /**
     * 是否下载了
     *
     * @param gindex
     * @param groupId
     * @return
     */
    public boolean isHaveDownMod(String gindex, String groupId) {
        // The groupId argument is compared with each finished group's modId, not its groupId.
        Iterator<GroupData> iterator = gameLocalGroupData.iterator();
        while (iterator.hasNext()) {
            GroupData groupData = iterator.next();
            if (groupData.beGindex.equals(gindex)) {
                if (groupData.modId.equals(groupId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 组内模组不能重复
     *
     * @param gindex 游戏id
     * @param gd     当前模组的组
     * @param modId  当前模组实际id
     * @return true 添加 false 不添加
     */
    public boolean modIsMonopolize(String gindex, String gd, String modId) {
        // A null finished list counts as empty, so the method then returns true.
        int allsize = 0;
        if (gameLocalGroupData == null) {
            allsize = 0;
        } else {
            allsize = gameLocalGroupData.size();
        }
        for (int i = 0; i < allsize; i++) {
            if (TextUtils.equals(gameLocalGroupData.get(i).beGindex, gindex)) {
                // False only when a different finished group (not gd) of the same game already
                // lists modId among its role data.
                if (!TextUtils.equals(gameLocalGroupData.get(i).groupId, gd)) {
                    if (gameLocalGroupData.get(i).containsModFromRoleDatas(modId)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * 完成事件
     *
     * @param gindex
     * @param groupId
     */
    public void onFinish(String gindex, String groupId, boolean isSucc, String txt) {
        // Events are forwarded only when a listener is set, otherwise they are dropped; txt is not
        // passed on.
        if (onWmodEvent != null) {
            onWmodEvent.onFinish(gindex, groupId, isSucc);
        }
    }

    public void onPause(int errorCode) {
        if (onWmodEvent != null) {
            onWmodEvent.onPause(errorCode);
        }
    }

    /**
     * Arguments are passed in order, so error lands in the listener's byteReaded parameter and
     * processtxt in its modId parameter.
     */
    public void onUpdateEvent(int error, String gindex, String groupId, String processtxt, String speed) {
        if (onWmodEvent != null) {
            onWmodEvent.onUpdate(error, gindex, groupId, processtxt, speed);
        }
    }

    /**
     * 暂停下载
     *
     * @param gindex
     * @param groupId
     */
    public void pause(String gindex, String groupId) {
        // Pausing needs both a queued group and a pool under gindex + groupId; the pause itself is
        // done by the GroupData.
        if (groupDataslist.containsKey(gindex)) {
            if (downPools.containsKey(gindex + groupId)) {
                if (groupDataslist.get(gindex).containsKey(groupId)) {
                    groupDataslist.get(gindex).get(groupId).pause();
                }
            }
        }
    }

    /**
     * For each folder under PathBase, the old "wmod" folder is deleted, then every .oge file in
     * wmodnew/group/ is read, and groups passing checkModStart are appended to the finished list.
     */
    public void readWmodOverData() {
        try {
            // File.list returns null when the path is not a readable folder; reading its length
            // then throws, and the outer catch ends the scan.
            String[] nameList = new File(OrgConfigPath.PathBase).list();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < nameList.length; i++) {
                File file = new File(OrgConfigPath.PathBase + nameList[i] + "/wmod");
                if (file.exists()) {
                    OWRFile.deleteDir(file);
                }
                File groupDir = new File(OrgConfigPath.PathBase + nameList[i] + "/wmodnew/group/");
                if (groupDir.exists()) {
                    String[] nameListGroup = groupDir.list();
                    for (int j = 0; j < nameListGroup.length; j++) {
                        if (nameListGroup[j].endsWith(".oge")) {
                            GroupData groupData = new GroupData();
                            groupData.readData(OrgConfigPath.PathBase + nameList[i] + "/wmodnew/group/" + nameListGroup[j]);
                            if (groupData.checkModStart()) {
                                OLog.d(TAG, "ADD groupData NAME:" + groupData.groupName);
                                try {
                                    // A file name longer than 23 characters is renamed to the
                                    // first role's beModId plus ".oge", and the group's modId is
                                    // set to match and written back; a group with no roles keeps
                                    // its name.
                                    if (nameListGroup[j].length() > 23) {//如果有多余的文件，需要改名
                                        if (groupData.roleDatas.size() > 0) {
                                            File file1 = new File(OrgConfigPath.PathBase + nameList[i] + "/wmodnew/group/" + nameListGroup[j]);
                                            File file2 = new File(OrgConfigPath.PathBase + nameList[i] + "/wmodnew/group/" + groupData.roleDatas.get(0).beModId + ".oge");
                                            file1.renameTo(file2);
                                            groupData.modId = groupData.roleDatas.get(0).beModId;
                                            groupData.writeData();
                                        }
                                    }
                                    // The group is appended whether or not a rename happened; an
                                    // exception during the rename skips only this group.
                                    gameLocalGroupData.add(groupData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OLog.d(TAG, "readWmodOverData OVER");
    }

    public void readWmodTask() {
    }

    /**
     * 重启下载
     *
     * @param gindex
     * @param groupId
     */
    public void restart(String gindex, String groupId) {
        // Same checks as pause, and the group restarts itself.
        if (groupDataslist.containsKey(gindex)) {
            if (downPools.containsKey(gindex + groupId)) {
                if (groupDataslist.get(gindex).containsKey(groupId)) {
                    groupDataslist.get(gindex).get(groupId).restart();
                }
            }
        }
    }

    /**
     * Holds one listener; setOnWmodEvent replaces any earlier one, and passing null silences all
     * events.
     */
    OnWmodEvent onWmodEvent;

    public void setOnWmodEvent(OnWmodEvent onWmodEvent) {
        this.onWmodEvent = onWmodEvent;
    }

    /**
     * Starts a pool for the first group of the first game with a non-empty queue, in map iteration
     * order, then returns; put replaces any pool already stored under the same key.
     */
    public void startNextTask(String gindex) {
        //判断是否有需要下载的游戏文件，包括wmode
        if (groupDataslist == null) {
            return;
        } else {
            for (String key : groupDataslist.keySet()) {
                HashMap<String, GroupData> temp = groupDataslist.get(key);
                // A game key can be removed by another thread between listing the keys and this
                // lookup, so a null map is skipped.
                if(temp == null){
                    continue;
                }
                if (temp.size() > 0) {
                    // only the first group of each game is considered
                    GroupData gd = temp.get(temp.entrySet().iterator().next().getKey());
                    if (gd != null) {
                        downPools.put(gd.beGindex + gd.groupId, new DownWmodPool());
                        getDownPools().get(gd.beGindex + gd.groupId).startWmodTask(gd.beGindex, gd.groupId,gd.guid);
                        return;
                    }
                }
            }
        }
    }

    public interface OnWmodEvent {
        void onPause(int errorCode);

        void onFinish(String gindex, String groupId, boolean isSucc);

        void onUpdate(int byteReaded, String gindex, String groupId, String modId, String speed);
    }

    /**
     * Sends a GET to the wmodUser address plus "/set_user_play_group" with gindex, group_id and
     * the login token on the upload thread pool; the response is not used.
     */
    public void updataGroupToService(final String groupid,final String gindex){
        UpLoadThreadPool.NewInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("gindex", gindex);
                    param.put("group_id", groupid);
                    param.put("token", MyApplication.userData.login.token);
                    String url = MyApplication.webConfig.wmodUser + "/set_user_play_group";
                    DefaultHttp http = new DefaultHttp();
                    String re = http.createGet().url(url).setParam(param).getResultSynBeString();
                }catch (Exception e){
                    // An exception from reading the token or from the request is caught and
                    // printed here, so it does not escape the pool thread.
                    e.printStackTrace();
                }
            }
        });
    }

}
