package main.opalyer.homepager.mygame.downgame.popdialog;

/**
 * PackageName : main.opalyer.homepager.mygame.downgame.popdialog
 */
public interface OnItemListener {


    /**
     * Each method receives the tapped menu item's text from GameFuncDialog.
     */
    void onstartGame(String gname);
    void onComment(String gname);
    void onPraice(String gname);
    void onUpdate(String gname);
    void onDelete(String gname);
}
