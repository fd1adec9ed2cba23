/*
 * Checks whether the display has a cutout, using several device-specific methods: reflection into
 * vendor classes, a package-manager feature flag, or a system property read through the getprop
 * shell command. For one vendor it also adds a layout flag to a window's attributes so the window
 * may extend into the cutout area. The reflective checks catch every exception and fall back to
 * false or a zero size, so they return quietly on devices without the vendor API.
 */
package main.opalyer.Root;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * * 判断Android设备的屏幕是否是全面屏
 */

public class ScreenJudgment {

    /**
     * 读取系统属性
     *
     * @param key
     * @return
     */
    public static String getMinuSystemProperty(String key) {
        String value = null;
        BufferedReader reader = null;
        try {
            // Runs getprop as a separate process and returns only the first line of its output. An
            // IOException from starting or reading the process gives null.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
            reader.close();
        } catch (IOException e) {
            return null;
        } finally {
            // Closes the reader here too, covering a read that threw. Closing an already closed
            // BufferedReader does nothing.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return value;
    }

    //The notch screen in Huawei
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean hasNotchInScreen(Context context)
    {
        boolean ret = false;
        try
        {
            // The vendor class is loaded by reflection so this code still runs on devices without
            // it. A null context also ends in the generic catch.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean)get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e)
        {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e)
        {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e)
        {
            Log.e("test", "hasNotchInScreen Exception");
        } finally
        {
            // Returning from finally discards any pending throwable, so the caller always gets a
            // boolean.
            return ret;
        }
    }

    /**
     * 获取刘海尺寸：width、height
     * int[0]值为刘海宽度 int[1]值为刘海高度
     * @param context
     * @return
     */
    public static int[] getNotchSize(Context context)
    {
        // {0, 0} stays the result when the vendor class or method is absent or the call fails.
        int[] ret = new int[]{0, 0};
        try
        {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[])get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e)
        {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e)
        {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e)
        {
            Log.e("test", "getNotchSize Exception");
        } finally
        {
            return ret;
        }
    }
    /**
     * Feature id passed to the reflective isFeatureSupport query.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有刘海
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角

    /**
     * VIVO判断是否有刘海屏
     *
     * @param context
     * @return
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is invoked as a static method; reflection ignores the receiver
            // argument for static methods.
            ret = (boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * OPPO判断是否有刘海屏
     *
     * @param context
     * @return
     */
    public static boolean hasNotchInScreenAtOppo(Context context) {
        // Unlike the reflective checks, this one needs a non-null context, because nothing here
        // catches a NullPointerException.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 小米判断是否有刘海屏
     *
     * @param context
     * @return
     */
    public static boolean hasNotchInScreenAtMi(Context context) {
        // Comparing from the literal side gives false when the property read returns null or any
        // value other than 1.
        return "1".equals(getMinuSystemProperty("ro.miui.notch"));
    }

    /**
     * 将界面设置成全屏
     */
    @TargetApi(19)
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        // A null window is ignored.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            // Wraps the window's current LayoutParams object in the vendor LayoutParamsEx and adds
            // FLAG_NOTCH_SUPPORT through reflection. On devices without that class, the failure is
            // only logged.
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            Log.e("test", "hw notch screen flag api error");
        } catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }
}
