/*
 * Describes one installed package as built by SoftwareWallModel.getSoftwareInPhone. Its string
 * fields default to empty so they are not null before being filled, and prettyPrint logs name,
 * package, version and size on one tab-separated line.
 */
package main.opalyer.business.softwarewall.data;

import android.graphics.drawable.Drawable;
import android.util.Log;

import main.opalyer.Data.DataBase;

/**
 * 手机中的安装的软件信息
 */
public class SoftwareInfo extends DataBase{

    /**
     * Index of the package in the device's full installed list, so the ids of kept apps can have
     * gaps.
     */
    public int id;
    //应用程序名称
    public String appname = "";
    //包名
    public String pname = "";

    //版本名
    public String versionName = "";
    //版本号
    public int versionCode = 0;

    public Drawable icon;

    //应用大小
    public int size = 0;

    public int downloadSize;
    public int downloadState;


    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public void prettyPrint() {
        Log.i("taskmanger", appname + "\t" + pname + "\t" + versionName + "\t" + versionCode + "\t" + size);
    }

}
