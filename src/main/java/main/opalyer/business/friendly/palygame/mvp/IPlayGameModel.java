/*
 * Declares the four data requests behind the played-games screen. Besides total runtime and a page
 * of games, there are badge and stats lookups that take an existing list and return it.
 */
package main.opalyer.business.friendly.palygame.mvp;

import java.util.List;

import main.opalyer.business.friendly.palygame.data.PlayGameBean;
import main.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

public interface IPlayGameModel {
	TotalRunTimeBean getTotalRunTime(String uid);
	List<PlayGameBean> getPalyGameData(int page, String uid, String type);
	List<PlayGameBean> getPalyGameBadgeData(String uid, String gindexs, List<PlayGameBean> datas);
	List<PlayGameBean> getPlayGmaeTimeData(String uid, String gindexs, List<PlayGameBean> datas);
}
