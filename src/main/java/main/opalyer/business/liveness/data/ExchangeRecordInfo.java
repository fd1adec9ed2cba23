/*
 * Gson-mapped payload that holds a count and a list of record entries. Each entry holds a name,
 * two integer ids, a limit time, a start time string and a status string. Values are read and
 * written only through plain getters and setters, with no checks or conversion.
 */
package main.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class ExchangeRecordInfo extends DataBase {

    /**
     * Taken from the JSON count key as sent; nothing here ties it to the size of myRecord.
     */
    @SerializedName("count")
    private int count;
    /**
     * Stays null when the JSON has no myRecord key, so callers must check before iterating.
     */
    @SerializedName("myRecord")
    private List<MyRecordBean> myRecord;

    public int getCount() {
        return count;
    }

    public List<MyRecordBean> getMyRecord() {
        return myRecord;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMyRecord(List<MyRecordBean> myRecord) {
        this.myRecord = myRecord;
    }

    public  static class MyRecordBean extends  DataBase{


        @SerializedName("gname")
        private String gname;
        @SerializedName("id")
        private int id;
        /**
         * Mapped from limit_time; unlike limit_start_time below it is numeric, and no unit is
         * fixed here.
         */
        @SerializedName("limit_time")
        private int limitTime;
        @SerializedName("limit_start_time")
        private String limitStartTime;
        @SerializedName("status")
        private String status;
        @SerializedName("gindex")
        private int gindex;

        public int getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public int getId() {
            return id;
        }

        public String getLimitStartTime() {
            return limitStartTime;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public String getStatus() {
            return status;
        }

        public void setGindex(int gindex) {
            this.gindex = gindex;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitStartTime(String limitStartTime) {
            this.limitStartTime = limitStartTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
