/*
 * Carries a type, a GameFData list, a picture path, a URL, a title and title text, set through the
 * constructor or the public fields; it has no Gson key mapping.
 */
package main.opalyer.homepager.first.newchannelhall.data;

import java.util.List;

import main.opalyer.homepager.first.nicechioce.data.GameFData;

public class HallCustomAdvData {

    public HallCustomAdvData(int type, List<GameFData> gameLists, String picPath, String url,
                             String title, String titleContent) {
        this.type = type;
        this.gameLists = gameLists;
        this.picPath = picPath;
        this.url = url;
        this.title = title;
        this.titleContent = titleContent;
    }

    public int type;
    public List<GameFData>gameLists;
    public String picPath;
    public String url;
    public String title;
    public String titleContent;
}
