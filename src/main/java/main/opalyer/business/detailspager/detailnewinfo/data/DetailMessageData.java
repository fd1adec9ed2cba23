package main.opalyer.business.detailspager.detailnewinfo.data;

import main.opalyer.Data.DataBase;

/**
 * One card of the detail-page intro dialog: a title (name), its text (message) and the card type
 * (1 intro, 2 update log, 3 ending info, 4 book copyright, 5 star copyright). isFinish is set once
 * the card's text has been shown in full.
 */
public class DetailMessageData extends DataBase {
    public String name;
    public String message;
    public int type;
    public boolean isFinish = false;

    public DetailMessageData(String name, String message, int type) {
        this.name = name;
        this.message = message;
        this.type = type;
    }
}
