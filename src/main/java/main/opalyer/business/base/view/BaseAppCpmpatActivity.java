/*
 * Base activity that gives subclasses click dispatch, lifecycle logging, analytics page properties
 * and status bar styling. Subclasses implement findview, setListener, init and clickEvent, and
 * onClick forwards each view id to clickEvent. onCreate restores app-wide state from a saved
 * bundle and creates activityProperties. getTrackProperties refreshes that object with the
 * previous screen's referrer data, the user id and the channel each time the analytics SDK asks.
 * The status bar helpers choose a path by API level: a tint view on 4.4, or a window color on 5.0
 * and up. On 5.0 and up, icon darkness is set through vendor window flags or the API 23
 * light-status-bar flag.
 */
package main.opalyer.business.base.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import meltera.activity.run.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.data.SensorsData;
import main.opalyer.rbrs.utils.ScreenUtils;

import org.json.JSONObject;

public abstract class BaseAppCpmpatActivity extends AppCompatActivity implements View.OnClickListener,
        ScreenAutoTracker {
    /**
     * Log tag for every lifecycle message here; subclasses replace it through setInfo.
     */
    protected String TAG = "BaseAppCpmpatActivity";
    protected int id;
    protected Toolbar toolbar;
    protected String url;
    protected String orgPageName;
    public boolean isFromBackToForeward = false;
    public boolean isFirstToPager = true;

    /**
     * Chainable setter, so a subclass can call setInfo(id, TAG) inline and keep using the returned
     * activity.
     */
    public BaseAppCpmpatActivity setInfo(int id, String TAG) {
        this.id = id;
        this.TAG = TAG;
        return this;
    }

    /**
     * 渲染视图
     */
    protected abstract void findview();

    /**
     * 监听事件
     */
    protected abstract void setListener();

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * Sends a page view only while SensorsData.isStartAuto is set, with an empty URL and the
     * current activityProperties, which stay null until onCreate has run.
     */
    public void activeTrackViewScreen() {
        if (SensorsData.isStartAuto) {
            SensorsDataAPI.sharedInstance().trackViewScreen("", activityProperties);
        }
    }

    public void setActiveTrackScreenView() {
    }

    @Override
    public String getScreenUrl() {
        return SensorsDataUtils.getActivityTitle(this);
    }

    public JSONObject activityProperties;
    /**
     * Writes into the map passed in, because the parameter shadows the activityProperties field.
     * Empty title, view_key and view_value entries are skipped, then uid and channel are added. If
     * the SDK has no previous screen, the map is left untouched.
     */
    public void setPrePageProperties(Map<String, String> activityProperties) {
        JSONObject properties = SensorsDataAPI.sharedInstance().getLastScreenTrackProperties();
        if (properties != null) {
            String $title = properties.optString("$title");
            String viewKey = properties.optString("view_key");
            String viewValue = properties.optString("view_value");
            if (!TextUtils.isEmpty($title)) {
                activityProperties.put("referer_$title", $title);
            }
            if (!TextUtils.isEmpty(viewKey)) {
                activityProperties.put("referer_view_key", viewKey);
            }
            if (!TextUtils.isEmpty(viewValue)) {
                activityProperties.put("referer_view_value", viewValue);
            }
            activityProperties.put("uid", MyApplication.userData.login.uid);
            activityProperties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
        }
    }

    /**
     * Rebuilds the referrer keys on every call: each non-empty value from the previous screen is
     * written and each empty one is removed, so a value from an older screen never lingers. uid
     * and utm_name are refreshed even when no previous screen is known. Any exception is logged,
     * and the object is returned as far as it was filled.
     */
    @Override
    public JSONObject getTrackProperties() {
        try {
            if (activityProperties != null) {
                JSONObject properties = SensorsDataAPI.sharedInstance().getLastScreenTrackProperties();          //获取上个页面的浏览信息
                if (properties != null) {
                    String $title = properties.optString("$title");                           //获取上个页面信息
                    String viewKey = properties.optString("view_key");                    //获取上个页面信息
                    String viewValue = properties.optString("view_value");              //获取上一个页面信息
                    if (!TextUtils.isEmpty($title)) {
                        activityProperties.put("referer_$title", $title);                     //保存上个页面名称
                    }else{
                        activityProperties.remove("referer_$title");
                    }
                    if(!TextUtils.isEmpty(viewKey)){
                        activityProperties.put("referer_view_key",viewKey);                            //保存上个页面来源类型
                    }else{
                        activityProperties.remove("referer_view_key");
                    }
                    if(!TextUtils.isEmpty(viewValue)){
                        activityProperties.put("referer_view_value",viewValue);                        //保存上个页面类型
                    }else{
                        activityProperties.remove("referer_view_value");
                    }
                }
                activityProperties.put("uid", MyApplication.userData.login.uid)
                        .put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityProperties;
    }

    //点击事件
    protected abstract void clickEvent(int v);

    @Override
    public void onClick(View v) {
        // Subclasses register this activity as the listener and switch on the id in clickEvent.
        clickEvent(v.getId());
    }

    /**
     * On API 21 and up, makes the status bar transparent and turns off fitsSystemWindows on the
     * content root, so the layout draws under the bar. Below 21 it returns without changes.
     */
    protected void setStatusBarTran(int colorID) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // The translucent flag must be cleared and system bar backgrounds enabled, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置颜色
        window.setStatusBarColor(OrgUtils.getColor(MyApplication.AppContext, R.color.transparent));
        // The first child of android.R.id.content is the layout given to setContentView.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View childView = viewGroup.getChildAt(0);
        childView.setFitsSystemWindows(false);
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OLog.d(TAG, "onCreate");
        // A non-null bundle means the activity is being recreated, so the app-wide values written
        // in onSaveInstanceState are restored first.
        if (savedInstanceState != null) {
            OLog.d(TAG, "onCreate  rec data");
            ((MyApplication) getApplication()).recCommonVar(savedInstanceState);
        }

        // Created only here, after super.onCreate. Before this point the tracking methods return
        // or send null.
        activityProperties = new JSONObject();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            ((MyApplication) getApplication()).saveCommonVar(outState);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();

        }
        Log.d(TAG, "onSaveInstanceState save data");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.d(TAG, "onActivityResult");
            // Any exception from the superclass result dispatch is logged rather than propagated.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        Log.d(TAG, "onActivityReenter");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * On API 19 and up, lets content draw under a translucent status bar and pads the top of v by
     * the status bar height, so its children start below the bar. A null v only gets the window
     * flag.
     */
    protected void setImmerseLayout(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (v != null) {
                v.setPadding(0, ScreenUtils.getStatusBarHeight(getBaseContext()), 0, 0);
            }
        }
    }

    /**
     * On API 19 and up, makes the status bar translucent and collapses v to full width and zero
     * height. Unlike setImmerseLayout, v must be non-null, and its parent must accept
     * LinearLayout.LayoutParams.
     */
    protected void setImmerseLayoutHiehght(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, 0);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            v.setLayoutParams(linearLayout);
        }

    }


    //非透明状态栏
    protected void setStatusBarColor(int color) {
        // On 4.4 the window cannot color the bar, so translucency is switched off and a
        // SystemBarTintManager tint is drawn instead. On 5.0 and up, setStatusColorFont first
        // tries to match the icon shade to the color. If none of its paths applies, the icons keep
        // their default shade, and a white bar is drawn as color_8d8d8d instead. Only a missing
        // color resource is caught here.
        try {
            //android 4.4
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build
                    .VERSION_CODES.LOLLIPOP) {
                setTranslucentStatus(false);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(color);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {       //5.0
                if (setStatusColorFont(color)) {
                    setMColcorStatus(color);
                } else {
                    setMColcorStatus(color == getResources().getColor(R.color.white) ? getResources()
                            .getColor(R.color.color_8d8d8d) : color);
                }

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    //根据颜色设置状态栏文字深浅
    public boolean setStatusColorFont(int colorId) {
        // Tries three ways in order and stops at the first that works: FlymeSetStatusBarLightMode,
        // then MIUISetStatusBarLightMode, then the API 23 light-status-bar flag. Dark icons are
        // requested when getColorIsLight returns false. Example: white gives a channel sum of 765,
        // so getColorIsLight is false and dark icons are chosen. Returns false below API 23 when
        // neither vendor call succeeds, or on any exception.
        try {
            boolean isColorLight = getColorIsLight(colorId);
            boolean isMeizu = FlymeSetStatusBarLightMode(getWindow(), !isColorLight);
            if (isMeizu) {
                return true;
            }
            boolean isMIUI = MIUISetStatusBarLightMode(getWindow(), !isColorLight);
            if (isMIUI) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // setSystemUiVisibility replaces all earlier visibility flags. Both branches keep
                // LAYOUT_FULLSCREEN, and only this branch adds the light-status-bar flag.
                if (!isColorLight) {        //字体设置成黑色的
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private boolean getColorIsLight(int colorId) {
        // True when red plus green plus blue is at most 455 out of 765, and alpha is ignored.
        // Example: 0xFF3F51B5 gives 63 + 81 + 181 = 325, so true; white gives 765, so false.
        try {
            return Color.red(colorId) + Color.green(colorId) + Color.blue(colorId) <= 455;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setMColcorStatus(int color) {
        // Colors the bar on API 21 and up. Unlike setStatusBarTran, it turns fitsSystemWindows on
        // for the content root, so the layout is padded below the bar instead of drawn under it.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置颜色
        window.setStatusBarColor(color);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View childView = viewGroup.getChildAt(0);
        childView.setFitsSystemWindows(true);
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, true);
        }

    }

    /**
     * Sets or clears only the translucent status bit and leaves the other window flags unchanged.
     * For example, on=false applies flags & ~FLAG_TRANSLUCENT_STATUS before reapplying the
     * attributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 魅族Flyme：设置状态栏图标为深色
     * 可以用来判断是否为Flyme用户
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the flag bit and the instance flag field by reflection. Where these fields do not
        // exist, getDeclaredField throws, the exception is swallowed and false is returned, which
        // is how setStatusColorFont moves on to the next way. When dark is true the bit is ORed
        // in, otherwise it is masked out. The attributes are then reapplied so the change takes
        // effect.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    //适用MIUI版本
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        // Returns false without touching the window when the version name, after removing "V",
        // parses to more than 8. For example, "V9" gives 9, so setStatusColorFont falls through to
        // the API 23 flag, while "V8" or an unparsable name continues. The flag constant is loaded
        // by reflection and passed to setExtraFlags as both value and mask: a value equal to the
        // mask sets dark icons, and 0 clears them. Any reflection failure gives false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {

                String pro = getMinuSystemProperty("ro.miui.ui.version.name");
                OLog.d("Minu", pro);
                try {
                    int ver = Integer.valueOf(pro.replace("V", ""));
                    if (ver > 8) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Runs the getprop command and returns the first line of its output. Returns null if the
     * command cannot be started or read, or if it prints nothing.
     */
    public static String getMinuSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {

                }
            }
        }
        return line;
    }

    /**
     * Loads android.util.FtFeature through the app class loader and reflectively calls its
     * isFeatureSupport with 0x00000020. Returns that result, or false when the class or method is
     * missing or the call fails.
     */
    public static boolean getVivoX21() {
        boolean vivoX21 = false;
        try {
            ClassLoader cl = MainActivity.class.getClassLoader();
            Class SystemProperties = cl.loadClass("android.util.FtFeature");
            Class[] typeArgs = new Class[1];
            typeArgs[0] = int.class;
            Method get = SystemProperties.getDeclaredMethod("isFeatureSupport", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = 0x00000020;
            Boolean result = (Boolean) get.invoke(SystemProperties, valueArgs);
            vivoX21 = result.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vivoX21;
    }

}
