/*
 * Loads the classic game level list off the main thread and passes the outcome to the attached
 * view. The model call runs on the io scheduler, and its result is handled on the main thread. A
 * non-null ClassicalGameTag goes to IClassicalGameTagView. Null, which the model returns for any
 * failure, shows the net_error string instead. The view attached through attachView must implement
 * IClassicalGameTagView for that cast to hold.
 */
package main.opalyer.business.classicalgame.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.classicalgame.data.ClassicalGameTag;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassicalGameTagPresenter extends BasePresenter {
    public static final String TAG = "ClassicalGameTagPresenter";

    private IClassicalGameTagModel mModel;

    public ClassicalGameTagPresenter() {
        mModel = new ClassicalGameTagModel();
    }

    /**
     * These overrides only delegate to BasePresenter, so attach and detach behave exactly as in
     * the base class.
     */
    @Override
    public void attachView(IBaseView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void getClassicLevelList(){
        Observable.just("get_classic_level_list")
                .map(new Func1<String, ClassicalGameTag>() {
                    @Override
                    public ClassicalGameTag call(String s) {
                        return mModel != null ? mModel.getClassicLevelList() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassicalGameTag>() {
                    @Override
                    public void call(ClassicalGameTag classicalGameTag) {
                        if(classicalGameTag != null){
                            // After isOnDestroy is set, a late result is dropped rather than
                            // delivered to the view.
                            if(isOnDestroy){
                                return;
                            }
                            ((IClassicalGameTagView) getMvpView()).onGetClassicLevelListSuccess(classicalGameTag);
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
