package main.opalyer.homepager.first.hall.data;

import main.opalyer.Data.DataBase;

/**
 * The state of a channel's sticky sort header, shared by the list header and the pinned copy:
 * gameType is the chosen sort tab (0-4), X the order of the tab that toggles (0 or 1), scrollX
 * the header's horizontal scroll.
 */
public class HeadTitleData extends DataBase {
    public int gameType = 0;
    public int X = 0;
    public int scrollX = 0;
}
