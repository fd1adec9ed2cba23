/*
 * Gson fills the list key with an object of two GameBean arrays, completed and update, each parsed
 * on its own.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DChannelNewlyThree extends DataBase {

    /**
     * list : {"completed":[],"update":[{"author_uid":"","author_uname":"","flower":10,"fv_times":"","gindex":"123571","gname":"","real_thumb":"","release_word_sum":22241}]}
     */

    @SerializedName("list")
    private ListBean list;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Either list may be empty while the other has entries, and a missing key leaves its list null
     * rather than empty.
     */
    public static class ListBean extends DataBase {
        @SerializedName("completed")
        private List<GameBean> completed;
        @SerializedName("update")
        private List<GameBean> update;

        /**
         * Only the DataBase check runs; list contents are not checked.
         */
        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        public List<GameBean> getCompleted() {
            return completed;
        }

        public void setCompleted(List<GameBean> completed) {
            this.completed = completed;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<GameBean> getUpdate() {
            return update;
        }

        /**
         * Accepts null, which later readers then see from getUpdate.
         */
        public void setUpdate(List<GameBean> update) {
            this.update = update;
        }

    }
}
