/*
 * Gson model of a voucher response: a flag, a total count and a list of voucher entries. Each
 * entry has a name, a count and a numeric type. The JSON's snake_case keys are mapped onto
 * camel-case fields through @SerializedName. Each getter and setter reads or writes its field
 * unchanged, with no checks.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DVoucher extends DataBase {

    /**
     * has_flag : 0
     * list : [{"name":"5元","voucher_count":1,"voucher_type":500},{"name":"8元","voucher_count":1,"voucher_type":800},{"name":"10元","voucher_count":1,"voucher_type":1000},{"name":"18元","voucher_count":1,"voucher_type":1800}]
     * total_count : 4
     */

    @SerializedName("has_flag")
    private int hasFlag;
    /**
     * Read as sent; nothing here checks it against the size of list.
     */
    @SerializedName("total_count")
    private int totalCount;
    /**
     * Gson leaves this null when the key is absent, so callers should check it before iterating.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public int getHasFlag() {
        return hasFlag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setHasFlag(int hasFlag) {
        this.hasFlag = hasFlag;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Each entry is mapped with the same key-to-field scheme as its parent, for example
     * voucher_count to voucherCount.
     */
    public static class ListBean extends DataBase{
        /**
         * name : 5元
         * voucher_count : 1
         * voucher_type : 500
         */

        @SerializedName("name")
        private String name;
        @SerializedName("voucher_count")
        private int voucherCount;
        @SerializedName("voucher_type")
        private int voucherType;

        public String getName() {
            return name;
        }

        public int getVoucherCount() {
            return voucherCount;
        }

        public int getVoucherType() {
            return voucherType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVoucherCount(int voucherCount) {
            this.voucherCount = voucherCount;
        }

        public void setVoucherType(int voucherType) {
            this.voucherType = voucherType;
        }

    }
}
