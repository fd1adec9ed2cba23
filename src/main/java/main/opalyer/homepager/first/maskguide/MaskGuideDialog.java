/*
 * Shows a full-screen dialog with no title and a transparent background and status bar, which
 * pages through guide images in a custom pager. onCreate sizes the window, builds one ImageView
 * per resource in mImageIds, and hands them to an inner adapter. Tapping an image moves to the
 * next page and notifies the MaskCallBack. Tapping the last image reports that the guide is
 * finished and creates a marker file at isAppearMask. setMaskCallBack must be called before the
 * user taps, or these notifications are not delivered.
 */
package main.opalyer.homepager.first.maskguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.CustViewPager;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.ScreenUtils;

public class MaskGuideDialog extends Dialog implements ViewPager.OnPageChangeListener{

    /**
     * Each id becomes one guide page. With a single entry, the first tap is also the last tap and
     * finishes the guide.
     */
    private int[] mImageIds = new int[]{R.mipmap.mask_guide_1};

    private CustViewPager viewPager;
    private List<ImageView> mImageViews;
    private Context mContext;
    private MaskCallBack mMaskCallBack;
    /**
     * Built by appending a file name to OrgConfigPath.PathBase. The file is created only by the
     * last page's click handler, and only when a callback is set.
     */
    private String isAppearMask = OrgConfigPath.PathBase+"appearmask.oge";    //判断新手引导是否出现

    public MaskGuideDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,themeResId);
        this.mContext = context;
    }

    /**
     * Rebuilds the page list from mImageIds. It is called once in onCreate before the adapter is
     * created, because the adapter keeps a reference to this same list.
     */
    private void initData() {
        mImageViews = new ArrayList<>();
        ImageView imageView;
        for(int imgId : mImageIds){
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);   //设置ImageView中图片填充整个ImageView
            imageView.setImageResource(imgId);

            mImageViews.add(imageView);
        }
    }

    /**
     * On API 21 and above, content is laid out behind a transparent status bar that the window
     * draws itself. Older versions fall back to the translucent-status flag.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, and setContentView is called
        // last in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTranslucentStatus();

        Activity activity = (Activity) mContext;
        Window window = getWindow();
        if(window != null) {
            // This replaces the dialog's own window background with a transparent
            // ColorDrawable.
            window.setBackgroundDrawable(new ColorDrawable());
        }
        int width = ScreenUtils.getScreenWidth(mContext);
        // The height adds the navigation bar to the screen height reported by ScreenUtils and
        // subtracts the status bar. For example, 1920 + 126 - 72 = 1974 pixels.
        int height = ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext)
                - ScreenUtils.getStatusBarHeight(mContext);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;

        if(getWindow() != null) {
            getWindow().setAttributes(params);
            // Bottom gravity pins the resized window to the lower edge of the screen.
            getWindow().setGravity(Gravity.BOTTOM);
        }


        // The same width and height are applied to the inflated root, so the content fills the
        // resized window.
        ViewGroup.LayoutParams imageviewParams = new ViewGroup.LayoutParams(width, height);

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.mask_guide_layout, null);
        viewPager = (CustViewPager) layout.findViewById(R.id.mask_guide_viewpager);

        initData();

        // The adapter shares mImageViews, which ItemClickListener also reads to detect the last
        // page.
        viewPager.setAdapter(new MyPagerAdapter(mImageViews));
        viewPager.setScrollble(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);

        setContentView(layout,imageviewParams);
    }

    /**
     * The page-change callbacks are registered but take no action.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the prebuilt ImageViews directly instead of inflating pages. Each page object is
     * therefore the view itself, and isViewFromObject is an identity check.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<ImageView> imgs;

        MyPagerAdapter(List<ImageView> imgs){
            this.imgs = imgs;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the stored view so that instantiateItem can add the same instance back
            // later.
            container.removeView(imgs.get(position));
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        /**
         * Attaches a new click listener bound to this position every time the page is added. The
         * view is bottom-aligned at screen width by screen-plus-navigation-bar height, which is
         * one status-bar height taller than the window sized in onCreate.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imgs.get(position);
            ItemClickListener clickListener = new ItemClickListener(position);
            imageView.setOnClickListener(clickListener);
            RelativeLayout.LayoutParams listparams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),ScreenUtils.getScreenHeight(mContext)+ ScreenUtils.getNavigationBarHeight(mContext));
            listparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(imageView,listparams);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        class ItemClickListener implements View.OnClickListener {
            private int position;

            ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // On a page that is not the last, jump to the next page without animation and call
                // changHallPage. A tap on the second-to-last page also calls goToSevenCoupon. For
                // example, with 3 images, tapping page 1 triggers goToSevenCoupon and tapping page
                // 2 finishes the guide.
                if(position != mImageViews.size() - 1) {
                    if(viewPager != null) {
                        viewPager.setCurrentItem(position + 1,false);
                    }
                    if(mMaskCallBack != null) {
                        mMaskCallBack.changHallPage();
                    }
                    if(position == mImageViews.size() - 2) {
                        mMaskCallBack.goToSevenCoupon();
                    }
                }else{
                    // On the last page, report completion and then create the marker file. Neither
                    // happens when no callback is set.
                    if(mMaskCallBack != null){
                        mMaskCallBack.isGuideFinish();
                        OWRFile.createFile(isAppearMask);
                    }
                }

            }
        }

    }

    public void setMaskCallBack(MaskCallBack maskCallBack) {
        this.mMaskCallBack = maskCallBack;
    }

    /**
     * Implemented by the host. changHallPage fires on every tap before the last page,
     * goToSevenCoupon fires on the second-to-last page, and isGuideFinish fires on the last page.
     */
    public interface MaskCallBack{
        void isGuideFinish();
        void changHallPage();
        void goToSevenCoupon();
    }

    /**
     * Fades pages by their distance from the center. A translation of -pageWidth*position cancels
     * the pager's own scroll, so pages cross-fade in place instead of sliding.
     */
    public class MyPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_ALPHA = 0.0f;
        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            // Pages more than one page width away are hidden completely.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(MIN_ALPHA); //设置完全透明
            } else if (position <= 1) { // [-1,1]
                if (position < 0) { //[-1,0]
                    page.setTranslationX(-pageWidth*position);
                } else { //(0,1]
                    page.setTranslationX(pageWidth);   //设置View的横向位移
                    page.setTranslationX(-pageWidth*position);
                }
                // Alpha is 1 - |position|. For example, a page at position 0.5 is drawn at alpha
                // 0.5, and a page at ±1 is fully transparent.
                float alphaFactor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
                page.setAlpha(alphaFactor); //设置透明度渐变

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(MIN_ALPHA); //设置完全透明
            }
        }
    }
}
