/*
 * Describes a group configuration response parsed by Gson: a group's id, index, version and time
 * strings, a role count, a story id, and a list of ListBean entries. Each entry pairs a role with
 * a wmod id and name, a mod version, a mod URL and an audio user name. The msg field sits outside
 * the JSON mapping and is set through the constructor, so an instance can be built with only a
 * message. In that case every other field keeps its default of null or 0. Every check() override
 * defers to DataBase.
 */
package main.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DownGroupConfig extends DataBase {
    /**
     * Has no SerializedName and starts as an empty string. The only constructor overwrites it with
     * its argument, which may be null.
     */
    public String msg = "";

    /**
     * Stored exactly as received from "roleCount"; nothing here compares it with the size of list.
     */
    @SerializedName("roleCount")
    private int roleCount;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("gindex")
    private String gindex;
    /**
     * gindex, gver, gTime and group_ver are all kept as Strings, so comparing them as numbers
     * means parsing them first.
     */
    @SerializedName("gver")
    private String gver;
    /**
     * The JSON key "gTime" is read and written through getGTime and setGTime.
     */
    @SerializedName("gTime")
    private String gTime;
    @SerializedName("group_ver")
    private String groupVer;
    @SerializedName("storyId")
    private String storyId;
    /**
     * Stays null when the response has no "list" key.
     */
    @SerializedName("list")
    private List<ListBean> list;


    public DownGroupConfig(String msg) {
        this.msg = msg;
    }

    @Override
    public void check() {
        super.check();
    }

    public int getRoleCount() {
        return roleCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGindex() {
        return gindex;
    }

    public String getGver() {
        return gver;
    }

    public String getGTime() {
        return gTime;
    }

    public String getGroupVer() {
        return groupVer;
    }

    public String getStoryId() {
        return storyId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setRoleCount(int roleCount) {
        this.roleCount = roleCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public void setGver(String gver) {
        this.gver = gver;
    }

    public void setGTime(String gTime) {
        this.gTime = gTime;
    }

    public void setGroupVer(String groupVer) {
        this.groupVer = groupVer;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One role entry. All seven fields are Strings read from camelCase keys that match the field
     * names.
     */
    public static class ListBean extends DataBase {

        @SerializedName("roleName")
        private String roleName;
        @SerializedName("wmodId")
        private String wmodId;
        @SerializedName("modVer")
        private String modVer;
        @SerializedName("roleId")
        private String roleId;
        @SerializedName("modUrl")
        private String modUrl;
        @SerializedName("wmodName")
        private String wmodName;
        @SerializedName("audioUserName")
        private String audioUserName;

        @Override
        public void check() {
            super.check();
        }

        public String getRoleName() {
            return roleName;
        }

        public String getWmodId() {
            return wmodId;
        }

        public String getModVer() {
            return modVer;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getModUrl() {
            return modUrl;
        }

        public String getWmodName() {
            return wmodName;
        }

        public String getAudioUserName() {
            return audioUserName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setWmodId(String wmodId) {
            this.wmodId = wmodId;
        }

        public void setModVer(String modVer) {
            this.modVer = modVer;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setModUrl(String modUrl) {
            this.modUrl = modUrl;
        }

        public void setWmodName(String wmodName) {
            this.wmodName = wmodName;
        }

        public void setAudioUserName(String audioUserName) {
            this.audioUserName = audioUserName;
        }
    }
}
