/*
 * Holds the detailed record for one game, filled either by Gson through the no-argument
 * constructor or by hand from a JSONObject. The JSON constructor reads every key in declaration
 * order with opt* lookups, so a missing key gives 0, false or an empty string. The exception is
 * check_level, which uses getInt and throws when the key is missing. The edit records come from
 * the first inner array of "records" and have their "<br/>" markers turned into newlines. Any
 * exception is printed and swallowed, so fields after the failing step keep their defaults.
 */
package engine.rbrs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * game的详细数据
 */
public class DGameDataAll extends DataBase implements Serializable {
    public int gindex;
    public String name;
    public String title;
    public int update_time;
    public String guid;
    public int version;
    public int width;
    public int height;
    public int author_uid;
    public String author_name;
    public int size;
    public int d_verison;
    public int price;
    public int free_dl;
    public String description;
    public String status;
    public String hot_description;
    public double score;
    public int score_num;
    public int entergame;
    public int word_num;

    public boolean debug;
    public int open_vote;     //本游戏是否开启投票功能.1:开启.否则不开启
    public int market_version;
    public int complete_flag;       //游戏状态 1为完结状态 0为连载状态 2渐开作品

    /**
     * One edit record taken from the "records" array; its update_time is kept as the raw string,
     * unlike the int update_time of the game itself.
     */
    public static class RecordsData{
        public String content;
        public String id;
        public String update_time;
    }

    public int share_times;
    public int fv_times;
    public List<RecordsData> records;
    public List<String> thumbs;
    public int buy_time;
    public int flower_unlock;
    public int flower_unlock_num;
    public String disclaimer;
    public int check_level;//表示是游戏类型, 1为原创, 0为转载, 2为b站游戏
    /**
     * "new" is a Java keyword, so Gson maps the JSON key "new" onto newX through this annotation;
     * the JSON constructor reads the same key by hand.
     */
    @SerializedName("new")
    public int newX;
    public String friendly_link;
    public String ending_info;
    public String friendly_link_new;

    /**
     * Neither constructor assigns this field, so it always starts as the string "-1.0".
     */
    public String wildFlower = "-1.0";


    public DGameDataAll() {
    }

    public DGameDataAll(JSONObject jsonObject){
        try{
            gindex = jsonObject.optInt("gindex");
            name = jsonObject.optString("name");
            title = jsonObject.optString("title");
            update_time = jsonObject.optInt("update_time");
            guid = jsonObject.optString("guid");
            version = jsonObject.optInt("version");
            width = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
            author_uid = jsonObject.optInt("author_uid");
            author_name = jsonObject.optString("author_name");
            size = jsonObject.optInt("size");
            d_verison = jsonObject.optInt("d_verison");
            price = jsonObject.optInt("price");
            free_dl = jsonObject.optInt("free_dl");
            description = jsonObject.optString("description");
            status = jsonObject.optString("status");
            hot_description = jsonObject.optString("hot_description");
            // optDouble yields NaN, not 0, when "score" is absent or not numeric.
            score = jsonObject.optDouble("score");
            score_num = jsonObject.optInt("score_num");
            entergame = jsonObject.optInt("entergame");
            word_num = jsonObject.optInt("word_num");
            debug = jsonObject.optBoolean("debug");
            open_vote = jsonObject.optInt("open_vote");     //本游戏是否开启投票功能.1:开启.否则不开启
            market_version = jsonObject.optInt("market_version");
            complete_flag = jsonObject.optInt("complete_flag");
            share_times = jsonObject.optInt("share_times");
            fv_times = jsonObject.optInt("fv_times");
            buy_time = jsonObject.optInt("buy_time");
            flower_unlock = jsonObject.optInt("flower_unlock");
            flower_unlock_num = jsonObject.optInt("flower_unlock_num");
            disclaimer = jsonObject.optString("disclaimer");
            // getInt throws when "check_level" is missing or not numeric; the catch below then
            // skips every later step, leaving newX at 0, the link and ending strings null and
            // records null.
            check_level = jsonObject.getInt("check_level");
            newX = jsonObject.optInt("new");
            friendly_link = jsonObject.optString("friendly_link");
            ending_info = jsonObject.optString("ending_info");
            friendly_link_new = jsonObject.optString("friendly_link_new");//好友链接


            // The list is created before the array is read, so a missing or malformed "records"
            // key leaves an empty list rather than null.
            records = new ArrayList<>();

            // The local name shadows the field, which is why the add below goes through
            // this.records. Only the first inner array is read, so the expected shape is
            // {"records":[[{...},{...}]]}.
            JSONArray records = jsonObject.getJSONArray("records").getJSONArray(0);
            for (int i=0;i<records.length();i++){
                // A non-object element gives null here, and the NullPointerException on the next
                // line ends the loop through the outer catch, keeping the records added so far.
                JSONObject record = records.optJSONObject(i);
                RecordsData rd = new RecordsData();
                String con = record.optString("content");
                // Every "<br/>" becomes a newline, e.g. "a<br/>b" becomes "a\nb"; the pattern
                // holds no regex metacharacters, so replaceAll matches it literally.
                if (con.contains("<br/>")){
                    rd.content = con.replaceAll("<br/>","\n");
                }else{
                    rd.content = con;
                }
                rd.id = record.optString("id");
                rd.update_time = record.optString("update_time");
                this.records.add(rd);
            }

        }catch (Exception e){
            // Whatever was assigned before the failure stays in place, so callers can receive a
            // partly filled object.
            e.printStackTrace();
        }




    }
}
