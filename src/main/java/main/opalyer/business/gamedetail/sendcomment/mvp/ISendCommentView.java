/*
 * Declares the callbacks for comment results: success with the returned bean, failure with a
 * message, a posting limit, a real-name requirement, and a passed account check.
 */
package main.opalyer.business.gamedetail.sendcomment.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;

public interface ISendCommentView extends IBaseView {
    void onGetRestoreRusult(SendCommentBean mdata);

    void onGetRestoreRusultFail(String mgs);

    void onFailToLimit();

    void onFailToSetRealName();

    void checkAccountNormal();
}
