/*
 * Holds one game comment, built in one of two ways: from a newly written comment plus the current
 * user's profile in MyApplication.userData.login, or from a server JSONObject read with opt*
 * calls. The SerializedName annotations name the same JSON keys, so Gson-based parsing can fill
 * the fields too. The JSON constructor also collects the user's game badges and calls getBadge to
 * fill the worn system and game medals.
 */
package main.opalyer.business.gamedetail.comment.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yzw.kk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.business.gamedetail.detail.data.WearBadgeBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentBean extends DataBase implements Serializable {
	@SerializedName("cid")
	public int cid;
	@SerializedName("uid")
	public int uid;
	@SerializedName("gindex")
	public int gindex;
	/**
	 * Image addresses of the worn medals. The JSON path takes them from big_pic, and the local
	 * constructor takes them from wearBadges[0] and wearBadges[1].
	 */
	public String systemWearBadge;
	public WearBadgeBean systemBadge;
	public String gameWearBadge;
	public WearBadgeBean gameBadge;
	
	@SerializedName("username")
	public String username = "";
	@SerializedName("add_time")
	public long addTime;
	@SerializedName("content")
	public String content = "";
	@SerializedName("author_flag")
	public int authorFlag;
	@SerializedName("silver_vip")
	public int silverVip;
	@SerializedName("client_vip")
	public int clientVip;
	@SerializedName("avatar")
	public String avatar;
	@SerializedName("user_level_dsp")
	public int userLevelDsp;
	@SerializedName("super_title")
	public String superTitle = "";
	
	@SerializedName("pendant_image")
	public String pendantImage = "";
	@SerializedName("user_level")
	public int userLevel;

	/**
	 * 点赞人数
	 **/
	@SerializedName("praise_number")
	public int praiseNumber;

	@SerializedName("praise_my")
	public int praiseMy;

	/**
	 * 投资金额
	 **/
	@SerializedName("invest")
	public int invest;

	@SerializedName("super_lv")
	public int superLv;
	@SerializedName("praise_times")
	public int praiseTimes;
	public int praiseTopNu;

	@SerializedName("praise_status")
	public boolean praiseStatus;


	@SerializedName("trample_times")
	public int trampleTimes;
	@SerializedName("status")
	public int status;
	@SerializedName("wild_flower_count")
	public int giveWildFlower;
	@SerializedName("author_follow_comment_type")
	public int authorFollowCommentType;
	@SerializedName("give_flower")
	public int giveFlower;
	@SerializedName("runtime")
	public String runtime = "";

	@SerializedName("device_type")
	public String deviceType;

	public boolean isBlack = false;
	public boolean isDElete = false;
	/**
	 * Set to 1 for an author assistant: from login.isAssistant on the local path, or from
	 * author_follow_comment_type 3 on the JSON path.
	 */
	public int authorAassistant = 0;
	public List<PlayGameBadge> mCurrentBadges = new ArrayList<>();

	/**
	 * The JSON constructor replaces this default with optString("type_id"), which gives an empty
	 * string, not "0", when the key is missing.
	 */
	public String typeId="0";

	public CommentBean(int cid, int gindex, long addTime, int giveFlower, String content, String deviceType, String avatar, int giveWildFlower
			, String[] wearBadges,String runTime,String pendantImage,int mUserLevel) {
		this.cid = cid;
		this.gindex = gindex;
		this.addTime = addTime;
		this.giveFlower = giveFlower;
		this.content = content;
		this.deviceType = deviceType;
		this.avatar = avatar;
		this.giveWildFlower = giveWildFlower;
		this.runtime = runTime;
		this.pendantImage = pendantImage;
		this.userLevel = mUserLevel;
		// A non-null wearBadges needs at least two entries: index 0 is the system medal and index
		// 1 the game medal.
		if (wearBadges != null) {
			systemWearBadge = wearBadges[0];
			gameWearBadge = wearBadges[1];
		}

		// Any exception in this block drops to the catch below, which resets the user fields to
		// anonymous values. Such exceptions include a null login (isLogin is read before the null
		// check) or a failing Integer.valueOf.
		try {
			if (MyApplication.userData.login.isLogin) {
				if (MyApplication.userData.login!=null){
					// The nickname is preferred, and userName is the fallback when the nickname is
					// empty.
					if (TextUtils.isEmpty(MyApplication.userData.login.nickName)){
						username = MyApplication.userData.login.userName;
					}else {
						username = MyApplication.userData.login.nickName;
					}
					authorFlag = Integer.valueOf(MyApplication.userData.login.author);
					clientVip = MyApplication.userData.login.phoneVip;
					silverVip = Integer.valueOf(MyApplication.userData.login.angel);//银卡vip
					// The displayed level is tatolmoney plus one; for example, 4 gives 5.
					userLevelDsp = MyApplication.userData.login.tatolmoney +1;
					uid = Integer.valueOf(MyApplication.userData.login.uid);
					if (MyApplication.userData.login.isAssistant){
						authorAassistant = 1;
					}
				}

			}else {
				// When logged out, the nickname is used if one is set, otherwise the fixed
				// un_name_phone string.
				if (MyApplication.userData.login !=null && !TextUtils.isEmpty(MyApplication.userData.login.nickName)){
					username = MyApplication.userData.login.nickName;
				}
				if (TextUtils.isEmpty(username)){
					username= OrgUtils.getString(R.string.un_name_phone);
				}
				authorFlag = 0;
				clientVip = 0;
				silverVip = 0;
			}
		} catch (Exception e) {
			// Only username and the three flags are reset here. uid, userLevelDsp and
			// authorAassistant keep whatever was assigned before the exception.
			username= OrgUtils.getString(R.string.un_name_phone);
			authorFlag = 0;
			clientVip = 0;
			silverVip = 0;
			e.printStackTrace();
		}

		// A new local comment starts unpraised, with zero praises.
		praiseStatus = false;
		praiseTimes = 0;

	}
	
	
	public CommentBean(JSONObject json) {
		
		// optInt, optLong and optString return 0 or an empty string for missing keys, so an absent
		// field reads as zero or empty rather than failing.
		cid = json.optInt("cid");
		uid = json.optInt("uid");
		gindex = json.optInt("gindex");
		username = json.optString("username");
		addTime = json.optLong("add_time");
		content = json.optString("content");
		authorFlag = json.optInt("author_flag");
		silverVip = json.optInt("silver_vip");
		clientVip = json.optInt("client_vip");
		avatar = json.optString("avatar");
		userLevelDsp = json.optInt("user_level_dsp");
		superTitle = json.optString("super_title");
		superLv = json.optInt("super_lv");
		praiseTimes = json.optInt("praise_times");
		trampleTimes = json.optInt("trample_times");
		status = json.optInt("status");
		giveWildFlower = json.optInt("wild_flower_count");
		authorFollowCommentType = json.optInt("author_follow_comment_type");
		giveFlower = json.optInt("give_flower");
		runtime = json.optString("runtime");
		// author_follow_comment_type 3 marks the commenter as an author assistant.
		if (authorFollowCommentType == 3) {
			authorAassistant = 1;
		}
		if (json.optString("device_type") != null) {
			deviceType = json.optString("device_type");
		}

		JSONObject medalLists = json.optJSONObject("medal_lists");
		JSONArray badges = json.optJSONArray("user_game_badge");
		// Each entry of user_game_badge becomes a PlayGameBadge appended to mCurrentBadges, which
		// starts empty for every instance.
		if (badges!=null && badges.length() != 0) {
			for (int i = 0; i < badges.length(); i++) {
				JSONObject badgeJson = badges.optJSONObject(i);
				PlayGameBadge badge = new PlayGameBadge(badgeJson);
				mCurrentBadges.add(badge);
			}
		}
		typeId = json.optString("type_id");
		
		getBadge(medalLists);
		
		try {
		    praiseNumber = json.optInt("praise_number");
            praiseMy = json.optInt("praise_my");
            pendantImage = json.optString("pendant_image");
        }catch (Exception e){
		    e.printStackTrace();
        }

        try {
            userLevel = json.optInt("user_level");
            invest = json.optInt("invest");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // optBoolean returns false when praise_status is missing or not a boolean.
            praiseStatus = json.optBoolean("praise_status");
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	/**
	 * For each of "system" and "game" that is present under medal_lists, builds a WearBadgeBean,
	 * runs its check, and stores its big_pic address. An absent part leaves its two fields null.
	 */
	private void getBadge(JSONObject medalLists) {
		if (medalLists != null) {
			JSONObject systemJson = medalLists.optJSONObject("system");
			JSONObject gameJson = medalLists.optJSONObject("game");
			if (systemJson != null) {
				systemBadge = new WearBadgeBean(systemJson);
				systemBadge.check();
				systemWearBadge = systemJson.optString("big_pic");
			}
			if (gameJson != null) {
				gameBadge = new WearBadgeBean(gameJson);
				gameBadge.check();
				gameWearBadge = gameJson.optString("big_pic");
			}
		}
	}

	@Override
	public void check() {
		super.check();
	}
}
