/*
 * Base scene that defines purchase status codes, menu state codes and two callback slots; Init,
 * dispose, update and onUpDateKeyBoard do nothing here and checkReleased reports false.
 */
package engine.game.scene;

import weldavan.game.scene.SBase;

public class XSBlock extends SBase implements IKeyBoardEvent {

    // 购买状态
    public static final int NO_STATUS=0;
    public static final int PURCHASED=1;
    public static final int NOT_PURCHASED=2;
    public static final int NEED_CHECK=3;
    public static final int NEED_CONFIRM=4;
    public static final int GET_CURRENT_HP=5;
    public static final int GET_HP_ERROR = 6;
    public static final int UNLOCK_HP_ERROR = 7;
    public static final int WAIT_FOR_LOGIN = 8;
    public static final int WAIT_FOR_PURCHASE = 9;

    /**
     * Values meant for menuState; the setter stores any int without checking it against them.
     */
    public static final int MENU_STATE_NORMAL = 0;
    public static final int MENU_STATE_NEED_SHOW = 1;
    public static final int MENU_STATE_NEED_HIDE = 2;

    public interface CloseCallBack {
        void onClose();
    }

    public interface StatusCallBack{
        void setStatus(int status);
    }

    protected int menuState;

    /**
     * Both callbacks stay null until set and are stored but not invoked in this class.
     */
    protected CloseCallBack closeCallBack;

    protected StatusCallBack statusCallBack;

    public XSBlock(Object bulid) {
        super(bulid);
    }

    @Override
    public void Init() {

    }


    @Override
    public void dispose() {

    }

    /**
     * Returns false here, so callers that test it keep the block unless an override says
     * otherwise.
     */
    public boolean checkReleased() {
        return false;
    }


    @Override
    public boolean onUpDateKeyBoard() {
        return false;
    }

    @Override
    public void update() {

    }

    public int getMenuState() {
        return menuState;
    }

    public void setMenuState(int menuState) {
        this.menuState = menuState;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    public void setStatusCallBack(StatusCallBack statusCallBack) {
        this.statusCallBack = statusCallBack;
    }
}
