/*
 * Runs the classic game list request off the main thread and reports the outcome to the attached
 * view. A one-item Observable starts the model call on the io scheduler, and the result is handled
 * on the main thread. A non-null page goes to IClassicalGameView; null becomes the network error
 * message. The attached view must implement IClassicalGameView for the success cast to hold.
 */
package main.opalyer.business.classicalgame.fragment.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.classicalgame.fragment.data.DClassicalGame;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassicalGamePresenter extends BasePresenter {
    private IClassicalGameModel mModel;
    private static final String TAG = "ClassicalGamePresenter";

    public ClassicalGamePresenter() {
        mModel = new ClassicalGameModel();
    }

    public void getClassicGamelist(final int page, final int id){
        Observable.just("get_classic_gamelist_bylevel")
                .map(new Func1<String, DClassicalGame>() {
                    @Override
                    public DClassicalGame call(String s) {
                        // The emitted string only starts the chain; page and id come from the
                        // enclosing method's final parameters.
                        return mModel != null ? mModel.getClassicGamelist(page, id) : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DClassicalGame>() {
                    @Override
                    public void call(DClassicalGame classicalGame) {
                        if(classicalGame != null){
                            // Once isOnDestroy is set, a result that arrives late is dropped
                            // instead of being passed to the view.
                            if(isOnDestroy){
                                return;
                            }
                            ((IClassicalGameView) getMvpView()).onGetClassicGamelistSuccess(classicalGame);
                        }else {
                            if(isOnDestroy){
                                return;
                            }
                            getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                        }
                    }
                });
    }

}
