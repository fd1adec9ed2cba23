/*
 * Loads the channel rank data off the main thread and delivers it to the attached
 * IRankChannelView. loaddata wraps one marker string in an RxJava Observable and maps it on the io
 * scheduler to the model's data after a pause. The result is observed on the Android main thread
 * and reaches loadDataSuccess only if the presenter is not destroyed and a view is attached.
 */
package main.opalyer.homepager.first.ranklist.channelranklist.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.first.ranklist.channelranklist.data.ALlRankChannelData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RankChannelPresenter extends BasePresenter<IRankChannelView> {
    private RankChannelModel rankChannelModel = new RankChannelModel();

    @Override
    public boolean isOnDestroy() {
        return super.isOnDestroy();
    }

    public void loaddata(){
        // The string only starts the chain; map ignores its value.
        Observable.just("get_channel_summary")
                .map(new Func1<String, ALlRankChannelData>() {
                    @Override
                    public ALlRankChannelData call(String s) {
                        // Wait three seconds before building the local data
                        try {
                            // Blocks an io worker, not the UI thread, because of subscribeOn
                            // below. If the thread is interrupted, the trace is printed and
                            // loading continues without the rest of the wait.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ALlRankChannelData allRankChannelData = null;
                        if(rankChannelModel!=null){
                            allRankChannelData = rankChannelModel.loadData();
                            if(allRankChannelData!=null){
                                allRankChannelData.check();
                            }
                        }
                        // Can be null, and a null value is still passed on to the view.
                        return allRankChannelData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ALlRankChannelData>() {
                    @Override
                    public void call(ALlRankChannelData allRankChannelData) {
                        // The result arrives at least three seconds after the call, so the screen
                        // may already be gone; this check skips delivery in that case.
                        if(!isOnDestroy()&&getMvpView()!=null){
                            getMvpView().loadDataSuccess(allRankChannelData);
                        }
                    }
                });
    }
}
