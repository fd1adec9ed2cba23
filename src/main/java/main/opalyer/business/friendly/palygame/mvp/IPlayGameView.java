/*
 * Declares the callbacks a played-games view receives. Runtime and list requests have success and
 * failure callbacks, while badge and stats updates have no failure callback; there is also a
 * loadData hook.
 */
package main.opalyer.business.friendly.palygame.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.palygame.data.PlayGameBean;
import main.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

public interface IPlayGameView extends IBaseView {
	void onGetRunTime(TotalRunTimeBean totalRunTimeBean);
	void onGetRunTimeFail(String message);
	void onGetPlayGameData(List<PlayGameBean> datas);
	void onGetPlayGameDataFail(String message);
	void onGetPlayGameBadge(List<PlayGameBean> datas);
	void onGetPlayGameTime(List<PlayGameBean> datas);
	void loadData();
}
