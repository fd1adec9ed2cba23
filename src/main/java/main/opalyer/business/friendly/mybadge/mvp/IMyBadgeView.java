/*
 * Callbacks for a badge screen: the loaded MyBadgeBean on success, or a message text when loading
 * fails.
 */
package main.opalyer.business.friendly.mybadge.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.mybadge.data.MyBadgeBean;

public interface IMyBadgeView extends IBaseView {
    public void onGetMyBadge(MyBadgeBean myBadgeBean);
    public void onGetMyBadgeFail(String msg);
}
