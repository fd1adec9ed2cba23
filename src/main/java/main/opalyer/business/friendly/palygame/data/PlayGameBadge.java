/*
 * Holds one badge as parsed from a JSON object, and carries it field by field through a binary
 * layout with read and write. The JSON constructor also derives isGame and gindex from hrefUrl. A
 * link containing "/game/" marks the badge as game-linked, and the link's trailing digits become
 * the game index. The Gson annotations map the same JSON keys for reflective parsing.
 */
package main.opalyer.business.friendly.palygame.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.gamedetail.commonutils.utils.SynopsisUtils;
import main.opalyer.rbrs.OWRFile;

import org.json.JSONObject;

public class PlayGameBadge extends DataBase implements Serializable{
	@SerializedName("id")
	public String id;
	@SerializedName("medal_name")
	public String medalName;
	@SerializedName("medal_pic")
	public String medalPic;
	@SerializedName("medal_show_pic")
	public String medalShowPic;
	@SerializedName("open_status")
	public String openStatus;
	@SerializedName("open_time")
	public String openTime;
	@SerializedName("medal_desc")
	public String medalDesc;
	@SerializedName("medal_type")
	public int medalType;
	@SerializedName("href_url")
	public String hrefUrl;
	@SerializedName("gname")
	public String gname;

	/**
	 * These two fields are not JSON keys. The JSON constructor sets them from hrefUrl, and read
	 * and write carry them along with the rest.
	 */
	public boolean isGame = false;
	public int gindex = 0;

	public PlayGameBadge() {
	}

	public PlayGameBadge(String id, String medalName, String medalPic, String medalShowPic, String openStatus, String openTime, String medalDesc, int medalType, String hrefUrl, String gname, boolean isGame, int gindex) {
		this.id = id;
		this.medalName = medalName;
		this.medalPic = medalPic;
		this.medalShowPic = medalShowPic;
		this.openStatus = openStatus;
		this.openTime = openTime;
		this.medalDesc = medalDesc;
		this.medalType = medalType;
		this.hrefUrl = hrefUrl;
		this.gname = gname;
		this.isGame = isGame;
		this.gindex = gindex;
	}

	public PlayGameBadge(JSONObject jsonObject) {
		id = jsonObject.optString("id");
		medalName = jsonObject.optString("medal_name");
		medalDesc = jsonObject.optString("medal_desc");
		medalPic = jsonObject.optString("medal_pic");
		medalShowPic = jsonObject.optString("medal_show_pic");
		medalType = jsonObject.optInt("medal_type");
		openTime = jsonObject.optString("open_time");
		openStatus = jsonObject.optString("open_status");
		hrefUrl = jsonObject.optString("href_url");
		gname = jsonObject.optString("gname");
		// optString yields "" for a missing key, so hrefUrl is never null here. For example,
		// "/game/1234" sets isGame and takes the substring from index 6, giving "1234".
		if (hrefUrl.contains("/game/")){
			isGame = true;
			String gidx = hrefUrl.substring(getStartPos(hrefUrl));
			// The parse runs only when SynopsisUtils.isChangeNmber accepts the text. Otherwise
			// gindex keeps its default 0, which also happens when the link has no trailing digits
			// and the substring is empty.
			if (SynopsisUtils.isChangeNmber(gidx)){
				gindex = Integer.parseInt(gidx);
			}
		}
	}

	// Index where the trailing run of digits begins
	private int getStartPos(String key){
		try{
			int index = 0;
			int length = key.length();
			// Walks backward, counting digits until the first non-digit. For "/game/1234" (length
			// 10) it counts 4 and returns 6. With no trailing digits it returns the length, and
			// for an all-digit string it returns 0.
			for(int i=length-1;i>=0;--i){
				if (Character.isDigit(key.charAt(i))){
					index++;
				}else {
					break;
				}
			}
			return length - index;
		}catch (Exception e){
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void check() {
		super.check();
	}

	@Override protected void displayAll() {
		super.displayAll();
	}

	/**
	 * Fields are read in exactly the order write emits them. Changing either side alone misaligns
	 * every later field of already stored data.
	 */
	public void read(OWRFile owrFile) {
		id = owrFile.read_string();
		gname = owrFile.read_string();
		hrefUrl = owrFile.read_string();
		medalName = owrFile.read_string();
		medalDesc = owrFile.read_string();
		medalPic = owrFile.read_string();
		medalShowPic = owrFile.read_string();
		medalType = owrFile.read_int32();
		openTime = owrFile.read_string();
		openStatus = owrFile.read_string();
		isGame = owrFile.read_bool();
		gindex = owrFile.read_int32();
	}

	/**
	 * Appends the serialized fields to the caller's byte list. The order here is the format that
	 * read depends on.
	 */
	public void write(List<Byte> list) {
		OWRFile.writeString(id,list);
		OWRFile.writeString(gname,list);
		OWRFile.writeString(hrefUrl,list);
		OWRFile.writeString(medalName,list);
		OWRFile.writeString(medalDesc,list);
		OWRFile.writeString(medalPic,list);
		OWRFile.writeString(medalShowPic,list);
		OWRFile.writeInt(medalType,list);
		OWRFile.writeString(openTime,list);
		OWRFile.writeString(openStatus,list);
		OWRFile.writeBool(isGame,list);
		OWRFile.writeInt(gindex,list);
	}
}
