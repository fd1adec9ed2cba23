package main.opalyer.business.feedback.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

/**
 * view层
 */
public interface IFeedBackView extends IBaseView {

    /**
     * @param msg 信息
     */
    void onSuggestSuccess(String msg);
}
