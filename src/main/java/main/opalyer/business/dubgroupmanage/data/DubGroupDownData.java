/*
 * Holds a dub group's download data, mapped from JSON by Gson through the SerializedName keys:
 * flower count, group name and id, and a list of entries. Each ListBean entry describes one role
 * and its wmod (id, name, size) with an audio user name. Each entry also has two unannotated
 * fields, isChecked and timeLine, that start as false and empty and are set by callers. Neither
 * class's check adds anything beyond the DataBase check it delegates to.
 */
package main.opalyer.business.dubgroupmanage.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DubGroupDownData extends DataBase {

    /**
     * Defaults to empty; the only constructor overwrites it with its argument.
     */
    public String msg = "";
    @SerializedName("flowers")
    private int flowers;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Only msg is set here; flowers stays 0 and the other fields stay null until setters or JSON
     * mapping fill them.
     */
    public DubGroupDownData(String msg){
        this.msg = msg;
    }


    /**
     * Adds no validation of its own; any checks come from DataBase.
     */
    @Override
    public void check() {
        super.check();

    }

    public int getFlowers() {
        return flowers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setFlowers(int flowers) {
        this.flowers = flowers;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One role entry of the group's list, mapped the same way as the outer class.
     */
    public static class ListBean extends DataBase {

        public boolean isChecked = false;
        public String timeLine = "";

        @SerializedName("role_id")
        private String roleId;
        @SerializedName("role_name")
        private String roleName;
        @SerializedName("wmod_id")
        private int wmodId;
        @SerializedName("wmod_name")
        private String wmodName;
        /**
         * The JSON key differs from the field name, so audioName is filled from "audioUserName".
         */
        @SerializedName("audioUserName")
        private String audioName;
        @SerializedName("wmod_size")
        private int wmodSize;

        /**
         * Builds an entry by hand, for example when no JSON is involved. wmodSize, isChecked and
         * timeLine are forced to 0, false and empty rather than taken from arguments.
         */
        public ListBean(String name,String wmName,String rId,int wmId,String audioName) {
            this.roleName = name;
            this.wmodName = wmName;
            this.roleId = rId;
            this.wmodId = wmId;
            this.audioName = audioName;
            this.isChecked = false;
            this.timeLine = "";
            this.wmodSize = 0;
        }

        @Override
        public void check() {
            super.check();

        }

        public String getAudioName() {
            return audioName;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getTimeLine() {
            return timeLine;
        }

        public int getWmodId() {
            return wmodId;
        }

        public String getWmodName() {
            return wmodName;
        }

        public int getWmodSize() {
            return wmodSize;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        /**
         * Writes the public isChecked field, so direct field access and this setter see the same
         * flag.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setTimeLine(String timeLine) {
            this.timeLine = timeLine;
        }

        public void setWmodId(int wmodId) {
            this.wmodId = wmodId;
        }

        public void setWmodName(String wmodName) {
            this.wmodName = wmodName;
        }

        public void setWmodSize(int wmodSize) {
            this.wmodSize = wmodSize;
        }
    }
}
