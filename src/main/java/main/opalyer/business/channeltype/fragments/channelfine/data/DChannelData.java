/*
 * Holds the parsed list objects of three channel responses plus two int selectors that start at
 * TWO_TYPE_FLOWER and THREE_TYPE_UPDATE; the class only stores what callers set.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

public class DChannelData {
    /**
     * THREE_TYPE values are 0 and 1 and TWO_TYPE values 0 to 2; the groups share 0, so compare
     * each selector only against its own group.
     */
    public static final int THREE_TYPE_UPDATE = 0;
    public static final int THREE_TYPE_OVER = 1;
    public static final int TWO_TYPE_FLOWER = 0;
    public static final int TWO_TYPE_DONGTAI = 1;
    public static final int TWO_TYPE_HOT = 2;

    /**
     * Each bean stays null until its setter runs.
     */
    private DChannelFancyTwo.ListBean mTwoListBean;
    private DChannelNewlyThree.ListBean mThreeListBean;
    private DChannelArticleFour.ListBean mFourListBean;

    private int twoType = TWO_TYPE_FLOWER;
    private int threeType = THREE_TYPE_UPDATE;

    public DChannelFancyTwo.ListBean getTwoListBean() {
        return mTwoListBean;
    }

    public void setTwoListBean(DChannelFancyTwo.ListBean mTwoListBean) {
        this.mTwoListBean = mTwoListBean;
    }

    public DChannelNewlyThree.ListBean getThreeListBean() {
        return mThreeListBean;
    }

    public void setThreeListBean(DChannelNewlyThree.ListBean mThreeListBean) {
        this.mThreeListBean = mThreeListBean;
    }

    public int getThreeType() {
        return threeType;
    }

    /**
     * Stores any int without a range check, including values that match no constant.
     */
    public void setThreeType(int threeType) {
        this.threeType = threeType;
    }

    public int getTwoType() {
        return twoType;
    }

    public void setTwoType(int twoType) {
        this.twoType = twoType;
    }

    public DChannelArticleFour.ListBean getFourListBean() {
        return mFourListBean;
    }

    public void setFourListBean(DChannelArticleFour.ListBean mFourListBean) {
        this.mFourListBean = mFourListBean;
    }
}
