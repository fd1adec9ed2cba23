/*
 * Common state and input handling for choice menus. A concrete menu fills usedLits with buttons
 * and sets waiting; Update is then polled, and IsFinish turns true once a choice closes the menu,
 * with the result in choiceIndex. Touch handling in Update and keyboard handling in
 * onUpDateKeyBoard both end in CloseChoice. CloseChoice clears waiting, records a time statistic
 * under the concrete class name and disposes every button. On TV, arrow keys move a single
 * highlight, held in each button's isMoved flag, through the list, and enter confirms it.
 */
package engine.game.canvas;

import engine.game.data.DButtonIndex;
import engine.game.scene.IKeyBoardEvent;
import engine.rbrs.XGameValue;

import meltera.rt.XButton;
import meltera.rt.XInput;
import meltera.rt.XVal;
import meltera.rt.XViewport;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;

/**
 * Describe: ai选择项，和cChoice,cbuttonChoice公用类
 */
public abstract class CChoiceBase implements IKeyBoardEvent {
    public List<XButton> usedLits = new ArrayList<>(); //  选择项列表
    public List<String> choiceText = new ArrayList<>(); // 选项文本
    public boolean waiting = false; // 是否有选项
    /**
     * Holds the chosen button's own index field, not its position in usedLits; the TV setup in
     * subclasses also writes it for the initial focus.
     */
    public int choiceIndex = -1; // 选择的index
    public boolean isLifeLine;
    public boolean isTouchLongComein = false; // 是否长按进来


    /**
     * Both setup variants are empty here; a subclass overrides the one that matches its data.
     */
    public void SetuptChoice(String[] texts, int x, int y, XViewport view) {
    }

    public void SetuptChoice(DButtonIndex[] indes) {
    }

    /**
     * 释放所有选项
     */
    public void Dispose() {
        // Buttons are disposed and the list emptied, but choiceText is left as it is.
        for (XButton button : usedLits) {
            button.dispose();
        }
        usedLits.clear();
    }

    /**
     * 检测是否存在选项
     *
     * @return 如果不存在返回true
     */
    public boolean IsFinish() {

        return !waiting;
    }


    public void Update() {
        if (!waiting) return;

        updateTimeBar();
        // Buttons are polled from the end of the list towards the start and the loop stops at the
        // first click, so that click decides the choice.
        for (int i = usedLits.size() - 1; i >= 0; i--) {
            XButton bt = usedLits.get(i);
            if (bt != null) {
                bt.update();
                if (bt.back.IsSelectWithOpactiy() && XInput.OnTouchLong) {
                    isTouchLongComein = true;
                }

                if (bt.isClick()) {
                    // The click that ends a long press only clears the flag and leaves the choice
                    // open.
                    if (isTouchLongComein) {
                        isTouchLongComein = false;
                        return;
                    }

                    XGameValue.data.System.SEClick.Play();
                    choiceIndex = bt.index;
                    CloseChoice();
                    break;
                }
            }
        }
        onUpDateKeyBoard();
    }

    /**
     * Hook run at the start of each Update while waiting; empty in this class.
     */
    public void updateTimeBar() {
    }

    public void CloseChoice() {
        waiting = false;

        // The statistic is keyed by the runtime class name, so each menu type is counted
        // separately.
        if (XGameValue.statistics != null) {
            XGameValue.statistics.addTimeIncrement(getClass().getName());
        }
        // waiting is cleared before disposal, so later Update calls return at once.
        Dispose();
    }

    @Override
    public boolean onUpDateKeyBoard() {
        if (!XVal.isTV) return false;
        // With one button, any arrow key only focuses it and sets choiceIndex to 0 without
        // closing; enter then confirms it.
        if(usedLits != null && usedLits.size() == 1 && (XInput.OnTouchLeftKey || XInput.OnTouchRightKey || XInput.OnTouchUpKey || XInput.OnTouchDownKey)){
            XInput.clearAllKey();
            OLog.d("KEY", "OnTouchEnterKey");
            choiceIndex = 0;
            usedLits.get(0).isMoved = true;
            return true;
        }
        if (XInput.OnTouchEnterKey) {
            OLog.d("KEY", "OnTouchEnterKey");
            // Each branch clears all keys first, so one press is handled by a single branch only.
            XInput.clearAllKey();
            // Enter confirms the first button whose isMoved flag is set; if none is set, nothing
            // happens.
            for (XButton bt : usedLits) {
                if (bt != null) {
                    try {
                        if (bt.isMoved) {
                            XGameValue.data.System.SEClick.Play();
                            choiceIndex = bt.index;
                            CloseChoice();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (XInput.OnTouchLeftKey || XInput.OnTouchUpKey) {
            XInput.clearAllKey();
            OLog.d("KEY", "OnTouchLeftKey");
            for (int i = 0; i < usedLits.size(); i++) {
                if (usedLits.get(i) != null) {
                    try {
                        if (usedLits.get(i).isMoved) {
                            // Moves focus to the previous non-null entry, wrapping to the end.
                            // With three buttons and focus on entry 0, index becomes -1, is
                            // decremented to -2, then wraps to 2.
                            int index = i - 1;
                            while (index < 0 || index >= usedLits.size() || usedLits.get(index) == null) {
                                index -= 1;
                                if (index < 0) {
                                    index = usedLits.size() - 1;
                                }
                            }
                            usedLits.get(index).isMoved = true;
                            usedLits.get(i).isMoved = false;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (XInput.OnTouchRightKey || XInput.OnTouchDownKey) {
            XInput.clearAllKey();
            OLog.d("KEY", "OnTouchRightKey");
            for (int i = 0; i < usedLits.size(); i++) {
                if (usedLits.get(i) != null) {
                    try {
                        if (usedLits.get(i).isMoved) {
                            // Same search forward, wrapping from the last entry back to entry 0.
                            int index = i + 1;
                            while (index < 0 || index >= usedLits.size() || usedLits.get(index) == null) {
                                index += 1;
                                if (index >= usedLits.size()) {
                                    index = 0;
                                }
                            }
                            usedLits.get(index).isMoved = true;
                            usedLits.get(i).isMoved = false;
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
}
