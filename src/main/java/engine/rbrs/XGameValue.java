/*
 * Holds the running game's process-wide static state. This covers the shared engine objects (data,
 * system settings, interpreter, canvas, resource stream and font), string-keyed resource and
 * animation caches, display and reading settings, and flags that track launch, resume and
 * custom-UI scene state. The methods act on the current scene held in XVal.scene. backToMainMenu
 * stops all audio and swaps in a start or title scene, createCUI and addScui replace it with a
 * custom-UI scene, and MakeScene captures the screen as a vertically mirrored bitmap. Every field
 * is static, so values carry across scenes until some code resets them.
 */
package engine.rbrs;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import engine.GameFlowers.DGameUserFlower;
import engine.GameFlowers.SendFlower;
import engine.game.canvas.CMain;
import engine.game.data.DGameSystem;
import engine.game.data.DMain;
import engine.game.data.DMovePic;
import engine.game.data.DMovePic2;
import engine.game.interpreter.IMain;
import engine.game.scene.XOStart;
import engine.game.scene.XSCUI;
import engine.game.scene.XSTitle;
import engine.oplayer.GameTimeStatistics;

import meltera.root.shape.TextureUtil;
import meltera.rt.XVal;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.business.downgame.data.DFileData;

public class XGameValue {
    public static DGameUserFlower gameFlowerInfo = null;//游戏的用户花朵数量信息
    public static final String XUIPath = "Graphics/UI/";
    public static final String XButtonPath = "Graphics/Button/";
    public static final String XOAFSPath = "Graphics/Oafs/";
    public static final String XOtherPath = "Graphics/Other/";
    public static DMain data;
    public static DGameSystem system;
    public static IMain logic;
    public static DGameDataAll dgameData;
    public static CMain canvas;
    public static OStreamToRes stos;
    public static XTOFont font;
    public static Bitmap saveBitmap = null;
    public static int DataVersion=0;
    public static float fpsZoom = 1f;
    public static String GamePath = "";
    public static boolean IsZoom = true;
    public static boolean IsAntiAlias = true;
    public static boolean IsHeightAntiAnias = true;
    public static boolean IsUserBitmapFont = true;
    public static int ReadSpeed = 2;
    public static float FontZoom = 1;
    public static int CurFontSize = 18;


    /**
     * Asks for the flower count of the game in GameGindex using the logged-in user's token, then
     * writes the result to cache. GameGindex and the login token must already be set.
     */
    public static void getGameFlowerInfo(){
        gameFlowerInfo = SendFlower.GetUserFlowerCount(XGameValue.GameGindex, MyApplication.userData.login.token);
        gameFlowerInfo.WriteCache();
    }

    public static GameTimeStatistics statistics;//记录游戏运行时间
    public static long gameTime;//游戏时间记录

    public static boolean IsButtonTwice = false;

    public static HashMap<String, DFileData> resMap = new HashMap<String, DFileData>();
    public static HashMap<String, DMovePic> oafs = new HashMap<String, DMovePic>();
    public static HashMap<String, DMovePic2> oaf2 = new HashMap<String, DMovePic2>();

    public static boolean isNew = true;
    public static int CUIFromIndex = -1;
    public static boolean isStartFromBack = false;//区分是否从后台进来
    public static boolean isGameLaunch = true;
    public static boolean canShowResume = true;
    public static boolean canShowVersionConfirm = true;
    public static boolean isGaming = false;
    public static String GameName = "示例游戏";
    public static int GameGindex = 0;
    public static String GameGroupId = "";
    public static boolean inSCui = false;//判断游戏是在游戏中打开过SceneCui的UI
    public static boolean inSCuiOpenScui = false;
    public static int AutoWaitCount = 60;
    public static boolean startTracking = false;

    public static int statusAlreadyHave = -1;
    public static int statusHPFree = -1;//精品限免
    public static int statusLimitFree = -1;//游戏限免
    public static String authorName = null;//作者名

    public static void addScui()
    {

        // Acts only when a reopen was requested and the current scene is a custom-UI scene. It
        // then rebuilds that scene from CUIFromIndex and clears the flag, so one request causes
        // one rebuild.
        if (inSCuiOpenScui && XVal.scene instanceof XSCUI)
        {
            XVal.scene.dispose();
            createCUI(CUIFromIndex);
            inSCuiOpenScui = false;
        }
    }

    public static void backToMainMenu() {
        // All four audio channels are stopped before the scene is disposed, so no game sound
        // carries over into the menu.
        OAudio.StopBGM();
        OAudio.StopBGS();
        OAudio.StopVoice();
        OAudio.StopSE();
        XVal.scene.dispose();
        // SkipTitle picks the target: when true the game restarts at XOStart, otherwise it goes to
        // the title scene built with true.
        if (data.System.SkipTitle == true) {
            XVal.scene = new XOStart();
        } else {
            XVal.scene = new XSTitle(true);
        }
        canvas.Clear();
    }

    public static Bitmap MakeScene() {
        // The saved zoom is a percentage scaled by the global zoom factor; for example, zoom 50
        // with SZoomF 2.0 gives a capture scale of 1.0.
        float bit_zoom = ((float) XGameValue.data.System.SaveData.zoom / 100f) * XVal.SZoomF;
        Bitmap bit = TextureUtil.getInstance().getScreenCapture(bit_zoom);
        if (bit == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // A scale of (1, -1) keeps the width and reverses the row order, mirroring the capture
        // vertically.
        matrix.postScale(1, -1);
        Bitmap bmp = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        // The capture is recycled once the mirrored copy exists, so only the returned bitmap stays
        // alive, and the caller owns it.
        if (!bit.isRecycled()) {
            bit.recycle();
        }
        return bmp;
    }

    public static void createCUI(int index) {
        XVal.scene = new XSCUI(index);
        // The new scene gets one update straight away, right after it becomes current.
        XVal.scene.update();
    }
}
