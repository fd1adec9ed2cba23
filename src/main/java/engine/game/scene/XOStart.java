/*
 * Runs as the first scene of a game and decides where play starts. Init creates any missing shared
 * engine objects, resets per-run data and, on the first pass of a launch, may show a guide image.
 * Each update then handles the first matching step in a fixed order: close a finished dialog, feed
 * an open dialog, offer the version notice, offer the background resume dialog, offer the resume
 * dialog, wait out the guide image, and finally replace XVal.scene with the story or the title.
 * The two dialogs share one confirm slot and a deferred-close flag.
 */
package engine.game.scene;

import android.util.Log;

import engine.game.canvas.CMain;
import engine.game.data.DGameVariables;
import engine.game.data.DSaveFile;
import engine.game.gamemodel.LimitFree;
import engine.game.interpreter.IMain;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.io.File;
import java.io.IOException;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;

import org.json.JSONObject;

public class XOStart extends SBase implements IKeyBoardEvent {

    /**
     * True while the guide image is on screen; update then only waits for a tap or key to dismiss
     * it and does not leave the scene.
     */
    boolean IsStart;
    XSprite statr;
    /**
     * Compared against XGameValue.DataVersion; data newer than this value triggers the version
     * notice.
     */
    final int ENGINE_VERSION = 106;
    /**
     * Holds whichever dialog is open, resume or version; while it is non-null, update passes every
     * frame to it and skips every other step.
     */
    private XSConfirmInGame resumeConfirm;
    /**
     * Set from a dialog's button callback so the dialog is closed at the start of the next update
     * rather than inside the callback.
     */
    private boolean needCloseResume;

    @Override
    public void Init() {
        // Shared font, logic and canvas are created only when missing, so re-entering this scene
        // keeps the existing instances.
        if(XVal.font == null)
            XVal.font = XGameValue.font.createXFont();
        if(XGameValue.logic == null)
            XGameValue.logic = new IMain();
        if(XGameValue.canvas == null)
            XGameValue.canvas = new CMain();

        // Item and chat info and game variables are replaced with empty objects, so each start
        // begins without the previous run's values.
        if(XGameValue.data != null){
            XGameValue.data.userItemsInfo = new JSONObject();
            XGameValue.data.chatMsgInfo = new JSONObject();
            XGameValue.data.chatNewMsgInfo = new JSONObject();
        }

        if(XGameValue.system != null){
            XGameValue.system.vars = new DGameVariables();
        }

        DSaveFile.needSaveVarEx = false;
        needCloseResume = false;

        // 仅在游戏首次启动时处理引导图
        if(!XGameValue.isGameLaunch)
            return;
        // Cleared before the guide check, so the guide logic runs at most once per launch even if
        // this scene is created again.
        XGameValue.isGameLaunch = false;

        // index becomes one past the suffix of the first existing marker file
        // guide.oge0..guide.oge2, or stays 0 when none exists.
        int index = 0;
        String path = OrgConfigPath.PathBase + XGameValue.GameGindex + "/guide.oge";
        for (int i = 0; i < 3; ++i) {
            File file = new File(path + i);
            if (file.exists()) {
                index = i + 1;
                break;
            }
        }
        // The marker counts guide showings: with no file, index 0 shows the guide and creates
        // guide.oge0; then index 1 replaces it with oge1, and index 2 with oge2; the next launch
        // finds oge2, gets index 3 and no guide is shown.
        if (index < 3) {
            String guidePath = "system/guide/" + XVal.GWidth + ".jpg";
            statr = new XSprite(XBitmap.ABitmap(guidePath));
            IsStart = true;
            try {
                // On the first showing index - 1 is -1, so this path does not exist and the exists
                // check skips the delete.
                File file = new File(path + (index - 1));
                if (file.exists()) {
                    file.delete();
                }
                file = new File(path + index);
                file.createNewFile();
            } catch (IOException e) {
                // A failed marker write is only logged; the counter does not advance, so the guide
                // appears again on the next launch.
                Log.e("WEB", e.toString());
            }
        }

    }

    @Override
    public void dispose() {
        if (statr != null) {
            statr.dispose();
        }
        closeResume();
    }


    @Override
    public boolean onUpDateKeyBoard() {
        // Only TV builds dismiss the guide by key; other builds rely on the touch and back check
        // in update.
        if(!XVal.isTV)
            return false;

        if(XInput.OnTouchKey_1 || XInput.OnTouchEnterKey || XInput.OnTouchDownKey
                || XInput.OnTouchUpKey || XInput.OnTouchLeftKey || XInput.OnTouchRightKey
                || XInput.BackButton || XInput.MenuButton) {
            // Keys are cleared so the press that dismissed the guide is not read again by the next
            // step or scene.
            XInput.clearAllKey();
            dispose();
            IsStart = false;
            return true;
        }
        return false;
    }

