/*
 * Renders a CMS-configured horizontal list as either a RecyclerView or a ViewPager, filling it
 * with item data that CmsXmlAnalysis reads from the CMS file. getAttribute() copies the attributes
 * into fields and derives the item width in pixels. viewBuild() then creates contentView and calls
 * setListener(), which picks an adapter by thd_mode and attaches snapping, fading and decoration.
 * Auto-play is a self-reposting message on mHandler that advances currentIndex. Discount mode
 * instead runs a Timer that counts end times down once per second.
 */
package main.opalyer.cmscontrol.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.CustomControl.GallerySnapeHelper;
import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailDialog;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.OnClickUtils;
import main.opalyer.cmscontrol.adapter.DiscountAdapter;
import main.opalyer.cmscontrol.adapter.RankChannelAdapter;
import main.opalyer.cmscontrol.control.carousel.CarouselPagerAdapter;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.cmscontrol.data.CmsXmlAnalysis;
import main.opalyer.cmscontrol.data.CommentChannelBean;
import main.opalyer.cmscontrol.data.DiscountBean;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.NumUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Maps the CMS tag og_rcycler_view to this class; each field alias names the CMS attribute that
 * fills it, and getAttribute() reads the same keys by hand.
 */
@CmsAttributeAlias("og_rcycler_view")
public class OgRcyclerView extends OgBaseView {
    /**
     * 设置列表或ViewPager的
     */
    @CmsAttributeAlias("item_layout_file_name")
    public String itemLayoutFileName;
    @CmsAttributeAlias("item_url")
    public String itemUrl;
    @CmsAttributeAlias("item_data_file_name")
    public String itemDataFileName;
    @CmsAttributeAlias("item_data_url")
    public String itemDataUrl;
    @CmsAttributeAlias("item_decoration_color")
    public String itemDecorationColor;
    /**
     * Divider size in dp; besides sizing MyItemDecoration, it is subtracted from the screen width
     * when itemWidth is computed.
     */
    @CmsAttributeAlias("item_decoration")
    public int itemDecoration;
    @CmsAttributeAlias("effective_content_margin_left")
    public int effectiveContentMariginLeft;
    @CmsAttributeAlias("effective_content_margin_right")
    public int effectiveContentMariginRight;
    /**
     * Number of items that share the usable width; a value of zero or below is treated as one when
     * dividing.
     */
    @CmsAttributeAlias("effective_content_item_count")
    public int effectiveContentItemCount = 1;
    @CmsAttributeAlias("last_margin_right")
    public int lastMrginRight;
    /**
     * Pixel width of one item, derived in getAttribute() rather than read from the CMS.
     */
    public int itemWidth;
    @CmsAttributeAlias("data_source")
    public String dataSource;
    @CmsAttributeAlias("max_items")
    public String maxItems;
    /**
     * Kept as text; only the exact string 1 turns looping on.
     */
    @CmsAttributeAlias("canloop")
    public String canloop;
    /**
     * Selects the presentation: the string true builds a ViewPager; rank/comment, rank/ranklist
     * and rank/discount pick dedicated RecyclerView adapters; any other value uses MyAdapter.
     */
    @CmsAttributeAlias("thd_mode")
    public String thDMode;
    /**
     * Minimum page scale for the ViewPager, kept as text; when it fails to parse as a float, 1 is
     * used, which leaves pages unscaled.
     */
    @CmsAttributeAlias("item_scale")
    public String itemScale;
    @CmsAttributeAlias("delt_w")
    public int deltW;
    /**
     * A dp value as text; only when it is non-empty are offsetWidth and glandWidth computed.
     */
    @CmsAttributeAlias("first_margin_left")
    public String firstMarginLeft;
    /**
     * Pixel form of firstMarginLeft, or 0 when it is missing or not a number; used as the first
     * item's left margin, the snap offset and the origin of the edge fade.
     */
    private int offsetWidth;
    /**
     * Adapter position that auto-play advances from; setDatas() resets it and the scroll listener
     * updates it.
     */
    private int currentIndex;
    /**
     * Width of the fade zone at the left edge, a tenth of the screen; stays 0 when firstMarginLeft
     * is empty.
     */
    private int glandWidth;
    public MyAdapter adapter;
    @CmsAttributeAlias("auto_play")
    public int autoPlay;
    /**
     * Delay in milliseconds between auto-play steps, passed straight to sendEmptyMessageDelayed.
     */
    @CmsAttributeAlias("interval_time")
    public int intervalTime;
    /**
     * True while an AUTO_PLAY message chain is scheduled, so setRecyclerPlaying() does not start a
     * second chain.
     */
    private boolean isPlaying;
    private int AUTO_PLAY = 1;
    /**
     * The RecyclerView or ViewPager built by viewBuild(); the adapters and the handler reach the
     * list through this field.
     */
    private View contentView;
    private DiscountAdapter discountAdapter;
    private List<DiscountBean.DataBean> dataBeans;
    private MyCountDownTask countDownTask;
    /**
     * Set only in rank/comment mode; when present, the scroll listener pushes currentIndex into
     * it.
     */
    CommentChannelAdapter commentChannelAdapter;

