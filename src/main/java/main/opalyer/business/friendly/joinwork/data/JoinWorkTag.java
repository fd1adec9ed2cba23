/*
 * One tag attached to a work, with its id, name, theme and work index all kept as strings from the
 * JSON.
 */
package main.opalyer.business.friendly.joinwork.data;

import com.google.gson.annotations.SerializedName;

public class JoinWorkTag {

    @SerializedName("tid")
    public String tid;
    @SerializedName("tname")
    public String tname;
    @SerializedName("ttheme")
    public String ttheme;
    @SerializedName("gindex")
    public String gindex;

}
