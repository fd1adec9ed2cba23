/*
 * Runs the title screen: an optional logo that fades in and then out, followed by a background,
 * the configured buttons and the title BGM. Init chooses between the logo path and the normal
 * path. update then steps a frame-count state machine through waitFrames, toTitle and logEnd,
 * calling StartNormal once the logo has faded out. Buttons fire from touch, or on TV from the keys
 * in onUpDateKeyBoard, and isMoved marks the selected or focused button in both modes. buttonClick
 * disposes this scene and puts the next one in XVal.scene.
 */
package engine.game.scene;

import android.util.Log;

import engine.game.data.DButton;
import engine.game.data.DTitle;
import engine.game.gamemodel.LimitFree;
import engine.oplayer.GameTimeStatistics;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OAudio;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;

public class XSTitle extends SBase implements IKeyBoardEvent {
    private DTitle data;
    private XButton[] buttons;
    private XSprite bg;
    private XSprite log;
    private boolean isRun;
    /**
     * Frames update still has to skip after hiding the menus; each logo fade sets it to fadeFrames
     * so input waits until the fade ends.
     */
    private int waitFrames;
    private int fadeFrames;
    /**
     * Set together with toTitle when the fade-out starts; because it stays true, fadeOutLogo never
     * runs a second time after StartNormal clears toTitle.
     */
    private boolean logEnd;
    private boolean toTitle;

    public XSTitle(boolean isRun){
        super(isRun);
    }

    @Override
    public void Bulid(Object object) {
        // Receives the run flag as an Object and unboxes it, so anything other than a Boolean
        // throws ClassCastException. The flag decides both whether the logo plays and whether
        // StartNormal starts the BGM.
        isRun = (boolean) object;
    }

    @Override
    public void Init(){
        OLog.d("KEY","XSTitle");
        if (XGameValue.canvas != null) {
            XGameValue.canvas.Clear();                  //clear canvas
        }
        data = XGameValue.data.System.Title;
        OAudio.StopSE();
        OAudio.StopBGS();
        OAudio.StopVoice();
        Log.d("isrun",""+isRun);
        if (data.showLogo && isRun) {
            fadeFrames = 30;
            StartLogo();
        } else {
            fadeFrames = 15;
            StartNormal();
        }
    }

    @Override
    public void dispose() {
        XGameValue.canvas.menu.setVisible(true);           //enable menu button
        XGameValue.canvas.orgMenu.setVisible(true);
        if (log != null) {
            log.dispose();
        }
        if (bg != null) {
            bg.dispose();
        }
        if (buttons != null) {
            for (XButton button : buttons) {
                if (button != null) button.dispose();
            }
        }

    }

