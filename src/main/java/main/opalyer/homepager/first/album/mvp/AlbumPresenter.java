/*
 * Connects IAlbumView and AlbumModel. Each request wraps a blocking model call in an RxJava chain
 * that runs it on the io scheduler and delivers the result on the Android main thread. A non-null
 * result goes to the view's success callback and null goes to onGetAlbumInfoFail, unless the
 * inherited isOnDestroy flag is set. The view is reached through getMvpView() cast to IAlbumView,
 * so the object passed to attachView must implement IAlbumView, or the cast throws when a reply
 * arrives.
 */
package main.opalyer.homepager.first.album.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.album.data.DAlbumInfo;
import main.opalyer.homepager.first.album.data.DAlbumTags;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 画集
 */

public class AlbumPresenter extends BasePresenter
{
    private IAlbumModel mModel;
    private String TAG = "AlbumPresenter";
    /** The album request still pending, if any; a later getAlbumInfo drops its answer. */
    private Subscription albumInfoSubscription;
    public AlbumPresenter()
    {
        mModel = new AlbumModel();
    }

    @Override
    public void attachView(IBaseView view)
    {
        super.attachView(view);
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread. The view
     * gets exactly one success or fail call, or none once isOnDestroy is set or a later
     * getAlbumInfo has been asked for.
     */
    public void getAlbumInfo(final String pid, final int page)
    {
        // Unsubscribing first means a reply to an earlier pid or page is dropped rather than
        // overwriting the newer one on screen.
        if (albumInfoSubscription != null)
        {
            albumInfoSubscription.unsubscribe();
        }
        // map ignores the emitted string; just() only starts the chain with one item, so the model
        // is called once per subscription.
        albumInfoSubscription = Observable.just("get_album_info_by_pid")
                .map(new Func1<String, DAlbumInfo>()
                {
                    @Override
                    public DAlbumInfo call(String str)
                    {
                        DAlbumInfo albumInfo = null;
                        if (mModel != null)
                        {
                            albumInfo = mModel.getAlbumInfo(pid,page);
                        }
                        return albumInfo;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DAlbumInfo>()
                {
                    @Override
                    public void call(DAlbumInfo albumInfo)
                    {

                        // Checked on the main thread at delivery time, so a reply that arrives
                        // after the view is torn down is dropped without any callback.
                        if (!isOnDestroy)
                        {
                            if (albumInfo!=null)
                            {
                                ((IAlbumView) getMvpView()).onGetAlbumInfoSuccess(albumInfo);
                            }else
                            {
                                ((IAlbumView) getMvpView()).onGetAlbumInfoFail();
                            }
                        }

                    }
                });
    }
    public void ongetAlbumTags()
    {
        // Unlike getAlbumInfo, this subscription is not kept, so overlapping calls each deliver
        // their own reply and none can be cancelled.
        Observable.just("")
                .map(new Func1<String, DAlbumTags>()
                {
                    @Override
                    public DAlbumTags call(String str)
                    {
                        DAlbumTags result = null;
                        if (mModel != null)
                        {
                            result = mModel.ongetAlbumTags();
                        }
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DAlbumTags>()
                {
                    @Override
                    public void call(DAlbumTags albumTags)
                    {

                        if (!isOnDestroy)
                        {
                            // A null tag tree reaches the view through onGetAlbumInfoFail, the
                            // same callback used for the album list.
                            if (albumTags!=null)
                            {
                                ((IAlbumView) getMvpView()).onGetAlbumTagsSuccess(albumTags);
                            }else
                            {
                                ((IAlbumView) getMvpView()).onGetAlbumInfoFail();
                            }
                        }

                    }
                });
    }
}
