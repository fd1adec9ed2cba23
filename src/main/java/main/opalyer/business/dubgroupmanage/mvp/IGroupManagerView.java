/*
 * Callbacks the group manager presenter and screen use: load intent data, end a deletion and
 * refresh the list.
 */
package main.opalyer.business.dubgroupmanage.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IGroupManagerView  extends IBaseView {
    void getIntentData();
    void deleteDownGroupFinish();
    void refresh();
}
