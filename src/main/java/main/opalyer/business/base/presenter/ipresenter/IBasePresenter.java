package main.opalyer.business.base.presenter.ipresenter;

import main.opalyer.business.base.view.ivew.IBaseView;

/*****************************************************************************************************
 * 类的用途: 基类IBasePresenter
 * 绑定与解绑View接口
 *****************************************************************************************************/

public interface IBasePresenter<V extends IBaseView> {
    /**绑定View*/
    void attachView(V view);

    /**解绑View*/
    void detachView();
}