    /**
     * Converts a dp string to pixels; for example, 12 becomes OrgUtils.dpToPx(12f), and any
     * non-numeric text yields 0.
     */
    private int getOffsetWidth(String str) {
        if (AttriBute.isNumber(str)) {
            return OrgUtils.dpToPx(Float.valueOf(str));
        }
        return 0;
    }

    /**
     * 设置item控件的margin
     */
    public class MyAdapter extends RecyclerView.Adapter {
        /**
         * The CMS file path and item layout name, handed to CmsXmlAnalysis once in the constructor
         * to parse the item layout tree.
         */
        public String basePath;
        public String viewPath;
        public List<HashMap<String, String>> datas = new ArrayList<>();
        int itemWidth;
        public boolean canloop;
        /**
         * Pixel offset used when scrolling to currentIndex after new data arrives.
         */
        public int distanceToLeft;
        public String tid;
        public int lastMrginRight;
        private CmsXmlAnalysis cmsXmlAnalysis;
        //是否自动播放
        public int autoPlay;
        /**
         * Left margin in pixels for the item at wrapped index 0; when it is non-zero, the other
         * items also get their margins reset to zero.
         */
        public int firstMarginLeft;

        public MyAdapter(String basePath, String viewPath, boolean canloop, int itemWidth, int margin, int lastMrginRight, String tid, int firstMarginLeft, int autoPlay) {
            this.basePath = basePath;
            this.itemWidth = itemWidth;
            this.viewPath = viewPath;
            this.canloop = canloop;
            this.distanceToLeft = margin;
            this.lastMrginRight = lastMrginRight;
            this.tid = tid;
            this.firstMarginLeft = firstMarginLeft;
            this.autoPlay = autoPlay;
            // Parses the item layout once per adapter; every onCreateViewHolder() call then builds
            // its view from this parsed tree.
            cmsXmlAnalysis = new CmsXmlAnalysis().getTreesFromXmlPullParser(basePath, viewPath);
        }

