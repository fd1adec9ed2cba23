package main.opalyer.business.mynews.systemmessages.mvp;

import android.text.TextUtils;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.mynews.systemmessages.data.DNotice;
import main.opalyer.business.mynews.systemmessages.data.NoticesBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the system-message list. Model calls run on the io scheduler and results arrive on
 * the main thread. Results are dropped once isOnDestroy is set.
 */
public class AllMsgPresenter extends BasePresenter{

    private IAllMsgModel mModel=new AllMsgModel();
    private List<String> idList=new ArrayList();
    public static final String TAG="AllMsgPresenter";
    public AllMsgPresenter(){
    }

    public void getListNotice(final int page){
        Observable.just("get_list_notice")
                .map(new Func1<String, DNotice>() {
                    @Override
                    public DNotice call(String s) {
                        return mModel!=null?mModel.getListNotice(page):null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DNotice>() {
                    @Override
                    public void call(DNotice mDNotice) {
                        if(mDNotice!=null){
                            if(!isOnDestroy){
                                if(mDNotice.getNotices()!=null&&mDNotice.getNotices().size()>0){
                                    // idList is reused for every page, so it is cleared before
                                    // this page's unread ids (status 1) are collected.
                                    idList.clear();
                                    for(int i=0;i<mDNotice.getNotices().size();i++){
                                        if(mDNotice.getNotices().get(i).status==1){
                                            idList.add(mDNotice.getNotices().get(i).id);
                                        }
                                    }
                                    if(idList.size()!=0){
                                        // Unread notices on a fetched page are reported read in
                                        // one request. The view still gets the list with their
                                        // original status values.
                                        setMessageRead(idList);
                                    }
                                }
                                ((IAllMsgView) getMvpView()).onGetListNoticeSuccess(mDNotice);
                            }
                        }else{
                            if(!isOnDestroy){
                                ((IAllMsgView) getMvpView()).onGetListNoticeFail();
                            }
                        }

                    }
                });

    }

    public void onMarkReadListen(final List<NoticesBean> list){
        Observable.just("multi_read_notice")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        return mModel!=null?mModel.onMarkRead(list):null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult result) {

                        if(!isOnDestroy){
                            if(result!=null&&result.isSuccess()){
                                ((IAllMsgView) getMvpView()).onMarkReadSucess();
                            }else{
                                if (result!=null&&!TextUtils.isEmpty(result.getMsg())) {
                                    getMvpView().showMsg(result.getMsg());
                                } else {
                                    getMvpView().showMsg(OrgUtils.getString(R.string.net_error));
                                }
                            }
                            // The loading dialog is dismissed on success and on failure, but only
                            // while the view is still alive.
                            getMvpView().cancelLoadingDialog();
                        }


                    }
                });

    }

    /**
     * Fire-and-forget on a new plain thread. No result or error is passed back to the view.
     */
    public void setMessageRead(final String noticeId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                mModel.setMessageRead(noticeId);
            }
        }).start();
    }

    public void setMessageRead(final List<String> list){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Joins the ids with commas and no trailing comma: ["a","b","c"] becomes "a,b,c".
                // An empty list sends "".
                String noticeId="";
                for(int i=0;i<list.size();i++){
                    if(i==list.size()-1){
                        noticeId=noticeId+list.get(i);
                    }else {
                        noticeId=noticeId+list.get(i)+",";
                    }
                }
                mModel.setMessageRead(noticeId);
            }
        }).start();
    }


}
