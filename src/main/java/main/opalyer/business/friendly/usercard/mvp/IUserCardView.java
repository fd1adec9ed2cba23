/*
 * Callbacks the presenter drives: card data on success, a failure signal when none arrives, and a
 * voice refresh.
 */
package main.opalyer.business.friendly.usercard.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.usercard.data.UserCardBean;

public interface IUserCardView extends IBaseView {

    void ongetUserCardInfo(UserCardBean userCardBean);
    void ongetUserCardInfoFail();
    void updataVoice();

}
