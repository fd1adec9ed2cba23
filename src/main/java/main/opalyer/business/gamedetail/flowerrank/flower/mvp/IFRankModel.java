/*
 * Declares the two blocking fetches the presenter uses: the ranking list and the user's own rank.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.mvp;

import java.util.List;

import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;

public interface IFRankModel
{
	List<FlowerRankBean> getFlowerRankData(int gindex,int authoruid, int type);
	int getOwnRankNum(int gindex);
}
