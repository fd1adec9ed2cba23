/*
 * Horizontal or vertical row of dot ImageViews, one per real carousel page, with the current
 * page's dot shown in the selected drawable. setViewPager sizes the layout and creates the dots,
 * marking the first one as selected. onPageSelected then repaints every dot as pages change. The
 * caller must add this view as the pager's OnPageChangeListener after setViewPager, because
 * dotViewLists is empty until then.
 */
package main.opalyer.cmscontrol.control.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private List<ImageView> dotViewLists = new ArrayList<>();

    private Context context;
    private Drawable selectD;
    private Drawable normalD;
    private int imgSize = 15;//图片的大小
    /**
     * Number of dots; 10 after init and replaced in setViewPager. onPageSelected loops up to this
     * value.
     */
    private int size;


    public ViewPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        this.size = 10;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < size; i++) {
            // Folds looping positions onto dots: with 3 dots, page 1000 selects dot 1.
            if (position % size == i) {
                dotViewLists.get(i).setBackgroundDrawable(selectD);
            } else {
                dotViewLists.get(i).setBackgroundDrawable(normalD);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 需要继承了CarouselPagerAdapter
    public void setViewPager(ViewPager viewPager, int size, int width, int margin, Drawable selectDrawable, Drawable normalDrawable) {
        // width is the dot's side length in pixels, used for both the height and width of each
        // dot.
        this.imgSize = width;
        // If the adapter is not a CarouselPagerAdapter, or is null, the exception is caught and
        // size keeps the value passed in.
        if (size <= 0) {
            try {
                CarouselPagerAdapter carouselPagerAdapter = (CarouselPagerAdapter) viewPager.getAdapter();
                size = carouselPagerAdapter.getRealDataCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.size = size;

        if (size >= 0) {
            // Needs layout params already on this view; it resizes the row to fit each dot plus
            // its left and right margins.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Example: 3 dots of 20px with margin 5 give 3*20 + 5*2*3 = 90px.
            layoutParams.width = imgSize * size + margin * 2 * size;
            setLayoutParams(layoutParams);
        }

        this.selectD = selectDrawable;
        this.normalD = normalDrawable;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.height = imgSize;
            layoutParams.width = imgSize;
            // Dot 0 starts selected to match the pager's first page before any onPageSelected
            // call.
            if (i == 0) {
                imageView.setBackgroundDrawable(selectDrawable);
            } else {
                imageView.setBackgroundDrawable(normalDrawable);
            }
            addView(imageView, layoutParams);
            dotViewLists.add(imageView);
        }
    }
}
