package main.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The "for love" character-voting advert of the hall (characters_entrance): its picture, title
 * and the page it opens. The hall hides the advert while any of the three is empty.
 */
public class ForLoveData extends DataBase {
    @SerializedName("pic")
    private String pic;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void check() {
        super.check();
    }
}
