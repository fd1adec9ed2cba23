/*
 * Runs PopCommModel's blocking comment fetch on the io scheduler and delivers the outcome to the
 * attached IPopCommView on the Android main thread. The view is called only while the presenter's
 * isOnDestroy flag is false, so results that arrive after teardown are dropped.
 */
package engine.game.popLayout.comment.fragment.mvp;

import java.util.List;

import engine.game.popLayout.comment.fragment.data.PopCommConstant;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.gamedetail.comment.data.CommentBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PopCommPresenter extends BasePresenter {
    public static final String TAG = "PopCommPresenter";

    private IPopCommModel mModel = new PopCommModel();

    public void getCommentData(final int type, final int gindex, final int page, final int limit){
        // The emitted action string is only a trigger; the map ignores it and reads the captured
        // type, gindex, page and limit.
        Observable.just(PopCommConstant.ACTION_COMMENTS)
                .map(new Func1<String, List<CommentBean>>() {
                    @Override
                    public List<CommentBean> call(String s) {
                        List<CommentBean> commentBeanList = null;
                        if(mModel != null){
                            commentBeanList = mModel.getCommentData(type,gindex,page,limit);
                            // Both branches pass the model's result through unchanged, so null
                            // still signals failure downstream.
                            if(commentBeanList != null){
                                return commentBeanList;
                            }else {
                                return null;
                            }
                        }
                        return commentBeanList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CommentBean>>() {
                    @Override
                    public void call(List<CommentBean> commentBeen) {
                        // A non-null list, even an empty one, counts as success; null goes to
                        // onGetCommentDataFail.
                        if(commentBeen != null){
                            if(!isOnDestroy){
                                ((IPopCommView) getMvpView()).onGetCommentData(commentBeen);
                            }
                        }else {
                            if(!isOnDestroy){
                                ((IPopCommView) getMvpView()).onGetCommentDataFail();
                            }
                        }
                    }
                });

    }
}
