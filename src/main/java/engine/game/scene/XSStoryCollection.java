/*
 * Shows a scrollable grid of story buttons over a background, with a close button, and starts the
 * chosen story in a fresh game session. The constructor packs its arguments for Bulid, and Init
 * builds the sprites and starts a fade-in. Each update runs in order: the tip timer, then the fade
 * countdown, then back/close handling, drag scrolling, and button clicks. Each step can end the
 * frame early. Leaving through a fade-out calls dispose, which picks the next scene and frees
 * every sprite.
 */
package engine.game.scene;

import android.graphics.Bitmap;

import engine.game.canvas.CMain;
import engine.game.data.DButton;
import engine.game.data.DSaveFile;
import engine.game.data.DStoryCollection;
import engine.game.interpreter.IMain;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import weldavan.game.data.DText;
import weldavan.game.scene.SBase;

import java.util.List;

public class XSStoryCollection extends SBase implements IKeyBoardEvent {
  /**
   * Base layer: background at Z, the viewport with its buttons at Z + 2, and the close button at Z
   * + 4.
   */
  final int Z = 6000;
  private boolean isExit;
  /**
   * Frames left in the current fade. Input is ignored while it is above zero.
   */
  private int wait;
  private boolean needGotoCollection;
  private XSTopTip tip;

