/*
 * Pairs a name with an integer id, both fixed at construction with no setters; check and
 * displayAll add nothing to DataBase.
 */
package main.opalyer.homepager.self.data;

import main.opalyer.Data.DataBase;

/**
 *      首页我的列表对象
 */

public class DHomeSelf extends DataBase {

    private String name;
    private int imgId;

    public DHomeSelf(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }
}
