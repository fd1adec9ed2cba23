/*
 * Models a JSON object with a count and a records array, and Gson parses each array element into
 * the nested RecordsBean. The accessors only read or assign.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class UpGameBean extends DataBase {

    /**
     * count is read separately from records, so nothing here keeps it equal to the list's size,
     * and code should not assume getRecords().size() matches it. records is null when the key is
     * absent.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("records")
    private List<RecordsBean> records;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Inside this class the simple name RecordsBean resolves to this nested type, not the one in
     * NewGameDetailBean. This version adds the int behavior_status to the id, content and
     * update_time strings.
     */
    public static class RecordsBean extends DataBase {

        @SerializedName("content")
        private String content;
        @SerializedName("behavior_status")
        private int behaviorStatus;
        @SerializedName("id")
        private String id;
        @SerializedName("update_time")
        private String updateTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getBehaviorStatus() {
            return behaviorStatus;
        }

        public void setBehaviorStatus(int behaviorStatus) {
            this.behaviorStatus = behaviorStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }



}