    @Override
    public void update() {
        // The flag is cleared first so the same press is not handled again on the next frame.
        if(XInput.BackButton){
            XInput.BackButton=false;
            ((OrgPlayerActivity) XVal.context).ExitGameHandel(0,"");          //exit game
        }
        XGameValue.canvas.menu.setVisible(false);          //disable menu button
        XGameValue.canvas.menu.update();
        XGameValue.canvas.orgMenu.setVisible(false);
        XGameValue.canvas.orgMenu.update();
        // With the logo, Init sets 30 frames of fade-in, and on update 31 fadeOutLogo sets 30 more
        // frames of fade-out. StartNormal therefore runs on update 62, and buttons exist only from
        // then on.
        if (waitFrames > 0) {
            waitFrames--;
            return;
        }
        // Runs StartNormal once after the fade-out, because StartNormal clears toTitle. On the
        // no-logo path fadeOutLogo returns at once, since showLogo is false or log is null.
        if (toTitle && logEnd) {
            StartNormal();
        } else {
            fadeOutLogo();
        }
        // A handled TV key ends the frame, so touch handling cannot fire for the same frame.
        if(onUpDateKeyBoard()){
            return;
        }
        if (buttons != null) {
            for (XButton button : buttons) {
                if (button != null) {
                    button.update();
                    if (button.isClick()) {
                        // In twice mode the first click only selects a button and deselects the
                        // others. A second click on the already selected button triggers it.
                        if (!XGameValue.IsButtonTwice) {        //a single click triggers the button
                            XGameValue.data.System.SEClick.Play();      //play button click sound
                            buttonClick(button);
                            return;
                        }
                        if (button.isMoved) {
                            XGameValue.data.System.SEClick.Play();
                            buttonClick(button);
                            return;
                        }
                        button.isMoved = true;
                        for (int i = 0; i < buttons.length; i++) {
                            if (buttons[i] != button) {
                                try {
                                    buttons[i].isMoved = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    private void StartLogo() {
        String path = "";
        // Any resolution other than the three listed falls back to the 1280x720 logo.
        if (XVal.GWidth == 540 && XVal.GHeight == 960) path = "system/logo/" + "540x960.jpg";
        else if (XVal.GWidth == 800 && XVal.GHeight == 600) path = "system/logo/" + "800x600.jpg";
        else if (XVal.GWidth == 960 && XVal.GHeight == 540) path = "system/logo/" + "960x540.jpg";
        else path = "system/logo/" + "1280x720.jpg";
        log = new XSprite(XBitmap.ABitmap(path));
        log.x = 0;
        log.y = 0;
        log.fadeTo(1.0f, fadeFrames);
        waitFrames = fadeFrames;
    }
    /**
     * Starts the fade-out only when a logo was shown and only once. The update that follows the
     * wait then builds the normal title.
     */
    public void fadeOutLogo() {
        if (!data.showLogo || logEnd || toTitle) return;
        if (log == null) return;
        log.fadeTo(0.0f, fadeFrames);
        waitFrames = fadeFrames;
        toTitle = true;
        logEnd = true;
    }
    private void StartNormal() {

        toTitle = false;
        bg = new XSprite(OBitmap.LoadBitamp("Graphics/Background/" + data.titleImage));

        // Each configured entry's index picks its images from the system button list. Entries
        // without an image leave a null slot, which every loop over buttons skips.
        buttons = new XButton[data.buttons.length];
        String[] tags = {"NewGame", "LoadGame", "CG", "BGM", "Setting", "Exit"};
        for (int i = 0; i < buttons.length; i++) {
            int index = data.buttons[i].index;
            DButton but = XGameValue.data.System.Buttons[index];
            if (but.image01.IsNil() || but.image01.IsNil()) continue;
            XButton button = new XButton(OBitmap.LoadBitamp("Graphics/Button/" + but.image01), OBitmap.LoadBitamp("Graphics/Button/" + but.image02), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            button.setX(data.buttons[i].x);
            button.setY(data.buttons[i].y);
            button.setVisible(true);
            // Tags follow slot position, so the first configured button is always NewGame, the
            // second LoadGame and so on, and buttonClick dispatches on the tag alone.
            button.tag = tags[i];
            buttons[i] = button;

        }
        for (int i = 0; i < buttons.length; i++) {
            if (XVal.isTV && buttons[i] != null) {
                // On TV, NewGame starts focused so the confirm key has a target.
                buttons[i].isMoved = buttons[i].tag.equals(tags[0]);
            }
        }
        // BGM starts only when the run flag is set; if no file is configured, any playing BGM is
        // stopped.
        if (!data.bgm.FileName.IsNil()) {
            if (isRun) OAudio.StartBGM("Audio/BGM/" + data.bgm.FileName.name, data.bgm.Volume);
        } else {
            OAudio.StopBGM();
        }
    }

    /**
     * Every branch except Exit calls dispose before replacing XVal.scene, which restores the menu
     * buttons that update hides.
     */
    public void buttonClick(XButton button) {
        if (!button.tag.equals("Exit")) {
            // Records time under the class name plus the tag, for example
            // engine.game.scene.XSTitleNewGame.
            GameTimeStatistics.NewInstance().addTimeIncrement(getClass().getName() + button.tag);
        }
        if (button.tag.equals("NewGame")) {
            XSGame.PostURL(4002, null);
            XGameValue.logic.JumpStory(XGameValue.data.System.StartStoryId);
            dispose();
            //限免期创建计时器
            if (LimitFree.getInstance().canShowCountDown() && XGameValue.data.getDiffGamePriceAndFlower() > 0 && (XGameValue.canvas.limitCountDown == null || XGameValue.canvas.limitCountDown.checkReleased())) {
                // The countdown is created only when one can show, the price difference is
                // positive, and no live countdown exists.
                XGameValue.canvas.limitCountDown = new XSLimitFreeCountDown();
            }

            XVal.scene = new XSGame();
            OAudio.BgmFade(2);
        } else if (button.tag.equals("LoadGame")) {

            dispose();
            XVal.scene = XSFileSave.saveOrLoad(true, false);
        } else if (button.tag.equals("CG")) {
            dispose();
            XVal.scene = new XSCG(true, XGameValue.data.System.CG, XGameValue.system.other.cg_index, false);
        } else if (button.tag.equals("BGM")) {
            dispose();
            XVal.scene = new XSBGM(true, XGameValue.data.System.BGM, XGameValue.system.other.bgm_index, false);
        } else if (button.tag.equals("Setting")) {
            dispose();
            XVal.scene = new XSSystem(true);
        } else if (button.tag.equals("Exit")) {
            ((OrgPlayerActivity) XVal.context).ExitGame(0);
        }
    }

    @Override
    public boolean onUpDateKeyBoard() {
        if (!XVal.isTV) return false;
        if (buttons == null) {
            return false;
        }
        // Triggers the focused button. It returns true even when nothing is focused, so update
        // still skips touch for this frame.
        if (XInput.OnTouchEnterKey || XInput.OnTouchKey_1) {
            OrgToast.show(XVal.context, "ok键按下");
            XInput.clearAllKey();
            XGameValue.data.System.SEClick.Play();      //play button click sound
            if (buttons == null || buttons.length == 0) return true;
            for (XButton button : buttons) {
                if (button == null) {
                    continue;
                }
                try {
                    if (button.isMoved) {
                        buttonClick(button);
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        } else if (XInput.OnTouchLeftKey || XInput.OnTouchUpKey) {
            XInput.clearAllKey();
            XGameValue.data.System.SEClick.Play();      //play button click sound
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] == null) {
                    continue;
                }
                try {
                    if (buttons[i].isMoved) {
                        // Moves focus to the previous non-null slot, wrapping around. With three
                        // slots and focus on slot 0, j goes -1, then -2, then wraps to 2, and
                        // stops if slot 2 holds a button.
                        int j = i - 1;
                        while (j < 0 || j >= buttons.length || buttons[j] == null) {
                            j--;
                            if (j < 0) {
                                j = buttons.length - 1;
                            }
                        }
                        buttons[j].isMoved = true;
                        buttons[i].isMoved = false;
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        } else if (XInput.OnTouchRightKey || XInput.OnTouchDownKey) {
            XInput.clearAllKey();
            XGameValue.data.System.SEClick.Play();      //play button click sound
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] == null) {
                    continue;
                }
                try {
                    if (buttons[i].isMoved) {
                        // Moves focus to the next non-null slot, wrapping around. With three slots
                        // and focus on slot 2, j goes 3, then 4, then wraps to 0.
                        int j = i + 1;
                        while (j < 0 || j >= buttons.length || buttons[j] == null) {
                            j++;
                            if (j >= buttons.length) {
                                j = 0;
                            }
                        }
                        buttons[j].isMoved = true;
                        buttons[i].isMoved = false;
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

}
