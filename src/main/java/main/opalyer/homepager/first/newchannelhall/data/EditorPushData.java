/*
 * Holds two GameFData lists, editorFav and editorComplete, plus chooseType, which the constructor
 * sets to TYPE_FAV; both lists start empty rather than null.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.homepager.first.nicechioce.data.GameFData;

public class EditorPushData extends DataBase {

    public List<GameFData> editorFav;

    public List<GameFData> editorComplete;

    public static final int TYPE_FAV = 1;

    public static final int TYPE_COMPLETE = 2;

    public int chooseType;

    public EditorPushData() {
        editorFav = new ArrayList<>();
        editorComplete = new ArrayList<>();
        chooseType = TYPE_FAV;
    }
}
