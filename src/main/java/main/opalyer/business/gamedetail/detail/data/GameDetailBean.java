/*
 * Holds one game's detail-page data. The no-argument constructor serves Gson, which fills the
 * annotated fields. The JSONObject constructor reads the same keys with org.json opt getters, so
 * missing keys leave 0 or empty strings, and it also derives display values: a formatted date, a
 * scaled score, a flower unlock count read from the game's local folder with a server fallback,
 * update records and rebate text. The thumbnail array and both book-info beans are built inside
 * try blocks, so a failure there leaves that field null while the rest still loads.
 */
package main.opalyer.business.gamedetail.detail.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import engine.GameFlowers.SendFlower;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import main.opalyer.Data.DataBase;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsBookInfoBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsStartBookInfoBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetailBean extends DataBase implements Serializable {
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("name")
    public String gameName;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("guid")
    public String guid;
    @SerializedName("description")
    public String description;
    @SerializedName("version")
    public int version;
    @SerializedName("title")
    public String cover;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("author_uid")
    public int userId;
    @SerializedName("price")
    public int price;
    @SerializedName("status")
    public String status;
    @SerializedName("hot_description")
    public String hotDescription;
    /**
     * Has no SerializedName, so Gson uses the key score; the JSON constructor instead stores the
     * raw integer divided by ten.
     */
    public float score;
    @SerializedName("score_num")
    public int scoreNum;
    @SerializedName("entergame")
    public int entergame;//游戏运行次数
    @SerializedName("word_num")
    public int wordNum;
    @SerializedName("size")
    public long size;
    public String updateTime;
    public String[] bigPicList;
    /**
     * Starts at -1; the JSON constructor overwrites it with optInt of new, which is 0 when the key
     * is missing.
     */
    public int isNew = -1;
    public int isOpenVote;
    public long updateTimeLine = 0;
    /**
     * Default 1; the JSON constructor replaces it with a random value from 2 to 6.
     */
    public int maxLines = 1; //简介展开收起控制，

    /**
     * 游戏完结信息
     */
    public int completeFlag;
    public int shareTimes;
    public int fvTimes;
    public int buyTime;
    public int gameFlowerCon;
    /**
     * Keeps the string -1.0 unless other code assigns it; neither constructor here sets it.
     */
    public String wildFlower = "-1.0";
    public String disclaimer;
    public String endInfo = "";
    public List<GameJournalBean> upDataALL = new ArrayList<>();
    public List<GameLabelBean> classifies = new ArrayList<>();
    public String friendLink;
    public int checkLevel;//状态等级
    /**
     * These quality and size fields, and the Group variants below, keep their defaults; neither
     * constructor here sets them.
     */
    public String qualityOph = "0";
    public String qualityOpl = "0";
    public long highSize = 0;
    public long lowSize = 0;
    public DetailsStartBookInfoBean startBookInfoBean;
    public DetailsBookInfoBean bookInfoBean;
    public boolean rebateEnable = false;
    public String rebateText = "";
    public String rebateCopy = "";
    public String rebateTime = "";//返利模块
    public String autopromoLevel;
    public int qualityOphGroup = 0;
    public int qualityOplGroup = 0;
    public long highSizeGroup = 0;
    public long lowSizeGroup = 0;
    public String flower;
    public String seg_path = "";
    public boolean isExist=true;
    /**
     * Empty by default; the JSON constructor replaces it only with a non-empty value.
     */
    @SerializedName("max_share_flower")
    public String  maxShareFlower="";//推广鲜花上限

    public GameDetailBean() {
    }

    /**
     * Fields are filled in the order they are read; gindex must be set before the local path for
     * the flower count is built below.
     */
    public GameDetailBean(JSONObject data, String editId) {
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so maxLines ends up between 2 and 6.
        maxLines = random.nextInt(5) + 2;
        width = data.optInt("width");
        height = data.optInt("height");
        authorName = data.optString("author_name");
        gameName = data.optString("name");
        disclaimer = data.optString("disclaimer");
        description = data.optString("description");
        guid = data.optString("guid");
        version = data.optInt("version");
        cover = data.optString("title");
        gindex = data.optInt("gindex");
        userId = data.optInt("author_uid");
        price = data.optInt("price");
        // update_time is read as seconds and multiplied by 1000 into milliseconds; a missing key
        // gives 0, which formats as the epoch.
        Long updateTimeBean = Long.parseLong("" + data.optInt("update_time")) * 1000;
        // The formatter uses the default time zone, so the same timestamp can format to a
        // different day on devices in other zones.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        updateTime = sf.format(updateTimeBean);
        hotDescription = data.optString("hot_description");
        status = data.optString("status");
        // score arrives as an integer ten times the shown value, e.g. 87 becomes 8.7f; dividing by
        // 10.0 rather than 10 keeps the fraction.
        score = (float) (data.optInt("score") / 10.0);
        scoreNum = data.optInt("score_num");
        entergame = data.optInt("entergame");
        wordNum = data.optInt("word_num");
        size = data.optLong("size");
        isNew = data.optInt("new");

        // optJSONArray returns null when thumb_list is absent, so length() throws, the catch logs
        // it and bigPicList stays null; otherwise the array is sized to the thumbnail count.
        try {
            JSONArray thumb_list = null;
            thumb_list = data.optJSONArray("thumb_list");
            bigPicList = new String[thumb_list.length()];
        } catch (Exception e) {
            e.printStackTrace();
        }

        completeFlag = data.optInt("complete_flag");
        shareTimes = data.optInt("share_times");
        fvTimes = data.optInt("fv_times");
        buyTime = data.optInt("buy_time");
        isOpenVote = data.optInt("open_vote");
        if (!TextUtils.isEmpty(data.optString("max_share_flower"))){
            maxShareFlower = data.optString("max_share_flower");
        }

        String path = "";
        // A non-empty editId selects the mod folder, e.g. gindex 42 with editId "7" gives PathBase
        // + "42_mod_7/"; a null or empty editId gives PathBase + "42/".
        if (!"".equals(editId) && editId != null) {
            path = OrgConfigPath.PathBase + gindex + "_mod_"+editId+"/";
        } else
            path = OrgConfigPath.PathBase + gindex + "/";
        // The local count is tried first; when ReadDownOverFlowersCon returns -2 the server's
        // flower_unlock_num is used, and the final value is then passed to
        // SendFlower.SetGameConsFlowers for this gindex.
        gameFlowerCon = SendFlower.ReadDownOverFlowersCon(path);
        if (gameFlowerCon == -2)
            gameFlowerCon = data.optInt("flower_unlock_num");
        SendFlower.SetGameConsFlowers(gindex, gameFlowerCon);

        friendLink = data.optString("friendly_link_new");
        endInfo = data.optString("ending_info");
        checkLevel = data.optInt("check_level");
        // records is an array of arrays. Only its first inner array is read, and entries that are
        // not objects are skipped; each remaining entry becomes a GameJournalBean in upDataALL.
        JSONArray upJson = data.optJSONArray("records");
        if (upJson != null) {
            upJson = upJson.optJSONArray(0);
            if (upJson != null) {
                for (int i = 0; i < upJson.length(); i++) {
                    JSONObject upBean = upJson.optJSONObject(i);
                    if (upBean == null)
                        continue;
                    GameJournalBean gameListBean = new GameJournalBean(upBean);
                    upDataALL.add(gameListBean);
                }
            }
        }
        try {
            // Without a rebate object all rebate fields keep their defaults; rebateEnable turns
            // true only when rebate_title is non-empty.
            if (data.optJSONObject("rebate") != null) {
                rebateText = data.optJSONObject("rebate").optString("rebate_title");
                rebateTime = data.optJSONObject("rebate").optString("rebate_date");
                rebateCopy = data.optJSONObject("rebate").optString("rebate_copy");
                this.rebateEnable = !TextUtils.isEmpty(this.rebateText);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // optJSONObject may return null here; any exception from the bean constructor is caught
        // and the field stays null.
        try {
            startBookInfoBean = new DetailsStartBookInfoBean(data.optJSONObject("startBookInfoBean"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            bookInfoBean = new DetailsBookInfoBean(data.optJSONObject("bookInfoBean"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.flower = data.optString("flower");
        this.autopromoLevel = data.optString("autopromo_level");
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    /**
     * Prints most fields for logging, with gameFlowerCon under the label unlockFlower. The rebate,
     * book-info, flower, autopromo, seg_path, isExist, maxShareFlower and Group fields are left
     * out.
     */
    @Override
    public String toString() {
        return "GameDetailBean{" +
                "gindex=" + gindex +
                ", gameName='" + gameName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", guid='" + guid + '\'' +
                ", description='" + description + '\'' +
                ", version=" + version +
                ", cover='" + cover + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", userId=" + userId +
                ", price=" + price +
                ", status='" + status + '\'' +
                ", hotDescription='" + hotDescription + '\'' +
                ", score=" + score +
                ", scoreNum=" + scoreNum +
                ", entergame=" + entergame +
                ", wordNum=" + wordNum +
                ", size=" + size +
                ", updateTime='" + updateTime + '\'' +
                ", bigPicList=" + Arrays.toString(bigPicList) +
                ", isNew=" + isNew +
                ", isOpenVote=" + isOpenVote +
                ", updateTimeLine=" + updateTimeLine +
                ", maxLines=" + maxLines +
                ", completeFlag=" + completeFlag +
                ", shareTimes=" + shareTimes +
                ", fvTimes=" + fvTimes +
                ", buyTime=" + buyTime +
                ", unlockFlower=" + gameFlowerCon +
                ", wildFlower='" + wildFlower + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", endInfo='" + endInfo + '\'' +
                ", upDataALL=" + upDataALL +
                ", classifies=" + classifies +
                ", friendLink='" + friendLink + '\'' +
                ", checkLevel=" + checkLevel +
                ", qualityOph='" + qualityOph + '\'' +
                ", qualityOpl='" + qualityOpl + '\'' +
                ", highSize=" + highSize +
                ", lowSize=" + lowSize +
                '}';
    }
}
