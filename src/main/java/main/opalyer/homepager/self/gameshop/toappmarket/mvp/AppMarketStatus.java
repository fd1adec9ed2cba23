package main.opalyer.homepager.self.gameshop.toappmarket.mvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the server off the main thread whether the rate-the-app prompt may be shown now, and
 * reports the user's choice in the prompt. The listener hears only a "yes", on the main thread.
 */
public class AppMarketStatus {
    private AppMarketModel model = new AppMarketModel();
    private OnGetStatusFinishEvent onGetStatusFinishEvent;

    public void setOnGetStatusFinishEvent(OnGetStatusFinishEvent onGetStatusFinishEvent) {
        this.onGetStatusFinishEvent = onGetStatusFinishEvent;
    }

    public void getMarketStatus() {
        Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return model.getAppMarketStatus();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean showPop) {
                        if (showPop && onGetStatusFinishEvent != null) {
                            onGetStatusFinishEvent.canShowPop();
                        }
                    }
                });
    }

    /**
     * Sends the choice (a ToMarketConstant TYPE_ value) in the background.
     */
    public void ReportAppMarketChooseData(final int type) {
        Observable.just(type)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer t) {
                        model.ReportAppMarketChooseData(t);
                    }
                });
    }

    public interface OnGetStatusFinishEvent {
        void canShowPop();
    }
}
