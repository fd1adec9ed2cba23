/*
 * Runs each PlayGameModel request on the io scheduler and delivers the outcome to the attached
 * PlayGameFragment on the Android main thread. Each public method builds a one-shot Observable
 * that maps a dummy value to the model call. The subscriber touches the view only if detachView
 * has not set isOnDestroy and a view is still attached. List and total-runtime results treat null
 * as failure and show the network_abnormal string. Badge and stats results are forwarded without a
 * failure path.
 */
package main.opalyer.business.friendly.palygame.mvp;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.friendly.palygame.PlayGameFragment;
import main.opalyer.business.friendly.palygame.data.PlayGameBean;
import main.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlayGamePresenter extends BasePresenter<PlayGameFragment> {
	/**
	 * One model instance is shared by every request this presenter starts.
	 */
	private PlayGameModel mModel = new PlayGameModel();

	@Override
	public void attachView(PlayGameFragment view) {
		super.attachView(view);
	}

	@Override
	public void detachView() {
		super.detachView();
		// Set after super.detachView, so results still in flight are dropped by the subscriber
		// checks. Subscriptions are not stored, so the network calls themselves keep running.
		isOnDestroy = true;
	}

	@Override
	public PlayGameFragment getMvpView() {
		return super.getMvpView();
	}

	public void getPlayGameBadge(final String uid, final String gindexs, final List<PlayGameBean> datas){
		// datas is handed to the io thread and mutated there by the model. The same list then
		// reaches onGetPlayGameBadge, even when the request failed.
		Observable.just("")
				.map(new Func1<String, List<PlayGameBean>>() {
					@Override
					public List<PlayGameBean> call(String s) {
						if (mModel != null) {
							return mModel.getPalyGameBadgeData(uid,gindexs,datas);
						}
						return datas;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<PlayGameBean>>() {
					@Override public void call(List<PlayGameBean> datasLits) {
						if (!isOnDestroy && getMvpView() != null) {
							getMvpView().onGetPlayGameBadge(datasLits);
						}
					}
				});
	}

	/**
	 * Same shape as getPlayGameBadge. It fills the runtime, flower, share, comment and favourite
	 * fields of the given beans in place before onGetPlayGameTime.
	 */
	public void getPlayGmaesTime(final String uid, final String gindexs, final List<PlayGameBean> datas){
		Observable.just("")
				.map(new Func1<String, List<PlayGameBean>>() {
					@Override
					public List<PlayGameBean> call(String s) {
						if (mModel != null) {
							return mModel.getPlayGmaeTimeData(uid,gindexs,datas);
						}
						return datas;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<PlayGameBean>>() {
					@Override public void call(List<PlayGameBean> datasLits) {
						if (!isOnDestroy && getMvpView() != null) {
							getMvpView().onGetPlayGameTime(datasLits);
						}
					}
				});
	}

	public void getPlayGameData(final int page, final String uid, final String type){
		Observable.just("")
				.map(new Func1<String, List<PlayGameBean>>() {
					@Override
					public List<PlayGameBean> call(String s) {
						if (mModel != null) {
							return mModel.getPalyGameData(page,uid,type);
						}
						return null;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<PlayGameBean>>() {
					@Override public void call(List<PlayGameBean> datasLits) {
						if (!isOnDestroy && getMvpView() != null) {
							// Null comes only from a failed or unsuccessful request, or from a
							// missing model. An empty list still goes to onGetPlayGameData as a
							// success.
							if (datasLits != null){
								getMvpView().onGetPlayGameData(datasLits);
							}else {
								getMvpView().onGetPlayGameDataFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
							}
						}
					}
				});
	}

	public void getTotalRunTime(final String uid){
		Observable.just("")
				.map(new Func1<String, TotalRunTimeBean>() {
					@Override
					public TotalRunTimeBean call(String s) {
						if (mModel != null) {
							return mModel.getTotalRunTime(uid);
						}
						return null;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<TotalRunTimeBean>() {
					@Override public void call(TotalRunTimeBean totalRunTimeBean) {
						if (!isOnDestroy && getMvpView() != null) {
							// A null bean covers both a failed request and an unsuccessful
							// response, and both show the same network message.
							if (totalRunTimeBean != null){
								getMvpView().onGetRunTime(totalRunTimeBean);
							}else {
								getMvpView().onGetRunTimeFail(OrgUtils.getString(getMvpView().getActivity(), R.string.network_abnormal));
							}
						}
					}
				});
	}
}
