/*
 * Gson maps one album entry, with its name, image URL and jump URL, from the album_name, img_url
 * and jump_url keys.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class AlbumData extends DataBase {


    /**
     * album_name : 动物朋友
     * img_url :
     * jump_url :
     */

    @SerializedName("album_name")
    public String albumName;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("jump_url")
    public String jumpUrl;
}
