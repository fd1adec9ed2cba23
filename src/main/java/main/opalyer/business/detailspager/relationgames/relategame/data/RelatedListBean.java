/*
 * Gson target for one related-game entry: name, index, author id and name, word, flower and
 * favourite counts kept as strings, three boolean flags and a thumbnail address, each bound by the
 * JSON key on its @SerializedName.
 */
package main.opalyer.business.detailspager.relationgames.relategame.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RelatedListBean extends DataBase {

    @SerializedName("gname")
    public String gname;
    @SerializedName("gindex")
    public String gindex;
    /**
     * release_word_sum, flower and fv_times are held as String, so any arithmetic needs an
     * explicit parse first.
     */
    @SerializedName("release_word_sum")
    public String releaseWordSum;
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("flower")
    public String flower;
    @SerializedName("author_uname")
    public String authorUname;
    @SerializedName("fv_times")
    public String fvTimes;
    @SerializedName("if_classic")
    public boolean ifClassic;
    @SerializedName("if_fine")
    public boolean ifFine;
    @SerializedName("if_complate")
    public boolean ifComplate;
    @SerializedName("real_thumb")
    public String realThumb;

    @Override
    public void check() {
        super.check();
    }
}
