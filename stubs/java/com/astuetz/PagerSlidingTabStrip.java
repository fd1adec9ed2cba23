// Stand-in for com.astuetz PagerSlidingTabStrip 1.0.1 in the changed form the callers use: tab texts bound to a ViewPager, a separate look for the unselected tabs, an indented or stretching indicator and a tab click event.
package com.astuetz;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One TextView per page of the bound ViewPager, titled by the adapter's getPageTitle. The tab of
 * the selected page uses the text colour and size; the others use the unchecked ones (by default
 * the same). The indicator under the selected tab follows the pager while it scrolls. Sizes are
 * in pixels.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Told of a tab click before the pager moves to that tab's page.
     */
    public interface TabClickEvent {
        void onTabViewVlickevent(View tabView, int position);
    }

    private final LinearLayout tabsContainer;
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    private final LinearLayout.LayoutParams expandedTabLayoutParams;
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint;
    private final Paint dividerPaint;

    private ViewPager pager;
    private TabClickEvent tabClickEvent;
    private int tabCount;
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    private int lastScrollX;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand;
    private boolean textAllCaps = true;
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPadding = 24;
    private int dividerWidth = 1;
    private int tabTextSize = 12;
    private int tabTextColor = 0xFF666666;
    private int tabUnCheckTextSize;
    private int tabUnCheckTextColor;
    private boolean hasUnCheckTextSize;
    private boolean hasUnCheckTextColor;
    private int indentWidth;
    private boolean isNeedSameIndentWidth;
    private boolean animationLonger;
    private int lineY;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

        // android:textSize and android:textColor of the layout, in that (ascending id) order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        // Only these two layout attributes are read here. The public 1.0.1 strip also reads its
        // psts attributes from the layout (indicator, underline and divider colours, heights,
        // divider padding, tab padding, expand, scroll offset, all caps). This stub ignores them,
        // so those values change only through the setters below.
        tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
        tabTextColor = a.getColor(1, tabTextColor);
        a.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    /**
     * The pager must already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The pager keeps any listeners it already has, because this stub adds its listener beside
        // them. The public 1.0.1 strip calls setOnPageChangeListener instead, which replaces the
        // pager's listener, so callers there register their own listener with the strip.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickEvent != null) {
                    tabClickEvent.onTabViewVlickevent(v, position);
                }
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setLayoutParams(shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
            v.setPadding(tabPadding, 0, tabPadding, 0);
            // Only size, colour and caps are set on each tab. The public strip also gives every
            // tab its tab background drawable and a bold typeface by default, so here the tabs
            // keep the plain TextView background and typeface.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        selected || !hasUnCheckTextSize ? tabTextSize : tabUnCheckTextSize);
                tab.setTextColor(selected || !hasUnCheckTextColor ? tabTextColor : tabUnCheckTextColor);
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * How far the indicator is pulled in from each side of the tab: indentWidth, or with the same
     * indent width on, whatever gives every tab the indicator width of the narrowest tab.
     */
    private float indent(View tab) {
        if (!isNeedSameIndentWidth) {
            return indentWidth;
        }
        int minWidth = Integer.MAX_VALUE;
        for (int i = 0; i < tabCount; i++) {
            minWidth = Math.min(minWidth, tabsContainer.getChildAt(i).getWidth());
        }
        float lineWidth = Math.max(0, minWidth - 2 * indentWidth);
        return (tab.getWidth() - lineWidth) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft() + indent(currentTab);
        float lineRight = currentTab.getRight() - indent(currentTab);
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            float nextLeft = nextTab.getLeft() + indent(nextTab);
            float nextRight = nextTab.getRight() - indent(nextTab);
            if (animationLonger) {
                // The leading edge reaches the next tab in the first half, the trailing edge
                // follows in the second, so the line stretches and then shrinks.
                if (currentPositionOffset < 0.5f) {
                    lineRight = lineRight + (nextRight - lineRight) * currentPositionOffset * 2f;
                } else {
                    lineLeft = lineLeft + (nextLeft - lineLeft) * (currentPositionOffset - 0.5f) * 2f;
                    lineRight = nextRight;
                }
            } else {
                lineLeft = lineLeft + (nextLeft - lineLeft) * currentPositionOffset;
                lineRight = lineRight + (nextRight - lineRight) * currentPositionOffset;
            }
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight - lineY, lineRight, height - lineY, rectPaint);

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position >= tabsContainer.getChildCount()) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            invalidate();
        }
    }

    public void setOnTabClickEvent(TabClickEvent tabClickEvent) {
        this.tabClickEvent = tabClickEvent;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        dividerColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * Pulls the indicator in by this many pixels from each side of its tab.
     */
    public void setIndentWidth(int indentWidthPx) {
        indentWidth = indentWidthPx;
        invalidate();
    }

    /**
     * With true, the indicator has the same width under every tab (see indent).
     */
    public void setIsNeedSameIndentWidth(boolean isNeedSameIndentWidth) {
        this.isNeedSameIndentWidth = isNeedSameIndentWidth;
        invalidate();
    }

    /**
     * With true, the indicator stretches towards the next tab while the pager scrolls, instead of
     * sliding at a fixed width.
     */
    public void setAnimationLonger(boolean animationLonger) {
        this.animationLonger = animationLonger;
        invalidate();
    }

    /**
     * Raises the indicator this many pixels above the bottom edge.
     */
    public void setLineY(int lineYPx) {
        lineY = lineYPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTabUnCheckTextSize(int textSizePx) {
        tabUnCheckTextSize = textSizePx;
        hasUnCheckTextSize = true;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        tabTextColor = textColor;
        updateTabStyles();
    }

    public void setTextUnCheckColor(int textColor) {
        tabUnCheckTextColor = textColor;
        hasUnCheckTextColor = true;
        updateTabStyles();
    }
}
