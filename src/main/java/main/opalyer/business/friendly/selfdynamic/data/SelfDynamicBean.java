/*
 * Holds one entry of a user's activity feed, filled either by Gson through the annotated fields or
 * by the JSONObject constructor. The constructor copies each field with optInt/optString, then
 * builds dynamicString, a display sentence whose template is chosen by type. It also records where
 * gname first appears in that sentence in poss, so a view can colour that span.
 */
package main.opalyer.business.friendly.selfdynamic.data;

import com.google.gson.annotations.SerializedName;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.Root.OrgUtils;

import org.json.JSONObject;

public class SelfDynamicBean extends DataBase {
    @SerializedName("gindex")
    public String gindex = "";

    @SerializedName("uid")
    public int uid;
    @SerializedName("type")
    public int type;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("uname")
    public String uname;
    @SerializedName("gname")
    public String gname;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("abj")
    public String abj;
    @SerializedName("action")
    public String action;
    @SerializedName("desc")
    public String desc;
    @SerializedName("obj")
    public String obj;
    @SerializedName("add_date")
    public String addDate;
    @SerializedName("show_time")
    public String showTime;
    @SerializedName("content")
    public String content;
    @SerializedName("number")
    public String number;
    @SerializedName("role_nick")
    public String roleNick;
    @SerializedName("tid")
    public int tid;

    /**
     * Stays "" unless type is one of 1 to 17, because splitJointMsg has no fallback branch.
     */
    public String dynamicString = "";
    /**
     * Holds [start, end) character offsets into dynamicString; getPos adds at most one entry per
     * call.
     */
    public List<FontColorPos> poss = new ArrayList<>();

    public class FontColorPos {
        public int start;
        public int end;

        public FontColorPos() {}

        /**
         * end is exclusive, so end - start equals the length of the marked keyword.
         */
        FontColorPos(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Missing keys become "" for strings and 0 for ints through optString/optInt. A feed with no
     * type therefore ends with an empty dynamicString.
     */
    public SelfDynamicBean(JSONObject json) {
        uid = json.optInt("uid");
        gindex = json.optString("gindex");
        type = json.optInt("type");
        addTime = json.optString("add_time");
        uname = json.optString("uname");
        gname = json.optString("gname");
        realThumb = json.optString("real_thumb");
        abj = json.optString("abj");
        action = json.optString("action");
        desc = json.optString("desc");
        obj = json.optString("obj");
        addDate = json.optString("add_date");
        showTime = json.optString("show_time");
        content = json.optString("content");
        number = json.optString("number");
        roleNick = json.optString("role_nick");
        // Must come after all the assignments above, because the templates read showTime, abj,
        // gname, action and the other fields.
        splitJointMsg();
    }

    /**
     * Only the first occurrence of keyword is marked. Example: dynamicString "10:00 played《Foo》"
     * with keyword "Foo" gives start 13 and end 16. An empty keyword in a non-empty string matches
     * at index 0 and adds the span (0, 0).
     */
    private void getPos(String keyword){
        // When the whole string equals the keyword, no span is added. This includes both being "",
        // as happens for unknown types with an empty gname.
        if(dynamicString.equals(keyword)){
            return;
        }

        int startPos = dynamicString.indexOf(keyword);
        if(startPos >= 0){
            poss.add(new FontColorPos(startPos,startPos + keyword.length() ));
        }
    }

    private void splitJointMsg() {
        // Types 4, 5, 6, 14 and 16 share one template, as do 9 and 10, 8 and 11, and 12 and 13.
        // Types 1, 2 and 15 use resource strings instead of abj.
        if (type == 1) {
            dynamicString = showTime + " " + OrgUtils.getString(R.string.focuslist_title_focusontitle1)
                    + " " + uname;
        } else if (type == 2) {
            dynamicString = showTime + " " + OrgUtils.getString(R.string.cancel_foucus_on)
                    + " " + uname;
        } else if (type == 3){
            dynamicString = showTime + " " +abj+"《"+gname+"》"+action+number+desc;
        } else if (type == 4){
            dynamicString = showTime + " " +abj+"《"+gname+"》";
        } else if (type == 5){
            dynamicString = showTime + " " +abj+"《"+gname+"》";
        } else if (type == 6){
            dynamicString = showTime + " " +abj+"《"+gname+"》";
        } else if (type == 7){
            dynamicString = showTime + " " +abj+"《"+gname+"》\n"+content;
        }else if (type == 8){
            dynamicString = showTime + " " +abj+"《"+gname+"》"+action;
        }else if (type == 9){
            dynamicString = showTime + " " +abj+obj+action+"《"+gname+"》"+desc;
        }else if (type == 10){
            dynamicString = showTime + " " +abj+obj+action+"《"+gname+"》"+desc;
        }else if (type == 11){
            dynamicString = showTime + " " +abj+"《"+gname+"》"+action;
        }else if (type == 12){
            dynamicString = showTime + " 《"+gname+"》"+action;
        }else if (type == 13){
            dynamicString = showTime + " 《"+gname+"》"+action;
        }else if (type == 14){
            dynamicString = showTime + " "+abj+"《"+gname+"》";
        }else if (type == 15){
            dynamicString = showTime + " "+OrgUtils.getString(R.string.cancel_fav)+"《"+gname+"》";
        } else if (type == 16){
            dynamicString = showTime + " "+abj+"《"+gname+"》";
        } else if (type == 17){
            dynamicString = showTime + " "+abj+"《"+gname+"》"+action+roleNick+obj+content;
        }
        // Runs for every type. For types 1 and 2 the template holds no gname, so a span appears
        // only if gname happens to occur in showTime, the resource text or uname.
        getPos(gname);
    }

}
