/*
 * Parses the filter and sort option response and flattens it into ComTagData lists. The
 * "condition" part becomes ConditionData and the "screen" part becomes ScreenData. getScreenData
 * yields one row per filter group, and getTagData yields one flat list of sort options. Instances
 * that Gson builds in the model skip the JSONObject constructor and get their fields filled by
 * serialized name instead.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class TagScreenData extends DataBase {

  //条件筛选动作
  @SerializedName("condition")
  public ConditionData conditionData;


  //排序筛选动作
  @SerializedName("screen")
  public ScreenData screenData;

  /**
   * Parses each part separately with a fresh Gson. A failure is only logged, leaving that field
   * and any later one null.
   */
  public TagScreenData(JSONObject json) {
    try {
      String conditionJson = json.optString("condition");
      conditionData = new Gson().fromJson(conditionJson, ConditionData.class);

      String screenJson = json.optString("screen");
      screenData = new Gson().fromJson(screenJson, ScreenData.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Returns null, not an empty list, when the array is missing. Otherwise it makes one ComTagData
   * per map entry, each given the group key as its third argument; for example, two one-entry maps
   * give two items.
   */
  private List<ComTagData> getOneScreen(HashMap<String, String>[] worksSort, String key) {

    List<ComTagData> list = new ArrayList<>();
    if (worksSort == null) {
      return null;
    }
    for (int i = 0; i < worksSort.length; i++) {
      for (Map.Entry<String, String> entry : worksSort[i].entrySet()) {
        String _key = entry.getKey();
        String _value = entry.getValue();
        list.add(new ComTagData(_key, _value, key));
      }
    }
    return list;
  }

  /**
   * 请求接口后获得筛选数据 作品状态
   * 作品等级
   * 作品字数
   * 作品鲜花
   * 作品发布时间
   * 作品发布季度
   */
  public List<List<ComTagData>> getScreenData() {
    // Holds no rows when conditionData is null, otherwise up to six in the fixed order below. A
    // row can be null, and an exception stops the later rows from being added.
    List<List<ComTagData>> list = new ArrayList<>();
    try {
      if (conditionData != null) {
        list.add(getOneScreen(conditionData.worksStatus, "works_status"));
        list.add(getOneScreen(conditionData.worksLevel, "works_level"));
        list.add(getOneScreen(conditionData.worksTextSize, "works_text_size"));
        list.add(getOneScreen(conditionData.worksUnlockFlower, "works_unlock_flower"));
        list.add(getOneScreen(conditionData.worksPubTime, "works_pub_time"));
        list.add(getOneScreen(conditionData.worksPubQuarter, "works_pub_quarter"));
      }


    } catch (Exception e) {
      e.printStackTrace();
    }

    return list;
  }


  public List<ComTagData> getTagData() {

    List<ComTagData> list = new ArrayList<>();
    if (screenData != null && screenData.worksSort != null) {
      for (int i = 0; i < screenData.worksSort.length; i++) {
        for (Map.Entry<String, String> entry : screenData.worksSort[i].entrySet()) {
          String key = entry.getKey();
          String value = entry.getValue();
          list.add(new ComTagData(key, value, "works_sort"));
        }
      }

    }
    return list;
  }
}
