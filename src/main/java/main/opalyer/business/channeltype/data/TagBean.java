/*
 * Gson model of one tag: title, integer type and order description from JSON. isSelect and isOld
 * are local flags that start false.
 */
package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public  class TagBean extends DataBase{
    public boolean isSelect = false;
    public boolean isOld = false;
    @SerializedName("title_name")
    public String title;
    @SerializedName("title_type")
    public int type;
    @SerializedName("order_desc")
    public String orderDesc;
}
