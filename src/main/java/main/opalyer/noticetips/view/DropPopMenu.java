package main.opalyer.noticetips.view;

import android.content.Context;

/**
 * The notice-tip bubble of the home pages; it is the same tip bubble as the liveness page's
 * {@link main.opalyer.business.liveness.dropmenu.DropPopMenu}.
 */
public class DropPopMenu extends main.opalyer.business.liveness.dropmenu.DropPopMenu {

    public DropPopMenu(Context context) {
        super(context);
    }
}
