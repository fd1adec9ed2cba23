/*
 * Gson mapping for the card response: a total count plus a ListBeanMain whose five fields each
 * hold one UserCardListBean group, keyed by the JSON names chengka, hongka, jinka, yiaizhimingka
 * and yinka. Both classes extend DataBase, and UserCardModel calls check() on the top-level bean
 * right after parsing. Any key missing from the JSON leaves its field at the Java default, 0 or
 * null.
 */
package main.opalyer.business.friendly.usercard.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class UserCardBean extends DataBase {
    /**
     * Read from all_count as sent; nothing here checks it against the sizes of the group lists.
     */
    @SerializedName("all_count")
    private int allCount;
    @SerializedName("list")
    private ListBeanMain list;

    public int getAllCount() {
        return allCount;
    }

    public ListBeanMain getList() {
        return list;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setList(ListBeanMain list) {
        this.list = list;
    }

    /**
     * Each getter returns null when its group key is absent, so a response carrying only jinka
     * yields null from the other four getters.
     */
    public static class ListBeanMain extends DataBase {
        @SerializedName("chengka")
        private UserCardListBean chengka;
        @SerializedName("hongka")
        private UserCardListBean hongka;
        @SerializedName("jinka")
        private UserCardListBean jinka;
        @SerializedName("yiaizhimingka")
        private UserCardListBean yiaizhimingka;
        @SerializedName("yinka")
        private UserCardListBean yinka;

        public UserCardListBean getChengka() {
            return chengka;
        }

        public UserCardListBean getHongka() {
            return hongka;
        }

        public UserCardListBean getJinka() {
            return jinka;
        }

        public UserCardListBean getYiaizhimingka() {
            return yiaizhimingka;
        }

        public UserCardListBean getYinka() {
            return yinka;
        }

        public void setChengka(UserCardListBean chengka) {
            this.chengka = chengka;
        }

        public void setHongka(UserCardListBean hongka) {
            this.hongka = hongka;
        }

        public void setJinka(UserCardListBean jinka) {
            this.jinka = jinka;
        }

        public void setYiaizhimingka(UserCardListBean yiaizhimingka) {
            this.yiaizhimingka = yiaizhimingka;
        }

        public void setYinka(UserCardListBean yinka) {
            this.yinka = yinka;
        }
    }
}
