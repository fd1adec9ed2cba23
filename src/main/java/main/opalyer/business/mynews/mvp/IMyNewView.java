package main.opalyer.business.mynews.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

/**
 * View callback, beyond IBaseView, for when marking all notices read succeeds.
 */
public interface IMyNewView extends IBaseView{
    void onMarkReadSucess();
}
