/*
 * Holds one entry of a shared card list: a type, a count, a display slot and a badge bean.
 */
package main.opalyer.business.mycard.data;

import main.opalyer.business.friendly.usercard.data.UserCardListBean;

/**
 * 共享卡数据
 */
public class CommonDataCard {

    public int type = 0;
    public int showLoc = 0;//在哪个item显示

    public int count;

    public int kindShowCard = 0;

    public UserCardListBean.UserCardInerBean badgeBean;

    public CommonDataCard(int type,int count){
        this.type = type;
        this.count = count;

        // The count constructor starts with an empty badge, while the other constructor takes the
        // given badge together with kindShowCard.
        badgeBean = new UserCardListBean.UserCardInerBean();
    }

    public CommonDataCard(int type, UserCardListBean.UserCardInerBean badgeBean, int kindShowCard){
        this.type = type;
        this.badgeBean = badgeBean;
        this.kindShowCard = kindShowCard;
    }
}