  /**
   * Fades every element from opcacity to target over 5 frames. When isexit is true, update calls
   * dispose once the countdown reaches zero.
   */
  private void FadeScene(float opcacity, float target, boolean isexit) {
    wait = 5;
    bgSprite.opacity = opcacity;
    bgSprite.fadeTo(target, wait);
    close.setOpactiy(opcacity);
    close.setFade(target, wait);
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setOpactiy(opcacity);
      buttons[i].setFade(target, wait);
    }
    if (tip != null)
      tip.fadeTo(target, wait);
    isExit = isexit;
  }

  private void closeTip() {
    if (tip != null) {
      tip.dispose();
      tip = null;
    }
  }
  private boolean IsTittle;

  public XSStoryCollection(boolean isTitle, DStoryCollection data2,
      List<Integer> dataindex, boolean needGotoCollection) {
    // The element order here must match the indexes that Bulid reads back.
    super(new Object[]{isTitle, data2, needGotoCollection, dataindex});
  }

  /**
   * If a collection story is already playing, only the tip is shown. Otherwise the current logic
   * and canvas are disposed and rebuilt, so the story starts from a clean state.
   */
  private void gotoStory(int storyid, boolean remaindata) {
    if (XGameValue.logic != null && XGameValue.logic.inCollection) {
      showTip();
      return;
    }
    DSaveFile.SaveData(101);
    releaseScreen();
    if (XGameValue.logic != null)
      XGameValue.logic.Dispose();
    if (XGameValue.canvas != null)
      XGameValue.canvas.Dispose();
    XGameValue.canvas = new CMain();
    XGameValue.logic = new IMain();
    XGameValue.logic.setCollectionInfo(IsTittle, remaindata);
    XGameValue.logic.JumpStory(storyid);
    XVal.scene = new XSGame();
  }

  private void releaseScreen() {
    if (bgSprite != null) {
      bgSprite.dispose();
      bgSprite = null;
    }
    if (close != null) {
      close.dispose();
      close = null;
    }
    if (buttons != null) {
      for (int i = 0; i < buttons.length; i++)
        buttons[i].dispose();
      buttons = null;
    }
    closeTip();
  }

  /**
   * Lays out button i on a grid inside the viewport. Locked entries show data.noName instead of
   * the story's name.
   */
  private XButton setButton(int i) {
    if (bmps[0] == null)
      bmps[0] = XBitmap.CBitmap(1, 1);
    if (bmps[1] == null)
      bmps[1] = XBitmap.CBitmap(1, 1);
    XButton ret = new XButton(bmps[0], bmps[1], "", viewport, true, false,
        textType, teShadowColor);
    // Example: with i = 4, column = 3, spanCol = 100 and spanRow = 80, the button lands at x =
    // 100, y = 80.
    int x = i % data.column * data.spanCol;
    int y = i / data.column * data.spanRow;
    ret.setX(x);
    ret.setY(y);
    String title = dataIndex.indexOf(i) < 0 ? data.noName : data.storyList
        .get(i).name;
    ret.buttonText.addText(new DText(title, data.nx, data.ny,
        XGameValue.data.System.FontUiColor));
    // On TV the first button starts out highlighted so it can be picked without touch input.
    if (XVal.isTV && i == 0)
      ret.isMoved = true;
    return ret;
  }

  private XSprite bgSprite;
  private XColor teShadowColor;
  private int textType;
  private DButton[] button;
  private XButton close;
  private DStoryCollection data;
  private List<Integer> dataIndex;
  private XButton[] buttons;
  private XViewport viewport;
  private Bitmap[] bmps;
  private int endPos;

  public void Bulid(Object param) {
    Object[] array = (Object[]) param;
    IsTittle = (boolean) array[0];
    data = (DStoryCollection) array[1];
    needGotoCollection = (boolean) array[2];
    dataIndex = (List<Integer>) array[3];
  }

  public void Init() {
    XGameValue.data.System.SEClick.Play();
    textType = XGameValue.data.System.textYype;
    teShadowColor = XGameValue.data.System.teShadowColor;
    button = XGameValue.data.System.Buttons;
    // An empty image name falls back to a 1x1 blank bitmap, so bgSprite is never null after Init.
    if (data.backImage.name.length() > 0)
      bgSprite = new XSprite(OBitmap.LoadBitamp("Graphics/UI/"
          + data.backImage));
    else
      bgSprite = new XSprite(XBitmap.CBitmap(1, 1));
    bgSprite.setZ(Z);
    close = new XButton(OBitmap.LoadBitamp("Graphics/Button/"
        + button[data.closeButton.index].image01.name),
        OBitmap.LoadBitamp("Graphics/Button/"
            + button[data.closeButton.index].image02.name), "", null, false,
            true, textType, teShadowColor);
    close.setX(data.closeButton.x);
    close.setY(data.closeButton.y);
    close.setZ(Z + 4);
    viewport = new XViewport(data.viewport.x, data.viewport.y,
        data.viewport.width, data.viewport.height);
    viewport.setZ(Z + 2);
    bmps = new Bitmap[2];
    bmps[0] = OBitmap.LoadBitamp("Graphics/Button/"
        + button[data.selectButton.index].image01.name);
    bmps[1] = OBitmap.LoadBitamp("Graphics/Button/"
        + button[data.selectButton.index].image02.name);
    int len = data.storyList.size();
    buttons = new XButton[len];
    for (int i = 0; i < len; i++) {
      buttons[i] = setButton(i);
    }
    // Farthest upward scroll, in pixels. Example: height 60, 7 stories, 3 columns (3 rows),
    // spanRow 80, viewport height 200 gives 60 + 240 - 200 - 80 = 20. A result of zero or less
    // disables scrolling.
    endPos = buttons[0].height()
        + (len + data.column - 1) / data.column * data.spanRow
        - viewport.height - data.spanRow;
    FadeScene(0, 1, false);

  }

  /**
   * Chooses the next scene before releasing sprites. When opened from the title without
   * needGotoCollection, no scene is set here, because updateBack has already set the title scene.
   */
  public void dispose() {
    if (needGotoCollection) {
      XVal.scene = new XSCollection(IsTittle);
    } else if (!IsTittle)
      XVal.scene = new XSGame();
    releaseScreen();
  }

  public boolean onUpDateKeyBoard() {
    return false;
  }

  private boolean updateButton() { // 设定按钮响应事件

    for (int i = 0; i < buttons.length; i++) {
      buttons[i].update();
      // Locked or unnamed entries are still updated but ignore clicks.
      if (dataIndex.indexOf(i) > -1
          && data.storyList.get(i).name.length() > 0) { // 开启，存在
        if (buttons[i].isClick()) {
          if (!XGameValue.IsButtonTwice) {
            XGameValue.data.System.SEClick.Play();
            gotoStory(data.storyList.get(i).storyID,
                data.storyList.get(i).remainData);
            return true;
          }
          // With IsButtonTwice set, the first click only highlights the button and un-highlights
          // the rest. A second click on the highlighted button opens the story.
          if (buttons[i].isMoved) {
            XGameValue.data.System.SEClick.Play();
            gotoStory(data.storyList.get(i).storyID,
                data.storyList.get(i).remainData);
            return true;
          }
          buttons[i].isMoved = true;
          for (XButton bt : buttons)
            if (bt != buttons[i])
              bt.isMoved = false;
        }
      }
    }
    return false;
  }

  private void updateBack() {
    boolean goback = false;
    if (XInput.BackButton) {
      XInput.BackButton = false;
      goback = true;
    }
    if (close != null) {
      close.update();
      if (close.isClick())
        goback = true;
    }
    if (goback) {
      XGameValue.data.System.SEClick.Play();
      if (IsTittle) {
        XVal.scene = new XSTitle(false);
        dispose();
      } else
        FadeScene(1, 0, true);
    }
  }

  private boolean updateMove() {
    // Scrolls only while a drag is inside the viewport and the content is taller than the view.
    if (XInput.OnTouchMove && endPos > 0 && viewport != null && viewport.IsIn()) {
      int mY = (int) ((XInput.TouchY - XInput.TouchDY) * XVal.SZoomF);
      // oy is clamped to the range -endPos to 0. With endPos = 20, a drag that would reach -35
      // stops at -20.
      viewport.oy -= mY;
      if (viewport.oy > 0)
        viewport.oy = 0;
      if (viewport.oy < -endPos)
        viewport.oy = -endPos;
      // Resets the drag origin so the next frame moves only by the new movement.
      XInput.TouchDY = XInput.TouchY;
      return true;
    }
    return false;
  }

  private void showTip() {
    // A repeated request restarts the existing tip's timer instead of stacking a second tip.
    if (tip == null)
      tip = new XSTopTip("正在剧情鉴赏中，无法观看其他剧情", 500);
    else
      tip.resetShowTime();
  }

  private void updateTip() {
    if (tip != null) {
      tip.update();
      if (tip.isReleased())
        tip = null;
    }
  }

  public void update() {
    updateTip();
    // During a fade, only the countdown runs. When an exit fade ends, dispose switches scenes.
    if (wait > 0) {
      wait--;
      if (isExit && wait == 0)
        dispose();
      return;
    }
    updateBack();
    if (buttons == null)
      return;
    // A drag consumes the frame, so a scroll gesture cannot also trigger a button click.
    if (updateMove())
      return;
    if (updateButton())
      return;
    if (onUpDateKeyBoard())
      return;
  }
}
