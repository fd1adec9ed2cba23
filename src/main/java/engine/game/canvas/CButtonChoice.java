/*
 * Builds a set of picture-button choices from button indexes and reports which one the player
 * taps. SetuptChoice looks up each index in the system button table and loads normal and pressed
 * images. It places each button at the index's coordinates and inserts it at the front of
 * usedLits, so the list is in reverse creation order while each button's index field keeps
 * creation order. Update polls the list from its end, so the first-created button is checked
 * first. It closes on one tap, or, when the two-tap setting is on, only on a second tap of the
 * highlighted button; inherited keyboard handling runs after the touch pass.
 */
package engine.game.canvas;

import android.graphics.Bitmap;

import engine.game.data.DButton;
import engine.game.data.DButtonIndex;
import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XInput;
import meltera.rt.XVal;

/**
 * Describe:cds的选择项，用按钮多一项选择 ，相对于cChoice
 */
public class CButtonChoice extends CChoiceBase {

    @Override
    public void SetuptChoice(DButtonIndex[] buttonIndex) {
        // Null or empty input returns before waiting is set, so no choice is opened and the
        // previous choice text is kept.
        if (buttonIndex == null || buttonIndex.length <= 0) {
            return;
        }
        choiceText.clear();

        DButton bt;
        Bitmap b1;
        Bitmap b2;
        // i counts only buttons found in the table, so a missing entry leaves no gap in the button
        // indexes or the z order.
        int i = 0;
        for (DButtonIndex bi : buttonIndex) {
            bt = XGameValue.data.System.Buttons[bi.index];

            if (bt != null) {
                b1 = OBitmap.LoadBitamp("Graphics/Button/" + bt.image01);
                b2 = OBitmap.LoadBitamp("Graphics/Button/" + bt.image02);

                if (b1 == null) {
                    // A missing normal image is replaced by a blank 20x20 bitmap so the button can
                    // still be built.
                    b1 = XBitmap.CBitmap(20, 20);
                }
                // On TV, when the normal image name with digits removed contains the pressed name
                // with digits removed, or the pressed name is then empty, a selection frame scaled
                // to the normal image size is merged onto the pressed image; any exception is
                // logged and the loaded images are kept.
                if (XVal.isTV) {
                    try {
                        String p1 = bt.image01.name;
                        String p2 = bt.image02.name;
                        p1 = p1.replaceAll("\\d+", "");
                        p2 = p2.replaceAll("\\d+", "");
                        if (p1.contains(p2) || p2.equals("")) {
                            b2 = OBitmap.mergeBitmap(b2, new Bitmap[]{OBitmap.zomm(XBitmap.ABitmap("system/select_b.png"), b1.getWidth(), b1.getHeight(), false)});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (b2 == null) {
                    b2 = b1;
                }

                XButton button = new XButton(b1, b2, "", null, false, true, XGameValue.data.System.textYype, XGameValue.data.System.teShadowColor);
                button.index = i;
                button.setX(bi.x);
                button.setY(bi.y);
                // Each later button sits 10 layers higher than the one before, starting at 5510.
                button.setZ(5510 + i * 10);
                button.setVisible(true);
                button.setOpactiy(1);

                // Inserting at index 0 reverses the order: after three buttons the list holds
                // index values 2, 1, 0.
                usedLits.add(0, button);
                choiceText.add("图片选项 " + i);

                i++;
            }
        }
        waiting = true;
        // On TV the last list entry, which is the first-created button, is focused so arrow keys
        // have a starting point.
        if (XVal.isTV && usedLits.size() > 0) {
            choiceIndex = usedLits.size() - 1;
            usedLits.get(choiceIndex).isMoved = true;
        }
    }

    @Override
    public void Update() {
        if (!waiting) return;
        for (int i = usedLits.size() - 1; i >= 0; i--) {
            XButton bt = usedLits.get(i);
            if (bt != null) {
                bt.update();
                // A long press over a visible button is remembered, so the click that ends it is
                // swallowed instead of choosing.
                if (bt.back.IsSelectWithOpactiy() && XInput.OnTouchLong) {
                    isTouchLongComein = true;
                }

                if (bt.isClick()) {
                    if (isTouchLongComein) {
                        isTouchLongComein = false;
                        return;
                    }
                    if (!XGameValue.IsButtonTwice) {
                        XGameValue.data.System.SEClick.Play();
                        choiceIndex = bt.index;
                        CloseChoice();
                        break;
                    } else { //如果点击两次生效
                        // A first tap only highlights this button and clears the highlight on
                        // every other button; tapping the already highlighted button confirms it.
                        if (bt.isMoved) {
                            XGameValue.data.System.SEClick.Play();
                            choiceIndex = bt.index;
                            CloseChoice();
                            break;
                        } else {
                            bt.isMoved = true;
                            for (XButton button : usedLits) {
                                if (button != bt) {
                                    button.isMoved = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        onUpDateKeyBoard();
    }


}
