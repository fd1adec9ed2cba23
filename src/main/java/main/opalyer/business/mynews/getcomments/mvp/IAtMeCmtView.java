package main.opalyer.business.mynews.getcomments.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.mynews.getcomments.data.DAtData;

/**
 * View callbacks for list_at: one receives the parsed data, the other reports failure without
 * detail.
 */
public interface IAtMeCmtView extends IBaseView{

    void onListAtSuccess(DAtData dAtData);

    void onListAtFail();
}
