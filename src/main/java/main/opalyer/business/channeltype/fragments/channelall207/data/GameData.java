/*
 * Gson target for one game entry in a result page, with a badge choice derived from its tag
 * strings. getShowTag checks the tags for four fixed labels in priority order and returns the
 * matching constant. It returns HIDE_0 when none match or the tags are absent.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class GameData extends DataBase {
  //作品id
  @SerializedName("gindex")
  public int gindex;

  //作品名
  @SerializedName("gname")
  public String gname;

  //作者名
  @SerializedName("uname")
  public String uname;

  //作品描述
  @SerializedName("description")
  public String description;
  //作品封面
  @SerializedName("thumb")
  public String thumb;

  //作品标签
  @SerializedName("tag")
  public String[]tag;

  //作品鲜花
  @SerializedName("flower")
  public int flower;

  //作品评分
  @SerializedName("star")
  public int star;
  @SerializedName("check_level")
  public int checkLevel;


  //是否是完结作品
  @SerializedName("complete_flag")
  public boolean completeFlag;

  //更新日志
  @SerializedName("update_log")
  public String updateLog;

  //更新日志最后更新时间
  @SerializedName("update_log_date")
  public String updateLogDate;

  //作品字数
  @SerializedName("release_word_sum")
  public int releaseWordSum;

  /**
   * Each label pairs with the code getShowTag returns when the tags contain it, and the higher
   * number is checked first.
   */
  public static final String CLASSIC_S = "经典";
  public static final int CLASSIC_2 = 2;

  public static final String RECOM_S = "编推";
  public static final int RECOM_3 = 3;


  public static final String NEW_WORK_S = "新作";
  public static final int NEW_WORK_1 = 1;

  public static final String ISFINISH_S = "完结";
  public static final int ISFINISH_4 = 4;

  public static final int HIDE_0 = 0;


  /**
   * Compares exactly against every tag, and TextUtils.equals tolerates null entries. A null array
   * gives false, and the loop keeps scanning after a hit without changing the result.
   */
  private boolean contains(String tagName) {
    try {
      if (tag==null)
      {
        return false;
      }
      boolean con = false;
      for (String tagItem : tag) {
        if (TextUtils.equals(tagItem, tagName)) {
          con = true;
        }
      }
      return con;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 根据优先级来判断该显示哪个标签
   */
  public int getShowTag() {
    // Example: tags ["新作", "经典"] fail the finished and editor checks, then match 经典 and return 2,
    // even though 新作 is also present.
    try {

      if (tag==null)
      {
        return HIDE_0;
      }
      if (contains(ISFINISH_S))
      {
        return ISFINISH_4;
      }
      if (contains(RECOM_S))
      {
        return RECOM_3;
      }

      if (contains(CLASSIC_S))
      {
        return CLASSIC_2;
      }

      if (contains(NEW_WORK_S))
      {
        return NEW_WORK_1;
      }

      return HIDE_0;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return HIDE_0;
  }
}
