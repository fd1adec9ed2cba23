/*
 * Holds a Gson-parsed recommendation response: a count and a list of RoleListBean entries. Each
 * entry carries a role id and name, buy_flower, use and ownership flags, and recommended wmod
 * fields. Every check() override defers to DataBase and adds no validation. The only state beyond
 * the JSON mapping is the isEmpty flag on each entry, which starts false.
 */
package main.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DDubGameRecommed extends DataBase {

    @SerializedName("count")
    private int count;
    /**
     * The JSON key "list" fills roleList, whose setter is setRoleListist. The field stays null
     * when the key is absent.
     */
    @SerializedName("list")
    private List<RoleListBean> roleList;

    @Override
    public void check() {
        super.check();
    }

    public int getCount() {
        return count;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRoleListist(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public static class RoleListBean extends DataBase {

        @SerializedName("role_id")
        private String roleId;
        @SerializedName("name")
        private String name;
        /**
         * buyFlower is kept as a String, while use_type, is_own and recommend_wmod are ints.
         */
        @SerializedName("buy_flower")
        private String buyFlower;
        @SerializedName("use_type")
        private int useType;
        @SerializedName("is_own")
        private int isOwn;
        @SerializedName("recommend_wmod")
        private int recommendWmod;
        @SerializedName("wmod_name")
        private String wmodName;
        /**
         * The JSON key "audioUserName" fills authorName, so the getter and setter names differ
         * from the key on the wire.
         */
        @SerializedName("audioUserName")
        private String authorName;
        /**
         * Has no SerializedName. It stays false unless setEmpty is called or the JSON happens to
         * carry a key named after the field.
         */
        private boolean isEmpty = false;

        @Override
        public void check() {
            super.check();
        }

        public String getRoleId() {
            return roleId;
        }

        public String getName() {
            return name;
        }

        public String getBuyFlower() {
            return buyFlower;
        }

        public int getUseType() {
            return useType;
        }

        public int getIsOwn() {
            return isOwn;
        }

        public int getRecommendWmod() {
            return recommendWmod;
        }

        public String getWmodName() {
            return wmodName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBuyFlower(String buyFlower) {
            this.buyFlower = buyFlower;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public void setIsOwn(int isOwn) {
            this.isOwn = isOwn;
        }

        public void setRecommendWmod(int recommendWmod) {
            this.recommendWmod = recommendWmod;
        }

        public void setWmodName(String wmodName) {
            this.wmodName = wmodName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }
    }
}
