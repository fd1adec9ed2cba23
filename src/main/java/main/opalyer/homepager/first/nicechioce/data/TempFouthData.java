/*
 * Gson-mapped holder for the album_list array as AlbumData objects, empty when the key is absent;
 * NiceChoiceData keeps a list under the same key.
 */
package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class TempFouthData extends DataBase {
    /**
     * album_list : [{"album_name":"动物朋友","img_url":"","jump_url":""}]
     */
    @SerializedName("album_list")
    public List<AlbumData> albumList = new ArrayList<>();

}
