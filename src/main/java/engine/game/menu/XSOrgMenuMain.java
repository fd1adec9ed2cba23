/*
 * Shows the in-game details menu for the current work: a panel of sprites (cover, title, author,
 * intro, favourite count, like count) and nine buttons (follow, favourite, like, flowers, more,
 * comments, share, exit, back), laid out for landscape or portrait. Init creates every control in
 * tag order, then startLoad fetches the work's data, the follow status and the like state through
 * background loaders. Loader callbacks only change fields and raise the needRefresh flags. Each
 * frame, update clears those flags and redraws the matching sprite or button image. whichClick
 * sends taps by tag to network actions or to activities started on the UI thread, and dispose
 * reads the last tapped tag to choose the next scene.
 */
package engine.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;

import engine.game.Cloud.OperationCloud;
import engine.game.menu.logic.LCollectGame;
import engine.game.menu.logic.LConcerAuthor;
import engine.game.menu.logic.LGameData;
import engine.game.menu.logic.LGamePrice;
import engine.game.menu.logic.LoadDataBase;
import engine.game.popLayout.comment.PopMenuCommActivity;
import engine.game.popLayout.moreintroduction.MenuIntroductionActivity;
import engine.game.scene.XSGame;
import engine.game.scene.XSLoadingInGame;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.DGameDataAll;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import main.opalyer.MyApplication;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.localgame.data.DGameDataRe;
import main.opalyer.business.share.newingameshare.InGameShare;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses sprites, buttons, the sTags and tags arrays, tips, loading2, backShade, tag, CUIIndex and
 * isLandscape from the base scene. Every index into sprites and buttons below assumes the order in
 * which Init adds the controls.
 */
public class XSOrgMenuMain extends XSOrgSceneBase {
    /**
     * Folder prefix set in Init; every image name passed to XBitmap.ABitmap below is appended to
     * it.
     */
    private String assetsPath;
    /**
     * Operation code of the last follow request. It is a field so the loader callback can read it
     * to tell a follow from an unfollow. It starts at 0 from the constructor.
     */
    int type;
    /**
     * 关注状态
     */
    private int concernStatus;
    /**
     * 是否收藏
     */
    private boolean isFav;
    /**
     * 是否点过赞
     */
    private boolean isPraise;
    /**
     * 点赞数
     */
    private int praise;

    /**
     * The four refresh flags are set from loader callbacks and are read, cleared and acted on in
     * update, so every redraw happens in the frame loop rather than inside a callback.
     */
    private boolean needRefreshCollectCount;
    private boolean needRefreshPraiseCount;
    private boolean needRefreshConcernStatus;
    private boolean needRefreshGameInfo;

    /**
     * Panel origin; every control is positioned as a fixed offset from xBase and yBase.
     */
    private int xBase;
    private int yBase;
    /**
     * The background sits at zBase and every other control at zBase + 3, so they draw above it.
     */
    private int zBase;
    /**
     * Frame count passed to FadeScene, both in Init and when the back action is tapped.
     */
    private int frames;
    /**
     * Set in dispose when returning to the game, so a game-data response that arrives later
     * returns before touching loading2 or the flags.
     */
    public boolean isExit;

    public XSOrgMenuMain(){
        type = 0;
    }

    /**
     * 绘制关注按钮
     * */
    private void drawConcern(){
        // Returns until more than one button exists. The follow button is buttons[0] because
        // concern comes first in tags.
        if(buttons.size() <= 1) return;
        XButton button = buttons.get(0);//获取关注按钮
        // Codes 0, 101 and -201 get the follow images, and 1, 2 and 3 get the followed images. Any
        // other code, such as the -111 set in Init before a status arrives, leaves the current
        // images alone, so until then the button keeps its 1x1 placeholder bitmaps.
        if (concernStatus == 0 || concernStatus == 101 || concernStatus == -201) {
            button.setBitmap(XBitmap.ABitmap(assetsPath + "concern.png"), XBitmap.ABitmap(assetsPath + "concern_s.png"));
        } else if (concernStatus == 1 || concernStatus == 2 || concernStatus == 3) {
            button.setBitmap(XBitmap.ABitmap(assetsPath + "h_concern.png"), XBitmap.ABitmap(assetsPath + "h_concern_s.png"));
        }
    }

    /**
     * 绘制收藏状态
     * */
    private void drawCollectStatus(){
        // drawCollectCount calls this while Init builds the count sprites, before any button
        // exists, so the size check turns that call into a no-op. buttons[1] is the favourite
        // button.
        if(buttons.size() <= 2) return;
        XButton button = buttons.get(1);//获取收藏按钮
        // When favourited, the normal and pressed images are swapped, so the selected look shows
        // at rest and the plain look shows while pressed.
        if (isFav) {
            button.setBitmap(XBitmap.ABitmap(assetsPath + "collect_s.png"), XBitmap.ABitmap(assetsPath + "collect.png"));
        } else {
            button.setBitmap(XBitmap.ABitmap(assetsPath + "collect.png"), XBitmap.ABitmap(assetsPath + "collect_s.png"));
        }
    }