    @Override
    public void update() {

        // Handles a close requested by a dialog callback during the previous frame.
        if(needCloseResume) closeResume();

        if(resumeConfirm != null) {
            resumeConfirm.update();
            return;
        }

        // 判断是否能显示版本更新数据
        if(XGameValue.canShowVersionConfirm) {
            // Cleared before the comparison, so the version check happens once each time the flag
            // is set, whatever the result.
            XGameValue.canShowVersionConfirm = false;
            if (ENGINE_VERSION < XGameValue.DataVersion) {
                popupVersionConfirm();
                return;
            }
        }

        // 判断从后台模式启动游戏是否需要上次启动调用的OLD文件
        if(XGameValue.isStartFromBack &&  DSaveFile.isSaveFileExist(9999)) {
            ((OrgPlayerActivity)XVal.context).popResumeGameDialog();
            // Cleared only after the dialog is requested; returning here defers the resume and
            // title steps to later frames.
            XGameValue.isStartFromBack = false;
            // 后台启动不执行其他功能
            return;
        }

        // 判断是否能显示续玩
        if(XGameValue.canShowResume) {
            // Cleared before checking for a backup, so the resume dialog is offered at most once
            // per setting of the flag.
            XGameValue.canShowResume = false;
            if(DSaveFile.isSystemBackupExist()) {
                popupResume();
                return;
            }
        }

        if (IsStart) {
            // Touch, back, or on TV any key dismisses the guide; the return keeps the scene alive
            // this frame, and the next update goes on to the story or title.
            if (XInput.OnTouchDown || XInput.BackButton) {
                XInput.BackButton = false;
                dispose();
                IsStart = false;
            }
            onUpDateKeyBoard();
            return;
        }
        if (XGameValue.data.System.SkipTitle) {
            XGameValue.logic.JumpStory(XGameValue.data.System.StartStoryId);

            // A new countdown is created only when the price difference is positive and there is
            // no countdown yet or the old one reports checkReleased.
            if(LimitFree.getInstance().canShowCountDown()){
                if (XGameValue.data.getDiffGamePriceAndFlower() > 0 &&
                        (XGameValue.canvas.limitCountDown == null ||
                        XGameValue.canvas.limitCountDown.checkReleased())) {
                    XGameValue.canvas.limitCountDown = new XSLimitFreeCountDown();
                }
            }

            XVal.scene = new XSGame();
        } else {
            XVal.scene = new XSTitle(true);
        }
    }

    /**
     * 关闭续玩说明框
     */
    private void closeResume() {
        if(resumeConfirm != null) {
            resumeConfirm.dispose();
            resumeConfirm = null;
        }
    }

