/*
 * Gson target for the link response; only link is bound, and RelationGameLinkActivity reads it
 * directly from the same package.
 */
package main.opalyer.business.detailspager.relationgames.relationgamelink;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class RelationLinkData extends DataBase {
    @SerializedName("link")
    String link;


}
