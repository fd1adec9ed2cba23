/*
 * Drives the header of a channel type page. It shows an editor word strip when the header data has
 * editor content, and it builds a monthly pick area whose four navigation entries open links. The
 * constructor runs findView, initMonthlyLayout and setListener in that order, and each step relies
 * on fields the earlier one set. Until setMothlyData supplies data, the monthly area stays hidden
 * and entry clicks do nothing; once data arrives, the four entries replace the placeholder header
 * views. Subclasses decide what opening a link means through openMonthly.
 */
package main.opalyer.business.channeltype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.ab;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.ScrollListenerHorizontalScrollView;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.channeltype.adapter.EditorWordAdapter;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.business.channeltype.fragments.channelfine.data.DAutoMonthlyIndex;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public abstract class ChannelTypeNewTopView implements View.OnClickListener, ScrollListenerHorizontalScrollView.ScrollViewListener, EditorWordAdapter.EditorWordEvent {
    /**
     * The fields must be assigned first, because findView reads context, headView and mHeaderData.
     * initMonthlyLayout then needs the monthly container that findView found, and setListener
     * needs the image views that initMonthlyLayout created.
     */
    public ChannelTypeNewTopView(Context context, View headView, DTagTplType mHeaderData) {
        this.context=context;
        this.headView=headView;
        this.mHeaderData=mHeaderData;
        findView();
        initMonthlyLayout();
        setListener();
    }

    private Context context;

    LinearLayout channelTypeNewEditorWordLayout;
    RecyclerView channelTypeNewHeaderRv;
    LinearLayout channelTypeNewMonthlyLayoutLl;
    private EditorWordAdapter adapter;

    RelativeLayout channelTypeNewMonthlyLayout;
    private View headView;
    private TextView channelTypeNewEditorWordTv;
    private DTagTplType mHeaderData;

    private void findView() {
        channelTypeNewMonthlyLayout= (RelativeLayout) headView.findViewById(R.id.channel_type_new_monthly_layout);
        channelTypeNewMonthlyLayoutLl=(LinearLayout) headView.findViewById(R.id.channel_type_new_monthly_layout_ll);

        channelTypeNewHeaderRv=(RecyclerView) headView.findViewById(R.id.channel_type_new_header_rv);

        channelTypeNewEditorWordLayout=(LinearLayout)headView.findViewById(R.id.channel_type_new_editor_word_layout);
        channelTypeNewEditorWordTv=(TextView)headView.findViewById(R.id.channel_type_new_editor_word_tv);


        // The strip is hidden for null data, a null list or an empty list. Only non-empty content
        // gets an adapter, with this object as its event handler, plus a horizontal layout
        // manager.
        if (mHeaderData == null || mHeaderData.getEditorContent() == null || mHeaderData.getEditorContent().size() == 0) {
            //没有编辑内容
            channelTypeNewEditorWordLayout.setVisibility(View.GONE);
        } else {
            //有编辑内容
            channelTypeNewEditorWordLayout.setVisibility(View.VISIBLE);
            channelTypeNewEditorWordTv.setText(OrgUtils.getString(context,R.string.editor_word));
            this.adapter = new EditorWordAdapter(context, mHeaderData.getEditorContent(), this);
            channelTypeNewHeaderRv.setAdapter(adapter);
            channelTypeNewHeaderRv.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Maps an entry index to its icon selector. Indexes 0, 1 and 2 get their own drawables; any
     * other index, including 3 for the fourth entry, falls back to rank_selector. The drawable is
     * loaded through ab.mContext, not an instance field, so the method can stay static.
     */
    public static Drawable getMonthlyDraDrawable(int position) {

        int resId = R.drawable.rank_selector;
        switch (position) {
            case 0:
                resId = R.drawable.boutique_aera_selector;
                break;
            case 1:
                resId = R.drawable.rencent_complete_selector;
                break;
            case 2:
                resId = R.drawable.aera_new_work_selector;
                break;

        }

        return ContextCompat.getDrawable(ab.mContext, resId);
    }

    /**
     * 月度精选
     */
    private LinearLayout mAutoMonthlyLayout;

    /**
     * Filled by ButterKnife.bind in initMonthlyLayout in the order of the ids listed here. Each
     * entry's index is the position later passed to setData.
     */
    @BindViews({R.id.auto_monthly_layout1, R.id.auto_monthly_layout2, R.id.auto_monthly_layout3, R.id.auto_monthly_layout4})
    public List<LinearLayout> mNavigationLayout;

    /**
     * Holds one wrapper per bound navigation layout, in the same order as mNavigationLayout.
     */
    private List<NavigationItems> mNavigationItmes;
    /**
     * Loaded only in setMothlyData. It stays null before that, which makes setData a no-op.
     */
    private String[] mNavigationTitles;

    private TextView channelFineHeaderVersionTv1;
    private TextView channelFineHeaderVersionTv2;
    private TextView channelFineHeaderVersionTv3;
    private TextView channelFineHeaderVersionTv4;
    private LinearLayout channelFineHeaderVersionLl;
    private ImageView channelFineHeaderIv1;
    private ImageView channelFineHeaderIv2;
    private ImageView channelFineHeaderIv3;
    private ImageView channelFineHeaderIv4;
    private LinearLayout channelFineHeaderImageLl;
    private LinearLayout channelFineHeaderLl4;
    private ImageView channelFineHeaderBgIv;
    private TextView channelFineHeaderTitleTv;
    /**
     * Holds the last value given to setMothlyData, possibly null; onClick reads it to pick links.
     */
    private DAutoMonthlyIndex.ListBean data;

    private void initMonthlyLayout() {
        // The monthly area starts hidden, and only setMothlyData makes it visible.
        channelTypeNewMonthlyLayoutLl.setVisibility(View.GONE);
        channelFineHeaderVersionLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.channel_fine_header_monthly_version, null);
        channelFineHeaderVersionTv1 = (TextView) channelFineHeaderVersionLl.findViewById(R.id.channel_fine_header_version_tv1);
        channelFineHeaderVersionTv2 = (TextView) channelFineHeaderVersionLl.findViewById(R.id.channel_fine_header_version_tv2);
        channelFineHeaderVersionTv3 = (TextView) channelFineHeaderVersionLl.findViewById(R.id.channel_fine_header_version_tv3);
        channelFineHeaderVersionTv4 = (TextView) channelFineHeaderVersionLl.findViewById(R.id.channel_fine_header_version_tv4);
        channelFineHeaderImageLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.channel_fine_header_monthly_image, null);
        channelFineHeaderIv1 = (ImageView) channelFineHeaderImageLl.findViewById(R.id.channel_fine_header_iv1);
        channelFineHeaderIv2 = (ImageView) channelFineHeaderImageLl.findViewById(R.id.channel_fine_header_iv2);
        channelFineHeaderIv3 = (ImageView) channelFineHeaderImageLl.findViewById(R.id.channel_fine_header_iv3);
        channelFineHeaderIv4 = (ImageView) channelFineHeaderImageLl.findViewById(R.id.channel_fine_header_iv4);
        channelFineHeaderLl4 = (LinearLayout) channelFineHeaderImageLl.findViewById(R.id.channel_fine_header_ll4);
        channelFineHeaderBgIv = new ImageView(context);
        channelFineHeaderBgIv.setScaleType(ImageView.ScaleType.FIT_XY);
        channelFineHeaderTitleTv = new TextView(context);
        channelFineHeaderTitleTv.setTextColor(Color.WHITE);
        channelFineHeaderTitleTv.setTextSize(SizeUtils.sp2px(context, 6));
        channelFineHeaderTitleTv.getPaint().setFakeBoldText(true);
        channelFineHeaderTitleTv.setGravity(Gravity.CENTER);
        int width = ScreenUtils.getScreenWidth(context);
        // Header views span the full screen width, with height at 0.65 of it. For example, a 1080
        // px wide screen gives 1080 by 702.
        int height = (int) (width * 0.65);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        channelFineHeaderVersionLl.setLayoutParams(layoutParams);
        channelFineHeaderImageLl.setLayoutParams(layoutParams);
        channelFineHeaderBgIv.setLayoutParams(layoutParams);
        channelFineHeaderTitleTv.setLayoutParams(layoutParams);
        // The first three images each take a quarter of each side: 270 by 175 on that screen,
        // since integer division drops the remainder of 702/4.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width / 4, height / 4);
        channelFineHeaderIv1.setLayoutParams(layoutParams1);
        channelFineHeaderIv2.setLayoutParams(layoutParams1);
        channelFineHeaderIv3.setLayoutParams(layoutParams1);
        // The fourth image is a square of width/6, which is 180 by 180 for a 1080 px screen.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width / 6, width / 6);
        channelFineHeaderIv4.setLayoutParams(layoutParams2);
        channelFineHeaderLl4.setPadding(SizeUtils.dp2px(context, 20), 0, 0, 0);
        // These four placeholder views stay stacked in the relative layout until setMothlyData
        // removes them all.
        channelTypeNewMonthlyLayout.addView(channelFineHeaderImageLl);
        channelTypeNewMonthlyLayout.addView(channelFineHeaderBgIv);
        channelTypeNewMonthlyLayout.addView(channelFineHeaderVersionLl);
        channelTypeNewMonthlyLayout.addView(channelFineHeaderTitleTv);
        mAutoMonthlyLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.atuo_monthly_layout, null);
        // Binding fills mNavigationLayout from the inflated auto monthly layout, and the binder
        // throws if any of the four ids is missing.
        ButterKnife.bind(this, mAutoMonthlyLayout);

        this.mNavigationItmes = new ArrayList<>();

        if (mNavigationLayout != null && !mNavigationLayout.isEmpty()) {
            for (int i = 0; i < mNavigationLayout.size(); i++) {
                LinearLayout linearLayout = mNavigationLayout.get(i);
                // Each entry sends its clicks to this object's onClick and gets a NavigationItems
                // wrapper that binds its icon and label.
                linearLayout.setOnClickListener(this);

                this.mNavigationItmes.add(new NavigationItems(linearLayout));
            }
        }
    }


    private void setListener() {
        // Registers the four header images with the same shared onClick used by the navigation
        // entries.
        channelFineHeaderIv1.setOnClickListener(this);
        channelFineHeaderIv2.setOnClickListener(this);
        channelFineHeaderIv3.setOnClickListener(this);
        channelFineHeaderIv4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All four link lists must be present. If any one is null, no entry opens anything, even
        // an entry whose own list exists.
        if (data == null || data.getMonthly() == null || data.getMonthly().getPassedList() == null
                || data.getMonthly().getRankList() == null || data.getMonthly().getCompleteList() == null
                || data.getMonthly().getFineList() == null) {
            return;
        }

        // Each case first logs an analytics event, then opens the list's url only when it is
        // non-null. Entries 1 to 4 map to the fine, complete, passed and rank lists in that order.
        switch (view.getId()) {
            case R.id.auto_monthly_layout1:
                TCAgentData.onEvent(context,"专区精品");
                if (data.getMonthly().getFineList().getUrl() != null) {
                    openMonthly(data.getMonthly().getFineList().getUrl());
                }
                break;
            case R.id.auto_monthly_layout2:
                TCAgentData.onEvent(context,"新晋完结");

                if (data.getMonthly().getCompleteList().getUrl() != null) {
                    openMonthly(data.getMonthly().getCompleteList().getUrl());
                }
                break;
            case R.id.auto_monthly_layout3:
                TCAgentData.onEvent(context,"区域新作");

                if (data.getMonthly().getPassedList().getUrl() != null) {
                    openMonthly(data.getMonthly().getPassedList().getUrl());
                }
                break;
            case R.id.auto_monthly_layout4:
                TCAgentData.onEvent(context,"排行榜");

                if (data.getMonthly().getRankList().getUrl() != null) {
                    openMonthly(data.getMonthly().getRankList().getUrl());
                }
                break;

        }
    }

    /**
     * Called from onClick, only with a non-null url; the subclass decides how to open it.
     */
    public abstract void openMonthly(String url);


    /**
     * Scroll changes are received here but not acted on.
     */
    @Override
    public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType, int dx) {

    }

    /**
     * 月度精选
     *
     * @param data 数据
     */
    public void setMothlyData(DAutoMonthlyIndex.ListBean data, String pageId) {
        // The data is stored even when null, so a later null call disables clicks but leaves the
        // already shown layout in place.
        this.data = data;
        if (data != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mAutoMonthlyLayout.setLayoutParams(layoutParams);
            // Titles are reloaded on each call, and NavigationItems.setData reads them through the
            // outer instance.
            mNavigationTitles = ab.mContext.getResources().getStringArray(R.array.monthly_navigation);
            for (int i = 0; i < mNavigationItmes.size(); i++) {
                NavigationItems item = mNavigationItmes.get(i);
                item.setData(i);
            }
            // Clearing first drops the placeholder views, and on a repeat call it also drops the
            // previously added mAutoMonthlyLayout. This lets re-adding succeed, since Android's
            // addView throws for a child that already has a parent.
            channelTypeNewMonthlyLayout.removeAllViews();
            channelTypeNewMonthlyLayout.addView(mAutoMonthlyLayout);
            channelTypeNewMonthlyLayoutLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps one navigation entry layout. As an inner class, it reads the outer mNavigationTitles
     * and calls the static icon lookup.
     */
    public class NavigationItems {
        private LinearLayout mItemLayout;
        @BindView(R.id.iv_auto_monthly)
        ImageView mIvAutoMonthly;
        @BindView(R.id.tv_auto_monthly)
        TextView mTvAutoMonthly;


        public NavigationItems(LinearLayout itemLayout) {
            this.mItemLayout = itemLayout;
            ButterKnife.bind(this, this.mItemLayout);
        }

        public void setData(int position) {
            // Skips positions with no title, for example before titles load or when the array is
            // shorter than the entry list. In that case the icon is also left unset.
            if (mNavigationTitles == null || position >= mNavigationTitles.length) {
                return;
            }
            mIvAutoMonthly.setImageDrawable(getMonthlyDraDrawable(position));
            mTvAutoMonthly.setText(mNavigationTitles[position]);
        }
    }
}