    /**
     *  弹出续玩确认框
     */
    private void popupResume() {

        // Clears any close left pending from an earlier dialog so the new one is not closed on its
        // next frame.
        needCloseResume = false;

        int titleHeight = 50;
        int buttonWidth = 140;
        int buttonHeight = 38;
        int buttonSpace = 20;
        int buttonPosY = 20;
        int textTopSpace = 38;
        int confirmHeight = 204;
        int confirmWidth = 360;
        int radius = 8;
        int titleFontSize = 24;
        int textFontSize = 20;
        int buttonFontSize = 18;

        JSONObject info = new JSONObject();
        try {

            // 判断横竖屏
            if(XVal.GWidth < XVal.GHeight) {
                // Portrait screens use a narrower, taller box with wider buttons placed lower.
                confirmWidth = 290;
                confirmHeight = 284;
                buttonWidth = 216;
                buttonPosY = 38;
                buttonSpace = 24;
            }

            info.put(XSConfirmInGame.CONFIRM_WIDTH, confirmWidth);
            info.put(XSConfirmInGame.CONFIRM_HEIGHT, confirmHeight);
            info.put(XSConfirmInGame.TITLE_HEIGHT, titleHeight);
            info.put(XSConfirmInGame.BUTTON_WIDTH, buttonWidth);
            info.put(XSConfirmInGame.BUTTON_HEIGHT, buttonHeight);
            info.put(XSConfirmInGame.BUTTON_SPACE, buttonSpace);
            info.put(XSConfirmInGame.BUTTON_POS_Y, buttonPosY);
            info.put(XSConfirmInGame.TEXT_TOP_SPACE, textTopSpace);
            info.put(XSConfirmInGame.RADIUS, radius);
            info.put(XSConfirmInGame.TITLE_FONT_SIZE, titleFontSize);
            info.put(XSConfirmInGame.TEXT_FONT_SIZE, textFontSize);
            info.put(XSConfirmInGame.BUTTON_FONT_SIZE, buttonFontSize);
            info.put(XSConfirmInGame.TITLE, "提示");
            info.put(XSConfirmInGame.CONTENT, "是否从上次播放处继续？");
            info.put(XSConfirmInGame.BUTTON_INFO, "从头开始||继续观看;;1||0");

        } catch (Exception e) {
            // A failing put only prints the trace; the dialog is still built from whatever keys
            // were set.
            e.printStackTrace();
        }

        resumeConfirm = new XSConfirmInGame(info);
        resumeConfirm.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
            @Override
            public void onClick(int index) {
                // Index 1 restores the system backup, disposes this scene (guide image and dialog)
                // and enters the game; any other index only closes the dialog on the next update.
                if(index == 1) {
                    DSaveFile.loadSystemBackup();
                    dispose();
                    XVal.scene = new XSGame();
                } else {
                    needCloseResume = true;
                }
            }
        });
    }

    /**
     * 版本数据升级确认框
     */
    private void popupVersionConfirm() {

        // Shares the resume dialog slot and flag, so a pending close is reset here too.
        needCloseResume = false;

        int titleHeight = 50;
        int buttonWidth = 140;
        int buttonHeight = 38;
        int buttonSpace = 20;
        int buttonPosY = 20;
        int textTopSpace = 24;
        int confirmHeight = 204;
        int confirmWidth = 360;
        int radius = 8;
        int titleFontSize = 24;
        int textFontSize = 20;
        int buttonFontSize = 18;

        String content = "当前版本较低，无法支持新功能。|n建议您升级盒子，享受完整体验。";
        String button = "暂不升级||前往升级;;1||0";

        JSONObject info = new JSONObject();
        try {

            // When no update is possible, a single button replaces the pair, so the callback can
            // only get index 1.
            if(!MyApplication.userData.isCanUpdate) {
                button = "我知道了;;1";
            }

            // 判断横竖屏
            if(XVal.GWidth < XVal.GHeight) {
                confirmWidth = 290;
                confirmHeight = 284;
                buttonWidth = 216;
                // The portrait text uses more |n separators so it fits the narrower box.
                content = "当前版本较低，无法支|n持新功能。建议您升级|n盒子，享受完整体验。";

                if(!MyApplication.userData.isCanUpdate) {
                    // The single-button portrait layout moves the text and button further down
                    // inside the same 284-pixel-high box.
                    buttonPosY = 40;
                    textTopSpace = 40;
                }
            }

            info.put(XSConfirmInGame.CONFIRM_WIDTH, confirmWidth);
            info.put(XSConfirmInGame.CONFIRM_HEIGHT, confirmHeight);
            info.put(XSConfirmInGame.TITLE_HEIGHT, titleHeight);
            info.put(XSConfirmInGame.BUTTON_WIDTH, buttonWidth);
            info.put(XSConfirmInGame.BUTTON_HEIGHT, buttonHeight);
            info.put(XSConfirmInGame.BUTTON_SPACE, buttonSpace);
            info.put(XSConfirmInGame.BUTTON_POS_Y, buttonPosY);
            info.put(XSConfirmInGame.TEXT_TOP_SPACE, textTopSpace);
            info.put(XSConfirmInGame.RADIUS, radius);
            info.put(XSConfirmInGame.TITLE_FONT_SIZE, titleFontSize);
            info.put(XSConfirmInGame.TEXT_FONT_SIZE, textFontSize);
            info.put(XSConfirmInGame.BUTTON_FONT_SIZE, buttonFontSize);
            info.put(XSConfirmInGame.TITLE, "提示");
            info.put(XSConfirmInGame.CONTENT, content);
            info.put(XSConfirmInGame.BUTTON_INFO, button);

        } catch (Exception e) {
            e.printStackTrace();
        }

        resumeConfirm = new XSConfirmInGame(info);
        resumeConfirm.setButtonClick(new XSConfirmInGame.ConfirmButtonClick() {
            @Override
            public void onClick(int index) {
                // Index 1 leaves the game through the activity; any other index just closes the
                // notice on the next update.
                if(index == 1) {
                    ((OrgPlayerActivity)XVal.context).ExitGame(1);
                } else {
                    needCloseResume = true;
                }
            }
        });
    }
}
