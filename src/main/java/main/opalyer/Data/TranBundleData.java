package main.opalyer.Data;

import java.io.Serializable;

import main.opalyer.Root.OrgLog.OLog;

/**
 * What a launch should open, carried under "extra_bundle" in a Bundle (splash deep links, pushes,
 * notifications, web pages). type: 1 game detail (content = gindex, "0" = download queue),
 * 2 web page (content = url, name = title), 4 channel (content = tid), 5 category tab,
 * 6 ranking, 7 third tab, 8 H5 game, 9 outside browser, 10 sign-in page, 11 self tab.
 */
public class TranBundleData implements Serializable {

    private static final String TAG = "TranBundleData";

    public int type;
    public String content;
    public String name;
    /**
     * Set only for a splash advert, which passes them on to the game detail page.
     */
    public String advID;
    public String advName;

    public TranBundleData(int type, String content, String name) {
        this.type = type;
        this.content = content;
        this.name = name;
    }

    public void disPlay() {
        OLog.d(TAG, "type:" + type + " content:" + content + " name:" + name
                + " advID:" + advID + " advName:" + advName);
    }
}
