// Stand-in for the Xiaomi game-centre SDK's drawable helper: a background that changes when pressed.
package com.xiaomi.gamecenter.sdk.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class MiSelector {

    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}
