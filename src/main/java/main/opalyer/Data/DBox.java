/*
 * Loads reader display settings into static XGameValue fields and MyApplication.userData, and
 * saves them to shared preferences under OrgSP.USER_SETTING_KEY. Read migrates a legacy box.od
 * binary file once: it reads the file, saves the values with Write, then deletes the file. Later
 * calls then take the preferences branch with its defaults. GetH5TipStatus reports true while the
 * hftip.o marker file is absent.
 */
package main.opalyer.Data;

import engine.rbrs.XGameValue;

import java.io.File;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.MyApplication;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.SPUtils;

public class DBox {

    public final static String ISANTIALIAS_KEY = "isantialias";//抗锯齿
    public final static String ISUSERBITMAPFONT_KEY = "isuserbitmapfont";//自定义字体
    public final static String ISZOOM_KEY = "iszoom";//自动缩放
    public final static String ISBUTTONTWICE_KEY = "isbuttontwice";//按钮为两次
    public final static String NOTIFY_KEY = "notify_key";
    public final static String READSPEED_KEY = "readspeed";
    public final static String FontZoom_KEY = "fontzoom";
    public final static String ISHEIGHTANTIANIAS_KEY = "isheightantianias";//高分辨率抗锯齿


    public static boolean GetH5TipStatus(){
        return !new File(OrgConfigPath.PathBase + "hftip.o").exists();
    }

    public static void Read() {
        if (new File(OrgConfigPath.PathBase + "box.od").exists()) {
            OWRFile file = new OWRFile(OrgConfigPath.PathBase + "box.od");

            // The legacy file holds six booleans then three 32-bit ints, read strictly in this
            // sequence.
            XGameValue.IsAntiAlias = file.read_bool();
            XGameValue.IsUserBitmapFont = file.read_bool();
            XGameValue.IsZoom = file.read_bool();
            // The stored zoom and Wi-Fi flags are still read to keep the position aligned, then
            // both are forced to true.
            XGameValue.IsZoom = true;
            MyApplication.userData.inWifi = file.read_bool();
            MyApplication.userData.inWifi = true;
            XGameValue.IsButtonTwice = file.read_bool();
            XGameValue.IsHeightAntiAnias = file.read_bool();

            XGameValue.ReadSpeed = file.read_int32();
            // The second int holds the value times 100 and becomes FontZoom, so 150 gives 1.5; the
            // third int is read and dropped, and a zero result falls back to 1.
            float fReadSpeed = (float)file.read_int32() / 100;
            file.read_int32();
            XGameValue.FontZoom = fReadSpeed;

            if (XGameValue.FontZoom == 0)
                XGameValue.FontZoom = 1;

            file.close_read();
            // Preferences are written before the file is deleted; isNotify is not in the legacy
            // file, so Write saves its current in-memory value.
            Write();
            FileUtils.deleteDir(OrgConfigPath.PathBase + "box.od");
        } else {
            SPUtils sp = new SPUtils(MyApplication.AppContext, OrgSP.USER_SETTING_KEY);

            XGameValue.IsAntiAlias = sp.getBoolean(ISANTIALIAS_KEY, true);
            XGameValue.IsUserBitmapFont = sp.getBoolean(ISUSERBITMAPFONT_KEY, true);
            XGameValue.IsZoom = sp.getBoolean(ISZOOM_KEY, true);
            XGameValue.IsButtonTwice = sp.getBoolean(ISBUTTONTWICE_KEY, false);
            XGameValue.IsHeightAntiAnias =sp.getBoolean(ISHEIGHTANTIANIAS_KEY,true);
            XGameValue.ReadSpeed = sp.getInt(READSPEED_KEY, 2);
            XGameValue.FontZoom = sp.getFloat(FontZoom_KEY, 1);
            MyApplication.userData.isNotify = sp.getBoolean(NOTIFY_KEY, true);
        }

    }

    public static void Write() {
        SPUtils sp = new SPUtils(MyApplication.AppContext, OrgSP.USER_SETTING_KEY);

        sp.putBoolean(ISANTIALIAS_KEY, XGameValue.IsAntiAlias);
        sp.putBoolean(ISUSERBITMAPFONT_KEY, XGameValue.IsUserBitmapFont);
        sp.putBoolean(ISZOOM_KEY, XGameValue.IsZoom);
        sp.putBoolean(ISBUTTONTWICE_KEY, XGameValue.IsButtonTwice);
        sp.putBoolean(ISHEIGHTANTIANIAS_KEY,XGameValue.IsHeightAntiAnias);
        sp.putInt(READSPEED_KEY, XGameValue.ReadSpeed);
        sp.putFloat(FontZoom_KEY, XGameValue.FontZoom);
        sp.putBoolean(NOTIFY_KEY, MyApplication.userData.isNotify);
        sp.commit();
    }
}
