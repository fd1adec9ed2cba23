/*
 * Receives the tapped item's label from GameFuncDialog, with one method per action position.
 */
package main.opalyer.homepager.mygame.downgame.popdialog;

/**
 * PackageName : main.opalyer.homepager.mygame.downgame.popdialog
 */
public interface OnItemListener {


    void onstartGame(String itemText);
    void onComment(String itemText);
    void onPraice(String itemText);
    void onUpdate(String itemText);
    void onDelete(String itemText);
}
