/*
 * Callback the view implements to receive a page of joined works. The presenter passes only
 * non-null results.
 */
package main.opalyer.business.friendly.joinwork.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;

public interface IJoinWorkView extends IBaseView{

    void onGetJoinWorkData(JoinWorkBean bean);

}
