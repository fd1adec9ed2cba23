package main.opalyer.homepager.guide.allchannel.data;

import java.util.List;

import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

/**
 * One row of the all-channel list, flattened from AllChannelData: a title, a second-level row, a
 * special cell (with its column 1-3), the recent-channel row or the footer. type tells which; the
 * other fields are those of that kind.
 */
public class AllChannelTransformData {
    private int type;
    private String titleName;
    private String outmostTitleName;
    private AllChannelData.ListBean.SecondListBean secondListBean;
    private AllChannelData.ListBean.SpecialListBean specialListBeans;
    private int specialPosition;
    private List<SimpleChannelBean.ListBean.RightBean> rightBean;

    public AllChannelTransformData(int type) {
        this.type = type;
    }

    public AllChannelTransformData(String titleName, int type) {
        this.titleName = titleName;
        this.type = type;
    }

    public AllChannelTransformData(AllChannelData.ListBean.SecondListBean secondListBean, int type) {
        this.secondListBean = secondListBean;
        this.type = type;
    }

    public AllChannelTransformData(AllChannelData.ListBean.SpecialListBean specialListBean, int type, int specialPosition) {
        this.specialListBeans = specialListBean;
        this.type = type;
        this.specialPosition = specialPosition;
    }

    public AllChannelTransformData(List<SimpleChannelBean.ListBean.RightBean> rightBean, int type) {
        this.rightBean = rightBean;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getOutmostTitleName() {
        return outmostTitleName;
    }

    /**
     * Names the category the row belongs to; returns this so it can follow the constructor.
     */
    public AllChannelTransformData setOutmostTitleName(String outmostTitleName) {
        this.outmostTitleName = outmostTitleName;
        return this;
    }

    public AllChannelData.ListBean.SecondListBean getSecondListBean() {
        return secondListBean;
    }

    public AllChannelData.ListBean.SpecialListBean getSpecialListBeans() {
        return specialListBeans;
    }

    public int getSpecialPosition() {
        return specialPosition;
    }

    public List<SimpleChannelBean.ListBean.RightBean> getRightBean() {
        return rightBean;
    }
}
