/*
 * Moves MenuCommModel's two blocking calls onto the io scheduler and reports their results to the
 * attached IMenuCommView on the Android main thread. getMyFlower passes on a parsed DMyFlower or
 * signals failure. getReplyResult reads the raw DResult itself, parsing success data into
 * SendCommentBean or forwarding the server's message. Results are dropped once isOnDestroy is set.
 */
package engine.game.popLayout.comment.mvp;

import com.google.gson.Gson;

import engine.game.popLayout.comment.fragment.data.DMyFlower;
import engine.game.popLayout.comment.fragment.data.PopCommConstant;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MenuCommPresenter extends BasePresenter {
    public static final String TAG = "MenuCommPresenter";

    private IMenuCommModel mModel = new MenuCommModel();

    public void getMyFlower(final int gindex){

        // The emitted string is only a trigger; the map ignores it and fetches with the captured
        // gindex.
        Observable.just(PopCommConstant.ACTION_GAME_FLOWER_BY_ME)
                .map(new Func1<String, DMyFlower>() {
                    @Override
                    public DMyFlower call(String s) {
                        return mModel.getMyFlower(gindex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DMyFlower>() {
                    @Override
                    public void call(DMyFlower dMyFlower) {
                        // Null covers request exceptions, an unsuccessful status and an empty
                        // parse alike, so the view gets the same failure call for each.
                        if(dMyFlower != null){
                            if(!isOnDestroy){
                                ((IMenuCommView) getMvpView()).onGetMyFlowerSuccess(dMyFlower);
                            }
                        }else {
                            if(!isOnDestroy){
                                ((IMenuCommView) getMvpView()).onGetMyFlowerFail();
                            }
                        }
                    }
                });
    }

    public void getReplyResult(final int gindex,final String parentCid,
                               final String content, final String device_type){
        // The empty string is a placeholder emission; only the captured comment arguments matter.
        Observable.just("")
                .map(new Func1<String, DResult>() {
                    @Override
                    public DResult call(String s) {
                        if(mModel != null){
                            return mModel.sendComment(gindex,parentCid,content,device_type);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DResult>() {
                    @Override
                    public void call(DResult dResult) {
                        // This check comes before every branch, so a detached or destroyed view
                        // receives neither messages nor callbacks.
                        if(isOnDestroy || getMvpView() == null){
                            return;
                        }
                        // Null here means the post threw or the model was absent, so it is shown
                        // as the no-network message instead of a reply failure.
                        if(dResult == null){
                            getMvpView().showMsg(OrgUtils.getString(com.yzw.kk.R.string.no_net));
                            return;
                        }
                        if(dResult.isSuccess()){
                            // This is the same turn-back-into-JSON-and-parse step as the flower
                            // fetch. A null parse still reaches getReplyResult, so the view must
                            // accept a null bean.
                            Gson gson = new Gson();
                            String dataStr = gson.toJson(dResult.getData());
                            SendCommentBean sendCommBean = gson.fromJson(dataStr, SendCommentBean.class);
                            if(sendCommBean != null){
                                sendCommBean.check();
                            }
                            ((IMenuCommView) getMvpView()).getReplyResult(sendCommBean);
                        }else {
                            ((IMenuCommView) getMvpView()).getReplyResultFail(dResult.getMsg());
                        }
                    }
                });
    }

}
