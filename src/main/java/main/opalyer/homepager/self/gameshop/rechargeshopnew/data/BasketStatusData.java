/*
 * Gson model for a status response that carries a single is_show integer.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class BasketStatusData extends DataBase {
    @SerializedName("is_show")
    public int is_show;//0-不显示；1-显示
}
