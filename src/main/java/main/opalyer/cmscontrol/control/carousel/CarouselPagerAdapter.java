/*
 * Base PagerAdapter for carousels that can loop. When looping with more than one item, it reports
 * Integer.MAX_VALUE pages and maps each page position back to a real item by modulo. Subclasses
 * supply the real item count and the view for each real index. The object returned for an item
 * must be the view itself, since isViewFromObject and destroyItem rely on that.
 */
package main.opalyer.cmscontrol.control.carousel;

import android.support.annotation.IntRange;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public abstract class CarouselPagerAdapter<V extends ViewPager> extends PagerAdapter {

    public boolean isLooper;

    public CarouselPagerAdapter(boolean isLooper) {
        this.isLooper = isLooper;
    }

    @Override
    public final int getCount() {
        long count = getRealDataCount();
        // Looping needs at least two items. For 3 items it reports 2147483647 pages; 1 item stays
        // 1 page, and 0 stays 0.
        if (count > 1 && isLooper) {
            count = Integer.MAX_VALUE;
        }
        return (int) count;
    }

    /**
     * 获取真实的数据集个数
     *
     * @return 真实的数据集个数
     */
    @IntRange(from = 0)
    public abstract int getRealDataCount();

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Wraps a virtual position onto the data. With 3 items, position 7 gives index 1.
        int index = position % getRealDataCount();
        return instantiateRealItem(container, index);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Casts back to View, so instantiateRealItem must return the View it added to the
        // container.
        container.removeView((View) object);
    }

    /**
     * 自动轮播会调用到此方法
     *
     * @param container container
     * @param position  position
     * @return View
     */
    public abstract Object instantiateRealItem(ViewGroup container, int position);

}
