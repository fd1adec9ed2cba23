/*
 * Holds a list of string identifiers read from the fav_list key, exposed through a plain getter
 * and setter on a DataBase subclass.
 */
package main.opalyer.Data.Login.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class FavGindex extends DataBase{

    @SerializedName("fav_list")
    private List<String> fav_list;

    public List<String> getFav_list() {
        return fav_list;
    }

    public void setFav_list(List<String> fav_list) {
        this.fav_list = fav_list;
    }
}