    /**
    * 绘制点赞状态
    * */
    private void drawPraiseStatus(){
        // Same guard for buttons[2], the like button; drawPraiseCount first reaches it during
        // Init, when no buttons exist yet.
        if(buttons.size() <= 3) return;
        XButton button = buttons.get(2);//获取点赞按钮
        // The liked state swaps normal and pressed images in the same way as the favourite button.
        if (isPraise) {
            button.setBitmap(XBitmap.ABitmap(assetsPath + "praise_s.png"), XBitmap.ABitmap(assetsPath + "praise.png"));
        } else {
            button.setBitmap(XBitmap.ABitmap(assetsPath + "praise.png"), XBitmap.ABitmap(assetsPath + "praise_s.png"));
        }
    }

    /**
     * 初始化控件
     * */
    private void initControl(String _tag){
        // Builds one control for the given tag. Names from sTags become sprites appended to
        // sprites, and names from tags become buttons appended to buttons. Each control starts
        // with opacity 0. A tag found in neither array adds nothing.
        if(_tag.equals(sTags[0])){//背景
            if(isLandscape) {
                // The background uses a separate image per orientation and sits at zBase, below
                // everything else.
                XSprite bgSpr = new XSprite(XBitmap.ABitmap(assetsPath + "background.png"));
                bgSpr.x = xBase;
                bgSpr.y = yBase;
                bgSpr.setZ(zBase);
                bgSpr.visible = true;
                bgSpr.opacity = 0;
                bgSpr.tag = _tag;
                sprites.add(bgSpr);
            }else{
                XSprite bgSpr = new XSprite(XBitmap.ABitmap(assetsPath + "background_p.png"));
                bgSpr.x = xBase;
                bgSpr.y = yBase;
                bgSpr.setZ(zBase);
                bgSpr.visible = true;
                bgSpr.opacity = 0;
                bgSpr.tag = _tag;
                sprites.add(bgSpr);
            }
        }else if(_tag.equals(sTags[1])){//标题图
            // The cover is read from the game's own folder rather than from assetsPath, and is
            // scaled to 315 by 179 before it becomes a sprite.
            Bitmap icon = XBitmap.SDBitmap(XGameValue.GamePath + "/gameIcon.png" + 0);
            icon = OBitmap.zomm(icon, 315, 179, false);
            XSprite gameIcon = new XSprite(icon);
            if(isLandscape) {
                gameIcon.x = xBase + 40;
                gameIcon.y = yBase + 32;
            }else{
                gameIcon.x = xBase + 36;
                gameIcon.y = yBase + 30;
            }
            gameIcon.setZ(zBase + 3);
            gameIcon.visible = true;
            gameIcon.opacity = 0;
            gameIcon.tag = _tag;
            sprites.add(gameIcon);

        }else if(_tag.equals(sTags[2])){//游戏名
            // A blank 340 by 60 canvas. drawGameName paints the title here now, and again after
            // the game data loads.
            XSprite gameIcon = new XSprite(XBitmap.CBitmap(340, 60));
            if(isLandscape) {
                gameIcon.x = xBase + 41;
                gameIcon.y = yBase + 225;
            }else{
                gameIcon.x = xBase + 38;
                gameIcon.y = yBase + 225;
            }
            gameIcon.setZ(zBase + 3);
            gameIcon.visible = true;
            gameIcon.opacity = 0;
            gameIcon.tag = _tag;
            drawGameName(gameIcon);
            sprites.add(gameIcon);
        }else if(_tag.equals(sTags[3])){//作者名
            // The author canvas sits below the title; only its y offset differs between
            // orientations (298 versus 287).
            XSprite gameIcon = new XSprite(XBitmap.CBitmap(220, 23));
            if(isLandscape) {
                gameIcon.x = xBase + 41;
                gameIcon.y = yBase + 298;
            }else{
                gameIcon.x = xBase + 38;
                gameIcon.y = yBase + 287;
            }
            gameIcon.setZ(zBase + 3);
            gameIcon.visible = true;
            gameIcon.opacity = 0;
            gameIcon.tag = _tag;
            drawAuthorName(gameIcon);
            sprites.add(gameIcon);
        }else if(_tag.equals(sTags[4])){//游戏简介
            // In landscape the intro sits in a right-hand column beside the cover (x + 382). In
            // portrait it drops below the counts to yBase + 487.
            XSprite gameIcon = new XSprite(XBitmap.CBitmap(314, 158));
            if(isLandscape) {
                gameIcon.x = xBase + 382;
                gameIcon.y = yBase + 32;
            }else{
                gameIcon.x = xBase + 38;
                gameIcon.y = yBase + 487;
            }
            gameIcon.setZ(zBase + 3);
            gameIcon.visible = true;
            gameIcon.opacity = 0;
            gameIcon.tag = _tag;
            drawGameIntro(gameIcon);
            sprites.add(gameIcon);
        }else if(_tag.equals(sTags[5])){//收藏数
            // The two count sprites also respond to taps by tag: whichClick treats collect_count
            // like the favourite button and price_count like the like button.
            XSprite count = new XSprite(XBitmap.CBitmap(120, 18));
            if(isLandscape){
                count.x = xBase + 100;
                count.y = yBase + 358;
            }else{
                count.x = xBase + 100;
                count.y = yBase + 357;
            }
            count.setZ(zBase + 3);
            count.visible = true;
            count.opacity = 0;
            count.tag = _tag;
            drawCollectCount(count);
            sprites.add(count);
        }else if(_tag.equals(sTags[6])){//赞数
            XSprite count = new XSprite(XBitmap.CBitmap(120, 18));
            if(isLandscape) {
                count.x = xBase + 256;
                count.y = yBase + 358;
            }else{
                count.x = xBase + 256;
                count.y = yBase + 357;
            }
            count.setZ(zBase + 3);
            count.visible = true;
            count.opacity = 0;
            count.tag = _tag;
            drawPraiseCount(count);
            sprites.add(count);

        }else if(_tag.equals(tags[0])){//关注按钮
            // The follow button starts with 1x1 blank bitmaps. drawConcern swaps in the real
            // images once a recognised follow status is known.
            XButton button = new XButton(XBitmap.CBitmap(1, 1), XBitmap.CBitmap(1, 1), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            if(isLandscape) {
                button.setX(xBase + 265);
                button.setY(yBase + 287);
            }else{
                button.setX(xBase + 265);
                button.setY(yBase + 283);
            }
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[1])){//收藏按钮
            // At this point Init has not yet read the local favourite list into isFav, so the
            // image chosen here can differ from the real state until drawCollectStatus runs after
            // the game data loads.
            if(isFav){
                XButton button = new XButton(XBitmap.ABitmap(assetsPath + "collect_s.png"), XBitmap.ABitmap(assetsPath + "collect_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
                button.setX(xBase + 37);
                button.setY(yBase + 340);
                button.setZ(zBase + 3);
                button.setOpactiy(0);
                button.tag = _tag;
                buttons.add(button);
            }else {
                XButton button = new XButton(XBitmap.ABitmap(assetsPath + "collect.png"), XBitmap.ABitmap(assetsPath + "collect.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
                button.setX(xBase + 37);
                button.setY(yBase + 340);
                button.setZ(zBase + 3);
                button.setOpactiy(0);
                button.tag = _tag;
                buttons.add(button);
            }
        }else if(_tag.equals(tags[2])){//点赞按钮
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "praise.png"), XBitmap.ABitmap(assetsPath + "praise_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            // The offset 156 + 37 = 193 puts the like button 156 pixels to the right of the
            // favourite button at xBase + 37. Both keep the same position in either orientation.
            button.setX(xBase + 156 + 37);
            button.setY(yBase + 340);
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[3])){//鲜花按钮
            // The flower button also keeps one position for both orientations.
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "flosers.png"), XBitmap.ABitmap(assetsPath + "flosers_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            button.setX(xBase + 36);
            button.setY(yBase + 408);
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[4])){//更多按钮
            // The more button uses the same image for its normal and pressed states, so it shows
            // no pressed feedback.
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "more.png"), XBitmap.ABitmap(assetsPath + "more.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            if(isLandscape) {
                button.setX(xBase + 378);
                button.setY(yBase + 281);
            }else{
                button.setX(xBase + 38);
                button.setY(yBase + 655);
            }
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[5])){//作品评论按钮
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "comments.png"), XBitmap.ABitmap(assetsPath + "comments_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            if(isLandscape){
                button.setX(xBase + 377);
                button.setY(yBase + 339);
            }else{
                button.setX(xBase + 36);
                button.setY(yBase + 717);
            }
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[6])){//分享按钮
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "share.png"), XBitmap.ABitmap(assetsPath + "share_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            if(isLandscape) {
                button.setX(xBase + 541);
                button.setY(yBase + 339);
            }else{
                button.setX(xBase + 200);
                button.setY(yBase + 717);
            }
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[7])){//退出游戏按钮
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "exit.png"), XBitmap.ABitmap(assetsPath + "exit_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            if(isLandscape) {
                button.setX(xBase + 377);
                button.setY(yBase + 408);
            }else{
                button.setX(xBase + 36);
                button.setY(yBase + 786);
            }
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }else if(_tag.equals(tags[8])){//返回游戏按钮
            XButton button = new XButton(XBitmap.ABitmap(assetsPath + "return_game.png"), XBitmap.ABitmap(assetsPath + "return_game_s.png"), "", null, false, false, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
            if(isLandscape) {
                button.setX(xBase + 541);
                button.setY(yBase + 408);
            }else{
                button.setX(xBase + 200);
                button.setY(yBase + 786);
            }
            button.setZ(zBase + 3);
            button.setOpactiy(0);
            button.tag = _tag;
            buttons.add(button);
        }
    }

    /**
     * Splits the title into 15-character chunks and draws each in white size-22 text, 33 pixels
     * below the previous one, on a cleared canvas. lineC is length / 15 + 1, so a 32-character
     * title gives three lines, [0,15), [15,30) and [30,32). A 30-character title also gives three
     * lines, the last of them empty.
     */
    private void drawGameName(XSprite _spr){
        int lineNum = 15;
        int strlen = XGameValue.GameName.length();
        int lineC = strlen / lineNum + 1;
        String[] gameName = new String[lineC];
        for (int v = 0; v < lineC; v++) {
            if (v == lineC - 1) {
                gameName[v] = XGameValue.GameName.substring(v * lineNum, strlen);
            } else {
                gameName[v] = XGameValue.GameName.substring(v * lineNum, v * lineNum + lineNum);
            }
        }
        int h_offset = 0;
        // Clearing first lets update redraw the title into the same sprite without leftover
        // pixels.
        _spr.clearBitmap();
        for (int v = 0; v < lineC; v++) {
            _spr.drawText(gameName[v], 0, h_offset, new XColor(255, 255, 255, 255), 22, 0,new XColor(0,0,0));
            h_offset += 33;
        }
    }

    /**
     * 绘制作者名
     * */
    private void drawAuthorName(XSprite _spr){
        // Returns without clearing when no author name is present, so the canvas keeps whatever
        // was drawn before.
        if(XGameValue.dgameData == null || XGameValue.dgameData.author_name == null) return;
        String author_name = XGameValue.dgameData.author_name;
        _spr.clearBitmap();
        _spr.drawText(author_name, 0, 0, new XColor(255, 255, 255, 255), 18, 0,new XColor(0,0,0));
    }

    /**
     * Lays out the intro one character at a time. Each character is measured with a size-18 Paint.
     * The line wraps when the x offset reaches width - 18 (296 for the 314-wide canvas) or at a
     * newline, and each wrap moves down 27 pixels. Drawing stops once a new line would start at or
     * below the height of 158, so lines start at 0, 27, 54, 81, 108 and 135, and text beyond the
     * sixth line is dropped.
     */
    private void drawGameIntro(XSprite _spr) {
        if(XGameValue.dgameData == null || XGameValue.dgameData.description == null) return;
        int lineC = 5;//前5个字符(简介前缀)用白色绘制
        // The label prefix is six characters, the label text plus colon plus space. With lineC at
        // 5, the space and everything after it are drawn grey.
        String Description = "作品简介: " + XGameValue.dgameData.description;
        String char_ = "";
        int h_offset = 0;
        int l_offset = 0;
        Paint p = new Paint();
        p.setTextSize(18);
        _spr.clearBitmap();
        for (int v = 0; v < Description.length(); v++) {
            char_ = Description.substring(v, v + 1);
            XColor color = new XColor(255, 255, 255, 255);
            if (v >= lineC) {
                color = new XColor(194, 197, 201, 255);
            }
            // A newline is never drawn, but it still forces the wrap below.
            if(!char_.equals("\n")) {
                _spr.drawText(char_, l_offset, h_offset, color, 18, 0, new XColor(0, 0, 0));
            }
            // x advances by the measured width of every character, including a newline, whose
            // width is thrown away by the reset that follows.
            l_offset += (int) p.measureText(char_);
            if (l_offset >= _spr.width - 18 || char_.equals("\n")) {
                h_offset += (int) (18 * 1.5);
                l_offset = 0;
            }
            if (h_offset >= _spr.height) {
                break;
            }
        }

    }

    /**
     * 绘制收藏数
     * */
    private void drawCollectCount(XSprite _spr){
        // Uses the same null guard as the intro, then draws fv_times, the favourite count, 2
        // pixels above the canvas top, and finally refreshes the favourite button image.
        if (XGameValue.dgameData == null || XGameValue.dgameData.description == null) return;
        String collectCount = String.valueOf(XGameValue.dgameData.fv_times);
        _spr.clearBitmap();
        _spr.drawText(collectCount, 0, -2, new XColor(194, 197, 201, 255), 18, 0,new XColor(0,0,0));
        drawCollectStatus();
    }

    private void drawPraiseCount(XSprite _spr){
        // Draws the praise field, which Init sets to 0, the like-state load replaces, and a
        // successful addPraise raises.
        if (XGameValue.dgameData == null || XGameValue.dgameData.description == null) return;
        _spr.clearBitmap();
        _spr.drawText("" + praise, 0, -2, new XColor(194, 197, 201, 255), 18, 0,new XColor(0,0,0));
        drawPraiseStatus();
    }

    private void openToComm(){
        ((Activity) XVal.context).runOnUiThread(new Runnable() {
            public void run() {
                int gindex = Integer.valueOf(XGameValue.GameGindex);
                // A blank DGameDataAll is put in place when none exists, so author_uid can still
                // be read for the bundle.
                if (XGameValue.dgameData == null) {
                    XGameValue.dgameData = new DGameDataAll();
                }
                // The comment screen receives the orientation, the author uid, gindex as an int
                // and the game name.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLand",isLandscape);
                bundle.putInt("uid", XGameValue.dgameData.author_uid);
                bundle.putInt("gindex", gindex);
                bundle.putString("gname", XGameValue.GameName);
                Intent in = new Intent(XVal.context, PopMenuCommActivity.class);
                in.putExtras(bundle);
                XVal.context.startActivity(in);
            }
        });
    }

    private void openToGameDetail(){
        ((Activity) XVal.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(XVal.context, MenuIntroductionActivity.class);
                // The detail screen receives gindex as a string, unlike the comment screen, which
                // gets an int.
                in.putExtra("gindex", XGameValue.GameGindex + "");
                in.putExtra("gName", XGameValue.GameName);
                XVal.context.startActivity(in);
            }
        });
    }

    private void openToLogin(){
        ((Activity) XVal.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast requires the context to be the player activity. The login callback
                // ignores callType and only re-initialises the cloud state when the user really
                // ends up logged in.
                OrgPlayerActivity parent = (OrgPlayerActivity) XVal.context;
                parent.openLogin();
                parent.setLoginCallBack(new OrgPlayerActivity.LoginCallBack() {
                    @Override
                    public void callBack(int callType) {
                        if (MyApplication.userData.login.isLogin) {
                            OperationCloud.getIntenface().InitForGmeLogin(null);
                        }
                    }
                });
            }
        });
    }

    private void openToShareFlower(){
        ((Activity)XVal.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int gindex = Integer.valueOf(XGameValue.GameGindex);
                OrgPlayerActivity parent = (OrgPlayerActivity)XVal.context;
                // The share object is stored on the activity in menuShare before its dialog is
                // shown.
                parent.menuShare = new InGameShare(XVal.context,gindex,XGameValue.GameName, OrgPlayerActivity.gamePath);
                parent.menuShare.showDialog();
            }
        });
    }

    private void openToSendFlower(){
        ((Activity)XVal.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrgPlayerActivity parent = (OrgPlayerActivity)XVal.context;
                // Opens the recharge page for flowers with the arguments 3 and null exactly as
                // given.
                parent.openRechargePage("flower", 3, null);
            }
        });
    }

    /***
     * 关注作者
     */
    private void concernAuthor() {
        // The network and loaded-data check runs on the calling thread. If it fails, a toast is
        // shown and nothing is sent.
        if (NetworkUtils.isConnected(XVal.context) && XGameValue.dgameData != null) {
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int id = XGameValue.dgameData.author_uid;
                    // type keeps its previous value when concernStatus is none of the listed codes
                    // (for example -111 before any status arrives). The request then reuses the
                    // last operation code, which is 0 before any follow action.
                    if(concernStatus == 0 || concernStatus == 101 || concernStatus == -201) {
                        type = LConcerAuthor.CODE_CONCERN;
                    }else if (concernStatus == 1 || concernStatus == 2 || concernStatus == 3) {
                        type = LConcerAuthor.CODE_CALCEL_CONCERN;
                    }
                    // loading2 stays visible until OnFinish hides it, whatever the outcome.
                    loading2.setVisible(true);
                    LConcerAuthor concerAuthor = new LConcerAuthor();
                    concerAuthor.LoadDataThread(id, type, 0);
                    concerAuthor.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String data) {
                            loading2.setVisible(false);
                            try {
                                if (data != null) {
                                    JSONObject object = new JSONObject(data);
                                    // On status 1, the local status is set straight to the result
                                    // of the chosen operation (1 after a follow, 101 after an
                                    // unfollow) instead of being fetched again. The flag then
                                    // makes update redraw the button.
                                    if (object.optInt("status") == 1) {
                                        String msg = object.optString("msg");
                                        tips.show(0, 1, msg);
                                        if(type == LConcerAuthor.CODE_CONCERN) {
                                            concernStatus = 1;
                                        }else if(type == LConcerAuthor.CODE_CALCEL_CONCERN){
                                            concernStatus = 101;
                                        }

                                        needRefreshConcernStatus = true;
                                    }else{
                                        // Any other status, or a null response, shows a generic
                                        // failure toast and leaves concernStatus unchanged.
                                        tips.show(0,1,"操作失败");
                                    }
                                }else{
                                    tips.show(0,1,"操作失败");
                                }
                            } catch (JSONException e) {
                                // A malformed response only prints the stack trace; loading2 was
                                // already hidden above.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }else {
            tips.show(0,1,"网络异常");
        }

    }

    private void addPraise(){
        // whichClick calls this without a login check. The network check comes first, then a like
        // already recorded is refused with a toast before any request is sent.
        if(NetworkUtils.isConnected(XVal.context) && XGameValue.dgameData != null) {
            if(isPraise) {
                tips.show(0,1,"已经点过赞了");
                return;
            }
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading2.setVisible(true);
                    int gindex = XGameValue.GameGindex;
                    LGamePrice price = new LGamePrice();
                    // The second argument is 1 here and 0 in startLoad, where the same loader
                    // class reads the like state.
                    price.LoadDataThread(gindex, 1, 0);
                    price.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String data) {
                            try {
                                loading2.setVisible(false);
                                if (data != null) {
                                    JSONObject object = new JSONObject(data);
                                    if (object.optInt("status") == 1) {
                                        // On status 1, the like is kept locally and the count is
                                        // raised without a fresh fetch: by 3 when angel is 1, by
                                        // 10 when it is above 1, and by 1 otherwise. For example,
                                        // a count of 40 with angel 2 then shows 50.
                                        MyApplication.userData.isHaveZanSucess = true;
                                        isPraise = true;
                                        String msg = object.optString("msg");
                                        tips.show(0, 1, msg);
                                        int angel = Integer.valueOf(MyApplication.userData.login.angel);
                                        if(angel == 1) {
                                            praise += 3;
                                        }else if(angel > 1){
                                            praise += 10;
                                        }else{
                                            praise += 1;
                                        }
                                        needRefreshPraiseCount = true;
                                    }else {
                                        // A non-1 status or null response changes neither isPraise
                                        // nor the count.
                                        tips.show(0, 1, "操作失败");
                                    }
                                }else{
                                    tips.show(0, 1, "操作失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }else{
            tips.show(0,1,"网络异常");
        }
    }

    private void collectGame(){
        if(NetworkUtils.isConnected(XVal.context) && XGameValue.dgameData != null) {
            ((Activity) XVal.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The operation follows the current isFav: cancel when already favourited, add
                    // otherwise.
                    int op = isFav ? LCollectGame.CODE_CANCEL_FAV : LCollectGame.CODE_FAV;
                    loading2.setVisible(true);
                    LCollectGame collect = new LCollectGame();
                    collect.LoadDataThread(XGameValue.GameGindex, op, 0);
                    collect.setOnFinish(new LoadDataBase.FinishEvent() {
                        @Override
                        public void OnFinish(String data) {
                            loading2.setVisible(false);
                            try {
                                if (data != null) {
                                    JSONObject object = new JSONObject(data);
                                    // This flag is set for every response that parses, whatever
                                    // its status.
                                    MyApplication.userData.isHaveCollectShortStory = true;
                                    if (object.optInt("status") == 1) {
                                        // Status 1 applies the toggle locally: fv_times and the
                                        // user's FavGame and Favorites lists are updated to match,
                                        // then isFav flips and the count is redrawn.
                                        if (isFav) {
                                            XGameValue.dgameData.fv_times--;
                                            tips.show(0, 1, "取消收藏成功");
                                            LCollectGame.RemoveFavGame(XGameValue.dgameData);
                                            isFav = false;
                                        } else {
                                            XGameValue.dgameData.fv_times++;
                                            // New favourites go to index 0 of both lists. The
                                            // DGameDataRe entry is built from the loaded data,
                                            // with the title passed twice with the two suffixes
                                            // shown.
                                            MyApplication.userData.login.FavGame.add(0, XGameValue.GameGindex);
                                            DGameDataRe favGames = new DGameDataRe(XGameValue.dgameData.author_name, XGameValue.dgameData.name, XGameValue.dgameData.description,
                                                    XGameValue.dgameData.guid, XGameValue.dgameData.version, XGameValue.dgameData.title + "!n600", XGameValue.dgameData.title + "!n300", XGameValue.dgameData.gindex,
                                                    XGameValue.dgameData.price, XGameValue.dgameData.entergame, XGameValue.dgameData.word_num, XGameValue.dgameData.size);

                                            MyApplication.userData.login.Favorites.add(0, favGames);
                                            tips.show(0, 1, "收藏成功");
                                            isFav = true;
                                        }
                                        needRefreshCollectCount = true;
                                    } else if (object.optInt("status") == 6) {
                                        tips.show(0, 1, object.optString("msg"));
                                        if (isFav) {
                                            XGameValue.dgameData.fv_times--;
                                            LCollectGame.RemoveFavGame(XGameValue.dgameData);
                                        } else {
                                            XGameValue.dgameData.fv_times++;
                                            MyApplication.userData.login.FavGame.add(0, XGameValue.GameGindex);
                                            DGameDataRe favGames = new DGameDataRe(XGameValue.dgameData.author_name, XGameValue.dgameData.name, XGameValue.dgameData.description,
                                                    XGameValue.dgameData.guid, XGameValue.dgameData.version, XGameValue.dgameData.title + "!n600", XGameValue.dgameData.title + "!n300", XGameValue.dgameData.gindex,
                                                    XGameValue.dgameData.price, XGameValue.dgameData.entergame, XGameValue.dgameData.word_num, XGameValue.dgameData.size);
                                            MyApplication.userData.login.Favorites.add(0, favGames);
                                        }
                                        // isFav is flipped after the branch here, whereas in the
                                        // status 1 path it is set inside each branch.
                                        isFav = !isFav;
                                        needRefreshCollectCount = true;
                                    }else {
                                        // Any other status leaves isFav, fv_times and both lists
                                        // untouched.
                                        tips.show(0, 1, "操作失败");
                                    }
                                }else{
                                    tips.show(0, 1, "操作失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }else{
            tips.show(0, 1, "网络异常");
        }
    }


    /**
     * 请求游戏数据
     * */
    private void startLoad() {
        ((Activity)XVal.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fetches in two stages. LGameData loads the work into XGameValue.dgameData, and
                // only when that succeeds are the follow status and the like state requested, each
                // through its own loader whose callback sets its field and raises its flag.
                loading2.setVisible(true);
                int gindex = XGameValue.GameGindex;
                LGameData has = new LGameData();
                has.LoadDataThread(gindex, 0, 0);
                has.setOnFinish(new LoadDataBase.FinishEvent() {
                    @Override
                    public void OnFinish(String data) {
                        // Once dispose has marked the menu as exited, the response is ignored and
                        // loading2 is left as it is.
                        if (isExit) {
                            return;
                        }
                        loading2.setVisible(false);
                        // Success requires dgameData to be non-null and the response to differ
                        // from "0". It raises the title, author, intro and favourite-count redraws
                        // together.
                        if (XGameValue.dgameData != null && !data.equals("0")) {
                            needRefreshGameInfo = true;
                            needRefreshCollectCount = true;
                            // Both status flags are cleared before their requests start, so each
                            // matching redraw waits for its own response.
                            needRefreshConcernStatus = false;

                            LConcerAuthor concerAuthor = new LConcerAuthor();
                            concerAuthor.LoadDataThread(XGameValue.dgameData.author_uid, LConcerAuthor.CODE_GET_STATUS, 0);
                            concerAuthor.setOnFinish(new LoadDataBase.FinishEvent() {
                                @Override
                                public void OnFinish(String data) {
                                    if (data != null) {
                                        try {
                                            JSONObject js = new JSONObject(data);
                                            // self_status inside the data object becomes
                                            // concernStatus as is, and drawConcern maps it to
                                            // images. If the data object is missing, an exception
                                            // is thrown and caught below, leaving the status
                                            // unchanged.
                                            int status = js.optJSONObject("data").optInt("self_status");//-201未关注
                                            concernStatus = status;
                                            needRefreshConcernStatus = true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            needRefreshPraiseCount = false;
                            LGamePrice price = new LGamePrice();
                            price.LoadDataThread(XGameValue.GameGindex, 0, 0);
                            price.setOnFinish(new LoadDataBase.FinishEvent() {
                                @Override
                                public void OnFinish(String data) {
                                    if (data != null) {
                                        try {
                                            // The response holds two values split on "|". The
                                            // first counts as a like when it is 1 to 5, and the
                                            // second is the like count. So "3|128" gives isPraise
                                            // true and praise 128, and "0|7" gives false and 7.
                                            String[] spStr = data.split("\\|");//首项在1到5之间表示已点赞,次项为点赞数
                                            int praisePer = Integer.valueOf(spStr[0]);
                                            isPraise = (praisePer > 0 && praisePer <= 5);
                                            praise = Integer.valueOf(spStr[1]);
                                            needRefreshPraiseCount = true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }else{
                            // On failure no redraw flag is raised, so the panel keeps the values
                            // drawn during Init.
                            tips.show(0,1,"获取作品信息失败");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void Bulid(Object obj) {
        super.Bulid(obj);

    }

    @Override
    public void Init() {
        super.Init();
        // Logs a statistics event with the game name each time the menu is initialised.
        TCAgentData.onEvent(XVal.context,"橙光菜单界面",XGameValue.GameName);
        isExit = false;
        // zBase 12100 puts the whole panel at a high depth.
        assetsPath = "system/orgmenu/";
        zBase = 12100;
        xw = 20;
        frames = 5;
        backShade.tag = "backShade";

        if(isLandscape) {
            // In landscape, xBase is 845 pixels left of the right edge, and the 508-tall panel is
            // centred vertically. With GHeight 720, yBase is (720 - 508) * 0.5 = 106.
            xBase = XVal.GWidth - 845;
            yBase = (int) ((XVal.GHeight - 508) * 0.5);
        }else{
            xBase = 40;
            // In portrait, xBase is fixed at 40, and the 874-tall panel is centred and then raised
            // by 20. GHeight 1280 gives (1280 - 874) * 0.5 - 20 = 183.
            yBase = (int) ((XVal.GHeight - 874) * 0.5) - 20;
        }
        // A fresh data object is installed before the controls are built, so values from an
        // earlier load are not drawn. startLoad fills it in.
        XGameValue.dgameData = new DGameDataAll();

        // The order of both arrays fixes the indexes used elsewhere: update reads sprites 2 to 6
        // in sTags order, and the draw methods read buttons 0 to 2 in tags order.
        sTags = new String[]{"backt", "title_pic", "game_name", "game_author", "game_intro", "collect_count", "price_count"};
        tags = new String[]{"concern", "collect", "praise", "flowers", "more", "game_comments", "game_share", "exit_game", "back_game"};

        // Sprites are created before buttons, which is why the count sprites' calls to
        // drawCollectStatus and drawPraiseStatus hit their size guards here.
        for(int i = 0;i < sTags.length;i++){
            initControl(sTags[i]);
        }
        for(int i = 0; i < tags.length;i++){
            initControl(tags[i]);
        }

        // -111 matches none of the codes that drawConcern or concernAuthor handle.
        concernStatus = -111;//默认未请求到
        isFav = false;
        // The local favourite list decides the starting state; the false on the line above is
        // overwritten at once.
        isFav = LCollectGame.IsFavList(XGameValue.GameGindex);
        isPraise = false;
        praise = 0;
        FadeScene(false, frames);
        // loading2 must exist before startLoad's posted runnable shows it, so it is created first.
        loading2 = new XSLoadingInGame();
        needRefreshGameInfo = false;
        startLoad();
    }

    @Override
    public void dispose() {
        super.dispose();
        // tag holds the last control tapped, set in whichClick. Only back_game or the background
        // shade switch to another scene here. isExit is set first so a pending startLoad response
        // is ignored.
        if (tag != null) {
            if (tag.equals(tags[8]) || tag.equals(backShade.tag)) {//返回游戏
                isExit = true;
                // A CUIIndex other than -1 rebuilds that custom UI; otherwise a new XSGame scene
                // is installed.
                if (CUIIndex != -1) {
                    XGameValue.createCUI(CUIIndex);
                } else {
                    XVal.scene = new XSGame();
                }
            }
        }
    }

    @Override
    public void update() {
        // Each flag is cleared before its redraw, so every raised flag causes one redraw on the
        // next frame. The sprite indexes follow sTags order: 2 game_name, 3 game_author, 4
        // game_intro, 5 collect_count, 6 price_count.
        super.update();
        if(needRefreshGameInfo) {
            needRefreshGameInfo = false;
            drawGameName(sprites.get(2));
            drawAuthorName(sprites.get(3));
            drawGameIntro(sprites.get(4));
        }
        if(needRefreshConcernStatus) {
            needRefreshConcernStatus = false;
            drawConcern();
        }
        if(needRefreshPraiseCount) {
            needRefreshPraiseCount = false;
            drawPraiseCount(sprites.get(6));
        }
        if(needRefreshCollectCount) {
            needRefreshCollectCount = false;
            drawCollectCount(sprites.get(5));
        }
    }

    @Override
    public void whichClick(String _tag,int index) {
        // The tag is kept so dispose can later decide where to go.
        tag = _tag;
        if (tag.equals(tags[0])){//关注
            // Follow, favourite and flowers require a login; without one, the login screen opens
            // instead and nothing else happens.
            if (MyApplication.userData.login.isLogin) {
                concernAuthor();
            } else {
                openToLogin();
            }
        }else if(tag.equals(tags[1]) || tag.equals(sTags[5])){//收藏
            if(MyApplication.userData.login.isLogin) {
                collectGame();
            }else{
                openToLogin();
            }
        }else if(tag.equals(tags[2]) || tag.equals(sTags[6])){//点赞
            // Like has no login check here; addPraise handles its own network and repeat checks.
            addPraise();
        }else if(tag.equals(tags[3])){//鲜花
            if(MyApplication.userData.login.isLogin) {
                openToSendFlower();
            }else {
                openToLogin();
            }
        }else if(tag.equals(tags[4])){//更多
            openToGameDetail();
        }else if(tag.equals(tags[5])){//评论
            openToComm();
        }else if(tag.equals(tags[6])){//分享
            openToShareFlower();
        }else if(tag.equals(tags[7])){//退出游戏
            // Exit hands straight to the player activity with 0 and an empty string, without
            // fading this menu.
            OrgPlayerActivity parent = (OrgPlayerActivity)XVal.context;
            parent.ExitGameHandel(0,"");
        }else if(tag.equals(tags[8]) || tag.equals(backShade.tag)){//返回游戏
            // Back and the background shade start a fade with true. tag keeps its value, which
            // dispose checks to choose the next scene.
            XSOrgMenuMain.this.FadeScene(true, frames);
        }else if(tag.equals(sTags[0])){//背景

        }
    }
}
