/*
 * Scales each ViewPager page by its distance from the centre: the centred page grows to 1.2, pages
 * one position away fall back to 1.0, and pages farther off stay at 1.0.
 */
package main.opalyer.business.malevote.topview;

import android.support.v4.view.ViewPager;
import android.view.View;

class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if(position < -1){
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }else if(position >1){
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }else {
            // Scale falls linearly with distance; for example, position 0.5 gives 1 + 0.2 × 0.5 =
            // 1.1, and position 0 gives 1.2.
            float scale = 1+(MAX_SCALE - MIN_SCALE)*(1-Math.abs(position));
            view.setScaleX(scale);
            // Pages right of centre move left by twice the scale in pixels and pages left of
            // centre move right, pulling neighbours inward; a page at exactly 0 is not moved here.
            if(position > 0) {
                view.setTranslationX(-scale * 2);
            }else if(position < 0){
                view.setTranslationX(scale*2);
            }
            view.setScaleY(scale);
        }
    }
}
