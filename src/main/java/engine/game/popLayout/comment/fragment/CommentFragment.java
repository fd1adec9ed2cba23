/*
 * Shows a paged list of comments in a RecyclerView and fetches each page through a presenter that
 * reports back via the IPopCommView callbacks. No request is sent up front: the adapter always has
 * a trailing footer row, and binding that footer calls loadMore. loadMore records the footer's
 * progress bar and text, then asks for the current page. onGetCommentData appends results,
 * advances the page and updates the footer, while onGetCommentDataFail shows a network message.
 * createFragment must run before getData, because initView looks up the list inside the mainView
 * inflated there.
 */
package engine.game.popLayout.comment.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import engine.game.popLayout.comment.fragment.adapter.PopCommAdapter;
import engine.game.popLayout.comment.fragment.data.PopCommConstant;
import engine.game.popLayout.comment.fragment.mvp.IPopCommView;
import engine.game.popLayout.comment.fragment.mvp.PopCommPresenter;

import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.gamedetail.comment.data.CommentBean;

public class CommentFragment extends BaseV4Fragment implements IPopCommView,PopCommAdapter.PopCommEvent{

    private boolean isLand;
    /**
     * Paging state: page is the next page to request and starts at 1. It rises by one only after a
     * non-empty result, so a failed or empty response leaves the same page to be asked for again.
     */
    private int page = 1,limit = PopCommConstant.LIMIT;
    private PopCommPresenter presenter;
    private RecyclerView menuPopCommRv;
    public PopCommAdapter adapter;
    /**
     * noMore is set once a later page comes back empty, after which the footer only shows the end
     * text. isFirstLoad marks the first response, so an empty first page reads as no data rather
     * than end of list.
     */
    private boolean noMore =false,isFirstLoad = true;
    /**
     * Read from the fragment arguments. type and gindex go into every page request, and uid goes
     * to the adapter, which compares it with each comment's uid.
     */
    private int type,uid,gindex;
    /**
     * The footer's views, captured in loadMore. They stay null until the footer is first bound,
     * which is also when the first request is sent.
     */
    private ProgressBar bar;
    private TextView tv;
    /**
     * Set before a request and cleared on a non-empty result or a failure, so repeated footer binds
     * don't send a second request for the same page.
     */
    private boolean isLoading =false;
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater .inflate(R.layout.fragment_menu_pop_comm,null);
        presenter = new PopCommPresenter();
        presenter.attachView(this);
        initData();
    }

    private void getComments() {
        presenter.getCommentData(type,gindex,page,limit);
    }

    @Override
    protected void getData() {
        initView();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            isLand = bundle.getBoolean("isLand");
            type = bundle.getInt("type");
            gindex = bundle.getInt("gindex");
            uid = bundle.getInt("uid");
        }
    }

    private void initView() {
        adapter = new PopCommAdapter(getContext(),this,isLand,uid);
        menuPopCommRv =(RecyclerView)mainView.findViewById(R.id.menu_pop_comm_rv);
        menuPopCommRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        menuPopCommRv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        if (presenter!=null){
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onGetCommentData(List<CommentBean> commentBeanList) {
        if (isFirstLoad){
            if (commentBeanList.size()==0){
                bar.setVisibility(View.GONE);
                tv.setText(OrgUtils.getString(mActivity,R.string.no_data));
            }else {
                page++;
                isLoading = false;
                adapter.addList(commentBeanList);
            }
            isFirstLoad=false;
        } else {
            // An empty later page marks the end of the list, and page is left unchanged.
            if (commentBeanList.size()==0){
                noMore = true;
                bar.setVisibility(View.GONE);
                tv.setText(OrgUtils.getString(mActivity,R.string.comment_loading_complete));
            }else {
                page++;
                isLoading = false;
                adapter.addList(commentBeanList);
            }
        }
    }

    @Override
    public void onGetCommentDataFail() {
        isLoading = false;
        // Guarded because bar and tv are only set once the footer has been bound.
        if (bar!=null && tv!=null){
            bar.setVisibility(View.GONE);
            tv.setText(OrgUtils.getString(getContext(),R.string.network_abnormal));
        }
        showMsg(OrgUtils.getString(getContext(),R.string.network_abnormal));
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        OrgToast.show(getContext(), msg);
    }

    @Override
    public void loadMore(ProgressBar pb, TextView text) {
        // Kept so the data callbacks can update whichever footer view triggered the request.
        bar = pb;
        tv = text;
        if (noMore){
            bar.setVisibility(View.GONE);
            tv.setText(OrgUtils.getString(getContext(),R.string.no_more_load));
        }else {
            bar.setVisibility(View.VISIBLE);
            tv.setText(OrgUtils.getString(getContext(),R.string.loading));
            if (!isLoading) {
                isLoading = true;
                getComments();
            }
        }
    }
}
