/*
 * Gson target for the "condition" part of the filter-list response: six arrays, one per filter
 * group, each element a string-to-string map. TagScreenData.getScreenData turns every array into
 * one row of ComTagData, in the order declared here.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import main.opalyer.Data.DataBase;

public class ConditionData extends DataBase {

  //作品状态筛选条件
  @SerializedName("works_status")
  public HashMap<String, String>[] worksStatus;

  //作品等级筛选条件
  @SerializedName("works_level")
  public HashMap<String, String>[] worksLevel;

  //作品字数筛选条件
  @SerializedName("works_text_size")
  public HashMap<String, String>[] worksTextSize;

  //作品解锁鲜花筛选条件
  @SerializedName("works_unlock_flower")
  public HashMap<String, String>[] worksUnlockFlower;

  //作品发布时间筛选条件
  @SerializedName("works_pub_time")
  public HashMap<String, String>[] worksPubTime;

  //作品发布季度筛选条件
  @SerializedName("works_pub_quarter")
  public HashMap<String, String>[] worksPubQuarter;

}
