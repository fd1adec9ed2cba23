/*
 * Abstract base activity that inflates the subclass's layout, sets the status bar, binds views
 * with ButterKnife, then calls initPresenter and initView in that order. It listens for global
 * layout changes on the content view and ignores them until a posted runnable marks the first
 * layout as done; after that it runs a navigation-bar visibility check. The listener and the view
 * binding are released in onDestroy. A flag written in onSaveInstanceState lets isFromBack report
 * whether the activity was recreated from saved state. It also offers Intent helpers that start
 * activities by class, and an average-color helper for bitmaps.
 */
package main.opalyer.business.friendly.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.rbrs.utils.StatusBarUtils;

public abstract class BaseActivity extends BaseAppCpmpatActivity implements ViewTreeObserver.OnGlobalLayoutListener
{

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy calls unbind on it, so onCreate
     * must have run first.
     */
    private Unbinder mUnbinder;
    /*
    mLayoutComplete:内容视图完成首次布局后置为true，之后才处理全局布局回调
     */
    private boolean mLayoutComplete;

    /**
     * Bundle key that onSaveInstanceState writes as 1 and onCreate reads back into backStatus.
     */
    public final String        IS_BACK_RESUME      = "is_back_resume";
    /**
     * 1 when onCreate received a saved state carrying IS_BACK_RESUME; otherwise 0, which is the
     * default when the bundle or the key is absent.
     */
    protected int              backStatus          ;
    /**
     * Passed to StatusBarUtils by SetStatusBarColor. onCreate calls that method, so
     * setNeeFitWindows affects that first call only if it runs before super.onCreate; otherwise
     * only a later explicit SetStatusBarColor call sees it.
     */
    private boolean            isNeeFitWindows     = true ;
    /**
     * Root view inflated in onCreate; it is used for the layout listener and for the
     * navigation-bar check.
     */
    private View               content;//contentView


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null)
            backStatus = savedInstanceState.getInt(IS_BACK_RESUME,0);

        // Inflated with no parent, so the root element's layout_ attributes are not resolved
        // against a container.
        content = LayoutInflater.from(this).inflate(getLayoutId(),null);
        setContentView(content);
        // The runnable runs later from the main thread's queue, so global layout callbacks fired
        // before it return early in onGlobalLayout.
        content.post(new Runnable()
        {
            @Override
            public void run()
            {
                mLayoutComplete = true;
            }
        });
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        SetStatusBarColor();
        setStatusColorFont(OrgUtils.getColor(R.color.transparent));
        // Binding comes after setContentView so the annotated views exist; initPresenter then runs
        // before initView.
        mUnbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * 设置状态栏颜色
     */

    protected void SetStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.transparent),isNeeFitWindows);
    }

    protected void SetStatusBarColor(int color){

    }

    public boolean isFromBack(){
        return backStatus == 1;
    }

    public void startActivity(Class<?> cls)
    {
        startActivity(cls, null);
    }

    /**
     * Builds an explicit Intent for cls and adds extras only when bundle is non-null.
     */
    public void startActivity(Class<?> cls, Bundle bundle)
    {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode)
    {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     *
     * @return   设置布局id
     */
    @LayoutRes
    public abstract int getLayoutId();
    /**
     * 主要用于注入一些要使用的Presenter的初始化
     */
    public abstract  void initPresenter();

    /**
     * 初始化UI组件，主要有两个方法：
     * 1、通过findid获取到相应的控件，或者使用butterkinf等开源框架进行view的注入。
     * 2、对获取到的UI空间进行初始化操作，例如setAdapter等操作
     */
    public abstract void initView();
    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mUnbinder.unbind();
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), hence the version
        // check; on older versions the listener stays registered.
        if (content != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout()
    {
        // Skips layouts that happen before the runnable posted in onCreate has set the flag.
        if (!mLayoutComplete)
            return;
        // The boolean result is not used here; a subclass can override the protected method to
        // react.
        onNavigationBarStatusChanged();
    }

    /**
     * 判断导航栏是否显示
     * @return
     */
    protected boolean onNavigationBarStatusChanged() {
        try {
            if (content!= null){
                // Compares the root view's height with the bottom edge of the window's visible
                // frame. For example, a root height of 1920 and a visible bottom of 1800 leave 120
                // px below, so it returns true; equal values return false. Anything that shrinks
                // the visible frame from below counts the same way.
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int bottom = r.bottom ;
                int screenHeight = content.getRootView().getHeight();
                return screenHeight -  bottom > 0;
            }
        } catch (Exception e) {
           // Any exception is printed and the method falls through to return false.
           e.printStackTrace();
        }
        return  false ;

    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Always stores 1, so any recreation from this bundle makes isFromBack return true.
        outState.putInt(IS_BACK_RESUME,1);
    }

    public void setNeeFitWindows(boolean neeFitWindows) {
        isNeeFitWindows = neeFitWindows;
    }

    /**
     * Averages each ARGB channel over every pixel, reading pixels one at a time with getPixel. The
     * sums are longs because an int would overflow: 255 times about 8.42 million pixels exceeds
     * Integer.MAX_VALUE. Integer division truncates, so a 2x1 bitmap with red values 255 and 0
     * gives red 127. A bitmap with zero width or height makes count 0, and the long division then
     * throws ArithmeticException.
     */
    public int getBulrColor(Bitmap bitmap)
    {
        int average = 0;
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();

        long alpha = 0;
        long red = 0;
        long green = 0;
        long blue = 0;
        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                int pixColor = bitmap.getPixel(j, i);
                alpha += Color.alpha(pixColor);
                red += Color.red(pixColor);
                green += Color.green(pixColor);
                blue += Color.blue(pixColor);
            }
        }
        long count = (long) w * h;
        average = Color.argb((int) (alpha / count), (int) (red / count), (int) (green / count), (int) (blue / count));
        return average;
    }

}
