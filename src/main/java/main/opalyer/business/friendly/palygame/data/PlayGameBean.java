/*
 * Holds one played game from the game-list response. The constructor fills only the five list
 * fields, and the later stats and badge requests fill the rest of the same object in place.
 */
package main.opalyer.business.friendly.palygame.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.DataBase;

import org.json.JSONObject;

public class PlayGameBean extends DataBase {
	@SerializedName("gindex")
	public int gindex;
	@SerializedName("gname")
	public String gname;
	@SerializedName("real_thumb")
	public String realThumb;
	@SerializedName("author_name")
	public String authorName;
	@SerializedName("is_editor_love")
	public String isEditorLove;

	/**
	 * Defaults shown until getPlayGmaeTimeData finds an entry for this gindex. Games it skips keep
	 * these values.
	 */
	public String runtime = "0";
	public String flower = "0";
	public String shareTime = "";
	public String commentCount = "";
	public String isFav = "";
	/**
	 * Starts empty and is appended to by getPalyGameBadgeData; nothing here clears it.
	 */
	public List<PlayGameBadge> badges = new ArrayList<>();

	public PlayGameBean(JSONObject jsonObject) {
		gindex = jsonObject.optInt("gindex");
		gname = jsonObject.optString("gname");
		realThumb = jsonObject.optString("real_thumb");
		authorName = jsonObject.optString("author_name");
		isEditorLove = jsonObject.optString("is_editor_love");
	}

	@Override
	public void check() {
		super.check();
	}

	@Override protected void displayAll() {
		super.displayAll();
	}
}
