/*
 * Holds the game screen's layered state and advances it once per frame through Update. That state
 * covers 50 picture sprites, moving pictures, keyed animations, two kinds of chat window, six
 * message boxes, choice menus, weather, two menu buttons, shake and flash. Clear resets it. Two
 * kinds of load/save pair move it to and from a cloud frame (DCanvas strings plus JSON) or a byte
 * stream. The byte stream is read field by field in the same order its save counterpart writes, so
 * the two sides must change together. Layer index i is also the string key into the animation and
 * chatNew maps, so per-layer mirror and rotation are saved from the first of picture, moving
 * sprite, animation or chat that has content and are restored onto all of them. Restore steps that
 * read those maps must therefore run after the maps are filled.
 */
package engine.game.canvas;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import engine.game.Cloud.data.DCanvas;
import engine.game.Cloud.data.DMusic;
import engine.game.Cloud.data.FrameInfo;
import engine.game.data.DMovePic2;
import engine.game.scene.XFloatButton;
import engine.game.scene.XSBlock;
import engine.game.scene.XSGame;
import engine.game.scene.XSLimitFreeCountDown;
import engine.game.scene.XSTopTip;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.OAudio;
import engine.rbrs.OBitmap;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;

import meltera.root.shape.TextureUtil;
import meltera.root.shape.VideoUtil;
import meltera.root.shape.XPlane;
import meltera.rt.XAnim;
import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;
import meltera.rt.XWeather;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CMain {
    /**
     * Picture layers, moving-picture sprites and created animations are drawn inside this
     * viewport, so updateViewPort shifts all of them together when it applies the shake offset.
     */
    public XViewport viewport;
    private XSprite flashSprite;
    /**
     * Fixed array of 50 picture layers. A layer's array index is also its Z order and, as a
     * decimal string ("0" to "49"), the key used to find the matching animation and chatNew
     * entries during mirror and rotation save/load.
     */
    public XSprite[] GamePictrue;
    public CNewMovePic movePic;
    /**
     * Animations keyed by their saved "id" as a string; loadAnimData fills it and the mirror and
     * rotation code look entries up by layer index.
     */
    public HashMap<String, CAnim> animation;
    public CLihuiControl picControl;
    public CMessage[] message;
    public HashMap<String, CChat> chats;
    public HashMap<String, CChatNew> chatNew;
    public CButtonChoice ButtonChoice;
    public CTextChoice TextChoice;
    public CLifeLine cLifeLine;
    public XWeather weather;
    public XButton menu;
    public XButton orgMenu;
    public CSpeedFast speedFast;
    public CMouseMove mouseMove;
    public XFloatButton xFloatButton;
    public XSBlock blockScreen;
    public XSTopTip topTip;
    /**
     * Key of the chat that updateChat updates before all other visible chats in a frame.
     */
    public String curTopChatKey;
    public XSLimitFreeCountDown limitCountDown;

    /**
     * Current shake amount, moved each frame by UpdateShack; updateViewPort turns its integer
     * square root into the viewport offset.
     */
    private int Shake;
    private int ShakePower;
    private int ShakeSpeed;
    /**
     * Step sign for the shake: UpdateShack moves it down or up by one each time Shake passes a
     * limit, so it passes through 0 on the way between 1 and -1.
     */
    private int ShakeDirection;
    /**
     * Frames of shake left; -1 keeps the shake going until ShakeInit is called.
     */
    private int ShakeDuration;
    /**
     * Frames left in the flash fade; 0 means no fade is running.
     */
    private int FlashDuration;

    private Random r = new Random();
    /**
     * Flipped on every updateViewPort call so the viewport offset is recomputed only on every
     * second frame.
     */
    private boolean needUpdateViewport;

    /**
     * Value returned by Update: taken from the lifeline's update when one exists and the scene is
     * an XSGame, and forced to true when there is no lifeline.
     */
    public boolean isWait;
    public boolean needShowHPTip;

    public CMain()
    {
        // Viewport covers the whole game size and sits at Z 1000, below the flash and weather
        // (4999), the message boxes (5000 and up) and the menus (5800).
        viewport = new XViewport(0,0,XVal.GWidth,XVal.GHeight);
        viewport.setZ(1000);
        // Placeholder 1x1 sprite so flashSprite is never null before StatFlash replaces it.
        flashSprite = new XSprite(XBitmap.CBitmap(1,1));
        flashSprite.setZ(4999);
        GamePictrue = new XSprite[50];
        for (int i = 0 ; i < GamePictrue.length; i ++) {
            // Every layer starts with a 1x1 bitmap and Z equal to its index, so later layers draw
            // over earlier ones and the slots are never null before LoadPic runs.
            GamePictrue[i] = new XSprite(XBitmap.CBitmap(1,1), viewport);
            GamePictrue[i].opacity = 1;
            GamePictrue[i].setZ(i);
            GamePictrue[i].visible = true;
        }
        movePic = new CNewMovePic(viewport);
        animation = new HashMap<String, CAnim>();
        picControl = new CLihuiControl();
        message = new CMessage[6];
        for (int i = 0; i < message.length; i ++) {
            try {
                // If a message box fails to build, the game exits with code 0.
                message[i] = new CMessage(i);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("org", "对加框加载异常");
                ((OrgPlayerActivity)XVal.context).ExitGame(0);
            }
            // Message boxes are spaced 20 levels apart from 5000, giving 5000, 5020, 5040, 5060,
            // 5080 and 5100 for the six boxes.
            message[i].SetLevel(5000 + i * 20);
        }
        chats = new HashMap<String, CChat>();
        chatNew = new HashMap<String, CChatNew>();
        ButtonChoice = new CButtonChoice();
        TextChoice = new CTextChoice();
        menu  = new XButton(XBitmap.ABitmap("system/menu_normal.png"),
                (XBitmap.ABitmap("system/menu_select.png")), "",
                null, false, false, XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);

        menu.setZ(5800);
        // When the system menu is shown, the button starts fully transparent just above the top
        // edge and slides, fades and scales in over 60 steps. For example, with a game width of
        // 1280 and a button 100 wide and 40 high, it ends at x 1150 and y 12.
        if(XGameValue.data.System.ShowSystemMenu) {
            menu.setOpactiy(0);
            menu.setX(XVal.GWidth-menu.width());
            menu.setY(0-menu.height());
            menu.setSlide((int)(XVal.GWidth-menu.width()*1.3),(int)(menu.height()*0.3), 60);
            menu.setFade(1, 60);
            menu.setCale(1, 1, 60);
        }
        else
            menu.setVisible(false);
        weather = new XWeather();
        weather.setZ(4999);

        // Must run after menu is built, because initOrgMenu positions orgMenu using menu.width().
        initOrgMenu();

        ShakeInit();
        FlashInit();
        SpeedFastInit();
        isWait = true;
        mouseMove = new CMouseMove();
        needUpdateViewport = true;
        needShowHPTip = true;

        // The value passed is above every Z this class assigns; the highest of those is 5800, used
        // by both menu buttons.
        TextureUtil.getInstance().setCaptureLimit(5900);
    }

    /**
     * Does nothing when no lifeline is active. The keys written here are the ones loadLifeLine
     * reads back, and loadLifeLine needs "NewLifeline" to be present before it restores anything.
     */
    private void SaveLifeLine(JSONObject lifeLine) {
        if(cLifeLine!= null){
            try {
                lifeLine.put("NewLifeline", cLifeLine.isNewLifeline);
                lifeLine.put("frame", cLifeLine.frames);
                lifeLine.put("x", cLifeLine.x);
                lifeLine.put("y", cLifeLine.y);
                lifeLine.put("width", cLifeLine.width);
                lifeLine.put("height", cLifeLine.height);
                lifeLine.put("talkWinPath", cLifeLine.talkWinPath);
                lifeLine.put("paddingTop", cLifeLine.paddingTop);
                lifeLine.put("paddingBottom", cLifeLine.paddingBottom);
                lifeLine.put("paddingLeft", cLifeLine.paddingLeft);
                lifeLine.put("paddingRight", cLifeLine.paddingRight);
                cLifeLine.setViewportPos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * For each of the 50 layer indices, the mirror flag comes from the first owner that has
     * content, checked in this order: a picture whose bitmap is present and not recycled, a moving
     * sprite that is not released, an animation, then a new-style chat. Mirror type 2 counts as
     * mirrored. Any exception stops the loop, so indices after the failure are not written.
     */
    private void SavePicMirror(JSONObject HMirrorInfo) {
        try {
            for(int i = 0; i < GamePictrue.length; i++) {
                String key = "" + i;
                boolean isMirror = false;
                if(GamePictrue[i] != null && GamePictrue[i].getBitmap() != null && !GamePictrue[i].getBitmap().isRecycled()) {
                    if(GamePictrue[i].getMirrorType() == 2)
                        isMirror = true;
                }
                else if(movePic != null && movePic.getMovePicSprite(i) != null && !movePic.getMovePicSprite(i).isReleased()) {
                    if(movePic.getMovePicSprite(i).getMirrorType() == 2)
                        isMirror = true;
                }
                else if(animation.containsKey(key)) {
                    if(animation.get(key).anim.getMirrorType() == 2) {
                        isMirror = true;
                    }
                }
                else if(chatNew.containsKey(key)) {
                    isMirror = chatNew.get(key).isMirror();
                }
                // Only mirrored indices get a key. loadPicMirror reads a missing key as false, so
                // absent and unmirrored mean the same thing.
                if(isMirror)
                    HMirrorInfo.put(key, isMirror);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one JSON object per layer index, in index order, so array position i belongs to layer
     * i when loadPicRotate reads it back. Any Throwable ends the loop without a trace, which
     * leaves later positions missing; loadPicRotate then treats those layers as not rotated.
     */
    private void SavePicRotate(JSONArray pics)
    {
        XPlane plane;
        try {
            for(int i = 0; i < GamePictrue.length; ++i)
            {
                String key = "" + i;
                plane = null;
                if(GamePictrue[i] != null && GamePictrue[i].getBitmap() != null && !GamePictrue[i].getBitmap().isRecycled())
                {
                    plane = GamePictrue[i];
                }
                else if(movePic != null && movePic.getMovePicSprite(i) != null && !movePic.getMovePicSprite(i).isReleased())
                {
                    plane = movePic.getMovePicSprite(i);
                }
                else if(animation.containsKey(key))
                {
                    plane = animation.get(key).anim;
                }
                else if(chatNew.containsKey(key))
                {
                    plane = chatNew.get(key).getShowContent();
                }
                boolean isRotate = false;
                // A layer counts as rotated only when its current angle is non-zero; an unset
                // owner (plane null) is written as not rotated.
                if(plane != null && (plane.angle > 0 || plane.angle < 0))
                    isRotate = true;
                JSONObject obj = new JSONObject();
                if(isRotate)
                {
                    obj.put("haveRotate", "1");
                    obj.put("totalFrams", plane.rotateFramesTemp);
                    obj.put("currentFrams", plane.rotateFrames);
                    obj.put("RotateX", plane.rotateXTemp);
                    obj.put("RotateY", plane.rotateYTemp);
                    obj.put("type", plane.rotateType);
                    obj.put("totalAngle", plane.rotateAngle);
                    // The angle is stored as an int hundredths value, so 12.345 degrees is saved
                    // as 1234 and reads back as 12.34.
                    obj.put("currentAngle", (int)(plane.angle *100));
                }
                else
                {
                    obj.put("haveRotate", "0");
                }
                pics.put(obj);
            }
        } catch (Throwable t){
        }
    }

    /**
     * Fills chatObj with the window geometry of the chat at key, taking it from chatNew when isNew
     * is true and from chats otherwise. When no such chat exists, it writes placeholder values
     * instead. It returns true when the chat is missing or not visible. Exceptions are printed,
     * and the return value is then whatever had been set before the failure.
     */
    private boolean checkPutChatInfo(String key, JSONObject chatObj, boolean isNew){
        boolean isZero = true;
        try {
            if(isNew) {
                CChatNew chatNew = (this.chatNew.containsKey(key)) ? this.chatNew.get(key) : null;
                isZero = chatNew != null ? !chatNew.isVisible() : true;
                if(chatNew != null) {
                    chatObj.put("visible", chatNew.isVisible());
                    chatObj.put("x", chatNew.getChatPosX());
                    chatObj.put("y", chatNew.getChatPosY());
                    chatObj.put("width", chatNew.getChatWidth());
                    chatObj.put("height", chatNew.getChatHeight());
                    chatObj.put("spaceLeft", chatNew.getSpaceLeft());
                    chatObj.put("spaceRight", chatNew.getSpaceRight());
                    chatObj.put("spaceTop", chatNew.getSpaceTop());
                    chatObj.put("spaceBottom", chatNew.getSpaceBottom());
                    chatObj.put("zoomX", chatNew.getChatZoomX());
                    chatObj.put("zoomY", chatNew.getChatZoomY());
                    chatObj.put("opacity", chatNew.getChatOpacity());
                } else {
                    chatObj.put("visible", false);
                    chatObj.put("x", 0);
                    chatObj.put("y", 0);
                    chatObj.put("width", 0);
                    chatObj.put("height", 0);
                    chatObj.put("spaceLeft", 0);
                    chatObj.put("spaceRight", 0);
                    chatObj.put("spaceTop", 0);
                    chatObj.put("spaceBottom", 0);
                    // Placeholder zoom of 100 and opacity of 255 are full size and full opacity on
                    // the percent and 0 to 255 scales that loadChatData divides by.
                    chatObj.put("zoomX", 100);
                    chatObj.put("zoomY", 100);
                    chatObj.put("opacity", 255);
                }
            } else {
                CChat oldChat = (this.chats.containsKey(key)) ? this.chats.get(key) : null;
                isZero = oldChat != null ? !oldChat.isVisible() : true;
                if(oldChat != null) {
                    chatObj.put("visible", oldChat.isVisible());
                    chatObj.put("x", oldChat.getChatPosX());
                    chatObj.put("y", oldChat.getChatPosY());
                    chatObj.put("width", oldChat.getChatWidth());
                    chatObj.put("height", oldChat.getChatHeight());
                    chatObj.put("level", oldChat.getLevel());
                } else {
                    chatObj.put("visible", false);
                    chatObj.put("x", 0);
                    chatObj.put("y", 0);
                    chatObj.put("width", 0);
                    chatObj.put("height", 0);
                    chatObj.put("level", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isZero;
    }

    /**
     * Disposes every animation and then empties the map; the map object itself remains for reuse.
     * clearChat and clearChatNew follow the same pattern for the two chat maps.
     */
    private void clearAnimation() {
        if(animation != null) {
            CAnim oAnim;
            for(String key: animation.keySet()) {
                oAnim = animation.get(key);
                oAnim.dispose();
            }
            animation.clear();
        }
    }

    private void clearChat() {
        if(chats != null) {
            CChat chat;
            for(String key: chats.keySet()) {
                chat = chats.get(key);
                chat.dispose();
            }
            chats.clear();
        }
    }

    private void clearChatNew() {
        if(chatNew != null) {
            CChatNew ChatNew;
            for(String key: chatNew.keySet()) {
                ChatNew = chatNew.get(key);
                ChatNew.dispose();
            }
            chatNew.clear();
        }
    }

    /**
     * Builds the second menu button at the same Z as the system menu, but its slide ends at 1.6
     * times its height instead of 0.3, placing it below the system menu's end position. Unlike the
     * system menu, it is made visible unconditionally.
     */
    private void initOrgMenu() {
        orgMenu = new XButton(XBitmap.ABitmap("system/orgmenu/org_menu_icon_normal.png"),
                (XBitmap.ABitmap("system/orgmenu/org_menu_icon_select.png")), "",
                null, false, false, XGameValue.data.System.textYype,XGameValue.data.System.teShadowColor);
        orgMenu.setZ(5800);
        orgMenu.setOpactiy(0);
        orgMenu.setX(XVal.GWidth-menu.width());
        orgMenu.setY(0-orgMenu.height());
        orgMenu.setSlide((int)(XVal.GWidth-orgMenu.width()*1.3),(int)(orgMenu.height()*1.6), 60);
        orgMenu.setFade(1, 60);
        orgMenu.setCale(1, 1, 60);
        orgMenu.setVisible(true);
    }

    /**
     * Rebuilds one kind of chat from saved JSON: it replaces the matching global record store in
     * XGameValue.data and disposes all existing chats of that kind before creating new ones. Each
     * key maps to an object holding geometry fields plus a "data" array of records. A null input
     * leaves everything untouched. A key whose value is not an object throws inside the try block
     * and is skipped, and the other keys still load.
     */
    private void loadChatData(JSONObject chatInfo, boolean isNew) {
        if(chatInfo == null)
            return;
        String key = "";
        if(isNew) {
            // The record store is replaced before the loop, so afterwards it holds only the keys
            // found in chatInfo.
            XGameValue.data.chatNewMsgInfo = new JSONObject();
            clearChatNew();
        }
        else {
            XGameValue.data.chatMsgInfo = new JSONObject();
            clearChat();
        }

        for(Iterator<String> iter = chatInfo.keys(); iter.hasNext(); ) {
            key = iter.next();
            try {
                JSONObject tempObj = chatInfo.optJSONObject(key);
                JSONArray tempArray = new JSONArray();
                // Copies each record into a new array, and that array is what gets stored in the
                // global record store for this key.
                for(int i = 0; i < tempObj.optJSONArray("data").length(); ++i) {
                    tempArray.put(tempObj.optJSONArray("data").optJSONObject(i));
                }
                if(isNew) {
                    XGameValue.data.chatNewMsgInfo.put(key, tempArray);
                    JSONObject chatNewObj = new JSONObject();
                    chatNewObj.put("pos_x", tempObj.optInt("x", 0));
                    chatNewObj.put("pos_y", tempObj.optInt("y", 0));
                    chatNewObj.put("width", tempObj.optInt("width", 0));
                    chatNewObj.put("height", tempObj.optInt("height", 0));
                    chatNewObj.put("space_left", tempObj.optInt("spaceLeft", 0));
                    chatNewObj.put("space_right", tempObj.optInt("spaceRight", 0));
                    chatNewObj.put("space_top", tempObj.optInt("spaceTop", 0));
                    chatNewObj.put("space_bottom", tempObj.optInt("spaceBottom", 0));
                    // The chat's key doubles as its Z position.
                    chatNewObj.put("pos_z", key);
                    CChatNew oldChat;
                    if(chatNew.containsKey(key))
                    {
                        oldChat = chatNew.get(key);
                        oldChat.setParam(chatNewObj, true);
                    }
                    else
                    {
                        oldChat = new CChatNew(chatNewObj);
                        chatNew.put(key, oldChat);
                    }
                    // Opacity is saved on a 0 to 255 scale and zoom in percent, so opacity 128
                    // fades to about 0.5 and zoomX 150 scales to 1.5. A missing opacity or zoom
                    // field reads as 0.
                    oldChat.fadeTo(tempObj.optInt("opacity") * 1.0f / 255, 1);
                    oldChat.scaleTo(tempObj.optInt("zoomX") * 1.0f / 100, tempObj.optInt("zoomY") * 1.0f / 100, 1);
                    oldChat.setVisible(tempObj.optBoolean("visible", false));
                } else {
                    XGameValue.data.chatMsgInfo.put(key, tempArray);
                    CChat oldChat;
                    if(chats.containsKey(key))
                        oldChat = chats.get(key);
                    else{
                        // An old-style chat is created with the key as its name; its saved level
                        // is applied in setLevelZ two lines below.
                        oldChat = new CChat(key, 1200);
                        chats.put(key, oldChat);
                    }
                    oldChat.setField(tempObj.optInt("x", 0), tempObj.optInt("y", 0), tempObj.optInt("width", 0), tempObj.optInt("height", 0));
                    oldChat.setLevelZ(tempObj.optInt("level", 0));
                    oldChat.setVisible(tempObj.optBoolean("visible", false));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when the saved object carries the "NewLifeline" flag. It builds a fresh lifeline
     * and switches all six message boxes to message type 2 with the same lifeline flag before
     * copying the frame, geometry, talk-window path and paddings. setViewportPos runs last, after
     * every field has been set.
     */
    private void loadLifeLine(JSONObject lifeLine) {
        if( lifeLine != null && lifeLine.has("NewLifeline")) {
            boolean isNewLifeline = lifeLine.optBoolean("NewLifeline");
            final CMessage[] message = this.message;
            cLifeLine = new CLifeLine(isNewLifeline);
            for(CMessage message2 :message){
                message2.MessageType = 2;
                message2.isNewLifeline = isNewLifeline;
            }
            cLifeLine.frames = lifeLine.optInt("frame");
            cLifeLine.x = lifeLine.optInt("x");
            cLifeLine.y = lifeLine.optInt("y");
            cLifeLine.width = lifeLine.optInt("width");
            cLifeLine.height = lifeLine.optInt("height");
            cLifeLine.talkWinPath = lifeLine.optString("talkWinPath");
            cLifeLine.paddingTop = lifeLine.optInt("paddingTop");
            cLifeLine.paddingBottom = lifeLine.optInt("paddingBottom");
            cLifeLine.paddingLeft = lifeLine.optInt("paddingLeft");
            cLifeLine.paddingRight = lifeLine.optInt("paddingRight");
            cLifeLine.setViewportPos();
        }
    }

    /**
     * Applies the saved mirror flag for every index to all four owners at that index, not just the
     * one it was saved from. Indices absent from HMirrorInfo, or a null HMirrorInfo, reset every
     * owner to mirror type 0.
     */
    private void loadPicMirror(JSONObject HMirrorInfo) {
        for(int i = 0; i < GamePictrue.length; i++) {
            String key = "" + i;
            boolean isMirror = false;
            if(HMirrorInfo != null) {
                isMirror = HMirrorInfo.optBoolean(key, false);
            }
            GamePictrue[i].setMirror(isMirror ? 2 : 0);
            if(movePic != null) {
                movePic.setMirror(isMirror ? 2 : 0, i);
            }
            if(animation != null && animation.containsKey(key) && animation.get(key).anim != null) {
                animation.get(key).anim.setMirror(isMirror ? 2 : 0);
            }
            if(chatNew != null && chatNew.containsKey(key) && chatNew.get(key).getShowContent() != null) {
                chatNew.get(key).setMirror(isMirror);
            }
        }
    }

    /**
     * Reads position i of the saved array for layer i. A missing or unparsable entry makes
     * rotateData null, and that layer is then stopped rather than rotated. Each owner that is
     * present is given the saved total angle as both of the first two rotateTo arguments, with 1
     * as the third argument. The saved frame counts and current angle are read into locals but are
     * not passed on.
     */
    private void loadPicRotate(JSONArray pics)
    {
        for(int i = 0; i < GamePictrue.length; ++i)
        {
            String key = "" + i;
            JSONObject rotateData = null;
            try {
                rotateData = new JSONObject(pics.optString(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(rotateData != null && rotateData.optInt("haveRotate") != 0){
                int totalFrame = rotateData.optInt("totalFrams");
                int currentFrame = rotateData.optInt("currentFrams");
                int rotateX = rotateData.optInt("RotateX");
                int rotateY = rotateData.optInt("RotateY");
                int rotateType = rotateData.optInt("type");
                int totalAngle = rotateData.optInt("totalAngle");
                float initAngel = rotateData.optInt("currentAngle") / 100.f;
                if(GamePictrue[i] != null) {
                    // Pictures and animations get their pivot as (position + saved offset) scaled
                    // by zoom. For example, x 100, RotateX 20 and zoomX 1.5 give a pivot x of 180.
                    GamePictrue[i].rotateTo(totalAngle, totalAngle, 1, rotateType, (int)((GamePictrue[i].x + rotateX) * GamePictrue[i].zoomX), (int)((GamePictrue[i].y + rotateY) * GamePictrue[i].zoomY), false);
                }
                if(movePic != null && movePic.getMovePicSprite(i) != null)
                    movePic.getMovePicSprite(i).rotateTo(totalAngle, totalAngle, 1, rotateType, rotateX, rotateY, false);
                if(animation.containsKey(key) && animation.get(key).anim != null) {
                    XAnim tempAnim = animation.get(key).anim;
                    tempAnim.rotateTo(totalAngle, totalAngle, 1, rotateType, (int)((tempAnim.x + rotateX) * tempAnim.zoomX), (int)((tempAnim.y + rotateY) * tempAnim.zoomY), false);
                }
                if(chatNew.containsKey(key) && chatNew.get(key).getShowContent() != null) {
                    chatNew.get(key).rotateTo(totalAngle, totalAngle, 1, rotateType, rotateX, rotateY, false);
                }
            }
            else
            {
                if(GamePictrue[i] != null)
                    GamePictrue[i].stopRotate();
                if(movePic != null && movePic.getMovePicSprite(i) != null)
                    movePic.getMovePicSprite(i).stopRotate();
                if(animation.containsKey(key) && animation.get(key).anim != null)
                    animation.get(key).anim.stopRotate();
                if(chatNew.containsKey(key) && chatNew.get(key).getShowContent() != null)
                    chatNew.get(key).getShowContent().stopRotate();
            }
        }
    }

    /**
     * Builds the save form of one chat kind from the global record store: one object per key,
     * holding the geometry from checkPutChatInfo plus a "data" array copied from that key's
     * records. It returns an empty object when the store is null.
     */
    private JSONObject parseChatData(boolean isNew) {
        JSONObject jsData = new JSONObject();
        JSONObject oldChatInfo;

        if(isNew)
            oldChatInfo = XGameValue.data.chatNewMsgInfo;
        else
            oldChatInfo = XGameValue.data.chatMsgInfo;

        if(oldChatInfo != null) {
            String curLevel = "";
            // When the command at the current story position has code 221, its first argument
            // selects the key whose last record is dropped. For the old chat kind that argument is
            // reduced by one first, so an argument of "3" matches key "2".
            if(XGameValue.logic.Pos >= 0 && XGameValue.logic.Story[XGameValue.logic.Pos].Code == 221) {
                curLevel = XGameValue.logic.Story[XGameValue.logic.Pos].Argv[0];
                if(!isNew)
                    curLevel = "" + (Integer.parseInt(curLevel) - 1);
            }

            String newKey;

            for(Iterator<String> iter = oldChatInfo.keys(); iter.hasNext(); ) {
                newKey = iter.next();
                JSONArray oldArray = oldChatInfo.optJSONArray(newKey);

                JSONObject newObj = new JSONObject();
                JSONArray newArray = new JSONArray();
                try {
                    // checkPutChatInfo is the left operand, so it always runs and fills newObj. A
                    // key is kept when its chat is missing or hidden, or when the key holds a
                    // record array, which means a visible chat whose value is not an array is
                    // skipped.
                    if(checkPutChatInfo(newKey, newObj, isNew) || oldArray != null) {

                        if(oldArray != null) {
                            int length = oldArray.length();
                            // the chat currently being shown drops its last line
                            if(curLevel.equals(newKey))
                                length -= 1;
                            for(int i = 0; i < length; ++i) {
                                newArray.put(oldArray.optJSONObject(i));
                            }
                        }
                        newObj.put("data", newArray);
                        jsData.put(newKey, newObj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsData;
    }

    /**
     * Skips every old-style chat update while either choice menu is waiting. Otherwise it updates
     * the top chat first, then every other visible chat, excluding the top key so it is not
     * updated twice in one frame.
     */
    private void updateChat() {
        CChat chat;
        // The empty statements after these two conditions are deliberate: a waiting button or text
        // choice stops the else branch that updates chats.
        if(ButtonChoice != null  && ButtonChoice.waiting);
        else if(TextChoice != null  && TextChoice.waiting);
        else if(chats != null) {
            if(curTopChatKey != null && curTopChatKey.length() > 0 && chats.containsKey(curTopChatKey)) {
                chat = chats.get(curTopChatKey);
                if(chat.isVisible()) {
                    chat.update();
                }
            }
            for(String key: chats.keySet()) {
                chat = chats.get(key);
                if(chat.isVisible() && !key.equals(curTopChatKey)) {
                    chat.update();
                }
            }
        }
    }

    /**
     * Updates only keys "22" down to "0", in descending order, and only visible chats among them;
     * keys outside that range are never updated here. A waiting choice menu blocks this in the
     * same way as updateChat.
     */
    private void updateChatNew() {
        if(ButtonChoice != null  && ButtonChoice.waiting);
        else if(TextChoice != null  && TextChoice.waiting);
        else if(chatNew != null) {
            for(int i=22; i >= 0; i--) {
                String key = "" + i;
                if(chatNew.containsKey(key)) {
                    CChatNew tempNew = chatNew.get(key);
                    if(tempNew.isVisible()) {
                        tempNew.update();
                    }
                }
            }
        }
    }

    /**
     * Multiplies the flash opacity by (d-1)/d each frame, which gives a linear fade. For example,
     * duration 4 from opacity 1 gives 0.75, 0.5, 0.25 and then 0.
     */
    private void updateFalsh()
    {
        if (FlashDuration >= 1)
        {
            int d = FlashDuration;
            flashSprite.opacity = flashSprite.opacity * (d - 1) / d;
            FlashDuration--;

        }
    }

    /**
     * Returns the screen to an empty state while keeping the object usable. Pictures lose their
     * bitmaps, movePic and the choice menus are disposed and rebuilt, keyed animations and chats
     * are disposed, and the optional overlays are disposed and nulled.
     */
    public void Clear()
    {
        for (XSprite pic : GamePictrue)
        {
            pic.opacity = 0;
            pic.visible = false;
            pic.setBitmap(null);
        }
        movePic.dispose();
        clearAnimation();
        clearChat();
        clearChatNew();
        ShakeInit();
        FlashInit();
        weather.setWeatherType(0);
        TextChoice.Dispose();
        ButtonChoice.Dispose();
        // speedFast is disposed here and rebuilt by SpeedFastInit further down, so no old
        // speedFast instance survives Clear.
        speedFast.dispose();
        TextChoice = new CTextChoice();
        ButtonChoice = new CButtonChoice();
        movePic = new CNewMovePic(this.viewport);
        flashSprite.opacity = 0;
        for(CMessage message: this.message) {
            if(message != null){
                message.visible(false);
                message.MegboxClear();
                message.TerminateMessage();
                message.isNewLifeline = false;
            }
        }
        menu.setVisible(false);
        orgMenu.setVisible(false);
        SpeedFastInit();
        if(xFloatButton != null) {
            xFloatButton.dispose();
            xFloatButton = null;
        }
        if(blockScreen != null) {
            blockScreen.dispose();
            blockScreen = null;
        }
        if(topTip != null) {
            topTip.dispose();
            topTip = null;
        }
        if(cLifeLine != null) {
            cLifeLine.dispose();
            cLifeLine = null;
        }
        if(limitCountDown != null) {
            limitCountDown.dispose();
            limitCountDown = null;
        }
        // Clear leaves isWait false; the next Update sets it again.
        isWait = false;
    }


    /**
     * Releases everything and nulls the fields, so no other method, Clear included, may be called
     * afterwards. mouseMove is disposed but, unlike the other fields, not set to null.
     */
    public void Dispose()
    {
        for(int i = 0 ; i < this.GamePictrue.length;i++){
            this.GamePictrue[i].dispose();
            this.GamePictrue[i] = null;
        }
        movePic.dispose();

        if(animation != null)
        {
            clearAnimation();
            animation = null;
        }
        GamePictrue = null;


        flashSprite.dispose();
        flashSprite = null;

        for(CMessage message: this.message)
            if(message != null)
                message.Dispose();
        this.message = null;

        clearChat();
        chats = null;

        clearChatNew();
        chatNew = null;

        TextChoice.Dispose();
        TextChoice = null;

        ButtonChoice.Dispose();
        ButtonChoice = null;

        weather.dispose();
        weather = null;

        viewport.dispose();
        viewport = null;

        menu.dispose();
        menu = null;

        orgMenu.dispose();
        orgMenu = null;

        speedFast.dispose();
        speedFast = null;

        if(cLifeLine != null) {
            cLifeLine.dispose();
            cLifeLine = null;
        }
        if(mouseMove != null) {
            mouseMove.dispose();
        }
        if(xFloatButton != null) {
            xFloatButton.dispose();
            xFloatButton = null;
        }
        if(limitCountDown != null) {
            limitCountDown.dispose();
            limitCountDown = null;
        }
        if(blockScreen != null) {
            blockScreen.dispose();
            blockScreen = null;
        }
        if(topTip != null) {
            topTip.dispose();
            topTip = null;
        }
    }

    /**
     * 淡出图片
     */
    public void FadeOut()
    {
        // Starts a fade to 0 for every picture layer, every moving picture, every animation and
        // each visible new-style chat, then closes both choice menus.
        for (int i = 0; i < GamePictrue.length; i++)
        {
            GamePictrue[i].fadeTo(0, 1);
            movePic.fadeTo(0, 1, i);
        }
        if(animation != null) {
            for(String key: animation.keySet()) {
                animation.get(key).anim.fadeTo(0, 1);
            }
        }

        if(chatNew != null) {
            CChatNew tempNew;
            for(String key: chatNew.keySet()) {
                tempNew = chatNew.get(key);
                if(tempNew.isVisible())
                    tempNew.fadeTo(0, 1);
            }
        }
        TextChoice.CloseChoice();
        ButtonChoice.CloseChoice();
    }

    /**
     * 清除闪现
     */
    public void FlashInit()
    {
        FlashDuration = 0;
    }

    /**
     * 根据cloud信息加载数据
     */
    public void LoadData(FrameInfo frameData)
    {
        // The order matters: Clear runs first, and mirror and rotation are applied only after the
        // animation and chat maps have been filled, because loadPicMirror and loadPicRotate look
        // those maps up by layer index.
        Clear();
        DCanvas canvas = frameData.canvas;
        LoadPic(canvas.Layers);
        loadAnimData(frameData.animData);
        movePic.loadMovePicCloud(frameData);
        loadLifeLine(canvas.lifeLine);
        loadChatData(canvas.chatInfo, false);
        loadChatData(canvas.chatNewInfo, true);
        loadPicMirror(canvas.LayerMirrorInfo);
        loadPicRotate(canvas.LayerRotateInfo);
        weather.setWeatherType(canvas.WeatherType);
        LoadMusic(frameData.music);
    }

    /**
     * 根据RModel信息加载数据
     */
    public void LoadData(OWRFile canvas)
    {

        // Reads pictures, then music, then message text, the same order in which
        // SaveData(List<Byte>) writes them.
        Clear();
        LoadPic(canvas);
        LoadMusic(canvas);
        LoadMsg(canvas);
    }

    /**
     * 加载对话框文字
     */
    public void LoadMsg(OWRFile canvas)
    {
        // Stream layout: an int flag, and when the flag is non-zero, an int count followed by that
        // many strings. Only the first message box is restored, and a zero flag passes null to
        // Talk.
        boolean hasMessage = canvas.read_int32() != 0;
        if (hasMessage)
        {
            int size = canvas.read_int32();
            String[] sarray = new String[size];
            for (int i = 0; i < sarray.length; i++)
            {
                sarray[i] = canvas.read_string();
            }
            message[0].Talk(sarray, true);
        }
        else
        {
            message[0].Talk(null, true);
        }
    }

    /**
     * 根据cloud信息加载音乐
     */
    public void LoadMusic(DMusic obj)
    {
        OAudio.StopVoice();
        OAudio.ReadMusic(obj);
    }

    /**
     * 通过rmodel读入音乐
     */
    public void LoadMusic(OWRFile canvas)
    {
        // Reads BGM path and volume, then BGS path and volume, into the global system values and
        // starts both; SaveMusic(List<Byte>) writes the same four fields in the same order.
        OAudio.StopVoice();
        XGameValue.system.BgmP = canvas.read_string();
        XGameValue.system.BgmV = canvas.read_int32();
        XGameValue.system.BgsP = canvas.read_string();
        XGameValue.system.BgsV = canvas.read_int32();
        OAudio.StartBGM(XGameValue.system.BgmP, XGameValue.system.BgmV);
        OAudio.StartBGS(XGameValue.system.BgsP, XGameValue.system.BgsV);

    }

    /**
     * 通过rmodel载入数据
     */
    public void LoadPic(OWRFile canvas)
    {
        // For each of the 50 layers, the stream holds a path string followed by six ints: x, y,
        // opacity on a 0 to 255 scale, a visible flag, and zoomX and zoomY in percent. An empty
        // path gives a 1x1 placeholder bitmap.
        for (int i = 0; i < GamePictrue.length; i++)
        {
            XSprite pic = GamePictrue[i];
            String key = canvas.read_string();
            if (!TextUtils.equals(key,""))
            {
                pic.setBitmap(OBitmap.LoadBitamp(key));
            }
            else
            {
                pic.setBitmap(  XBitmap.CBitmap(1,1));
            }
            // The path is kept in the sprite's tag so SavePic can write it back; a sprite without
            // this tag entry saves as an empty path.
            pic.tag = new Hashtable<String, String>();
            ((Hashtable<String, String>)pic.tag).put("path",key);
            pic.x = canvas.read_int32();
            pic.y = canvas.read_int32();
            // For example, a stored opacity of 255 becomes 1.0 and a zoom of 150 becomes 1.5.
            pic.opacity = canvas.read_int32() * 1.0f / 255;
            pic.visible = canvas.read_int32() != 0;
            pic.zoomX = canvas.read_int32() * 1.0f / 100;
            pic.zoomY = canvas.read_int32() * 1.0f / 100;
        }
    }

    /**
     * 通过CLOUD加载数据
     */
    public void LoadPic(String[] pics)
    {
        for (int i = 0; i < GamePictrue.length; i++)
        {
            XSprite pic = GamePictrue[i];
            // Each entry has the form "path|x|y|opacity|visible|zoomX|zoomY". The -1 limit keeps
            // empty fields, so "|0|0|255|0|100|100" gives an empty path and a placeholder bitmap.
            // pics must hold at least 50 entries.
            String[] temp = pics[i].split("\\|", -1);
            String key = temp[0];
            if (!TextUtils.equals(key,""))
            {
                pic.setBitmap(OBitmap.LoadBitamp(key));
            }
            else
            {
                pic.setBitmap(  XBitmap.CBitmap(1,1));
            }
            pic.tag =  new Hashtable<>();
            ((Hashtable) pic.tag).put("path",key);
            pic.x = Float.valueOf(temp[1]).intValue();
            pic.y = Float.valueOf(temp[2]).intValue();
            pic.opacity = Float.valueOf(temp[3]) * 1.0f / 255;
            pic.visible = ((int)Integer.valueOf(temp[4])) != 0;
            pic.zoomX = Float.valueOf(temp[5]) * 1.0f / 100;
            pic.zoomY = Float.valueOf(temp[6]) * 1.0f / 100;
        }
    }

    /**
     * 组织数据到cloud
     */
    public void SaveData(DCanvas canvas, DMusic music)
    {
        // SavePic replaces canvas.Layers. The rotate, mirror and lifeline steps fill objects that
        // must already be attached to the canvas. The two chat kinds and the weather are assigned
        // fresh.
        SavePic(canvas);
        SavePicRotate(canvas.LayerRotateInfo);
        SavePicMirror(canvas.LayerMirrorInfo);
        SaveLifeLine(canvas.lifeLine);
        canvas.chatInfo = parseChatData(false);
        canvas.chatNewInfo = parseChatData(true);
        canvas.WeatherType = weather.getWeatherType();
        SaveMusic(music);
    }

    /**
     * 导出rmodel画面
     */
    public void SaveData(List<Byte> canvas)
    {
        SavePic(canvas);
        SaveMusic(canvas);
        SaveMsg(canvas);
    }

    /**
     * 写入指定信息到ROMODEL
     */
    public void SaveMsg(List<Byte> canvas)
    {
        // Mirrors LoadMsg: it writes 0 when the first message box has no arguments, and otherwise
        // writes 1, the argument count and each argument.
        if (message[0].Args == null){
            OWRFile.writeInt(0,canvas);
        } else{
            OWRFile.writeInt(1,canvas);
            OWRFile.writeInt(message[0].Args.length,canvas);
            for (int i = 0; i < message[0].Args.length; i++)
            {
                OWRFile.writeString(message[0].Args[i],canvas);
            }
        }
    }

    /**
     * 导出音乐信息到 DMusic
     */
    public void SaveMusic(DMusic canvas)
    {
        OAudio.SaveMusic(canvas);
    }

    /**
     * 导出音乐信息到 rmodel
     */
    public void SaveMusic(List<Byte> canvas)
    {
        OWRFile.writeString(XGameValue.system.BgmP,canvas);
        OWRFile.writeInt(XGameValue.system.BgmV,canvas);
        OWRFile.writeString(XGameValue.system.BgsP,canvas);
        OWRFile.writeInt(XGameValue.system.BgsV,canvas);
    }

    /**
     * 导出图到 DCanvas
     */
    public void SavePic(DCanvas canvas)
    {
        // Builds one pipe-separated string per layer in the format LoadPic(String[]) reads. The
        // path is lowercased using the default locale. A layer whose bitmap is missing or
        // recycled, or which has no path, saves with an empty path.
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < GamePictrue.length; i++)
        {
            XSprite pic = GamePictrue[i];
            String key = "";
            if (pic.tag !=null){
                key = ((Hashtable<String, String>) pic.tag).get("path");
            }
            if (key != null && !"".equals(key)) {
                key = key.toLowerCase(Locale.getDefault());
            }
            if (pic.getBitmap() == null || pic.getBitmap().isRecycled() || key == null)
            {
                key = "";
            }
            // A layer saves as visible only when it also has a path, so a visible placeholder
            // saves as hidden.
            int visble = pic.visible && key.length() > 0 ? 1 : 0;
            String str = key + "|";
            // While a slide, fade or scale is running, its end value is saved instead of the
            // current value, so a reload shows the finished state.
            if (pic.isSliding())
            {
                str += pic.getEndX() + "|";
                str += pic.getEndY() + "|";
            }
            else
            {
                str += pic.x + "|";
                str += pic.y + "|";
            }
            if (pic.isFading())
            {
                // The cast truncates, so opacity 0.5 saves as 127 and zoom 1.255 saves as 125.
                str += (int)(pic.getEndOpacity() * 255) + "|";
            }
            else
            {
                str += (int)(pic.opacity * 255) + "|";
            }
            str += visble + "|";
            if (pic.isScaling())
            {
                str += (int)(pic.getEndZoomX() * 100) + "|";
                str += (int)(pic.getEndZoomY() * 100);
            }
            else
            {
                str += (int)(pic.zoomX * 100) + "|";
                str += (int)(pic.zoomY * 100);
            }
            temp.add(str);

        }
        // Always 50 entries, one per layer, in layer order.
        canvas.Layers = new String[temp.size()];
        for (int i = 0; i < temp.size(); i++)
        {
            canvas.Layers[i] = temp.get(i);
        }
    }

    /**
     * 导出图到 rmodel
     */
    public void SavePic(List<Byte> canvas)
    {
        // Writes the same fields as the DCanvas form but as a binary record per layer, in the
        // order LoadPic(OWRFile) reads them. The path keeps its original case.
        for (int i = 0; i < GamePictrue.length; i++)
        {
            XSprite pic = GamePictrue[i];
            String key = "";
            if (pic.tag !=null){
                key = ((Hashtable<String, String>) pic.tag).get("path");
            }
            if (pic.getBitmap() == null || pic.getBitmap().isRecycled() || key == null)
            {
                key = "";
            }
            OWRFile.writeString(key,canvas);

            if (pic.isSliding())
            {
                OWRFile.writeInt( pic.getEndX(),canvas);
                OWRFile.writeInt(pic.getEndY(),canvas);
            }
            else
            {
                OWRFile.writeInt( pic.x,canvas);
                OWRFile.writeInt(pic.y,canvas);
            }
            if (pic.isFading())
            {
                OWRFile.writeInt((int)(pic.getEndOpacity() * 255),canvas);
            }
            else
            {
                OWRFile.writeInt((int)(pic.opacity * 255),canvas);
            }
            OWRFile.writeInt(pic.visible && key.length()>0 ? 1: 0,canvas);
            if (pic.isScaling())
            {
                OWRFile.writeInt((int)(pic.getEndZoomX() * 100),canvas);
                OWRFile.writeInt((int)(pic.getEndZoomY() * 100),canvas);
            }
            else
            {
                OWRFile.writeInt((int)(pic.zoomX * 100),canvas);
                OWRFile.writeInt((int)(pic.zoomY * 100),canvas);
            }
        }
    }

    /**
     * 停止震屏
     */
    public void ShakeInit()
    {
        // Besides stopping the shake, this resets the step sign to 1 so the next shake starts
        // upward from 0.
        ShakePower = 0;
        ShakeSpeed = 0;
        ShakeDuration = 0;
        ShakeDirection = 1;
        Shake = 0;
    }

    /**
     * 初始化加速标志
     */
    public void SpeedFastInit()
    {
        speedFast = new CSpeedFast();
    }

    /**
     * 开始抖动
     *
     * @param power    抖动程度
     * @param speed    抖动速度
     * @param duration 时间(frame)
     */
    public void StartShack(int power, int speed, int duration)
    {
        // Leaves Shake and ShakeDirection as they are, so a shake started mid-swing continues from
        // its current offset. A duration of -1 makes the shake endless.
        ShakePower = power;
        ShakeSpeed = speed;
        ShakeDuration = duration;
    }

    /**
     * 显示闪烁
     */
    public void StatFlash(XColor color, int duration)
    {
        // Replaces the flash sprite with a new 1x1 sprite of the given colour, fully opaque, and
        // lets updateFalsh fade it over duration frames.
        if (flashSprite != null)
        {
            flashSprite.dispose();
            flashSprite = null;
        }
        flashSprite = new XSprite(1,1,color);
        flashSprite.setZ(4999);
        // Zooming a 1x1 sprite by the game width and height stretches it over the whole screen.
        flashSprite.zoomX = XVal.GWidth * 1.0f;
        flashSprite.zoomY = XVal.GHeight * 1.0f;
        flashSprite.opacity = 1f;
        flashSprite.visible = true;
        FlashDuration = duration;
    }

    /**
     * 主要的刷新画面
     */
    public boolean Update()
    {
        // Runs one frame. The lifeline sets the return value only while the scene is an XSGame; if
        // a lifeline exists under another scene, isWait keeps its previous value. Chats, message
        // boxes and the choice menus update before shake, flash and viewport, and the speed-up
        // indicator is hidden instead of updated while a new-style lifeline is active.
        if (cLifeLine != null) {
            if(XVal.scene instanceof XSGame) {
                isWait = cLifeLine.update();
            }
        } else {
            isWait = true;
        }
        updateChat();
        updateChatNew();
        if (message != null)
        {
            for (int i = 0; i < message.length; i++) {
                CMessage tMess = message[i];
                if (tMess != null)
                    tMess.update();
            }

        }

        if (ButtonChoice != null)
        {
            ButtonChoice.Update();
        }


        if (TextChoice != null)
        {
            TextChoice.Update();
        }

        UpdateShack();
        updateFalsh();
        updateViewPort();

        if (speedFast != null)
        {
            if(cLifeLine != null && cLifeLine.isNewLifeline) {
                speedFast.setVisible(false);
            } else {
                speedFast.update();
            }
        }

        if (mouseMove != null) {
            mouseMove.update();
        }

        return isWait;
    }

    /**
     * Adds power x speed x direction to Shake each frame. The direction drops by one when Shake
     * reaches 2 x power and rises by one when Shake goes below -2 x power. With power 5, speed 2
     * and duration 10, Shake runs 10, 10, 0, -10, -20, -20, -10, 0, 10, 10, and the next frame
     * lands on 0 and calls ShakeInit. A duration of -1 instead pins Shake at power x speed after
     * each step.
     */
    public void UpdateShack()
    {
        if (ShakeDuration >= 1 || (Shake != 0) || (ShakeDuration == -1))
        {

            int delta = (ShakePower * ShakeSpeed * ShakeDirection);
            // On the last frame, a step that would carry Shake across zero sets it to exactly 0,
            // so the shake ends at rest. A step landing exactly on 0 has a product of 0 and is
            // simply added.
            if (ShakeDuration != -1 && ShakeDuration <= 1 && (Shake * (Shake + delta) < 0))
                Shake = 0;
            else
                Shake += delta;
            if (Shake >= ShakePower * 2)
                ShakeDirection = ShakeDirection - 1;
            if (Shake < -ShakePower * 2)
                ShakeDirection = ShakeDirection + 1;
            // The duration counts down to 0. Once it is 0, another pass runs only while Shake is
            // non-zero, and that pass ends with ShakeInit.
            if (ShakeDuration >= 1)
                ShakeDuration = ShakeDuration - 1;
            else if (ShakeDuration == -1)
                Shake = ShakePower * ShakeSpeed;
            else
                ShakeInit();
        }
    }

    /**
     * Reads one string holding the JSON that parseLocalAnimData wrote and loads it; unparsable
     * text is printed and ignored.
     */
    public void convertLocalAnimData( OWRFile ofile){
        String animStr = ofile.read_string();
        try {
            JSONObject animData =new JSONObject(animStr);
            loadAnimData(animData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void convertLocalChat(OWRFile ofile, boolean isNew) {
        String chatStr = ofile.read_string();
        try {
            JSONObject jsChat = new JSONObject(chatStr);
            loadChatData(jsChat, isNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads, in order: a rotation record for each of the 50 layers, then a mirror flag for each
     * layer, then the weather type, then a count of float-button visibility flags and the flags
     * themselves. This is the order parseRotateAndMirror writes. Restored values are applied to
     * all four owners at each index.
     */
    public void convertRotateAndMirror( OWRFile ofile){

        for(int i = 0; i < GamePictrue.length; i++){
            boolean isRotate = ofile.read_bool();
            String key = "" + i;
            if(isRotate){
                // All seven ints are read even when the saved frames and current angle are not
                // applied, so the stream stays aligned for the next layer.
                int totalFrame = ofile.read_int32();
                int currentFrame = ofile.read_int32();
                int rotateX = ofile.read_int32();
                int rotateY = ofile.read_int32();
                int rotateType = ofile.read_int32();
                int totalAngle = ofile.read_int32();
                float initAngel = ofile.read_int32() / 100.f;

                if(GamePictrue[i] != null)
                    GamePictrue[i].rotateTo(totalAngle, totalAngle, 1, rotateType, (int)((GamePictrue[i].x + rotateX) * GamePictrue[i].zoomX), (int)((GamePictrue[i].y + rotateY) * GamePictrue[i].zoomY), false);
                if(movePic != null && movePic.getMovePicSprite(i) != null)
                    movePic.getMovePicSprite(i).rotateTo(totalAngle, totalAngle, 1, rotateType, rotateX, rotateY, false);
                if(animation.containsKey(key) && animation.get(key).anim != null) {
                    XAnim tempAnim = animation.get(key).anim;
                    tempAnim.rotateTo(totalAngle, totalAngle, 1, rotateType, (int)((tempAnim.x + rotateX) * tempAnim.zoomX), (int)((tempAnim.y + rotateY) * tempAnim.zoomY), false);
                }
                if(chatNew.containsKey(key) && chatNew.get(key).getShowContent() != null){
                    chatNew.get(key).rotateTo(totalAngle, totalAngle, 1, rotateType, rotateX, rotateY, false);
                }
            }
            else{
                if(GamePictrue[i] != null)
                    GamePictrue[i].stopRotate();
                if(movePic != null && movePic.getMovePicSprite(i) != null)
                    movePic.getMovePicSprite(i).stopRotate();
                if(animation.containsKey(key) && animation.get(key).anim != null)
                    animation.get(key).anim.stopRotate();
                if(chatNew.containsKey(key) && chatNew.get(key).getShowContent() != null){
                    chatNew.get(key).getShowContent().stopRotate();
                }
            }
        }

        for(int i = 0; i < GamePictrue.length; i++) {

            boolean isMirror = ofile.read_bool();
            String key = "" + i;
            GamePictrue[i].setMirror(isMirror ? 2 : 0);
            if(movePic != null)
                movePic.setMirror(isMirror ? 2 : 0, i);
            if(animation != null
                    && animation.containsKey(key) && animation.get(key).anim != null) {
                animation.get(key).anim.setMirror(isMirror ? 2 : 0);
            }
            if(chatNew != null && chatNew.containsKey(key)
                    && chatNew.get(key).getShowContent() != null){
                chatNew.get(key).setMirror(isMirror);

            }
        }

            // The weather int sits after all 50 rotation records and all 50 mirror flags.
            int weatherType = ofile.read_int32();
            weather.setWeatherType(weatherType);

            // Every flag is read even when there is no float button, or when the index is beyond
            // its buttons, so the read position matches what was written.
            int buttonCount = ofile.read_int32();
            for(int i = 0; i < buttonCount;i++){
                boolean isShown = ofile.read_bool();
                if(xFloatButton != null && xFloatButton.controlFathers != null && i < xFloatButton.controlFathers.length) {
                    xFloatButton.setVisible(i, isShown);
                }
            }
    }

    /**
     * Reads a playing flag and, when set, a path, six ints and two booleans, then starts the
     * video. A video whose saved x or y is not positive is read but not played.
     */
    public void convertVideoData(OWRFile ofile) {
        boolean isPlaying = ofile.read_bool();
        if(isPlaying) {
            String videoPath = ofile.read_string();
            int isLoop = ofile.read_int32();
            int needStop = ofile.read_int32();
            int x = ofile.read_int32();
            int y = ofile.read_int32();
            int width = ofile.read_int32();
            int height = ofile.read_int32();
            boolean hasBorder = ofile.read_bool();
            boolean needDarkBg = ofile.read_bool();
            if(x <= 0 || y <= 0){
                return;
            }
            VideoUtil.getInstance().setVideoInfo(videoPath, isLoop, needStop, x, y, width, height, hasBorder, needDarkBg);
            VideoUtil.getInstance().playVideo(XGameValue.stos.getfd(videoPath));
        }
    }

    /**
     * @remark 主要用来创建XAnim
     **/
    public XAnim createXAnim(DMovePic2 info, JSONArray actionInfo, int res) {
        // Creates an animation at Z res inside the viewport. It adds an optional background,
        // loaded from "Graphics/Oafs/", scaled by percent, mirrored and rotated. It then registers
        // each saved action, first loading any texture that action needs and that the animation
        // does not already have. Exceptions are printed, and whatever was built so far is
        // returned.
        XAnim anim = null;

        try {
            Bitmap back =null;
            if(info.bottomPath !=null && info.bottomPath.length() >0){
                Bitmap bottompic = OBitmap.LoadBitamp("Graphics/Oafs/" + info.bottomPath);
                back = XBitmap.zoomBitmap(bottompic, info.bottomZoomX * 1.0F / 100.0F,
                        info.bottomZoomY * 1.0F / 100.0F, info.bottomMirrorType, true);
                back = XBitmap.rotateBitmap(back, info.bottomRotateAngle);
            }

            //初始化动画类
            anim = new XAnim(info.width,info.height, viewport,false);
            anim.setZ(res);

            if(back != null){
                anim.setBackground(back, info.bottomPosX,info.bottomPosY, info.bottomOpacity);
            }

            anim.setAnimInfo(info.actionList);

            int len = 0;
            if(actionInfo != null) {
                len = actionInfo.length();
            }

            for(int i = 0;i < len;i++) {
                JSONObject temp = new JSONObject(actionInfo.optString(i));
                if(temp!=null) {
                    int idx = temp.optInt("actIndex");
                    int type = temp.optInt("actType");
                    List<String> relatePics = anim.getTextureNameList(idx);
                    if(relatePics != null) {
                        for(int j = 0;j < relatePics.size();j++) {
                            String texPath = relatePics.get(j);
                            // Each texture path is loaded only once per animation; later actions
                            // that share a texture reuse it.
                            if(!anim.checkTexture(texPath)){
                                Bitmap texB = OBitmap.LoadBitamp("Graphics/Oafs/" + texPath);
                                anim.addTexture(texPath, texB);
                            }
                        }
                    }
                    anim.addShowAction(idx,type);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When available memory is below 10 x 1024 x 1024 = 10485760 bytes, the animation is
        // disposed and null is returned.
        if(((OrgPlayerActivity)XVal.context).getCurAvailableMemory() < 10 * 1024 * 1024 && anim != null) {
            anim.dispose();
            anim = null;
        }

        return anim;
    }

    /**
     * Reads an animation file written by saveAnim and loads it into the animation map.
     */
    public void loadAnim(String file) {
        OWRFile ofile = new OWRFile(file, false);
        convertLocalAnimData(ofile);
        ofile.close_read();
    }

    /**
     * Builds a CAnim for every entry in "OafDataList" whose "oaf2Path", lowercased, is found in
     * XGameValue.oaf2; entries with unknown paths are skipped. Each result is stored in
     * XGameValue.canvas.animation under its id, which is this object's map only when this instance
     * is the one held there.
     */
    public void loadAnimData(JSONObject animInfo) {

        if(animInfo == null) {
            return;
        }
        JSONArray oafData = animInfo.optJSONArray("OafDataList");
        int len = 0;
        if(oafData != null) {
            len = oafData.length();
        }
        for(int i =0; i < len; i++) {
            try {
                JSONObject oafInfo = new JSONObject(oafData.optString(i));

                String oaf2Path = oafInfo.optString("oaf2Path");
                DMovePic2 dPic = XGameValue.oaf2.get(oaf2Path.toLowerCase());
                if(dPic != null) {
                    int index = oafInfo.optInt("id");
                    JSONArray actionInfo = oafInfo.optJSONArray("actionType");
                    // anim is null here if creation failed or memory was low, and the CAnim is
                    // then built around that null.
                    XAnim anim = createXAnim(dPic, actionInfo, index);

                    CAnim oAnim = new CAnim(anim, oaf2Path, oafInfo.optString("errorPic"), oafInfo.optString("actionTalkName"), index);
                    oAnim.setX(oafInfo.optInt("x"));
                    oAnim.setY(oafInfo.optInt("y"));
                    oAnim.setZoomX((float)oafInfo.optDouble("zoom_x"));
                    oAnim.setZoomY((float)oafInfo.optDouble("zoom_y"));
                    oAnim.setOpacity((float)oafInfo.optDouble("opacity"));
                    oAnim.setMirror(oafInfo.optBoolean("mirror"));
                    XGameValue.canvas.animation.put("" + index, oAnim);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void loadChat(String file, boolean isNew) {
        OWRFile ofile = new OWRFile(file, false);
        convertLocalChat(ofile, isNew);
        ofile.close_read();
    }

    /**
     * Returns quietly when the file does not exist, leaving the current rotation, mirror, weather
     * and button state unchanged.
     */
    public void loadRotateAndMirror(String file) {
        File no = new File(file);
        if (!no.exists()){
            return;
        }
        boolean loadRm = true;
        OWRFile ofile = new OWRFile(file, loadRm);
        convertRotateAndMirror(ofile);
        ofile.close_read();
    }

    public void loadVideoData(String file) {
        boolean loadRm = true;
        OWRFile ofile = new OWRFile(file, loadRm);
        convertVideoData(ofile);
        ofile.close_read();
    }

    /**
     * Produces the "OafDataList" form that loadAnimData reads. Position, zoom and opacity use end
     * values while a slide, scale or fade is running, and mirror is saved as true for mirror type
     * 2. An entry that throws partway is not added to the list.
     */
    public JSONObject parseAnimData() {
        JSONObject jsonAnim = new JSONObject();


        JSONArray animData = new JSONArray();



        if(animation != null) {
            CAnim oldAnim;
            for (String key : animation.keySet()) {
                JSONObject tempData = new JSONObject();
                oldAnim = animation.get(key);

                try {
                    tempData.put("id", key);

                    if(oldAnim.anim.isSliding()) {
                        tempData.put("x", oldAnim.anim.getEndX());
                        tempData.put("y", oldAnim.anim.getEndY());
                    } else {
                        tempData.put("x", oldAnim.anim.x);
                        tempData.put("y", oldAnim.anim.y);
                    }

                    if(oldAnim.anim.isScaling()) {
                        tempData.put("zoom_x", oldAnim.anim.getEndZoomX());
                        tempData.put("zoom_y", oldAnim.anim.getEndZoomY());
                    } else {
                        tempData.put("zoom_x", oldAnim.anim.zoomX);
                        tempData.put("zoom_y", oldAnim.anim.zoomY);
                    }


                    tempData.put("rotation", oldAnim.anim.rotateAngle);


                    if(oldAnim.anim.isFading()) {
                        tempData.put("opacity", oldAnim.anim.getEndOpacity());
                    } else {
                        tempData.put("opacity", oldAnim.anim.opacity);
                    }
                    tempData.put("oaf2Path", oldAnim.path);
                    tempData.put("errorPic", oldAnim.errorPicPath);
                    tempData.put("mirror", (oldAnim.anim.getMirrorType() == 2));

                    tempData.put("actionType", oldAnim.anim.getCurShowActionInfo());
                    tempData.put("actionTalkName", oldAnim.talkName);
                    animData.put(tempData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            jsonAnim.put("OafDataList", animData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonAnim;
    }

    /**
     * Writes the animation JSON as a single string, which convertLocalAnimData reads back.
     */
    public void parseLocalAnimData(List<Byte> rmodel) {
        String json = parseAnimData().toString();
        if(json != null && json.length() >0){
            OWRFile.writeString(json,rmodel);
        }
    }

    public void parseLocalChat(List<Byte> rmodel, boolean isNew) {
        String json = parseChatData(isNew).toString();
        if(json != null && json.length() >0){
            OWRFile.writeString(json,rmodel);
        }
    }

    /**
     * Writes the layout that convertRotateAndMirror reads. For each layer, the rotation owner is
     * picked in the same priority order as SavePicRotate; a boolean is written, followed by seven
     * ints when the layer is rotated. Then come 50 mirror flags, the weather type, and the
     * float-button visibility flags preceded by their count.
     */
    public void parseRotateAndMirror( List<Byte> rmodel) {
        XPlane plane;
        for(int i = 0; i < GamePictrue.length; i++)
        {
            String key = "" + i;
            plane = null;

            if(GamePictrue[i] != null && GamePictrue[i].getBitmap() != null && !GamePictrue[i].getBitmap().isRecycled())
            {
                plane = GamePictrue[i];
            }
            else if(movePic != null && movePic.getMovePicSprite(i) != null && !movePic.getMovePicSprite(i).isReleased())
            {
                plane = movePic.getMovePicSprite(i);
            }
            else if(animation.containsKey(key))
            {

                plane = animation.get(key).anim;

            }
            else if(chatNew.containsKey(key))
            {
                plane = chatNew.get(key).getShowContent();
            }
            boolean isRotate = false;
            if(plane != null && (plane.angle > 0 || plane.angle < 0)){
                isRotate = true;
            }
            OWRFile.writeBool(isRotate,rmodel);
            if(isRotate){
                OWRFile.writeInt(plane.rotateFramesTemp,rmodel);
                OWRFile.writeInt(plane.rotateFrames,rmodel);
                OWRFile.writeInt( (int) plane.rotateXTemp,rmodel);
                OWRFile.writeInt((int) plane.rotateYTemp,rmodel);
                OWRFile.writeInt(plane.rotateType,rmodel);
                OWRFile.writeInt(plane.rotateAngle,rmodel);
                OWRFile.writeInt((int)(plane.angle *100),rmodel);

            }

        }

        for(int i = 0; i < GamePictrue.length; i++) {
            String key = "" + i;
            boolean isMirror = false;
            if(GamePictrue[i] != null && GamePictrue[i].getBitmap() != null && !GamePictrue[i].getBitmap().isRecycled()) {
                if(GamePictrue[i].getMirrorType() == 2)
                    isMirror = true;
            }
            else if(movePic != null && movePic.getMovePicSprite(i) != null && !movePic.getMovePicSprite(i).isReleased()) {
                if(movePic.getMovePicSprite(i).getMirrorType() == 2)
                    isMirror = true;
            }
            else if(animation.containsKey(key)) {

                if(animation.get(key).anim.getMirrorType() == 2) {
                    isMirror = true;
                }

            }
            else if(chatNew.containsKey(key)) {
                isMirror = chatNew.get(key).isMirror();
            }

            OWRFile.writeBool(isMirror,rmodel);
        }
        int weatherType = weather.getWeatherType();

        OWRFile.writeInt(weatherType,rmodel);

        // With no float button, a count of 0 is written so the reader consumes no flags.
        if(xFloatButton != null && xFloatButton.controlFathers != null) {
            int num = xFloatButton.controlFathers.length;
            OWRFile.writeInt(num,rmodel);
            for(int i = 0; i < num; i++) {
                OWRFile.writeBool(xFloatButton.controlFathers[i].visible,rmodel);
            }
        } else {
            OWRFile.writeInt(0,rmodel);
        }
    }

    /**
     * Writes false when the video has finished or no current info is available. Otherwise it
     * writes true, the path and the eight values from getCurrentInfo, in index order.
     */
    public void parseVideoData( List<Byte> rmodel) {
        boolean isPlaying = !VideoUtil.getInstance().isFinish();
        if(isPlaying) {
            int[] videoInfo = VideoUtil.getInstance().getCurrentInfo();
            if(videoInfo != null) {
                OWRFile.writeBool(true,rmodel);
                OWRFile.writeString(VideoUtil.getInstance().getCurrentPath(),rmodel);
                OWRFile.writeInt(videoInfo[0],rmodel);
                OWRFile.writeInt(videoInfo[1],rmodel);
                OWRFile.writeInt(videoInfo[2],rmodel);
                OWRFile.writeInt(videoInfo[3],rmodel);
                OWRFile.writeInt(videoInfo[4],rmodel);
                OWRFile.writeInt(videoInfo[5],rmodel);
                OWRFile.writeInt(videoInfo[6],rmodel);
                OWRFile.writeInt( videoInfo[7],rmodel);
            } else {
                OWRFile.writeBool(false,rmodel);
            }
        } else {
            OWRFile.writeBool(false,rmodel);
        }
    }

    /**
     * saveAnim, saveChat, saveRotateAndMirror and saveVideoData each build a byte list with the
     * matching parse method and write it to file; loadAnim, loadChat, loadRotateAndMirror and
     * loadVideoData read those files back.
     */
    public void saveAnim(String file) {
        List<Byte> rmodel = new ArrayList<Byte>();
        parseLocalAnimData(rmodel);
        OWRFile.writeFile(file,rmodel);
    }

    public void saveChat(String file, boolean isNew) {
        List<Byte> rmodel = new ArrayList<Byte>();
        parseLocalChat(rmodel, isNew);
        if(rmodel.size() > 0) {
            OWRFile.writeFile(file,rmodel);
        }

    }

    /**
     * Any existing file is deleted before the new bytes are written.
     */
    public void saveRotateAndMirror(String file) {
        File delFile = new File(file);
        if(delFile.exists())
            delFile.delete();
        List<Byte> rmodel = new ArrayList<Byte>();
        parseRotateAndMirror(rmodel);
        OWRFile.writeFile(file,rmodel);
    }

    public void saveVideoData(String file) {
        List<Byte> rmodel = new ArrayList<Byte>();
        parseVideoData(rmodel);
        OWRFile.writeFile(file,rmodel);
    }

    /**
     * Runs its body only on every second call. It moves the viewport by the integer square root of
     * Shake in both directions, with each sign chosen at random from the parity of a random digit.
     */
    public void updateViewPort()
    {
        needUpdateViewport = !needUpdateViewport;
        if(needUpdateViewport) {//隔帧刷新
            return;
        }
        int tempOy = r.nextInt(10);
        int tempOx = r.nextInt(10);
        // For example, Shake 10 gives an offset of 3 and Shake 20 gives 4. A negative Shake makes
        // Math.sqrt return NaN, which the int cast turns into 0, so the viewport does not move on
        // the negative half of a swing.
        int tempS = (int)Math.sqrt(Shake);

        viewport.ox = (tempOy % 2 == 0 ? tempS : -1 * tempS);
        viewport.oy = (tempOx % 2 == 0 ? tempS : -1 * tempS);
    }


}
