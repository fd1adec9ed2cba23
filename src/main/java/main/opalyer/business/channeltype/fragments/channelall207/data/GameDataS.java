/*
 * One results page: the total count plus the "result" entries. The list starts empty, so an absent
 * key leaves it non-null.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameDataS{
  @SerializedName("total")
  public int total;
  @SerializedName("result")
  public List<GameData> datas = new ArrayList<>();
}
