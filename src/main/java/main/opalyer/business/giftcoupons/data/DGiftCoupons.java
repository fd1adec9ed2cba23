package main.opalyer.business.giftcoupons.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * The user's gift coupons of one state (paySend/v1/paySend/voucher_list_get, type 0 unused,
 * 1 used, 2 overdue): each kind with its name, how many are held and when they expire.
 */
public class DGiftCoupons extends DataBase {
    /**
     * Stays null when the key is missing.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public void check() {
        super.check();
    }

    public static class ListBean extends DataBase {
        @SerializedName("name")
        private String name;
        @SerializedName("voucher_count")
        private int voucherCount;
        @SerializedName("end_date")
        private String endDate;

        public String getName() {
            return name;
        }

        public int getVoucherCount() {
            return voucherCount;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
