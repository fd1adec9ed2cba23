/*
 * Contract for the blocking calls that fetch a game's visitors, fill in their follow state and
 * follow or unfollow a user.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor.mvp;

import java.util.List;

import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public interface IVisitorModel {

    List<VisitorBean> getVisitorData(int gindex);

    int getVisitorStatus(List<VisitorBean> datas);

    int getAttention(int targetUid,int type);
}
