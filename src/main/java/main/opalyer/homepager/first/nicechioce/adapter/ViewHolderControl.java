/*
 * Binds the data of each home-page section onto view holders from FirstNiceChoiceAdapter. The
 * sections are the S-level banner, ad strips, the category grid, welfare, editor and album rows,
 * classic and finished lists with sort buttons, custom channels and tags. Most bind methods cast
 * the holder, set titles and build a child adapter over the given list. They then attach a
 * horizontal layout manager and a snap helper to the inner RecyclerView. Clicks navigate through
 * ActivityControl or intents, or call the shared OnCondtionEvent callback to refresh, re-sort or
 * page a section, and many also send an analytics event through OrgSensors. The rotation animation
 * is loaded lazily by setChannelData or classicSetData and reused by startMove.
 */
package main.opalyer.homepager.first.nicechioce.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.custom.banner.CustomBannerView;
import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yzw.kk.R;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.CustomControl.GallerySnapeHelper;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.classicalgame.ClassicalGameActivity;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.homepager.first.album.AlbumActivity;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.CMWelfateHolder;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.ChannelViewHolder;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.ClassicHolder;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.ITEM_TYPE;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.LoadMoreViewHolder;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.SADViewHolder;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.SAdverVH;
import main.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.WelfateHolder;
import main.opalyer.homepager.first.nicechioce.adapter.albumadapter.AlbumAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.catalogadapter.CataLogAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.tagsadapter.TagsAdapter;
import main.opalyer.homepager.first.nicechioce.channel.ChannelConstant;
import main.opalyer.homepager.first.nicechioce.data.AlbumData;
import main.opalyer.homepager.first.nicechioce.data.CataLogContant;
import main.opalyer.homepager.first.nicechioce.data.CataLogData;
import main.opalyer.homepager.first.nicechioce.data.ChannelEncapsulationData;
import main.opalyer.homepager.first.nicechioce.data.ClassicData;
import main.opalyer.homepager.first.nicechioce.data.CondtionData;
import main.opalyer.homepager.first.nicechioce.data.EditorTidData;
import main.opalyer.homepager.first.nicechioce.data.GameFData;
import main.opalyer.homepager.first.nicechioce.data.OrangeShopData;
import main.opalyer.homepager.first.nicechioce.data.SAdData;
import main.opalyer.homepager.first.nicechioce.data.TagData;
import main.opalyer.homepager.first.nicechioce.data.WelgareAd;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.PhoneUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ViewHolderControl {
    /**
     * Log tag passed to OLog when the classic section's "all" link is tapped.
     */
    private String TAG = "ViewHolderControl";
    /**
     * Callback into the owner of the list, shared by every listener built here. It stays null when
     * the no-argument constructor is used, and every use is guarded by a null check, so those
     * clicks and load-more requests then do nothing.
     */
    FirstNiceChoiceAdapter.OnCondtionEvent onCondtionEvent;
    /**
     * Loaded once, on the first setChannelData or classicSetData call, and then shared by every
     * refresh icon that startMove spins.
     */
    private Animation rotateAnimation;
    /**
     * Width in pixels over which the leftmost channel card fades. It is set only by the callback
     * constructor and is 0 otherwise; with 0, any distance at or past offSetLeft gives alpha 1 and
     * any negative distance gives alpha 0.
     */
    private int glandWidth;
    /**
     * Left inset in pixels, read from the same 20dp dimension that the channel rows'
     * GallerySnapeHelper receives. The fade distance is therefore measured from the point where
     * cards snap.
     */
    private int offSetLeft;

    /**
     * Leaves the callback null and both fade widths at 0, so channel cards switch straight between
     * opaque and hidden instead of fading.
     */
    public ViewHolderControl() {

    }

    /**
     * Captures the callback and works out both fade widths once, using the application context, so
     * scroll callbacks do not need a Context.
     */
    public ViewHolderControl(FirstNiceChoiceAdapter.OnCondtionEvent onCondtionEvent) {
        this.onCondtionEvent = onCondtionEvent;
        // Ten percent of the screen width, for example 108 px on a 1080 px wide screen.
        this.glandWidth = getGlandWidth(MyApplication.AppContext);
        this.offSetLeft = getOffSetLeft();
    }

    /**
     * Converts the 20dp title-height dimension to pixels; OrgUtils.getDimens returns a float that
     * is truncated here.
     */
    private int getOffSetLeft(){
        return (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp);
    }

    /**
     * Fills an ad strip: shows its image view and gives the inner RecyclerView a horizontal list
     * that snaps with GallerySnapeHelper. The position argument is not used.
     */
    public void aAdSetData(final RecyclerView.ViewHolder holder, int position, List<SAdData> aSAdDataList, int type) {
        final Context context = holder.itemView.getContext();

        // A new adapter is built on every bind, so the strip always shows the list passed in, even
        // when the holder was recycled from another position.
        SadAdapter sadAdapter = new SadAdapter(aSAdDataList, type);

        MyLinearLayoutManager sadLayoutManager = new MyLinearLayoutManager(context);
        sadLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadIV.setVisibility(View.VISIBLE);
        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv.setLayoutManager(sadLayoutManager);
        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv.setOnFlingListener(null);
        // The fling listener was cleared just above because a SnapHelper throws when attached to a
        // RecyclerView that already has one. A recycled holder still carries the helper from its
        // last bind.
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv);
        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv.setAdapter(sadAdapter);
    }

    public  void sAdSetData(final RecyclerView.ViewHolder holder, int position, List<SAdData> aSAdDataList, int type) {
        final Context context = holder.itemView.getContext();

        // Same setup as aAdSetData, but the image view is left alone and the strip pages one item
        // at a time.
        SadAdapter sadAdapter = new SadAdapter(aSAdDataList, type);
        MyLinearLayoutManager sadLayoutManager = new MyLinearLayoutManager(context);
        sadLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv.setLayoutManager(sadLayoutManager);
        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv.setOnFlingListener(null);
        // PagerSnapHelper stops each fling on a single item instead of the gallery-style snap used
        // by the other rows.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv);

        ((FirstNiceChoiceAdapter.SADViewHolder) holder).item1SadRv.setAdapter(sadAdapter);
        // Smooth scrollbar updates are turned off before the jump below.
        sadLayoutManager.setSmoothScrollbarEnabled(false);
        // Opens the strip at adapter position 600, with the item's start edge 17dp in from the
        // left. The SadAdapter built from this list decides what that position shows.
        sadLayoutManager.scrollToPositionWithOffset(600, OrgUtils.dpToPx(17,context));
    }

    /**
     * Reports a sort or random click in the classic or finished section. The profile name is the
     * classic label only for TYPE_CLASSIC; every other type gets the newly-finished label.
     */
    public void setSensorClickEvent(String content,int type){
        HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
        elementMap.put("$element_content", content);
        if(type==ITEM_TYPE.TYPE_CLASSIC.ordinal()){
            elementMap.put("profile_name","经典");
        }else{
            elementMap.put("profile_name","新晋完结");
        }
        OrgSensors.elementActiveClick(elementMap);
    }

    /**
     * Maps a sort index to its label: 0 flowers, 1 updated, 2 random, 3 finished. For example,
     * getCondition(2) returns "随机"; any other index returns an empty string.
     */
    public String getCondition(int index) {
        String condition = "";
        if (index == 0) {
            condition = "鲜花";
        } else if (index == 1) {
            condition = "更新";
        } else if (index == 2) {
            condition = "随机";
        } else if (index == 3) {
            condition = "完结";
        }
        return condition;
    }

    /**
     * S 级广告位轮播
     *
     * @param holder
     * @param aSAdDataList
     */

    public void setSAdverData(final RecyclerView.ViewHolder holder, final List<SAdData> aSAdDataList) {
        // The context comes from the item view, so it is the hosting screen. The click handler
        // below casts it to Activity to read the title.
        final Context context = holder.itemView.getContext();
        final SAdverVH sAdverVH = ((SAdverVH) holder);
        // An empty list is filled in place with three blank entries so that the banner still has
        // pages. This changes the caller's list.
        if (aSAdDataList.isEmpty()) {
            aSAdDataList.add(new SAdData());
            aSAdDataList.add(new SAdData());
            aSAdDataList.add(new SAdData());
        } else {
            // With real data the autoplay is paused and started again, which restarts its timer
            // before the pages are replaced.
            sAdverVH.mSAdBanner.pause();
            sAdverVH.mSAdBanner.start();

        }
        // Each page gets a new BannerViewHolder, which inflates the page layout and binds image
        // and name from one SAdData.
        sAdverVH.mSAdBanner.setPages(aSAdDataList, new CustomHolderCreator() {
            @Override
            public CustomViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Forces the banner's ViewPager to redraw after the page list has been swapped.
        sAdverVH.mSAdBanner.getViewPager().getAdapter().notifyDataSetChanged();

        sAdverVH.mSAdBanner.setBannerPageClickListener(new CustomBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The item is read back from the banner's own data list, so it matches the page
                // that was tapped even after a rebind.
                final SAdData sAdData = (SAdData) sAdverVH.mSAdBanner.getDatas().get(position);

                // Analytics sit in a try block, so a failure (for example, a context that is not
                // an Activity) is only printed and navigation below still runs.
                try {
                    OrgSensors.appClick(context, String.valueOf(view.getId()), view.getClass().getName(), sAdData.linkurl
                            , ((Activity) context).getTitle().toString(),  context.getClass().getName());

                    HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
                    elementMap.put("$element_content", sAdData.advertname);
                    elementMap.put("$element_position", String.valueOf(position));
                    elementMap.put("profile_name", "S级广告位");
                    // click_key records whether the link is a game index ("gindex") or a plain
                    // URL, and click_value holds the link itself.
                    elementMap.put("click_key", sAdData.isGindex ? "gindex" : "url");
                    elementMap.put("click_value", sAdData.linkurl);
                    OrgSensors.elementActiveClick(elementMap);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A gindex entry opens the game page with linkurl as its id. Anything else opens
                // linkurl as a web page titled with the advert name.
                if (sAdData.isGindex) {

                    ActivityControl.openGame(context, sAdData.advertname, sAdData.linkurl, "首页");
                } else {
                    ActivityControl.openUrl(context, sAdData.advertname, sAdData.advertname, sAdData.linkurl, sAdData.mobileImgUrl);
                }
            }
        });

    }

    /**
     * Fills the category grid, or collapses the row when there is nothing to show. Taps are routed
     * by the tapped entry's tid and URL.
     */
    public void setCataLogs(final RecyclerView.ViewHolder holder, final List<CataLogData> cataLogDataList,
                            final FirstNiceChoiceAdapter.OnCondtionEvent onCondtionEvent) {
        // 没有分类数据时隐藏
        if (cataLogDataList == null) {
            // A null or empty list hides the row and zeroes its size, so it takes no space in the
            // outer list.
            noCataLogData(holder);
            return;
        } else {
            if (cataLogDataList.size() == 0) {
                noCataLogData(holder);
                return;
            }
        }
        // Visibility and size are restored here because the holder may have been collapsed by an
        // earlier empty bind.
        final Context context = holder.itemView.getContext();
        holder.itemView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // The row spans the full width and takes its height from the grid.
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        // Margins are 5dp left and right, 20dp top and 3dp bottom, converted to pixels for this
        // context.
        params.setMargins(SizeUtils.dp2px(context, 5), SizeUtils.dp2px(context, 20),
                SizeUtils.dp2px(context, 5), SizeUtils.dp2px(context, 3));

        SADViewHolder sadViewHolder = ((SADViewHolder) holder);

        // The callback sees the same list object as this bind, so the index bounds check inside it
        // guards against the list shrinking later.
        CataLogAdapter cataLogAdapter = new CataLogAdapter(cataLogDataList);
        cataLogAdapter.setCataLogCallBakc(new CataLogAdapter.CataLogCallBakc() {
            @Override
            public void onclickListenerCataLog(int position) {
                // Routing order: a non-empty tid opens that channel. With no tid and no URL, the
                // full category screen opens. Otherwise the value under CataLogContant.VALUE_KEY
                // in the URL picks the target.
                if (cataLogDataList == null)
                    return;
                if (position >= cataLogDataList.size() || context == null)
                    return;
                /* 没有 tid */
                if (TextUtils.isEmpty(cataLogDataList.get(position).getTid())) {
                    /* 也没有链接时打开全部分类 */
                    if (TextUtils.isEmpty(cataLogDataList.get(position).getUrl())) {
                        if (onCondtionEvent != null)
                            onCondtionEvent.intentToALLChannel();
                    } else {
                        // Reads the value stored under VALUE_KEY in the entry's URL; an empty
                        // result means the URL names no special target.
                        String newStr = SizeUtils.getValueByName(cataLogDataList.get(position).getUrl(), CataLogContant.VALUE_KEY);
                        /* 链接中没有指定类型时直接打开链接 */
                        if (TextUtils.isEmpty(newStr)) {
                            ActivityControl.openUrl(context, cataLogDataList.get(position).getTname(), "", cataLogDataList.get(position).getUrl(), "");
                        } else {

                            // The category, welfare and free values are handled by the callback
                            // and open nothing else. Every other value falls through to opening
                            // the URL.
                            if (newStr.equals(CataLogContant.VALUE_FENLEI)) {
                                if (onCondtionEvent != null)
                                    onCondtionEvent.intentToALLChannel();
                            } else if (newStr.equals(CataLogContant.VALUE_FULI)) {
                                if (onCondtionEvent != null)
                                    onCondtionEvent.intentToFuli();
                            } else if (newStr.equals(CataLogContant.VALUE_MIANFEI)) {
                                if (onCondtionEvent != null)
                                    onCondtionEvent.intentFree();
                            } else {
                                // The try covers only the top-ten analytics. If the today key is
                                // missing or not a number, Integer.valueOf throws, the event is
                                // skipped, and the URL still opens.
                                try {
                                    if (newStr.equals(CataLogContant.VALUE_TOPTEN)) {
                                        Map<String, String> eventMap = new HashMap<>();
                                        eventMap.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                                        eventMap.put("type_desc", "从10频进入十大期刊");
                                        // Reads the value under VALUE_TODAY_KEY from the same URL
                                        // and sends it as number_value_1 in an event with type 11.
                                        String todayIndex = SizeUtils.getValueByName(cataLogDataList.get(position).getUrl(), CataLogContant.VALUE_TODAY_KEY);

                                        Map<String, Integer> actionMap = new HashMap<>();
                                        actionMap.put("number_value_1", Integer.valueOf(todayIndex));
                                        OrgSensors.doSomething(11, 1, MyApplication.userData.login.uid, actionMap, eventMap);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs for any value not matched above, including the top-ten
                                // value once its event has been sent.
                                ActivityControl.openUrl(context, cataLogDataList.get(position).getTname(), "", cataLogDataList.get(position).getUrl(), "");

                            }
                        }
                    }
                } else {

                    // A non-empty tid always wins over the URL; openChannelAll starts the channel
                    // screen with this tid and name.
                    openChannelAll(cataLogDataList.get(position).getTid(), cataLogDataList.get(position).getTname(), context);
                }

            }
        });

        // The adapter is set before the layout manager; the grid lays out once both are present.
        sadViewHolder.item1SadRv.setAdapter(cataLogAdapter);
        // Five columns, laid out vertically. Vertical scrolling is turned off so the grid shows at
        // full height and the outer list handles scrolling.
        sadViewHolder.item1SadRv.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Collapses a category row: it is hidden and its current layout params are set to 0×0. A null
     * holder or item view is ignored.
     */
    private void noCataLogData(RecyclerView.ViewHolder holder) {
        if (holder == null)
            return;
        if (holder.itemView == null)
            return;

        // The params object is changed in place without calling setLayoutParams, so the new size
        // applies on the item view's next layout pass.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        holder.itemView.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;


    }


    /**
     * Fills the welfare row: a fixed title, the server message in the "more" slot, and a
     * horizontal snapping list of welfare items. The position argument is not used.
     */
    public void welfareSetData(final RecyclerView.ViewHolder holder, int position, WelgareAd welgareAd) {
        WelfateHolder welfateHolder = (WelfateHolder) holder;
        final Context context = welfateHolder.itemView.getContext();
        /* 传入标题名称 */
        welfateHolder.mTvTitleName.setText(OrgUtils.getString(R.string.welfare_title));
        // The text in the "more" slot comes from the data (welgareAd.message), not a string
        // resource.
        welfateHolder.mTvMore.setText(welgareAd.message);
        // The false argument is handed to EditorFavAdapter's constructor; this row does not pass
        // an item type as the other rows do.
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(welgareAd.welgareList, false);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context);
        // Cleared before the snap helper is attached below, because attaching to a RecyclerView
        // that already has a fling listener throws.
        welfateHolder.mRecyclerFree.setOnFlingListener(null);

        myLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        welfateHolder.mRecyclerFree.setLayoutManager(myLinearLayoutManager);
        // This row uses GallerySnapeHelper's boolean constructor; the other rows use the default
        // one or the pixel-offset one.
        new GallerySnapeHelper(true).attachToRecyclerView(welfateHolder.mRecyclerFree);
        welfateHolder.mRecyclerFree.setAdapter(editorFavAdapter);
        // Both flags are set after setAdapter; the adapter also receives the whole WelgareAd
        // object, not only its list.
        editorFavAdapter.setFreeAd(true);
        editorFavAdapter.setAdUrl(welgareAd);

    }

    /**
     * Returns 10% of the screen width, truncated to whole pixels; it is used as the width of the
     * fade zone.
     */
    public int getGlandWidth(Context context) {
        return (int) (ScreenUtils.getScreenWidth(context)*0.1f);
    }

    /**
     * 编辑推荐
     *
     * @param holder
     * @param position
     * @param gameFDataArrayList
     */
    public void editorFavSetData(final RecyclerView.ViewHolder holder, int position, List<GameFData> gameFDataArrayList, final EditorTidData editorTidData) {
        // Fills the editor's picks row; its "all" link opens the tid and name held in
        // editorTidData.
        final Context context = holder.itemView.getContext();
        /* 传入标题名称 */
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.editor_fav_s));
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).lineIv.setVisibility(View.VISIBLE);

        // Resizes the right-hand arrow of the "all" link to 11dp and clears the other three
        // compound drawables.
        setIconSize(((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv);

        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list for the section's own tid; the completed-section variant below
                // passes an extra true flag.
                ActivityControl.openTid(context, editorTidData.lTid, editorTidData.lTname);

                HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
                elementMap.put("$element_content", "全部");
                elementMap.put("profile_name", "编辑推荐");
                OrgSensors.elementActiveClick(v, elementMap);
            }
        });

        // The item type tells the shared EditorFavAdapter which card style and behaviour to use
        // for this row.
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(gameFDataArrayList, ITEM_TYPE.TYPE_EDITOR_FAV.ordinal());
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setLayoutManager(layoutManager);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        // A new snap helper on each bind. The fling listener cleared just above lets it attach to
        // a recycled RecyclerView without throwing.
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
    }

    /**
     * 编推完结
     *
     * @param holder
     * @param position
     * @param aGameFDataList
     */
    public void editorCompleteSetData(final RecyclerView.ViewHolder holder, int position, List<GameFData> aGameFDataList, final EditorTidData editorTidData) {
        // Same layout as editorFavSetData, with the completed-section title, a true flag on
        // openTid and the TYPE_EDITOR_COMPLETE item type.
        final Context context = holder.itemView.getContext();
        /* 传入标题名称 */
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.editor_complete_s));
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).lineIv.setVisibility(View.VISIBLE);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
        // The arrow is resized before the click listener is set; neither step depends on the
        // other.
        setIconSize(((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra true argument is the only difference from the editor's picks link; its
                // meaning lies inside ActivityControl.openTid.
                ActivityControl.openTid(context, editorTidData.lTid, editorTidData.lTname, true);

                HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
                elementMap.put("$element_content", "全部");
                elementMap.put("profile_name", "编推完结");
                OrgSensors.elementActiveClick(v, elementMap);
            }
        });

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        // The adapter type keeps completed items apart from the editor's picks, even though both
        // rows use the same holder class.
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(aGameFDataList, ITEM_TYPE.TYPE_EDITOR_COMPLETE.ordinal());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setLayoutManager(layoutManager);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv);

        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
    }


    /**
     * Fills the album row. The "all" link opens albums, the second button opens recharge or asks
     * for login, and tapped album tags are routed by their URL.
     */
    public void ablnumSetData(final RecyclerView.ViewHolder holder, int position, List<AlbumData> albumDataList) {
        final Context context = holder.itemView.getContext();


        ((CMWelfateHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.albnum_s));
        ((CMWelfateHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
        // Unlike setIconSize, this loads a fixed arrow drawable, so it works even when the text
        // view has no right-hand drawable yet.
        setIcon(((CMWelfateHolder) holder).moreTv);
        ((CMWelfateHolder) holder).moreTv.setTextSize(12);
        ((CMWelfateHolder) holder).welfareTv.setText(OrgUtils.getString(R.string.charge_s));
        ((CMWelfateHolder) holder).moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no album URL in webConfig the native album screen opens; otherwise that URL
                // opens as a web page with the album title.
                if (TextUtils.isEmpty(MyApplication.webConfig.allbumurl)) {
                    ActivityControl.startNormalActivity(context, AlbumActivity.class, null);
                } else {
                    ActivityControl.openUrl(context, OrgUtils.getString(R.string.albnum_s), "", MyApplication.webConfig.allbumurl, "");
                }

                HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
                elementMap.put("$element_content", "全部");
                elementMap.put("profile_name", "专辑");
                OrgSensors.elementActiveClick(view, elementMap);
            }
        });
        ((CMWelfateHolder) holder).welfareTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in user reaches the recharge screen, opened with interfaceType 0.
                // A guest sees the login popup, and the analytics event is sent either way.
                if (MyApplication.userData.login.isLogin) {
                    Intent intent = new Intent(context, RechargeShopActivity.class);
                    intent.putExtra("interfaceType", 0);
                    context.startActivity(intent);
                } else {
                    new PopLoginPrompt(context, 0, 1).showPopLogin();
                }
                HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
                elementMap.put("$element_content", "充值");
                elementMap.put("profile_name", "充值");
                OrgSensors.elementActiveClick(view, elementMap);
            }
        });

        // Overrides the tag callback so that album tags pointing at a channel URL open the native
        // channel screen instead of a web page.
        AlbumAdapter editorFavAdapter = new AlbumAdapter(albumDataList) {
            @Override
            public void setOnTagItem(final String tagName, String tid, String url) {
                // Looks for the "/tid/" marker in the tag's URL; without it, the URL opens as a
                // web page and tid is passed as the last argument.
                int index = url.indexOf("/tid/");
                if (index != -1) {
                    int length = "/tid/".length();
                    // Everything after the marker becomes the tid; for example "a/tid/35" gives
                    // "35", and any trailing path would stay part of it.
                    String tidNew = url.substring(index + length, url.length());
                    openChannelAll(tidNew, tagName, context);
                } else {
                    ActivityControl.openUrl(context, tagName, "", url, tid);
                }
            }
        };

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((CMWelfateHolder) holder).itemEditorfavRv.setLayoutManager(layoutManager);
        ((CMWelfateHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((CMWelfateHolder) holder).itemEditorfavRv);
        ((CMWelfateHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
    }


    /**
     * Fills the cash welfare row. It reuses the album holder, hides the button row, shows the
     * server message, and lists shop items flagged as welfare. The position argument is not used.
     */
    public void cMWelfareSetData(RecyclerView.ViewHolder holder, int position, final OrangeShopData orangeShopData) {
        final Context context = holder.itemView.getContext();

       /* 传入标题名称 */
        ((CMWelfateHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.cm_welfare_s));
        ((CMWelfateHolder) holder).moreTv.setText(orangeShopData.message);
        ((CMWelfateHolder) holder).welfareTv.setText(OrgUtils.getString(R.string.receive_welfare_s));
        ((CMWelfateHolder) holder).textBtLl.setVisibility(View.GONE);

        // Built like the welfare row's adapter but flagged with setWelfare instead of setFreeAd.
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(orangeShopData.orangeShopList, false);
        editorFavAdapter.setWelfare(true);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((CMWelfateHolder) holder).itemEditorfavRv.setLayoutManager(layoutManager);
        ((CMWelfateHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((CMWelfateHolder) holder).itemEditorfavRv);
        ((CMWelfateHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
    }

    /**
     * Toggles the footer: true gives the loading view zero height, so it disappears, and false
     * lets it wrap its content.
     */
    public void setLoadMore(RecyclerView.ViewHolder holder, boolean isShowBootm) {
        if (isShowBootm) {
            // New LinearLayout params replace the old ones each time, so the width is always reset
            // to match the parent.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ((LoadMoreViewHolder) holder).loadingView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LoadMoreViewHolder) holder).loadingView.setLayoutParams(params);
        }
    }

    /**
     * Creates and binds one page of the S-level banner; the two views are cached in createView and
     * filled in onBind for each page.
     */
    public static class BannerViewHolder implements CustomViewHolder<SAdData> {

        private ImageView mImageView;
        private TextView mTextView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the banner container decides the page's size.
            View view = LayoutInflater.from(context).inflate(R.layout.hall_revision_banner, null);

            mImageView = (ImageView) view.findViewById(R.id.sad_game_name_iv);
            mTextView = (TextView) view.findViewById(R.id.sad_game_name_tv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, SAdData sADItems) {
            /* 数据绑定 */
            ImageLoad.getInstance().loadImage(context, 8, sADItems.mobileImgUrl, mImageView, true);
            // The image is loaded asynchronously by ImageLoad; the name is set right away.
            mTextView.setText(sADItems.advertname);
            // The image is scaled to fit inside its bounds, with the square drawable behind it as
            // a frame.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImageView.setBackgroundResource(R.drawable.xml_s_adver_squre);
        }
    }


    /*
    改变标题栏样式
     */
    private void initTitleState(ChannelEncapsulationData channelEncapsulationData, ChannelViewHolder channelViewHolder) {
        // Every tab is reset first, so only the tab for the current sortType ends up highlighted.
        setUnSelcet(channelViewHolder);
        // sortType 0 to 3 match the flower, new, random and end tabs set by
        // ChannelConditionListener. Any other value leaves every tab unselected.
        switch (channelEncapsulationData.sortType) {
            case 0:
                /* 鲜花 */
                channelViewHolder.mFlowerLayout.setBackgroundResource(R.drawable.xml_revision_hall_channel_select);
                channelViewHolder.mTvFlowerRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                channelViewHolder.mIvFlowerRefresh.setImageResource(R.mipmap.module_refresh_selected);

                break;
            case 1:
                channelViewHolder.mNewLayout.setBackgroundResource(R.drawable.xml_revision_hall_channel_select);
                channelViewHolder.mTvNewRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                channelViewHolder.mIvNewRefresh.setImageResource(R.mipmap.module_refresh_selected);
                break;
            case 2:
                channelViewHolder.mRandomLayout.setBackgroundResource(R.drawable.xml_revision_hall_channel_select);
                channelViewHolder.mTvRandomRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                channelViewHolder.mIvRandomRefresh.setImageResource(R.mipmap.module_refresh_selected);
                break;
            // The end tab has no refresh icon, so its highlight goes on the text view itself.
            case 3:
                channelViewHolder.mTvEndRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                channelViewHolder.mTvEndRefresh.setBackgroundResource(R.drawable.xml_revision_hall_channel_select);
                break;
        }
    }

    /**
     * Starts the channel screen with tid and tName as extras; a null or empty tid does nothing.
     */
    private void openChannelAll(String tid, String tName, Context context) {
        // This guard lets callers pass tids taken from server data or cut from URLs without
        // checking them first.
        if (tid == null || "".equals(tid)) {
            return;
        }
        Intent intent = new Intent(context, ChannelTypeActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("tName", tName);
        context.startActivity(intent);
    }


    /**
     * Wires the channel header: four sort tabs, the view-all area and the custom-channel button.
     * index is the outer adapter position of this channel.
     */
    private void setChangeTitleListener(final ChannelViewHolder channelViewHolder, int index, ChannelEncapsulationData channelEncapsulationData) {
        /**
         * 频道的四种排序状态
         */
        channelViewHolder.mFlowerLayout.setOnClickListener(new ChannelConditionListener(index, channelEncapsulationData, channelViewHolder));
        // Each tab gets its own listener with the same arguments; the tapped view's id picks the
        // sort type.
        channelViewHolder.mNewLayout.setOnClickListener(new ChannelConditionListener(index, channelEncapsulationData, channelViewHolder));
        channelViewHolder.mRandomLayout.setOnClickListener(new ChannelConditionListener(index, channelEncapsulationData, channelViewHolder));
        channelViewHolder.mTvEndRefresh.setOnClickListener(new ChannelConditionListener(index, channelEncapsulationData, channelViewHolder));

        /*
        查看全部
         */
        channelViewHolder.mAllLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Opens the channel's own tid and name, taking the context from the channel
                // holder.
                openChannelAll(channelEncapsulationData.customData.tid, channelEncapsulationData.customData.tname,
                        channelViewHolder.itemView.getContext());

                HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();

                elementMap.put("click_key", "area");
                // The analytics value is the adapter position minus 10; for example, a channel at
                // position 12 is reported as "2".
                elementMap.put("click_value", String.valueOf(index - 10));
                elementMap.put("profile_name", MessageFormat.format("频道-{0}", channelEncapsulationData.customData.tname));
                OrgSensors.elementActiveClick(view, elementMap);
            }
        });

        /*
        定制频道
         */
        channelViewHolder.mTvCustomChannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The analytics event is sent only when the callback exists, so a tap with no
                // callback records nothing.
                if (onCondtionEvent != null) {
                    onCondtionEvent.onOpenChannelCustom();
                    HashMap<String, String> okmap = OrgSensors.getPreMapPropertier();
                    okmap.put("$element_content", "定制频道");
                    OrgSensors.elementActiveClick(view, okmap);
                }
            }
        });
    }


    /**
     * Resets all four tabs to a transparent background and grey text, and restores the plain
     * refresh icon on the three tabs that have one.
     */
    private void setUnSelcet(ChannelViewHolder channelViewHolder) {
        channelViewHolder.mFlowerLayout.setBackgroundResource(R.color.transparent);
        channelViewHolder.mNewLayout.setBackgroundResource(R.color.transparent);
        channelViewHolder.mRandomLayout.setBackgroundResource(R.color.transparent);
        channelViewHolder.mTvEndRefresh.setBackgroundResource(R.color.transparent);
        channelViewHolder.mTvFlowerRefresh.setTextColor(OrgUtils.getColor(R.color.color_9b9b9b));
        channelViewHolder.mTvNewRefresh.setTextColor(OrgUtils.getColor(R.color.color_9b9b9b));
        channelViewHolder.mTvRandomRefresh.setTextColor(OrgUtils.getColor(R.color.color_9b9b9b));
        channelViewHolder.mTvEndRefresh.setTextColor(OrgUtils.getColor(R.color.color_9b9b9b));

        // The end tab has no icon to reset.
        channelViewHolder.mIvFlowerRefresh.setImageResource(R.mipmap.module_refresh);
        channelViewHolder.mIvNewRefresh.setImageResource(R.mipmap.module_refresh);
        channelViewHolder.mIvRandomRefresh.setImageResource(R.mipmap.module_refresh);
    }

    /**
     * Binds one customised channel, with an editor's-picks row and an all-games row. Each row has
     * a header, visibility flags, load-more paging and a fade on its leftmost card.
     */
    public void setChannelData(final RecyclerView.ViewHolder holder, final int position, final ChannelEncapsulationData channelEncapsulationData) {
        final Context context = holder.itemView.getContext();
        // Loaded once and kept in the field, so ChannelConditionListener can spin icons through
        // startMove after this bind.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
        }

        // The header state is drawn from the stored sortType before the listeners are attached, so
        // a recycled holder shows this channel's tab.
        final ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        /* 频道title 状态 */
        initTitleState(channelEncapsulationData, channelViewHolder);
        /* 切换标题的监听 */
        setChangeTitleListener(channelViewHolder, position, channelEncapsulationData);

        // Two adapters over the two lists of the same channel; the push-or-all type below tells
        // them apart (2 editor, 1 all).
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(channelEncapsulationData.editorDataList, context, ITEM_TYPE.TYPE_CHANNEL.ordinal());
        EditorFavAdapter allFavAdapter = new EditorFavAdapter(channelEncapsulationData.allDataList, context, ITEM_TYPE.TYPE_CHANNEL.ordinal());

        editorFavAdapter.setPushOrALLType(2);
        allFavAdapter.setPushOrALLType(1);

        editorFavAdapter.setSignType(0);
        allFavAdapter.setSignType(0);

        // A row with no data is hidden completely instead of showing an empty strip.
        if (channelEncapsulationData.editorDataList.isEmpty()) {
            channelViewHolder.mEditorFullLayout.setVisibility(View.GONE);
        } else {
            channelViewHolder.mEditorFullLayout.setVisibility(View.VISIBLE);
        }

        if (channelEncapsulationData.allDataList.isEmpty()) {
            channelViewHolder.mAllFullLayout.setVisibility(View.GONE);
        } else {
            channelViewHolder.mAllFullLayout.setVisibility(View.VISIBLE);
        }
        editorFavAdapter.setNeedTag(true);
        allFavAdapter.setNeedTag(true);
        editorFavAdapter.setChannel(true);
        allFavAdapter.setChannel(true);
        // The editor row counts as finished once it holds MAX_EDITOR_NUMBER items or the server
        // set editorOverFlag to 1.
        editorFavAdapter.isButtom = channelEncapsulationData.editorDataList.size() >= ChannelConstant.MAX_EDITOR_NUMBER || channelEncapsulationData.editorOverFlag == 1 ? true : false;
        // The all row uses the limit from PhoneUtils.getCorridorNumber() and allOverFlag in the
        // same way.
        allFavAdapter.isButtom = (channelEncapsulationData.allDataList.size() >= PhoneUtils.getCorridorNumber() || channelEncapsulationData.allOverFlag == 1) ? true : false;

        channelViewHolder.mTvChannelTitle.setText(channelEncapsulationData.customData.tname);

        editorFavAdapter.setChannelName(channelEncapsulationData.customData.tname);
        allFavAdapter.setChannelName(channelEncapsulationData.customData.tname);
        // Both adapters get the same channel position offset by 10, which matches the value used
        // in the header analytics.
        editorFavAdapter.setChannelPos(position - 10);
        allFavAdapter.setChannelPos(position - 10);
        // The channel section header is shown only on the channel flagged isFirst, and the
        // custom-channel button only on the one flagged isBottom.
        if (channelEncapsulationData.customData.isFirst) {

            channelViewHolder.mChannelLayout.setVisibility(View.VISIBLE);
        } else {
            channelViewHolder.mChannelLayout.setVisibility(View.GONE);
        }
        if (channelEncapsulationData.customData.isBottom) {
            channelViewHolder.mTvCustomChannel.setVisibility(View.VISIBLE);
        } else {
            channelViewHolder.mTvCustomChannel.setVisibility(View.GONE);

        }
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context);
        // The snap offset uses the same dimension as offSetLeft, so a snapped card's left edge
        // lines up with the fade origin.
        GallerySnapeHelper gallerySnapeHelper = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp));

        myLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelViewHolder.mRecyclerEditor.setLayoutManager(myLinearLayoutManager);
        // Removes listeners from earlier binds so that a recycled holder does not fire loads or
        // fades for another channel.
        channelViewHolder.mRecyclerEditor.clearOnScrollListeners();
        // Cleared so that attaching the new snap helper does not throw on a RecyclerView that
        // already has a fling listener.
        channelViewHolder.mRecyclerEditor.setOnFlingListener(null);
        gallerySnapeHelper.attachToRecyclerView(channelViewHolder.mRecyclerEditor);
        channelViewHolder.mRecyclerEditor.setAdapter(editorFavAdapter);
        // Each scroll-state change checks whether the last item is visible, and if so asks the
        // callback for the next editor page.
        channelViewHolder.mRecyclerEditor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Stops unless the last adapter item is visible; for example, with 8 items the
                // last visible position must be 7.
                if (lastItem < (layoutManager.getItemCount() - 1)) {
                    return;
                }
                if (onCondtionEvent == null) {
                    return;
                }

                // The loading flag and bottom check on editorCondition prevent duplicate or
                // pointless requests while the user keeps scrolling at the end.
                if (channelEncapsulationData.editorCondition.isLoading) {
                    return;
                }
                /* 代表到底了 */
                if (channelEncapsulationData.editorCondition.isBottom()) {
                    return;
                }
                if (channelEncapsulationData.editorOverFlag == 1) {
                    return;
                }
                // position is captured from this bind, so the callback knows which channel row to
                // update when the page arrives.
                onCondtionEvent.onLoadMoreChannelData(ChannelConstant.PAGE_TYPE_EDITOR, channelEncapsulationData, position);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                View firstView = layoutManager.getChildAt(0);
                if (firstView != null) {
                    // Fade rule for the leftmost card. Distance is how far its right edge sits
                    // past offSetLeft. At glandWidth or more the card is fully opaque. Between 0
                    // and glandWidth its alpha is distance / glandWidth, so half of glandWidth gives
                    // 0.5. A negative distance falls to the last branch and gets alpha 0.
                    int distance = firstView.getRight() - offSetLeft;

                    if (distance >= glandWidth) {
                        firstView.setAlpha(1);
                    } else if (distance >= 0 && distance < glandWidth) {
                        float per = distance * 1.0f / glandWidth;
                        firstView.setAlpha(per);


                    } else if (Math.abs(distance) >= offSetLeft && distance >= 0) {
                        firstView.setAlpha(1);
                    } else {
                        firstView.setAlpha(0);
                    }
                }


                // A card faded while it was leftmost keeps its alpha when scrolling moves it to
                // the second or third slot, so those two are reset to opaque.
                View secondView = layoutManager.getChildAt(1);
                if (secondView != null) {
                    secondView.setAlpha(1);
                }

                View thirdView = layoutManager.getChildAt(2);
                if (thirdView != null) {
                    thirdView.setAlpha(1);
                }
            }
        });

        // The all row repeats the editor row's setup with its own layout manager, snap helper and
        // listeners.
        MyLinearLayoutManager allLayoutManager = new MyLinearLayoutManager(context);
        GallerySnapeHelper allGallerySnapeHelper = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp));
        allLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelViewHolder.mRecyclerAll.setLayoutManager(allLayoutManager);
        // Cleared for the same reason as the editor row: listeners from a previous channel would
        // otherwise stay on a reused holder.
        channelViewHolder.mRecyclerAll.clearOnScrollListeners();
        channelViewHolder.mRecyclerAll.setOnFlingListener(null);
        allGallerySnapeHelper.attachToRecyclerView(channelViewHolder.mRecyclerAll);
        channelViewHolder.mRecyclerAll.setAdapter(allFavAdapter);
        // Pages the all row with PAGE_TYPE_ALL, guarded by allCondition and allOverFlag instead of
        // the editor fields.
        channelViewHolder.mRecyclerAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Loads only when the final item is on screen.
                if (lastItem < (layoutManager.getItemCount() - 1)) {
                    return;
                }
                if (onCondtionEvent == null) {
                    return;
                }
                if (channelEncapsulationData.allCondition.isLoading) {
                    return;
                }
                    /* 代表到底了 */
                if (channelEncapsulationData.allCondition.isBottom()) {
                    return;
                }
                if (channelEncapsulationData.allOverFlag == 1) {
                    return;
                }
                // Same callback as the editor row; the page type tells the owner which list to
                // extend.
                onCondtionEvent.onLoadMoreChannelData(ChannelConstant.PAGE_TYPE_ALL, channelEncapsulationData, position);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                View firstView = layoutManager.getChildAt(0);
                if (firstView != null) {

                    // Same fade rule as the editor row. Alpha is 1 once the right edge is
                    // glandWidth or more past offSetLeft. Below that it is distance / glandWidth, so
                    // a quarter of glandWidth gives 0.25. Once the edge has moved left of offSetLeft, alpha is 0.
                    int distance = firstView.getRight() - offSetLeft;
                    if (distance >= glandWidth) {
                        firstView.setAlpha(1);

                    } else if (distance >= 0 && distance < glandWidth) {
                        float per = distance * 1.0f / glandWidth;
                        firstView.setAlpha(per);

                    } else if(Math.abs(distance) >= offSetLeft && distance >= 0){

                        firstView.setAlpha(1);
                    } else {
                        firstView.setAlpha(0);
                    }
                }
                /* 后面两个不做透明度 */
                View secondView = layoutManager.getChildAt(1);
                if (secondView != null) {
                    secondView.setAlpha(1);
                }

                View thirdView = layoutManager.getChildAt(2);
                if (thirdView != null) {
                    thirdView.setAlpha(1);
                }
            }
        });
    }


    /**
     * Fills the recommended-for-you row in a holder shaped like the editor's picks row, with the
     * "more" link hidden and given an empty click handler. The position argument is not used.
     */
    public void recommendYoueSetData(final RecyclerView.ViewHolder holder, int position, List<GameFData> gameFDataList) {
              /* 传入标题名称 */
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.recommend_you_s));
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
        // The arrow is resized even though the link is hidden right after.
        setIconSize(((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setVisibility(View.GONE);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        final Context context = holder.itemView.getContext();

        // TYPE_RECOMMEND_GAME_LIST selects the recommendation card style in EditorFavAdapter.
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(gameFDataList, ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal());

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setLayoutManager(layoutManager);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setOnFlingListener(null);

        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Attached after the fling listener was cleared above, as in the other rows.
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
    }

    /**
     * Shrinks the existing right-hand drawable to 11dp square and sets it back. The left, top and
     * bottom drawables are cleared.
     */
    private void setIconSize(RadioButton radioButton) {
        Context context = radioButton.getContext();
        Drawable[] compoundDrawables = radioButton.getCompoundDrawables();
        if (compoundDrawables == null)
            return;
        // Index 2 of getCompoundDrawables is the right-hand drawable; the order is left, top,
        // right, bottom.
        Drawable drawableRight = compoundDrawables[2];
        drawableRight.setBounds(0, 0, OrgUtils.dpToPx(11, context), OrgUtils.dpToPx(11, context));
        // setCompoundDrawables keeps the bounds set above, whereas the intrinsic-bounds variant
        // would override them.
        radioButton.setCompoundDrawables(null, null, drawableRight, null);
    }
    /**
     * Unlike setIconSize, this puts a fixed right_nc arrow at 11dp instead of resizing whatever
     * drawable the view already has.
     */
    private void setIcon(TextView radioButton) {
        Context context = radioButton.getContext();
        // Resources.getDrawable without a theme argument is used; the drawable is then sized by
        // hand, since setCompoundDrawables needs explicit bounds.
        Drawable drawableRight = context.getResources().getDrawable(R.mipmap.right_nc);
        drawableRight.setBounds(0, 0, OrgUtils.dpToPx(11, context), OrgUtils.dpToPx(11, context));
        radioButton.setCompoundDrawables(null, null, drawableRight, null);
    }


    /**
     * Same resize as the RadioButton overload, for plain text views such as the "more" links.
     */
    private void setIconSize(TextView textView) {
        Context context = textView.getContext();
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        if (compoundDrawables == null)
            return;
        Drawable drawableRight = compoundDrawables[2];
        drawableRight.setBounds(0, 0, OrgUtils.dpToPx(11, context), OrgUtils.dpToPx(11, context));
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * @param holder
     * @param position
     * @param classicData
     */
    public void classicSetData(final RecyclerView.ViewHolder holder, int position, final ClassicData classicData, final int type) {
        // Binds a classic, newly-finished or recommended section; type selects the title, the
        // visible controls and whether scrolling loads more.
        final Context context = holder.itemView.getContext();


        // Loaded lazily, as in setChannelData, so the random button can spin its icon.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
        }
        final ClassicHolder classicHolder = (ClassicHolder) holder;


        // The adapter receives the caller's type unchanged; the branches below only adjust the
        // header around it.
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(classicData.gameList, type);


        // Classic shows the random button; finished shows the sales-volume sort; recommended hides
        // the sort group and may collapse the whole item.
        if (type == ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
            editorFavAdapter.setButtom(false);
            classicHolder.mRandomLayout.setVisibility(View.VISIBLE);
            classicHolder.titleNameTv.setText(OrgUtils.getString(R.string.classic_s));
        } else if (type == ITEM_TYPE.TYPE_COMPLETE.ordinal()) {

            editorFavAdapter.setButtom(false);
              /*传不同标题名称 */
            classicHolder.titleNameTv.setText(OrgUtils.getString(R.string.complete_s));
            classicHolder.salesVolumeRb.setVisibility(View.VISIBLE);
        } else if (type == ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {

               /*传不同标题名称 */
            classicHolder.titleNameTv.setText(OrgUtils.getString(R.string.recommend_you_s));
            // The recommended section has no sort buttons, so the whole radio group is hidden.
            classicHolder.condtionRg.setVisibility(View.GONE);

            classicHolder.moreTv.setVisibility(View.VISIBLE);

            // All drawables are removed from the "more" text, because here it shows a message
            // instead of an "all" link.
            classicHolder.moreTv.setCompoundDrawables(null, null, null, null);
            if (TextUtils.isEmpty(classicData.recommendMessage))
                classicHolder.moreTv.setText(OrgUtils.getString(R.string.recommend_for_you));
            else
                classicHolder.moreTv.setText(classicData.recommendMessage);

            // Only the recommended branch changes the item's size, collapsing it to 0×0 when it
            // has no games and restoring wrap-content otherwise.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            if (!classicData.gameList.isEmpty()) {

                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                holder.itemView.setVisibility(View.VISIBLE);

            } else {
                // Hidden and zero-sized so that an empty recommendation takes no room in the outer
                // list.
                holder.itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            holder.itemView.setLayoutParams(params);


        }
        // The other two types restore the "all" label and arrow, which a recycled holder from the
        // recommended type would have removed.
        if (type != ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
            classicHolder.moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
            setIconSize(classicHolder.moreTv);
        }
        // Classic opens the classic list; finished opens classicData.tid with the finished title.
        // Other types navigate nowhere but still send the event.
        classicHolder.moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The classic branch logs, records a TCAgent event, and starts
                // ClassicalGameActivity without extras.
                if (type == ITEM_TYPE.TYPE_CLASSIC.ordinal()) {
                    OLog.d(TAG, "打开全部经典游戏");
                    TCAgentData.onEvent(context, "选择经典轮播图");
                    Intent intent = new Intent(context, ClassicalGameActivity.class);
                    context.startActivity(intent);
                } else if (type == ITEM_TYPE.TYPE_COMPLETE.ordinal()) {
                    // The int tid is turned into a string because openTid takes string ids.
                    int tid_int = classicData.tid;
                    String tid_String = String.valueOf(tid_int);
                    String tName = OrgUtils.getString(R.string.complete_s);
                    ActivityControl.openTid(context, tid_String, tName);
                }
                /*头部栏目*/
                HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
                // The profile name falls back to the newly-finished label for every non-classic
                // type, recommended included.
                elementMap.put("profile_name", type == ITEM_TYPE.TYPE_CLASSIC.ordinal() ? "经典" : "新晋完结");
                OrgSensors.elementActiveClick(v, elementMap);
            }
        });


        // All three sort buttons get the 11dp arrow before their listeners are attached.
        setIconSize(classicHolder.timeRb);
        setIconSize(classicHolder.popularityRb);
        setIconSize(classicHolder.salesVolumeRb);

        // A separate listener per button, each holding this holder, type, position and data, so a
        // recycled holder is rewired on every bind.
        classicHolder.timeRb.setOnCheckedChangeListener(new Condtion(classicHolder,type, position, classicData));
        classicHolder.popularityRb.setOnCheckedChangeListener(new Condtion(classicHolder, type, position, classicData));
        classicHolder.salesVolumeRb.setOnCheckedChangeListener(new Condtion(classicHolder, type, position, classicData));

            /* 图片适配器 */

        classicHolder.itemEditorfavRv.setAdapter(editorFavAdapter);
        /* 排序按钮由自己上报点击事件，让神策忽略这些 view */
        SensorsDataAPI.sharedInstance().ignoreView(classicHolder.timeRb);
        SensorsDataAPI.sharedInstance().ignoreView(classicHolder.popularityRb);
        SensorsDataAPI.sharedInstance().ignoreView(classicHolder.salesVolumeRb);
        // The sort buttons and the random button report clicks through setSensorClickEvent, so the
        // SDK's automatic click tracking is told to skip them.
        SensorsDataAPI.sharedInstance().ignoreView(classicHolder.mRandomLayout);

        /* 随机 */
        classicHolder.mRandomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks random as active with orange text and a visible spinning icon; a later
                // sort choice greys this out again in Condtion.
                classicHolder.mTvRandomRefresh.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                classicHolder.mIvRandomRefresh.setVisibility(View.VISIBLE);
                startMove(classicHolder.mIvRandomRefresh);
                // Unchecks every sort button. Condtion ignores the resulting change events because
                // they are not user presses.
                classicHolder.condtionRg.clearCheck();
                /* 类型是随机 */
                classicData.condtionData.sortType = CondtionData.SORT_TYPE_RANDOM_3;
                String content = "随机";
                // The sort type is saved in the data before the callback, so the reload and later
                // binds see random as the active sort.
                if (onCondtionEvent != null)
                    onCondtionEvent.onRandomRank(type,position);
                setSensorClickEvent(content,type);

            }
        });

        // Clears listeners from a previous bind before adding the load-more listener, so only one
        // listener fires per scroll.
        classicHolder.itemEditorfavRv.clearOnScrollListeners();
        classicHolder.itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Runs only when the last item is visible, then skips the recommended type, a
                // missing callback or data, a load in progress, or a list already at the bottom.
                if (lastItem < (layoutManager.getItemCount() - 1)) {
                    return;
                }
                /* 推荐不用滑动刷新 */
                if (type == ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal()) {
                    return;
                }
                if (onCondtionEvent == null) {
                    return;
                }
                // classicData is checked here even though earlier lines in this method already
                // read from it.
                if (classicData == null) {
                    return;
                }
                 /* 在加载 */
                if (classicData.condtionData.isLoading) {
                    return;
                }
                 /* 代表到底了 */
                if (classicData.condtionData.isBottom()) {
                    return;
                }

                // Passes the section's condition object so the callback can read the sort type and
                // next page and set the loading flag.
                onCondtionEvent.loadMore(type, classicData.condtionData,position);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter was set before the layout manager existed; it is set again at the end once
        // the manager and snap helper are ready.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classicHolder.itemEditorfavRv.setLayoutManager(layoutManager);
        // Cleared so the new snap helper can attach to a recycled RecyclerView without throwing.
        classicHolder.itemEditorfavRv.setOnFlingListener(null);
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(classicHolder.itemEditorfavRv);
        classicHolder.itemEditorfavRv.setAdapter(editorFavAdapter);

    }

    /**
     * Restarts the shared rotation on the given icon. rotateAnimation must already be loaded by
     * setChannelData or classicSetData.
     */
    private void startMove(View view) {
        // Clearing first makes a second tap restart the rotation instead of leaving the running
        // one alone.
        view.clearAnimation();
        view.startAnimation(rotateAnimation);
    }


    /**
     * Fills the tags row. Its title bar is hidden, its "all" link switches the main screen to tab
     * 1, and tapped tags open a tid or a URL. The position argument is not used.
     */
    public void tagsSetData(final RecyclerView.ViewHolder holder, int position, List<TagData> tagDataList) {
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).mTitleLayout.setVisibility(View.GONE);
        final Context context = holder.itemView.getContext();
        /* 传入标题名称 */
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.tags_nice_choice_s));
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).lineIv.setVisibility(View.GONE);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));

        // The title text and arrow are still set, although the title layout was hidden above.
        setIconSize(((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).moreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast works only when the context is MainActive; in any other host the
                // exception is printed and the tap does nothing.
                try {
                    ((MainActive)context).setBtmTab(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Overrides the tag callback to route taps; this adapter passes tid first, unlike
        // AlbumAdapter's callback.
        TagsAdapter adapter = new TagsAdapter(tagDataList) {
            @Override
            public void setOnTagItem(String tid, String tagName, String url) {
                // A tid opens that channel list. With no tid, a non-empty URL opens as a web page,
                // and with neither the tap does nothing.
                if (!TextUtils.isEmpty(tid)) {
                    ActivityControl.openTid(context, tid, tagName);
                } else if (!TextUtils.isEmpty(url)) {
                    ActivityControl.openUrl(context, tagName, "", url, "http://static.example/img/common/index/logo.png");
                }
            }
        };
        // Horizontal layout with a gallery snap, set up like the other rows after the fling
        // listener is cleared.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setLayoutManager(layoutManager);

        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        LinearSnapHelper linearSnapHelper = new GallerySnapeHelper();
        linearSnapHelper.attachToRecyclerView(((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv);
        ((FirstNiceChoiceAdapter.EditorFavHolder) holder).itemEditorfavRv.setAdapter(adapter);
    }


    /**
     * 经典和新晋完结排序条件的监听
     */
    public class Condtion implements CompoundButton.OnCheckedChangeListener {
        /**
         * Each instance belongs to one button of one bind; type and position go back to the
         * callback, and the sort type is written into classicData.
         */
        public int type, position;
        public ClassicData classicData;
        public ClassicHolder holder;

        /**
         * Stores the holder so the listener can reset the random button and check the chosen radio
         * button.
         */
        public Condtion(ClassicHolder holder, int type, int position, ClassicData classicData) {
            this.type = type;
            this.position = position;
            this.classicData = classicData;
            this.holder = holder;
        }

        /**
         * Handles only user presses that check a button. It greys out the random button, saves the
         * sort type, asks for a reload and records the click.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            /* 只处理用户点击引起的变化 */
            if (!compoundButton.isPressed())
                return;
            // Stays empty when no branch matches, and the event is still sent with empty content.
            String content = "";
            // Unchecked events are ignored, so in a radio group only the newly selected button
            // triggers a reload.
            if (b) {
                holder.mTvRandomRefresh.setTextColor(OrgUtils.getColor(R.color.grey_font_light_9FA1A5));
                holder.mIvRandomRefresh.setVisibility(View.INVISIBLE);
                // Button ids pick the sort: time → SORT_TYPE_TIME_0, popularity →
                // SORT_TYPE_POPULAR_2, sales → SORT_TYPE_SALES_1.
                if (compoundButton.getId() == R.id.time_rb) {
                    holder.timeRb.setChecked(true);
                    // The sort type changes only when the callback exists, so without one the
                    // stored sort stays as it was.
                    if (onCondtionEvent != null) {
                        classicData.condtionData.sortType = CondtionData.SORT_TYPE_TIME_0;
                        onCondtionEvent.onTimeSelect(type,position);
                    }
                    content = "时间";
                } else if (compoundButton.getId() == R.id.popularity_rb) {
                    holder.popularityRb.setChecked(true);
                    if (onCondtionEvent != null) {
                        classicData.condtionData.sortType = CondtionData.SORT_TYPE_POPULAR_2;
                        onCondtionEvent.onPopular(type,position);
                    }
                    content = "周人气";
                } else if (compoundButton.getId() == R.id.sales_volume_rb) {
                    // The sales button is not re-checked by hand as the other two are; it relies
                    // on the user's own check.
                    if (onCondtionEvent != null) {
                        classicData.condtionData.sortType = CondtionData.SORT_TYPE_SALES_1;
                        onCondtionEvent.onSalesVolume(type,position);
                    }
                    content = "鲜花";
                }
                // Reports the chosen label with the section type, so classic and finished clicks
                // are told apart.
                setSensorClickEvent(content,type);
            }
        }
    }

    /**
     *  切换栏目的监听
     *
     */
    public class ChannelConditionListener implements OnClickListener {
        /**
         * Outer adapter position of the channel. It goes to the refresh callback, and minus 10 to
         * analytics.
         */
        private int poisition;
        private ChannelEncapsulationData encapsulationData;
        private ChannelViewHolder holder;

        /**
         * Holds the channel data and holder so a tap can change the stored sortType and redraw the
         * header.
         */
        public ChannelConditionListener(int position, ChannelEncapsulationData encapsulationData, ChannelViewHolder holder) {
            this.encapsulationData = encapsulationData;
            this.poisition = position;
            this.holder = holder;
        }

        /**
         * Handles a tap on one of the four sort tabs of a channel.
         */
        @Override
        public void onClick(View v) {
            // Without a callback the tap changes nothing, not even the tab highlight.
            if (onCondtionEvent == null) {
                return;
            }
            // All tabs are reset and the tapped view highlighted before the switch, so the
            // highlight shows even for an unknown id.
            setUnSelcet(holder);
            // The tapped view itself gets the selected background; for the end tab this is the
            // text view.
            v.setBackgroundResource(R.drawable.xml_revision_hall_channel_select);
            // Each case saves sortType 0 to 3, the same values that initTitleState reads on
            // rebind, and asks for fresh data for this channel.
            switch (v.getId()) {

                case R.id.flower_layout:
                    encapsulationData.sortType = 0;
                    holder.mTvFlowerRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                    holder.mIvFlowerRefresh.setImageResource(R.mipmap.module_refresh_selected);
                    startMove(holder.mIvFlowerRefresh);
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    break;
                case R.id.new_layout:
                    encapsulationData.sortType = 1;
                    holder.mTvNewRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                    holder.mIvNewRefresh.setImageResource(R.mipmap.module_refresh_selected);
                    startMove(holder.mIvNewRefresh);
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    break;
                case R.id.random_layout:
                    encapsulationData.sortType = 2;
                    holder.mTvRandomRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                    holder.mIvRandomRefresh.setImageResource(R.mipmap.module_refresh_selected);
                    startMove(holder.mIvRandomRefresh);
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    break;
                // The end tab has no icon, so only its text colour changes and nothing spins.
                case R.id.tv_end_refresh:
                    encapsulationData.sortType = 3;
                    holder.mTvEndRefresh.setTextColor(OrgUtils.getColor(R.color.white));
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    break;
                default:
                    break;
            }

            // The event is sent for every tap that reaches here, including an unknown view id.
            HashMap<String, String> elementMap = OrgSensors.getPreMapPropertier();
            elementMap.put("click_key", "area");

            // The channel is reported as position minus 10, as in the view-all event, so both
            // events share one index.
            elementMap.put("click_value", String.valueOf(poisition - 10));
            elementMap.put("profile_name", MessageFormat.format("频道-{0}", encapsulationData.customData.tname));
            OrgSensors.elementActiveClick(v, elementMap);
        }
    }

}
