package main.opalyer.business.mynews.getcomments.mvp;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.mynews.getcomments.data.DAtData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads one page of "at me" comments and marks the entries with status 1 as read on the server.
 */
public class AtMeCmtPresenter extends BasePresenter {
    public static final String TAG = "AtMeCmtPresenter";
    private IAtMeCmtModel mModel = new AtMeCmtModel();
    /**
     * Reused across responses and cleared before each fill, so it holds ids from the latest page
     * only.
     */
    private List<String>idList = new ArrayList<>();

    public void getListAt(final int page, final int limit){
        // The blocking model call runs on the io scheduler. The result comes back on the main
        // thread, so the view can be touched.
        Observable.just("list_at").map(new Func1<String, DAtData>() {
            @Override
            public DAtData call(String s) {
                if (mModel!=null){
                    return mModel.getListAt(page,limit);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DAtData>() {
            @Override
            public void call(DAtData dAtData) {
                if (dAtData!=null){
                    // The view is not called once the presenter is marked destroyed.
                    if (!isOnDestroy){
                        if (dAtData.getAts()!=null&&dAtData.getAts().size()>0){
                            //判断是否已读，设为已读
                            idList.clear();
                            for (int i = 0; i < dAtData.getAts().size(); i++) {
                                // Only status 1 entries are sent to be marked read. Others are
                                // left as they are.
                                if (dAtData.getAts().get(i).getStatus()==1){
                                    idList.add(dAtData.getAts().get(i).getId());
                                }
                            }
                            //开启设置已读
                            if (idList.size()!=0){
                                setAtCommentRead(idList);
                            }
                        }
                        ((IAtMeCmtView)getMvpView()).onListAtSuccess(dAtData);
                    }
                }else {
                    // A null result covers every failure from the model: network error,
                    // unsuccessful response or exception.
                    if (!isOnDestroy){
                        ((IAtMeCmtView)getMvpView()).onListAtFail();
                    }
                }
            }
        });
    }


    /**
     * Runs on a plain thread with no callback, and the list is not loaded again after marking.
     */
    private void setAtCommentRead(final List<String> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ids = "";
                //拼接未读评论id
                for (int i = 0; i < list.size(); i++) {
                    // The last id gets no trailing comma, so ["3","7"] becomes "3,7".
                    if (i == list.size() - 1) {
                        ids += list.get(i);
                    } else {
                        ids += list.get(i) + ",";
                    }
                }
                mModel.setAtCommentRead(ids);
            }
        }).start();

    }
}
