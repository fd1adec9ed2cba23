/*
 * Holds the user's dubbing group list parsed by Gson: a count and ListBean entries with group
 * name, creation time and group id. DubbingChooseGroupAdapter reads getGroupName and getCreateTime
 * from these entries to draw its rows.
 */
package main.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DubUserGroupData extends DataBase {

    /**
     * count arrives as a String, unlike the int counts in the neighbouring response classes.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ListBean> list;

    @Override
    public void check() {
        super.check();
    }

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends DataBase {

        @SerializedName("group_name")
        private String groupName;
        /**
         * Seconds since the epoch, held as text. The adapter multiplies the parsed value by 1000,
         * so the string must hold only digits.
         */
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("group_id")
        private String groupId;

        @Override
        public void check() {
            super.check();
        }

        public String getGroupName() {
            return groupName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
