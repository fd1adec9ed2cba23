/*
 * Holds a Gson-mapped response made of a count and a list of roles, each with a role id, a name
 * and a recommend_wmod string. Both levels only forward check() to DataBase and otherwise expose
 * plain getters and setters.
 */
package main.opalyer.business.gamedetail.report.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class GameReportDubRoleList extends DataBase {

    /**
     * count is read on its own and nothing ties it to list.size(). When a key is missing, Gson
     * leaves count at 0 and list at null.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<ListBean> list;

    @Override
    public void check() {
        super.check();
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field of a role entry is a String, so callers compare ids as text rather than as
     * numbers.
     */
    public static class ListBean extends DataBase {
        @SerializedName("role_id")
        private String roleId;
        @SerializedName("name")
        private String name;
        @SerializedName("recommend_wmod")
        private String recommendWmod;

        @Override
        public void check() {
            super.check();
        }

        public String getName() {
            return name;
        }

        public String getRecommendWmod() {
            return recommendWmod;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommendWmod(String recommendWmod) {
            this.recommendWmod = recommendWmod;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }
    }
}
