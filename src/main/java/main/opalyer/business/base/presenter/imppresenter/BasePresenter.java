package main.opalyer.business.base.presenter.imppresenter;

import main.opalyer.business.base.presenter.ipresenter.IBasePresenter;
import main.opalyer.business.base.view.ivew.IBaseView;

/*****************************************************************************************************
 * 类的用途: 基类BasePresenter
 * Holds the attached view. After detachView, getMvpView returns null and isOnDestroy is true, so
 * background work can drop its result.
 *****************************************************************************************************/

public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mvpView;

    /**Set by detachView: the view is gone.*/
    protected boolean isOnDestroy = false;

    @Override
    public void attachView(V view) {
        this.mvpView = view;
        isOnDestroy = false;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        isOnDestroy = true;
    }

    public V getMvpView() {
        return mvpView;
    }

    public boolean isOnDestroy() {
        return isOnDestroy;
    }
}
