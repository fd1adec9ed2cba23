/*
 * Drives loading of a comment dialog for CheckDialogActivity. getCheckDialog runs the model call
 * on an io thread and hands the list back on the main thread. attachView must come before
 * getCheckDialog so the result has a view to reach. detachView marks the presenter destroyed so
 * that late results are dropped.
 */
package main.opalyer.business.gamedetail.checkdialog.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.checkdialog.data.DialogContent;
import main.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckDialogPresenter extends BasePresenter<CheckDialogActivity>
{
    private CheckDialogModel mModel;

    public CheckDialogPresenter()
    {
        super();
        mModel = new CheckDialogModel();
    }

    @Override
    public void attachView(CheckDialogActivity mvpView)
    {
        super.attachView(mvpView);
    }

    @Override
    public void detachView()
    {
        super.detachView();
        // Read by the subscriber in getCheckDialog to discard any result that arrives after the
        // view is detached.
        isOnDestroy = true;
    }

    public void getCheckDialog(final String gindex, final String cid)
    {
        // Observable.just("") only starts the chain and its value is ignored. map does the
        // blocking fetch, and subscribeOn moves that fetch to the io scheduler.
        Observable.just("")
                .map(new Func1<String, List<DialogContent>>()
                {
                    @Override
                    public List<DialogContent> call(String s)
                    {
                        if (null != mModel)
                            return mModel.getCheckDialogData(gindex, cid);
                        else
                            return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DialogContent>>()
                {
                    @Override
                    public void call(List<DialogContent> dialogs)
                    {
                        // The fetch may finish after the activity is gone, so both checks stop
                        // calls on a detached or destroyed view.
                        if(isOnDestroy || getMvpView() == null)
                            return;
                        // An empty list is handled like a failure, so the user sees the network
                        // error text in either case.
                        if(dialogs == null || dialogs.size() == 0)
                        {
                            getMvpView().getCheckDialogFail(OrgUtils.getString(getMvpView(), R.string.network_abnormal));
                        }else
                            getMvpView().getCheckDialog(dialogs);
                    }
                });
    }
    @Override
    public CheckDialogActivity getMvpView()
    {
        return super.getMvpView();
    }
}