        /**
         * Real number of data rows, unlike getItemCount(), which reports a much larger count in
         * loop mode.
         */
        public int getCount() {
            if (datas != null) {
                return datas.size();
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            if (datas != null) {
                if (!canloop) {
                    return datas.size();
                } else {
                    // Looping reports Integer.MAX_VALUE positions, and onBindViewHolder wraps each
                    // position back into the data with a modulo.
                    return Integer.MAX_VALUE;
                }
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so a recycled holder is only reused for the
            // same position.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RecyclerHolder) {
                int count = getCount();
                // Guards the modulo below against division by zero when the list is empty.
                if (count == 0) {
                    return;
                }
                // Wraps the adapter position into the data; for example, with 5 rows, position
                // 1003 shows row 3.
                int position1 = position % count;
                HashMap<String, String> data = datas.get(position1);
                ((RecyclerHolder) holder).setData(data, itemWidth, position1);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates a base layout with no parent; buildView() turns it into the CMS item, and
            // the bare base view is used when buildView() returns null.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test1_item, null, false);
            View itemView = cmsXmlAnalysis.buildView(view, tid, tName);
            if (itemView != null) {
                return new RecyclerHolder(itemView);
            }
            return new RecyclerHolder(view);
        }


        /**
         * Takes the caller's list as is, without copying it; only in loop mode does it also
         * reposition the list and restart auto-play.
         */
        public void setDatas(List<HashMap<String, String>> xmlDataList) {
            this.datas = xmlDataList;
            if (canloop) {
                if (checkIsAutoPlay()) {
                    // Stops any running auto-play chain before the jump, so a pending step cannot
                    // advance from the old index.
                    setRecyclerPlaying(false);
                }
                if (getCount() > 0) {
                    // A multiple of the row count keeps the wrapped index on row 0 and leaves room
                    // to scroll back; for example, 5 rows start at position 1000.
                    currentIndex = getCount() * 200;
                } else {
                    currentIndex = 500;
                }
                notifyDataSetChanged();
                // viewBuild() sets contentView before setListener() calls this, so even the first
                // data load can scroll.
                if (contentView instanceof RecyclerView) {
                    ((MyLinearLayoutManager)((RecyclerView)contentView).getLayoutManager()).scrollToPositionWithOffset(currentIndex, distanceToLeft);
                    // Restarting only after the jump makes the first auto-play step move from the
                    // new currentIndex.
                    if (checkIsAutoPlay()) {
                        setRecyclerPlaying(true);
                    }
                }
            }
        }

        public class RecyclerHolder extends RecyclerView.ViewHolder implements Cloneable {

            public RecyclerHolder(View itemView) {
                super(itemView);
            }

            /**
             * Returns a shallow copy; implementing Cloneable lets super.clone() succeed, and the
             * catch falls back to returning this same holder.
             */
            @Override
            public Object clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return this;
                }
            }


            /**
             * Sizes the item, sets its margins by position, then fills each child view whose id
             * CMSControlConstant maps from a data key.
             */
            public void setData(final HashMap<String, String> map, int itemWidth, int position) {
                if (map == null) {
                    return;
                }
                if (itemView == null) {
                    return;
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // A non-positive itemWidth keeps the width from the layout.
                if (itemWidth > 0 && params != null) {
                    params.width = itemWidth;
                }
                if (params != null) {
                    // position is the wrapped row index; in loop mode getItemCount() is
                    // Integer.MAX_VALUE, so the last-item branch cannot match any smaller list and
                    // only the row-0 branch applies.
                    if (position == 0) {
                        params.setMargins(firstMarginLeft, 0, 0, 0);
                    } else if (position == getItemCount() - 1) {
                        params.setMargins(0, 0, lastMrginRight, 0);
                    } else {
                        // Middle items get zero margins only when firstMarginLeft is non-zero;
                        // otherwise their margins stay as inflated.
                        if (firstMarginLeft != 0) {
                            params.setMargins(0, 0, 0, 0);
                        }
                    }
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Keys without a layout id (-1) are skipped; control type 2 is an image
                        // with a click action, and type 3 is text passed through
                        // AttriBute.getIconFont().
                        int layoutId = CMSControlConstant.getLayoutId(key);
                        if (layoutId != -1) {
                            View findViewById = itemView.findViewById(layoutId);
                            if (findViewById != null) {
                                if (CMSControlConstant.getControlType(key) == 2) {
                                    ImageLoad.getInstance().loadImage(findViewById.getContext(), 1, value, (ImageView) findViewById, true);
                                    findViewById.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String onclick = map.get("onclick");
                                            // An explicit onclick value wins; otherwise the action
                                            // is game plus the row's gindex, so gindex 42 gives
                                            // game,42.
                                            String gindex = TextUtils.isEmpty(onclick) ? "game," + map.get("gindex") : onclick;
                                            // The outer profileName, when set, overrides the row's
                                            // own profile_name.
                                            String profile_name = TextUtils.isEmpty(profileName) ? map.get("profile_name") : profileName;
                                            OnClickUtils.onClickEvent(gindex, v.getContext(), profile_name, v, map.get("cms_game_name_tv"));
                                        }
                                    });
                                } else if (CMSControlConstant.getControlType(key) == 3) {
                                    if (findViewById instanceof TextView) {
                                        ((TextView) findViewById).setText(AttriBute.getIconFont(value));
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }



    /**
     * Static pager counterpart of MyAdapter; it gets its data, tName and profile name through the
     * constructor, and its looping comes from CarouselPagerAdapter through the looper flag.
     */
    public static class ViewPagerAdapter extends CarouselPagerAdapter {


        public String basePath;
        public String viewPath;
        public List<HashMap<String, String>> datas;
        int itemWidth;
        public boolean canloop;
        public int distanceToLeft;
        private CmsXmlAnalysis cmsXmlAnalysis;
        public int lastMrginRight;
        public String tid;
        public String tName;
        String profileNameUse;

        public ViewPagerAdapter(String basePath, String viewPath, List<HashMap<String, String>> datas, boolean looper, int itemWidth, int margin, int lastMrginRight, String tid, String tName, String profileNameUse) {
            super(looper);
            this.basePath = basePath;
            this.itemWidth = itemWidth;
            this.viewPath = viewPath;
            this.datas = datas;
            this.distanceToLeft = margin;
            this.lastMrginRight = lastMrginRight;
            this.tid = tid;
            this.tName = tName;
            this.profileNameUse = profileNameUse;
            cmsXmlAnalysis = new CmsXmlAnalysis().getTreesFromXmlPullParser(basePath, viewPath);
        }


        /**
         * 实际数据的数量
         *
         * @return 数量
         */
        @Override
        public int getRealDataCount() {
            // Number of real rows, reported separately from the pager count that
            // CarouselPagerAdapter uses.
            return datas != null ? datas.size() : 0;
        }


        @Override
        public Object instantiateRealItem(ViewGroup container, int position) {

            // Each page is built fresh from the parsed tree; when buildView() returns null, the
            // bare inflated view is added without data.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.test1_item, null, false);
            View itemView = cmsXmlAnalysis.buildView(view, tid, tName);
            if (itemView != null) {
                // Wraps the pager position into the data by modulo, as MyAdapter does.
                int position1 = position % getCount();
                new RecyclerHolder(itemView).setData(datas.get(position1), itemWidth, position1);
                container.addView(itemView);
                return itemView;
            }
            container.addView(view);
            return view;
        }


        public class RecyclerHolder extends RecyclerView.ViewHolder implements Cloneable {

            public RecyclerHolder(View itemView) {
                super(itemView);
            }

            @Override
            public Object clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return this;
                }
            }


            public void setData(final HashMap<String, String> map, int itemWidth, int position) {
                if (map == null) {
                    return;
                }
                if (itemView == null) {
                    return;
                }
                // Unlike MyAdapter's holder, this one only sets the width and leaves margins
                // alone.
                if (itemWidth > 0) {
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    if (params != null) {
                        params.width = itemWidth;
                    }
                }
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    int layoutId = CMSControlConstant.getLayoutId(key);
                    if (layoutId != -1) {
                        View findViewById = itemView.findViewById(layoutId);
                        if (findViewById != null) {
                            if (CMSControlConstant.getControlType(key) == 2) {
                                ImageLoad.getInstance().loadImage(findViewById.getContext(), 1, value, (ImageView) findViewById, true);
                                findViewById.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String onclick = map.get("onclick");
                                        String gindex = TextUtils.isEmpty(onclick) ? "game," + map.get("gindex") : onclick;
                                        // Without an outer profile name, each click uses the
                                        // clicked item's own profile_name.
                                        String profile_name = TextUtils.isEmpty(profileNameUse) ? map.get("profile_name") : profileNameUse;
                                        OnClickUtils.onClickEvent(gindex, v.getContext(), profile_name, v, map.get("cms_game_name_tv"));
                                    }
                                });
                            } else if (CMSControlConstant.getControlType(key) == 3) {
                                if (findViewById instanceof TextView) {
                                    ((TextView) findViewById).setText(AttriBute.getIconFont(value));
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Scales, fades and shifts each page by its offset from the centre page, so neighbouring pages
     * are drawn smaller and pulled in toward the current one.
     */
    public class GalleryTransformer implements ViewPager.PageTransformer {
        float scale;
        float scaleMin;
        float deltX;
        int marginLeft;
        int offsetLeft;

        public GalleryTransformer(float scaleMin, Context context, int margin) {
            this.scaleMin = scaleMin;
            // scale is the shrink per unit of offset; for example, scaleMin 0.8 gives 0.2, so a
            // page one step away is drawn at 0.8.
            scale = 1 - this.scaleMin;
            marginLeft = OrgUtils.dpToPx(margin);
            // deltW is read from the outer view when the transformer is constructed.
            offsetLeft = OrgUtils.dpToPx(margin) - OrgUtils.dpToPx(deltW);
        }

        @Override
        public void transformPage(View page, float position) {
            // Every offset of two or more in either direction is replaced by 2.
            if (position >= 2 || position <= -2) position = 2;
            // Pages within one step use a fade factor of 0; farther pages fade, so position 1.5
            // gives alpha |1 - 0.75| * 2 = 0.5.
            float tempScale = position >= -1 && position <= 1 ? 0 : position;
            float alpha = Math.abs(1 - Math.abs(tempScale) * 0.5f) * 2;
            // Scale falls linearly with distance; with scale 0.2, a page at position 0.5 is drawn
            // at 0.9.
            float tempScaleLast = 1 - Math.abs(position) * scale;
            page.setScaleX(tempScaleLast);
            page.setScaleY(tempScaleLast);
            page.setAlpha(alpha);
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21, the shift also adds offsetLeft and the shrunk width, and setZ keeps
                // the centre page at 0 while neighbours go more negative with distance, so the
                // centre page draws on top.
                deltX = (page.getMeasuredWidth() * (1 - scaleMin) * 0.5f) - marginLeft + (offsetLeft + page.getMeasuredWidth() * scaleMin);
                page.setZ(position == 0 ? 0 : -Math.abs(position));
            } else {
                deltX = (page.getMeasuredWidth() * (1 - scaleMin) * 0.5f) + marginLeft;
            }

            // The shift is proportional and opposite to position, which pulls side pages toward
            // the centre.
            page.setTranslationX(-deltX * position);
        }
    }

    /**
     * Reads every attribute from the map into fields and derives pixel sizes; fileName is set
     * before the base call, and later code uses it as the CMS path.
     */
    @Override
    public OgRcyclerView getAttribute(HashMap<String, String> map, String basePath) {
        this.fileName = basePath;
        super.getAttribute(map, basePath);
        itemLayoutFileName = getHashValue(map, "item_layout_file_name");
        itemUrl = getHashValue(map, "item_url");
        itemDataFileName = getHashValue(map, "item_data_file_name");
        itemDataUrl = getHashValue(map, "item_data_url");
        itemDecorationColor = getHashValue(map, "item_decoration_color");
        itemDecoration = NumUtils.getIntValue(getHashValue(map, "item_decoration"));

        effectiveContentMariginLeft = NumUtils.getIntValue(getHashValue(map, "effective_content_margin_left"));
        effectiveContentMariginRight = NumUtils.getIntValue(getHashValue(map, "effective_content_margin_right"));
        effectiveContentItemCount = NumUtils.getIntValue(getHashValue(map, "effective_content_item_count"));
        lastMrginRight = NumUtils.getIntValue(getHashValue(map, "last_margin_right"));


        dataSource = getHashValue(map, "data_source");
        maxItems = getHashValue(map, "max_items");
        canloop = getHashValue(map, "canloop");
        thDMode = getHashValue(map, "thd_mode");
        itemScale = getHashValue(map, "item_scale");
        deltW = NumUtils.getIntValue(getHashValue(map, "delt_w"));
        firstMarginLeft = getHashValue(map, "first_margin_left");
        autoPlay = NumUtils.getIntValue(getHashValue(map, "auto_play"));
        intervalTime = NumUtils.getIntValue(getHashValue(map, "interval_time"));
        // offsetWidth and glandWidth keep their default of 0 unless first_margin_left is given.
        if (!TextUtils.isEmpty(firstMarginLeft)) {
            offsetWidth = getOffsetWidth(firstMarginLeft);
            glandWidth = getGlandWidth();
        }
        int effectiveContentItemCount = this.effectiveContentItemCount;

        // Item width is the screen width minus content margins, outer margins and paddings and the
        // divider, split evenly; for example, 1080 px minus 80 px of those, shared by 2 items,
        // gives 500 px.
        itemWidth = (ScreenUtils.getScreenWidth(MyApplication.AppContext) -
                OrgUtils.dpToPx(effectiveContentMariginLeft) -
                OrgUtils.dpToPx(effectiveContentMariginRight) -
                AttriBute.getWeightDistance(marginLeft, marginLeftWeight) -
                AttriBute.getWeightDistance(marginRight, marginRightWeight) -
                AttriBute.getWeightDistance(paddingLeft, paddingLeftWeight) -
                AttriBute.getWeightDistance(paddingRight, paddingRightWeight) -
                OrgUtils.dpToPx(itemDecoration)) / (effectiveContentItemCount <= 0 ? 1 : effectiveContentItemCount);

        return this;
    }

    /**
     * Ten percent of the screen width, for example 108 px on a 1080 px screen.
     */
    public int getGlandWidth() {
        return (int) (ScreenUtils.getScreenWidth(MyApplication.AppContext) * 0.1f);
    }

    /**
     * Runs auto-play on the main thread. Each AUTO_PLAY message advances currentIndex by one and
     * posts the next message, so the chain keeps itself going until the messages are removed.
     * While contentView is off screen or the app is in the background, it only reposts and leaves
     * the index as it is. When canloop is not 1, the message is dropped and the chain ends.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (TextUtils.equals(canloop, "1")) {
                if (isOnScreen(contentView)) {
                    if (msg.what == AUTO_PLAY) {
                        if (contentView instanceof RecyclerView) {
                            ((RecyclerView) contentView).smoothScrollToPosition(++currentIndex);
                            mHandler.sendEmptyMessageDelayed(AUTO_PLAY, intervalTime);
                        } else if (contentView instanceof ViewPager) {
                            ((ViewPager) contentView).setCurrentItem(++currentIndex, true);
                            mHandler.sendEmptyMessageDelayed(AUTO_PLAY, intervalTime);
                        }
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(AUTO_PLAY, intervalTime);
                }
            }
        }
    };


    /**
     * 判断view是否在手机屏幕的可视区
     *
     * @param view 需要判断的View
     * @return 在可视区且应用不在后台时为true
     */
    public boolean isOnScreen(View view) {
        // A window Y of 0 is taken as not shown; any other Y counts as visible unless the app is
        // in the background.
        int[] location = new int[2];
        location[0] = 0;
        location[1] = 0;
        view.getLocationInWindow(location);
        if (location[1] != 0 && !AppUtils.isAppBackground(view.getContext())) {
            return true;
        }
        return false;
    }

    /**
     * 启动或停止自动轮播，仅在autoPlay为1时生效
     *
     * @param isTrue true为启动，false为停止
     */
    private synchronized void setRecyclerPlaying(boolean isTrue) {
        // Only a change from stopped to running or from running to stopped has any effect, so
        // repeated start calls while playing post no extra chain.
        if (checkIsAutoPlay()) {
            if (!isPlaying && isTrue) {
                mHandler.sendEmptyMessageDelayed(AUTO_PLAY, intervalTime);
                isPlaying = true;
            } else if (isPlaying && !isTrue) {
                // Removing the pending AUTO_PLAY messages breaks the self-reposting chain.
                mHandler.removeMessages(AUTO_PLAY);
                isPlaying = false;
            }
        }
    }

    public boolean checkIsAutoPlay() {
        return autoPlay == 1;
    }

    @Override
    public void onDestory() {
        super.onDestory();

        if (mHandler != null) {
            // Passing null removes every pending message and callback, which ends auto-play.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Acts only in discount mode, where setListener created discountAdapter and timer, and only
     * for a non-empty list. Each call replaces the previous task with one that runs at once and
     * then every 1000 ms.
     */
    public void setDiscountTimer(List<DiscountBean.DataBean> dataBeanList) {
        if (discountAdapter != null && dataBeanList != null && dataBeanList.size() > 0) {
            if (timer != null) {
                this.dataBeans = dataBeanList;
                if (countDownTask != null) {
                    // Cancelling the old task first leaves only one countdown running on the
                    // timer.
                    countDownTask.cancel();
                }
                countDownTask = new MyCountDownTask();
                timer.schedule(countDownTask, 0, 1000);
            }
        }
    }

    /**
     * Runs on the Timer thread and posts each tick to handlerTime, so the list and the adapter are
     * changed on the main looper.
     */
    class MyCountDownTask extends TimerTask {

        public MyCountDownTask() {
        }

        @Override
        public void run() {
            if (handlerTime == null) {
                return;
            }
            handlerTime.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentView != null) {
                        if (contentView instanceof RecyclerView) {
                            try {
                                boolean isNotfy = false;
                                List<Integer> notfyPosList = new ArrayList<>();
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    long endTime = dataBeans.get(i).getEndTime();
                                    // Only type 2 entries with zero surplus count down, by one per
                                    // tick, and stop at 0; for example, endTime 3 reaches 0 after
                                    // three ticks.
                                    if (dataBeans.get(i).getDiscountType() == 2) {
                                        if (dataBeans.get(i).getSurplusNum() == 0) {
                                            if (endTime > 0) {
                                                dataBeans.get(i).setEndTime(endTime - 1);
                                                isNotfy = true;
                                                notfyPosList.add(i);
                                            }
                                        }
                                    }
                                }
                                // Only the changed positions are refreshed, with one
                                // notifyItemChanged() each, instead of the whole list.
                                if (isNotfy) {
                                    if (discountAdapter != null) {
                                        for (int i = 0; i < notfyPosList.size(); i++) {
                                            discountAdapter.notifyItemChanged(notfyPosList.get(i));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 0);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener(View view) {
        // Only the string 1 enables looping.
        boolean canLoop = TextUtils.equals(canloop, "1");
        if (view instanceof RecyclerView) {
            final MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((RecyclerView) view).setLayoutManager(layoutManager);
            ((RecyclerView) view).setOnFlingListener(null);
            if (TextUtils.equals("rank/comment", thDMode)) {
                // Comment mode receives its data later, through CommentChannelAdapter.setDatas().
                commentChannelAdapter = new CommentChannelAdapter(canLoop, autoPlay, OrgUtils.dpToPx(effectiveContentMariginLeft));
                ((RecyclerView) view).setAdapter(commentChannelAdapter);
            } else if (TextUtils.equals("rank/ranklist", thDMode)) {//排行榜
                // Rank data is read once here and handed to the adapter.
                RankChannelAdapter rankChannelAdapter = new RankChannelAdapter(new CmsXmlAnalysis().getItemData(fileName, dataSource, maxItems));
                ((RecyclerView) view).setAdapter(rankChannelAdapter);
            } else if (TextUtils.equals("rank/discount", thDMode)) {//打折
                // Discount mode only creates the adapter, a main-looper handler and a Timer;
                // ticking starts once setDiscountTimer() receives data.
                discountAdapter = new DiscountAdapter(this);
                handlerTime = new Handler(Looper.getMainLooper());
                timer = new Timer();
                ((RecyclerView) view).setAdapter(discountAdapter);
            } else {
                // The adapter is attached before setDatas(), so the scroll that setDatas()
                // triggers acts on this view.
                adapter = new MyAdapter(fileName, itemLayoutFileName, canLoop, itemWidth, OrgUtils.dpToPx(effectiveContentMariginLeft), OrgUtils.dpToPx(lastMrginRight), tid, offsetWidth, autoPlay);
                ((RecyclerView) view).setAdapter(adapter);
                List<HashMap<String, String>> itemData = new CmsXmlAnalysis().getItemData(fileName, dataSource, maxItems);
                adapter.setDatas(itemData);
            }
            // Looping comment lists snap using offsetWidth, other looping lists snap one page at a
            // time, and non-looping lists snap using offsetWidth and drop item animations.
            if (canLoop) {
                if (TextUtils.equals("rank/comment", thDMode)) {
                    new GallerySnapeHelper(offsetWidth).attachToRecyclerView(((RecyclerView) view));
                } else {
                    new PagerSnapHelper().attachToRecyclerView(((RecyclerView) view));
                }
                layoutManager.setSmoothScrollbarEnabled(false);
            } else {
                new GallerySnapeHelper(offsetWidth).attachToRecyclerView(((RecyclerView) view));
                ((RecyclerView) view).setItemAnimator(null);
            }
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (checkIsAutoPlay()) {
                        RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                        // -1 means no item is fully visible mid-scroll, so the previous index is
                        // kept.
                        int firstPosition = ((LinearLayoutManager) layoutManager1).findFirstCompletelyVisibleItemPosition();
                        currentIndex = (firstPosition == -1 ? currentIndex : firstPosition);
                        if (commentChannelAdapter != null) {
                            commentChannelAdapter.currentIndex = currentIndex;
                        }
                        // Idle resumes auto-play and dragging pauses it; settling leaves it
                        // unchanged.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            setRecyclerPlaying(true);
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            setRecyclerPlaying(false);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    View firstView = layoutManager.getChildAt(0);
                    if (firstView != null) {
                        // Fades the leftmost item as its right edge enters the fade zone; with
                        // glandWidth 108, a firstRight of 50 gives alpha 0.5, a negative value
                        // gives 0, and 108 or more gives 1.
                        int firstRight = firstView.getRight() - offsetWidth;
                        float alpha;
                        if (firstRight < glandWidth) {
                            alpha = firstRight >= 0 ? (firstRight * 1.0f) / 100.0f : 0;
                        } else {
                            alpha = 1f;
                        }
                        firstView.setAlpha(alpha);
                    }
                    // The next two children are reset to full opacity, clearing an earlier fade
                    // once items have shifted.
                    View secondView = layoutManager.getChildAt(1);
                    if (secondView != null) {
                        secondView.setAlpha(1f);
                    }
                    View thirdView = layoutManager.getChildAt(2);
                    if (thirdView != null) {
                        thirdView.setAlpha(1f);
                    }
                }
            });
            MyItemDecoration itemDeco = new MyItemDecoration(1);
            itemDeco.setColor(AttriBute.getColor(itemDecorationColor));
            itemDeco.setSize(itemDecoration);
            ((RecyclerView) view).addItemDecoration(itemDeco);
            if (checkIsAutoPlay()) {
                // Touch down and move pause auto-play, and up and cancel resume it; returning
                // false leaves the event to the RecyclerView so it still scrolls.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                setRecyclerPlaying(false);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                setRecyclerPlaying(true);
                                break;
                        }
                        return false;
                    }
                });
            }
        } else if (view instanceof ViewPager) {
            float scale;
            try {
                scale = Float.valueOf(itemScale);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                scale = 1f;
            }
            // The pager gets its data at construction, and the transformer takes marginLeft from
            // the base attributes.
            List<HashMap<String, String>> itemData = new CmsXmlAnalysis().getItemData(fileName, dataSource, maxItems);
            ViewPagerAdapter galleryPagerAdapter = new ViewPagerAdapter(fileName, itemLayoutFileName, itemData, canLoop, itemWidth, OrgUtils.dpToPx(effectiveContentMariginLeft), OrgUtils.dpToPx(lastMrginRight), tid, tName, profileName);
            ((ViewPager) view).setOffscreenPageLimit(3);
            ((ViewPager) view).setAdapter(galleryPagerAdapter);
            ((ViewPager) view).setPageTransformer(true, new GalleryTransformer(scale, view.getContext(), NumUtils.getIntValue(marginLeft)));
            ((ViewPager) view).setClipChildren(false);
            // Starting at a multiple of the real row count puts the wrapped index on row 0.
            if (canLoop) {
                ((ViewPager) view).setCurrentItem(galleryPagerAdapter.getRealDataCount() * 500);
            }
        }
    }

    /**
     * Adapter for rank/comment mode; it keeps its own copy of the comments and, like MyAdapter,
     * loops over Integer.MAX_VALUE positions by wrapping with a modulo.
     */
    public class CommentChannelAdapter extends RecyclerView.Adapter {
        public List<CommentChannelBean.DataBean> commentDataList = new ArrayList<>();
        boolean canloop;
        public int distanceToLeft;
        /**
         * Written by the scroll listener from the outer index; this adapter's setDatas() resets
         * this field, not the outer currentIndex that the handler advances.
         */
        public int currentIndex;
        int autoPlay;

        public CommentChannelAdapter(boolean canloop, int autoPlay, int distanceToLeft) {
            this.canloop = canloop;
            this.distanceToLeft = distanceToLeft;
            this.autoPlay = autoPlay;
        }

        public int getCount() {
            if (commentDataList != null) {
                return commentDataList.size();
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            if (!canloop) {
                return commentDataList.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommentViewHolder) {
                int count = getCount();
                if (count == 0) {
                    return;
                }
                int position1 = position % count;
                ((CommentViewHolder) holder).setData(position1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the view gets RecyclerView layout
            // params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_channel_comment_item, parent, false);
            return new CommentViewHolder(view);
        }

        public void setDatas(List<CommentChannelBean.DataBean> xmlDataList) {
            // Copies the items into the existing list, so later changes to the caller's list do
            // not show here.
            this.commentDataList.clear();
            this.commentDataList.addAll(xmlDataList);
            if (canloop) {
                if (checkIsAutoPlay()) {
                    setRecyclerPlaying(false);
                }
                if (getCount() > 0) {
                    currentIndex = getCount() * 200;
                } else {
                    currentIndex = 500;
                }
                notifyDataSetChanged();
                if (contentView instanceof RecyclerView) {
                    ((MyLinearLayoutManager)((RecyclerView)contentView).getLayoutManager()).scrollToPositionWithOffset(currentIndex, distanceToLeft);
                    if (checkIsAutoPlay()) {
                        setRecyclerPlaying(true);
                    }
                }
            }
        }


        public class CommentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_head)
            CircleImageView imgUser;
            @BindView(R.id.img_headimage_title)
            ImageView imgHeadTitle;
            @BindView(R.id.img_badge_three)
            ImageView imgBadgeThree;
            @BindView(R.id.img_badge_two)
            ImageView imgBadgeTwo;
            @BindView(R.id.img_badge_one)
            ImageView imgBadgeOne;
            @BindView(R.id.ll_fromgame)
            LinearLayout llFromGame;
            @BindView(R.id.ll_badge_three)
            LinearLayout llBadgeThree;
            @BindView(R.id.ll_badge_two)
            LinearLayout llBadgeTwo;
            @BindView(R.id.ll_badge_one)
            LinearLayout llBadgeOne;
            @BindView(R.id.txt_content)
            TextView txtCotent;
            @BindView(R.id.txt_sendtime)
            TextView txtSendTime;
            @BindView(R.id.txt_fromgame)
            TextView txtFromGame;
            @BindView(R.id.txt_uname)
            TextView txtName;
            @BindView(R.id.txt_user_lv)
            TextView txtUserLv;


            public CommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }


            /**
             * Returns early for a negative or out-of-range row.
             */
            public void setData(final int position) {

                if (position < 0) {
                    return;
                }
                if (commentDataList == null) {
                    return;
                }
                if (position >= commentDataList.size()) {
                    return;
                }

                // Each card is the screen width minus 28 dp, fills the height and has zero
                // margins.
                int width = ScreenUtils.getScreenWidth(itemView.getContext()) - SizeUtils.dp2px(itemView.getContext(), 28);

                RecyclerView.LayoutParams linearParams = new RecyclerView.LayoutParams(width,
                        RecyclerView.LayoutParams.MATCH_PARENT);
                linearParams.setMargins(0, 0, 0, 0);
                itemView.setLayoutParams(linearParams);

                if (!TextUtils.isEmpty(commentDataList.get(position).getComment())) {
                    txtCotent.setText(commentDataList.get(position).getComment());
                }

                ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.USER_HEAD_COVER, commentDataList.get(position).getAvatar(), imgUser, true);
                ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.PENDANT_TITLE, commentDataList.get(position).getPendantImage(), imgHeadTitle, true);
                txtSendTime.setText(commentDataList.get(position).getAddTime());

                // The first two badges fill the second and third badge slots; a missing badge or
                // an empty small picture hides its slot.
                if (commentDataList.get(position).getBadge() != null) {
                    if (commentDataList.get(position).getBadge().size() > 0) {
                        if (!TextUtils.isEmpty(commentDataList.get(position).getBadge().get(0).getSmallPic())) {
                            llBadgeTwo.setVisibility(View.VISIBLE);
                            ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.BADGE_COVER, commentDataList.get(position).getBadge().get(0).getSmallPic(), imgBadgeTwo, true);

                        } else {
                            llBadgeTwo.setVisibility(View.GONE);
                        }
                    } else {
                        llBadgeTwo.setVisibility(View.GONE);
                    }

                    if (commentDataList.get(position).getBadge().size() > 1) {
                        if (!TextUtils.isEmpty(commentDataList.get(position).getBadge().get(1).getSmallPic())) {
                            llBadgeThree.setVisibility(View.VISIBLE);
                            ImageLoad.getInstance().loadImage(itemView.getContext(), ImageLoad.BADGE_COVER, commentDataList.get(position).getBadge().get(1).getSmallPic(), imgBadgeThree, true);

                        } else {
                            llBadgeThree.setVisibility(View.GONE);
                        }
                    } else {
                        llBadgeThree.setVisibility(View.GONE);
                    }
                } else {
                    llBadgeTwo.setVisibility(View.GONE);
                    llBadgeThree.setVisibility(View.GONE);
                }


                txtCotent.setText(commentDataList.get(position).getComment());
                // The first badge slot is shown only when authorFlag is 2.
                if (commentDataList.get(position).getAuthorFlag() == 2) {
                    llBadgeOne.setVisibility(View.VISIBLE);
                } else {
                    llBadgeOne.setVisibility(View.GONE);
                }

                // The level text is a localized prefix followed by the level number.
                txtUserLv.setText(OrgUtils.getString(R.string.dialog_paymentmessage_lv) + commentDataList.get(position).getUserLevel());
                txtName.setText(commentDataList.get(position).getUsername());

                txtCotent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the content opens the full comment in a GameDetailDialog.
                        new GameDetailDialog(itemView.getContext(), OrgUtils.getString(R.string.introduce_game_presicion_comment), commentDataList.get(position).getComment(), "", false).ShowDialog();
                    }
                });

                if (TextUtils.isEmpty(commentDataList.get(position).getComeFrom())) {
                    // INVISIBLE, rather than GONE, keeps the row's space when there is no source
                    // game.
                    llFromGame.setVisibility(View.INVISIBLE);
                } else {
                    llFromGame.setVisibility(View.VISIBLE);
                    txtFromGame.setText(commentDataList.get(position).getComeFrom());
                }
                llFromGame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A gindex of 0 makes the tap do nothing; any other value opens the game
                        // page for that index.
                        if (commentDataList.get(position).getGindex() != 0) {
                            OnClickUtils.onClickEvent("url,//www.games.example/game/" + commentDataList.get(position).getGindex(),
                                    v.getContext(), "\u6bcf\u65e5\u7cbe\u8bc4", v, commentDataList.get(position).getComeFrom());
                        }
                    }
                });
            }
        }
    }


    /**
     * Builds a ViewPager when thd_mode is exactly true, and a RecyclerView otherwise; contentView
     * is assigned before setListener(), so adapter setup can already scroll it.
     */
    @Override
    public View viewBuild(View inflate, View v) {
        //先渲染控件的属性
        if (TextUtils.equals("true", thDMode)) {
            contentView = new ViewPager(inflate.getContext());
            super.viewBuild(inflate, contentView);
            setListener(contentView);
            return contentView;
        }
        contentView = new RecyclerView(inflate.getContext());
        super.viewBuild(inflate, contentView);
        setListener(contentView);
        return contentView;
    }
}
