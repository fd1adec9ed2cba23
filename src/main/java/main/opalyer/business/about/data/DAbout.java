package main.opalyer.business.about.data;

import main.opalyer.Data.DataBase;

/**
 * One row of the About screen: its icon and title.
 */
public class DAbout extends DataBase {
    private int imgId;
    private String title;

    public DAbout(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
