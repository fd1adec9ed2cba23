/*
 * Gson-mapped server reply for a batch of downloaded games: a count plus one data entry per game.
 */
package main.opalyer.homepager.mygame.downgame.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;
import main.opalyer.business.localgame.data.DGameDataRe;

public class TempGameDataRe extends DataBase {

	@SerializedName("count")
	public int count;
	@SerializedName("games")
	public List<DGameDataRe> games;



}
