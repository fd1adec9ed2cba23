/*
 * Holds three CustomData lists bound from the keys be_custom, user_custom and not_custom. Each
 * list starts empty, so a missing key leaves an empty list, while an explicit JSON null sets the
 * field to null.
 */
package main.opalyer.homepager.first.hall.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

public class CustomChannel extends DataBase
{
    @SerializedName("be_custom")
    public List<CustomData> beCustom = new ArrayList<CustomData>();
    @SerializedName("user_custom")
    public List<CustomData> userCustom = new ArrayList<CustomData>();
    @SerializedName("not_custom")
    public List<CustomData> notCustom = new ArrayList<CustomData>();
}
