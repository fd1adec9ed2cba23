/*
 * Builds one update-log entry from a JSON object, keeping the raw content privately and exposing a
 * copy in which every <br/> tag becomes a newline.
 */
package main.opalyer.business.gamedetail.detail.data;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class GameJournalBean extends DataBase {
    public int id;
    public String upTime;
    public String uPContent;
    private String uPContentTurn;

    public GameJournalBean(JSONObject obj){
        id = obj.optInt("id");
        upTime = obj.optString("update_time");
        uPContentTurn = obj.optString("content");
        // Either branch sets uPContent, e.g. "a<br/>b" becomes "a", newline, "b"; content without
        // the tag is kept unchanged.
        if(uPContentTurn.contains("<br/>"))
            uPContent = uPContentTurn.replaceAll("<br/>","\n");
        else
            uPContent = uPContentTurn;

    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }
}
