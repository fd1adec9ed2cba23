/*
 * Lists the callbacks a ranking view receives from the presenter on the main thread, plus a hook
 * to start loading.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;

public interface IFRankView extends IBaseView
{
	void onGetFlowerRankData(List<FlowerRankBean> flowerRankBeans);
	void onGetOwnRank(int ownRank);
	void loadRankData();
}
