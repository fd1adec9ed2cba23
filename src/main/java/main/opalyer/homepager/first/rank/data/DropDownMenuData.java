package main.opalyer.homepager.first.rank.data;

import main.opalyer.Data.DataBase;

/**
 * One choice of the rank drop-down menu: the id sent to the server and the text shown.
 */
public class DropDownMenuData extends DataBase {
    public int id;
    public String tag;

    public DropDownMenuData(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }
}
