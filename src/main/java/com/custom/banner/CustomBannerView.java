package com.custom.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through a list of items, each page made by a holder from the holder creator.
 * With looping on (the default) and more than one item, the pager holds many copies of the list
 * so it can be swiped either way for ever, and start() turns a page every three seconds; a touch
 * holds the turning until the finger lifts. A row of dots at the bottom centre marks the current
 * item. By default each page leaves 20dp on either side, where its neighbours show;
 * isNeedPading(false) makes pages fill the banner.
 * <p>
 * Listeners added with addPageChangeLisnter get the pager's own positions, which keep growing
 * while looping (fold them with position % size); page clicks report the item's index in the list.
 */
public class CustomBannerView<T> extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * Copies of the list the looping pager holds.
     */
    private static final int LOOP_COPIES = 500;
    private static final int DELAYED_TIME = 3000;
    private static final int SIDE_PADDING_DP = 20;
    private static final int PAGE_MARGIN_DP = 10;

    /**
     * true: the pages repeat without end and turn automatically. Read when pages are set; after
     * setPages, use setmIsCanLoop so the pager is rebuilt.
     */
    public boolean mIsCanLoop = true;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mDatas = new ArrayList<>();
    private final List<ImageView> mIndicators = new ArrayList<>();
    private CustomHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private BannerAdapter mAdapter;
    private int mIndicatorRes[] = null;
    private boolean mIsAutoPlay = false;
    private boolean mIsNeedPading = true;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsAutoPlay) {
                return;
            }
            if (canTurn()) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= mAdapter.getCount()) {
                    mViewPager.setCurrentItem(getStartItem(), false);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
            }
            mHandler.postDelayed(this, DELAYED_TIME);
        }
    };

    public CustomBannerView(Context context) {
        this(context, null);
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setClipToPadding(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(mIndicatorContainer, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
        applyPadding();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * The list the banner shows, as given to setPages (not a copy).
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows datas, one page per item, each made by a holder from creator. The pager starts on
     * the first item.
     */
    public void setPages(List<T> datas, CustomHolderCreator creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = creator;
        mAdapter = new BannerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(getStartItem(), false);
        initIndicators();
    }

    public void setmIsCanLoop(boolean canLoop) {
        if (mIsCanLoop == canLoop) {
            return;
        }
        mIsCanLoop = canLoop;
        if (mAdapter != null) {
            int current = getRealPosition(mViewPager.getCurrentItem());
            mAdapter = new BannerAdapter();
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(getStartItem() + current, false);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.mBannerPageClickListener = listener;
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Starts turning pages every three seconds. Pages set later are turned too; a banner with one
     * item, or with looping off, stays where it is.
     */
    public void start() {
        mIsAutoPlay = true;
        mHandler.removeCallbacks(mLoopRunnable);
        mHandler.postDelayed(mLoopRunnable, DELAYED_TIME);
    }

    /**
     * Stops the turning until the next start().
     */
    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Distance of the dots from the banner's bottom edge, in dp.
     */
    public void setIndicateMarginBottom(int bottomDp) {
        LayoutParams params = (LayoutParams) mIndicatorContainer.getLayoutParams();
        params.bottomMargin = dp(bottomDp);
        mIndicatorContainer.setLayoutParams(params);
    }

    /**
     * Drawables for the dots: unSelectRes for the others, selectRes for the current item.
     */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes = new int[]{unSelectRes, selectRes};
        initIndicators();
    }

    /**
     * true (the default): pages are inset 20dp on either side with a 10dp gap, so the
     * neighbouring pages show at the edges; false: each page fills the banner.
     */
    public void isNeedPading(boolean isNeedPading) {
        mIsNeedPading = isNeedPading;
        applyPadding();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mHandler.removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsAutoPlay) {
                    mHandler.removeCallbacks(mLoopRunnable);
                    mHandler.postDelayed(mLoopRunnable, DELAYED_TIME);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoPlay) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, DELAYED_TIME);
        }
    }

    private boolean isLooping() {
        return mIsCanLoop && mDatas.size() > 1;
    }

    private boolean canTurn() {
        return mAdapter != null && isLooping() && mViewPager.getAdapter() == mAdapter;
    }

    /**
     * First page of a middle copy of the list, so a looping pager can go either way.
     */
    private int getStartItem() {
        if (!isLooping()) {
            return 0;
        }
        return (LOOP_COPIES / 2) * mDatas.size();
    }

    private int getRealPosition(int position) {
        if (mDatas.size() == 0) {
            return 0;
        }
        return position % mDatas.size();
    }

    private void applyPadding() {
        if (mIsNeedPading) {
            int side = dp(SIDE_PADDING_DP);
            mViewPager.setPadding(side, 0, side, 0);
            mViewPager.setPageMargin(dp(PAGE_MARGIN_DP));
        } else {
            mViewPager.setPadding(0, 0, 0, 0);
            mViewPager.setPageMargin(0);
        }
    }

    private void initIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        if (mDatas.size() <= 1) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorContainer.addView(imageView, params);
            mIndicators.add(imageView);
        }
        updateIndicators(mViewPager.getCurrentItem());
    }

    private void updateIndicators(int position) {
        int current = getRealPosition(position);
        for (int i = 0; i < mIndicators.size(); i++) {
            ImageView imageView = mIndicators.get(i);
            boolean selected = i == current;
            if (mIndicatorRes != null) {
                imageView.setImageResource(mIndicatorRes[selected ? 1 : 0]);
            } else {
                imageView.setImageDrawable(makeDot(selected));
            }
        }
    }

    /**
     * Default dot: white when selected, half-transparent white otherwise, 6dp across.
     */
    private GradientDrawable makeDot(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? Color.WHITE : Color.argb(128, 255, 255, 255));
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = getRealPosition(position);
            CustomViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            if (realPosition < mDatas.size()) {
                holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt on notifyDataSetChanged, so changed items show at once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
