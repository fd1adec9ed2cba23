/*
 * Gson-mapped reply whose "is_update" key holds a nested object with an integer game version and
 * an update flag, each bound by @SerializedName. Both classes override check() only to call the
 * DataBase version, so any checking comes from that base.
 */
package main.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RecordIsUpdata extends DataBase {
    @SerializedName("is_update")
    private IsUpdateBean isUpdate;

    @Override
    public void check() {
        super.check();
    }

    public IsUpdateBean getIs_update() {
        return isUpdate;
    }

    public void setIs_update(IsUpdateBean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public static class IsUpdateBean extends DataBase{
        @SerializedName("gversion")
        private int gversion;
        @SerializedName("is_update")
        private boolean isUpdate;

        @Override
        public void check() {
            super.check();
        }

        public int getGversion() {
            return gversion;
        }

        /**
         * Returns the flag read from the nested "is_update" key, which stays false when the key is
         * absent.
         */
        public boolean isIs_update() {
            return isUpdate;
        }

        public void setGversion(int gversion) {
            this.gversion = gversion;
        }

        public void setIs_update(boolean is_update) {
            this.isUpdate = is_update;
        }
    }
}
