/*
 * Gson fills the list key with an object holding three GameBean arrays under dynamic, week and
 * flower, building each element through GameBean's field annotations.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DChannelFancyTwo extends DataBase {

    /**
     * list : {"dynamic":[{"gname":"","author_uid":"","flower":1,"release_word_sum":43902,"gindex":"6001235","real_thumb":"","fv_times":"","author_uname":""}],"week":[{"gname":"","author_uid":"","flower":6,"release_word_sum":91318,"gindex":"119447","real_thumb":"","fv_times":"","author_uname":""}],"flower":[{"gname":"","author_uid":"","flower":8,"release_word_sum":18456,"gindex":"6001254","real_thumb":"","fv_times":"","author_uname":""}]}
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
     * The three lists are independent; each is null when its key is missing and empty when its
     * array is empty, so check both before indexing.
     */
    public static class ListBean extends DataBase {
        @SerializedName("dynamic")
        private List<GameBean> dynamic;
        @SerializedName("week")
        private List<GameBean> week;
        @SerializedName("flower")
        private List<GameBean> flower;

        /**
         * Adds nothing to the DataBase check; list contents are not inspected here.
         */
        @Override
        public void check() {
            super.check();
        }

        /**
         * Delegates unchanged to DataBase.
         */
        @Override
        protected void displayAll() {
            super.displayAll();
        }

        /**
         * Returns the list Gson created, not a copy, so changes through it alter this bean.
         */
        public List<GameBean> getDynamic() {
            return dynamic;
        }

        public void setDynamic(List<GameBean> dynamic) {
            this.dynamic = dynamic;
        }

        public List<GameBean> getWeek() {
            return week;
        }

        public void setWeek(List<GameBean> week) {
            this.week = week;
        }

        public List<GameBean> getFlower() {
            return flower;
        }

        /**
         * Stores the given list reference, null included.
         */
        public void setFlower(List<GameBean> flower) {
            this.flower = flower;
        }

    }
}
