/*
 * Holds one game entry's flags, index, flower count, word count, name, thumb and author as read
 * from JSON by Gson, with each field bound to its snake_case key. The accessors only read or
 * assign the fields. Numeric-looking values stay strings, and the five flags are booleans.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RelateGamesBean extends DataBase {

    /**
     * The explicit false equals Java's default, so a missing if_new or if_update yields false
     * whether Gson runs the constructor or allocates the object without one. The three flags below
     * behave the same way without an initializer.
     */
    @SerializedName("if_new")
    private boolean ifNew = false;
    @SerializedName("if_update")
    private boolean ifUpdate = false;
    @SerializedName("if_fine")
    private boolean ifFine;
    @SerializedName("if_classic")
    private boolean ifClassic;
    /**
     * Matched exactly as if_complate, and the accessors keep that spelling too, as isIfComplate
     * and setIfComplate.
     */
    @SerializedName("if_complate")
    private boolean ifComplate;
    @SerializedName("gindex")
    private String gindex;
    /**
     * flower, release_word_sum, gindex and author_uid are Strings, so Gson stores a JSON number
     * such as 42 as the text "42". Arithmetic on these values needs a parse, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("flower")
    private String flower;
    @SerializedName("release_word_sum")
    private String releaseWordSum;
    @SerializedName("gname")
    private String gname;
    @SerializedName("real_thumb")
    private String realThumb;
    @SerializedName("author_uid")
    private String authorUid;
    @SerializedName("author_uname")
    private String authorUname;

    public String getGindex() {
        return gindex;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public String getFlower() {
        return flower;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public String getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(String releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }

    public String getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public void setAuthorUname(String authorUname) {
        this.authorUname = authorUname;
    }

    public boolean isIfNew() {
        return ifNew;
    }

    public void setIfNew(boolean ifNew) {
        this.ifNew = ifNew;
    }

    public boolean isIfUpdate() {
        return ifUpdate;
    }

    public void setIfUpdate(boolean ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public boolean isIfFine() {
        return ifFine;
    }

    public void setIfFine(boolean ifFine) {
        this.ifFine = ifFine;
    }

    public boolean isIfClassic() {
        return ifClassic;
    }

    public void setIfClassic(boolean ifClassic) {
        this.ifClassic = ifClassic;
    }

    public boolean isIfComplate() {
        return ifComplate;
    }

    public void setIfComplate(boolean ifComplate) {
        this.ifComplate = ifComplate;
    }
}
