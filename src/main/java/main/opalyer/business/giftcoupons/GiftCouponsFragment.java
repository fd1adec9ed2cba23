/*
 * Shows one coupon list page, whose type (0 unused, 1 used, 2 overdue) is set by setIndex when the
 * activity creates it. createFragment inflates the layout and prepares the loading views, the
 * list, the adapter and a progress dialog. getData creates a GiftCouponPresenter, attaches this
 * view and requests coupons of that type. Results arrive through onGetCouponsSucess or
 * onGetCouponsFail, which hide the loading view, stop the swipe spinner and show either the list
 * or a no-data message. A pull to refresh repeats the request, and onDestroyView detaches the
 * presenter.
 */
package main.opalyer.business.giftcoupons;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.giftcoupons.adapter.GiftCouponsFragmentAdapter;
import main.opalyer.business.giftcoupons.data.DGiftCoupons;
import main.opalyer.business.giftcoupons.mvp.GiftCouponPresenter;
import main.opalyer.business.giftcoupons.mvp.IGiftCouponView;
import main.opalyer.business.mycard.BaseV4FragmentCanDestroy;

public class GiftCouponsFragment extends BaseV4FragmentCanDestroy implements
        SwipeRefreshLayout.OnRefreshListener, IGiftCouponView {
    private TextView noDataTxt;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private GiftCouponsFragmentAdapter giftCouponsFragmentAdapter;
    private LinearLayout noDataLL;
    /**
     * Full-page loading view shown from findView until the first result or failure; its spinner
     * drawable is set in initLoadingPd.
     */
    private View myFollowLoading;

    public ProgressDialog progressDialog;

    private GiftCouponPresenter mPresenter ;

    /**
     * Set only by setIndex; it selects the no-data text and is passed to both the list adapter and
     * every presenter request.
     */
    private int type ;
    private int count ;

    /**
     * Set true when a request is sent and false when either result callback runs.
     */
    public boolean isLoading;

    /**
     * Created in setIndex and handed to the adapter in initAdapter, so setIndex must run before
     * createFragment or the adapter receives null.
     */
    private List<DGiftCoupons.ListBean> datasGift;


    private void findView() {
        myFollowLoading = mainView.findViewById(R.id.giftcoupons_fragment_loading);
        myFollowLoading.setVisibility(View.VISIBLE);
        noDataLL = (LinearLayout) mainView.findViewById(R.id.giftcoupons_fragment_nodata);

        noDataTxt = (TextView) mainView.findViewById(R.id.giftcoupons_fragment_nodata_txt);
        noDataLL.setVisibility(View.GONE);
        // Any type other than 0, 1 or 2 leaves the layout's default text in place.
        if (type == 0) {
            noDataTxt.setText(OrgUtils.getString(R.string.shop_sendflower_juan_nodata_unused));
        } else if (type == 1) {
            noDataTxt.setText(OrgUtils.getString(R.string.shop_sendflower_juan_nodata_used));
        } else if (type == 2) {
            noDataTxt.setText(OrgUtils.getString(R.string.shop_sendflower_juan_nodata_over));
        }
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.giftcoupons_fragment_swipe_refresh_layout);
        // A pull gesture calls onRefresh, which re-requests the same type.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.giftcoupons_fragment_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The null checks let this run even when the views were never bound.
     */
    private void haveNoData() {
        if (noDataLL != null) {
            noDataLL.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        giftCouponsFragmentAdapter = new GiftCouponsFragmentAdapter(getContext(), datasGift, type);
        // Forwards a shop click to the host only when the host is a GiftCouponsActivity; under any
        // other host the click does nothing.
        giftCouponsFragmentAdapter.setCallBackEvent(new GiftCouponsFragmentAdapter.CallBackEvent() {
            @Override
            public void clickEventToShop() {
                if (getActivity() != null && getActivity() instanceof GiftCouponsActivity) {
                    ((GiftCouponsActivity) getActivity()).clickEventToShop();
                }

            }
        });
        recyclerView.setAdapter(giftCouponsFragmentAdapter);
    }

    private void initLoading() {
        //展示加载
        ProgressBar circleProgressBar = (ProgressBar) mainView.findViewById(R.id.org_girl_loading__progressbar);
        // Sets the same loading drawable on the progress bar found in the whole layout, while
        // initLoadingPd sets it on the bar inside myFollowLoading.
        circleProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.org_girl_loading));
    }

    private void initLoadingPd() {
        ProgressBar progressBar = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    /**
     * Each call builds a fresh presenter and attaches this fragment before requesting, so
     * callbacks have a view to reach.
     */
    private void initPresent() {
        mPresenter = new GiftCouponPresenter();
        mPresenter.attachView(this);
        isLoading = true;
        mPresenter.getCouponsDatas(type);
    }


    /**
     * The dialog cannot be dismissed by back or outside taps; it is shown and hidden only through
     * showLoadingDialog and cancelLoadingDialog.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(OrgUtils.getString(R.string.my_card_voice));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Order matters: findView binds myFollowLoading, which initLoadingPd needs, and binds
     * recyclerView, which initAdapter needs; findView also reads type, so setIndex must already
     * have run.
     */
    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.giftcoupons_fragment, null);
        initLoading();
        findView();
        initLoadingPd();
        initAdapter();
        initProgressDialog();
    }

    @Override
    protected void destroy() {
    }

    @Override
    protected void getData() {
        initPresent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching stops the presenter from calling back into views that no longer exist.
        super.onDestroyView();
        if(mPresenter!=null){
            mPresenter.detachView();
        }
    }

    @Override
    public void onGetCouponsFail() {
        // A failure shows the no-data state even if an earlier load had filled the list.
        isLoading=false  ;
        if(myFollowLoading!=null){
            myFollowLoading.setVisibility(View.GONE);
        }
        if(refreshLayout!=null){
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        haveNoData();
    }

    @Override
    public void onGetCouponsSucess(DGiftCoupons dGiftCoupons) {
        isLoading=false  ;
        if(myFollowLoading!=null){
            myFollowLoading.setVisibility(View.GONE);
        }
        if(refreshLayout!=null){
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        // A null or empty list shows the no-data message; a list with at least one coupon reveals
        // the list and replaces the adapter's data.
        if(dGiftCoupons.getList()!=null&&dGiftCoupons.getList().size()>0){
            if(noDataLL!=null){
                noDataLL.setVisibility(View.GONE);
            }
            if(recyclerView!=null){
                recyclerView.setVisibility(View.VISIBLE);
            }
            if(giftCouponsFragmentAdapter!=null){
                giftCouponsFragmentAdapter.setData(dGiftCoupons.getList());
            }
        }else{
            haveNoData();
        }

    }

    @Override
    public void onRefresh() {
        // Does nothing until getData has created the presenter; isLoading is set but not checked,
        // so a refresh during a load still sends another request.
        if (mPresenter != null){
            if(!isLoading){
                isLoading = true;
            }
            mPresenter.getCouponsDatas(type);
        }
    }

    /**
     * Resets per-page state and returns the base result so the activity can chain it on a new
     * instance; for example, setIndex(1, "USED") gives type 1, the used no-data text and presenter
     * requests for type 1.
     */
    @Override
    public BaseV4FragmentCanDestroy setIndex(int index, String msg) {
        this.type = index;
        this.count = 0;
        this.isLoading = false;
        datasGift = new ArrayList<>();
        return super.setIndex(index, msg);
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Shows the presenter's message as a toast on the host activity.
        OrgToast.show(getActivity(),msg);
    }
}
