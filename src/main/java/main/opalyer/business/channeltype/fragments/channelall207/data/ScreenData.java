/*
 * Gson target for the "works_sort" options; TagScreenData.getTagData flattens each map entry into
 * a sort ComTagData.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import main.opalyer.Data.DataBase;

public class ScreenData extends DataBase {

  @SerializedName("works_sort")
  public HashMap<String, String>[] worksSort;

}
