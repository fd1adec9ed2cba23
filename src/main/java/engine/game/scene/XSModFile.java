/*
 * Keeps a game's saves and those of its mod variant in step across two sibling directories.
 * copyForFirstStartGame fills the shared static fields: filepathA is the directory in current use,
 * filepathB is the mirror, and isHaveBPath says whether mirroring applies. It also does a one-time
 * bulk copy the first time the mod or base game starts. saveFile then copies single files from A
 * to B by category and needs those fields set first; isModGameAndModFile sets them lazily. The
 * last two methods check and create a global first-save marker file.
 */
package engine.game.scene;

import android.text.TextUtils;
import android.util.Log;

import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.box.logical.LSign;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;

public class XSModFile {

    /**
     * Set by copyForFirstStartGame; while false, saveFile copies nothing.
     */
    private static boolean isHaveBPath = false;
    static String filepathA;//当前游戏使用的存档目录
    static String filepathB;//需要同步存档的另一个目录

    private static void copyFolderSaveDate(String filepathA,String filepathB) {

        File longpath = new File(filepathA);

        String[] longlistfiles = longpath.list();

        for (String listfile : longlistfiles)
        {
            // find() matches anywhere in the name: "save", optional letters and digits, then any
            // one character. So "save12.oge" and "save_pic1.jpg0" both match.
            String save = "save[a-z]*[0-9]*.";
            Pattern p = Pattern.compile(save);
            Matcher m = p.matcher(listfile);
            boolean is = m.find() ? true : false;
            // The last test matches names made only of digits that do not start with 0, such as
            // "123".
            if (is || listfile.equals("varsEx.oge") || listfile.equals("huge.oge")|| Pattern.compile("^[1-9]\\d*$").matcher(listfile).find())
            {
                if(listfile.equals("varsEx.oge") || listfile.equals("huge.oge"))
                {
                    // These two files are given the directory filepathB as the target, while other
                    // entries get a full target file path.
                    OWRFile.oneCopySd(filepathA +"/"+ listfile, filepathB);
                }
                else
                {
                    OWRFile.oneCopySd(filepathA +"/"+ listfile, filepathB +"/" + listfile);
                }
            }
        }
    }

