/*
 * Loads the recently played games for a RecentGameFragment in the background and returns the
 * outcome to it on the main thread. getRecentGameData uses a one-item Observable as a trigger: the
 * map step calls RecentGameModel on the io scheduler, and the subscriber runs on the Android main
 * thread. There it passes a non-null bean to onGetRecentGame, and otherwise passes a localized
 * network-error text to onGetRecentGameFail. Results that arrive after detachView, or while no
 * view is attached, are dropped. The model does not report why a fetch failed, so every failure
 * gets the same message.
 */
package main.opalyer.business.friendly.recentgame.mvp;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.recentgame.RecentGameFragment;
import main.opalyer.business.friendly.recentgame.data.RecentGameBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecentGamePresenter extends BasePresenter<RecentGameFragment> {


    private RecentGameModel mModel=new RecentGameModel();


    @Override
    public void attachView(RecentGameFragment view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Setting this flag makes a request that is still in flight drop its result instead of
        // calling back into a destroyed fragment.
        this.isOnDestroy=true;
    }

    @Override
    public RecentGameFragment getMvpView() {
        return super.getMvpView();
    }

    /**
     * 获取最近玩过的游戏
     * @param uid 用户ID
     */
    public void getRecentGameData(final String uid){
        // The empty string only triggers one emission; the map ignores it and uses the uid
        // captured from the enclosing method.
        Observable.just("").map(new Func1<String, RecentGameBean>() {
            @Override
            public RecentGameBean call(String s) {
                if(mModel!=null){
                    return mModel.getRecentGameData(uid);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RecentGameBean>() {
            @Override
            public void call(RecentGameBean recentGameBean) {
                // The detach flag and the view check together keep a late result from reaching a
                // fragment that has gone away.
                if(!isOnDestroy&&getMvpView()!=null){
                    if(recentGameBean!=null){
                        //获取成功
                        getMvpView().onGetRecentGame(recentGameBean);
                    }else{
                        //失败
                        getMvpView().onGetRecentGameFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
                    }
                }
            }
        });
    }
}