    public static void copyForFirstStartGame()
    {
        isHaveBPath = false;
        File file = new File(XGameValue.GamePath);
        // Marker file in the base save directory showing that the one-time copy from the mod
        // directory has already run.
        File fileModfirst = new File(file.getParent()+"/"+XGameValue.GameGindex+"/modfirst.oge");
        File filehan = new File(file.getParent()+"/"+XGameValue.GameGindex);
        File fileMod = new File(file.getParent() + "/" + XGameValue.GameGindex+"_modfile") ;
        // The game counts as a mod when the last part of GamePath contains "mod".
        if(file.getName().contains("mod"))//mod游戏
        {
            // On the mod's first start, its save directory is created and seeded from the base
            // game's saves if those exist.
            if(!fileMod.exists())
            {
                fileMod.mkdirs();
                if(filehan.exists())
                {
                    copyFolderSaveDate(filehan.getPath(),fileMod.getPath());
                    isHaveBPath = true;
                }
            }
            else
            {
                isHaveBPath = true;
            }

            // The trailing slash matters because saveFile appends file names directly.
            filepathA = fileMod.getPath()+"/";
            filepathB = filehan.getPath()+"/";
        }
        else
        {
            // For the base game this runs once: mod saves, if any, are copied back and the marker
            // is written. The marker is written even when no mod directory exists.
            if(filehan.exists() && !fileModfirst.exists())
            {
                if(fileMod.exists())
                {
                    copyFolderSaveDate(fileMod.getPath(),filehan.getPath());
                    isHaveBPath = true;
                }
                try
                {
                    fileModfirst.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else if(filehan.exists() && fileMod.exists())
            {
                isHaveBPath = true;
            }

            // For the base game, A is GamePath itself, and B is the mod directory.
            filepathA = XGameValue.GamePath;
            filepathB = fileMod.getPath()+"/";
        }
    }

    public static void saveFile(int category,int num)
    {
        if(!isHaveBPath)
        {
            if(XVal.DEBUG)Log.d("DSDS" ,"不存在BPath："+XSModFile.filepathB);
            return;
        }

        // Categories map to file kinds, and num is the slot, e.g. category 1 with num 3 copies
        // save3.oge, save3.oger and save3.ogem. Unlisted categories copy nothing.
        switch (category)
        {
            case 1://1存档文件
                // Logged-in users' files sit under the DSaveFile.cloudUrl subpath in both
                // directories.
                if(MyApplication.userData.login.isLogin)
                {
                    OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + "save"	+ num + ".oge",		filepathB + DSaveFile.cloudUrl + "save"	+ num + ".oge");
                    OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + "save"	+ num + ".oger",	filepathB + DSaveFile.cloudUrl + "save"	+ num + ".oger");
                    OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + "save"	+ num + ".ogem",	filepathB + DSaveFile.cloudUrl + "save"	+ num + ".ogem");
                }
                else
                {
                    OWRFile.oneCopySd(filepathA +"save" + num + ".oge", filepathB + "save" + num + ".oge");
                    OWRFile.oneCopySd(filepathA +"save" + num + ".oger", filepathB + "save" + num + ".oger");
                    OWRFile.oneCopySd(filepathA +"save" + num + ".ogem", filepathB + "save" + num + ".ogem");
                }

                break;
            case 2://2数据文件
                // Data files always use the cloudUrl subpath, whether or not the user is logged
                // in.
                OWRFile.oneCopySd(filepathA + DSaveFile.cloudUrl	+ "save"+ num + ".oges",	filepathB + DSaveFile.cloudUrl	+ "save"	+ num + ".oges");
                break;
            case 3://3全局变量
                if(MyApplication.userData.login.isLogin)
                {
                    // The global-variable file name is prefixed with LSign.getFileMD5 of the uid.
                    // Limit-free play uses the varsExXM.oge variant.
                    if(LimitFree.getInstance().checkCurInLimitFree())
                    {
                        OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) +"varsExXM.oge",	filepathB + DSaveFile.cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) +"varsExXM.oge");
                    }
                    else
                    {
                        OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) +"varsEx.oge",	filepathB + DSaveFile.cloudUrl + LSign.getFileMD5(MyApplication.userData.login.uid) +"varsEx.oge");
                    }
                }
                else
                {
                    OWRFile.oneCopySd(filepathA +"varsEx.oge",filepathB + "varsEx.oge");
                }

                break;
            case 4://4语音档案
                OWRFile.oneCopySd(filepathA + "huge.oge",filepathB + "huge.oge");
                break;
            // Categories 4 and 5 copy the same huge.oge file.
            case 5://5语音档案
                OWRFile.oneCopySd(filepathA + "huge.oge",filepathB + "huge.oge");
                break;
            case 6://6截图
                if(MyApplication.userData.login.isLogin)
                {
                    OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + "save_pic" + num + ".jpg0",	filepathB + DSaveFile.cloudUrl + "save_pic"	+ num + ".jpg0");
                }
                else
                {
                    OWRFile.oneCopySd(filepathA +"save_pic" + num + ".jpg0",filepathB + "save_pic" + num + ".jpg0");
                }
                break;
            case 7://7缩略图
                OWRFile.oneCopySd(filepathA	+ DSaveFile.cloudUrl + "save_pic" + num + ".jpg0cloud",	filepathB + DSaveFile.cloudUrl + "save_pic"	+ num + ".jpg0cloud");
                break;
            case 8://8云历史
                // Cloud history lives in a folder named by the uid, not under cloudUrl.
                OWRFile.oneCopySd(filepathA	+ MyApplication.userData.login.uid + "/cloudhis.oge",	filepathB + MyApplication.userData.login.uid + "/cloudhis.oge");
                break;
        }
    }

    public static String isModGameAndModFile()
    {
        // The first call sets up the paths; later calls return the cached filepathA.
        if(TextUtils.isEmpty(filepathA)){
            XSModFile.copyForFirstStartGame();
        }
        return filepathA;
    }

    public static boolean getIsFirstSave()
    {
        // The global marker is checked first. The per-user marker counts only when logged in, and
        // a hit copies it into the global marker so later checks pass without login.
        boolean isFirstSave = new File(OrgConfigPath.PathBase + "FirstSave" + "/" + "FirstSave" + ".oge").exists();

        if(!isFirstSave && MyApplication.userData.login.isLogin)
        {
            isFirstSave = new File(OrgConfigPath.PathBase + "FirstSave" + "/" + MyApplication.userData.login.uid + ".oge").exists();

            if(isFirstSave)
            {
                XSModFile.setIsFirstSave();
            }
        }

        return isFirstSave;
    }

    public static void setIsFirstSave()
    {
        File file = new File(OrgConfigPath.PathBase + "FirstSave" + "/" + "FirstSave" + ".oge");

        // Does nothing if the marker already exists.
        if(file.exists()) return;

        file.getParentFile().mkdirs();
        try
        {
            file.createNewFile();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

}
