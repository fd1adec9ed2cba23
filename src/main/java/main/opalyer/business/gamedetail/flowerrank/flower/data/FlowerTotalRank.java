/*
 * Wraps the all-time list parsed from the result's data object, whose entries sit under the
 * game_flower_list key.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class FlowerTotalRank extends DataBase
{
	@SerializedName("game_flower_list")public List<FlowerTotalChild> totalChildList;
	@Override
	public void check()
	{
		super.check();
	}
}
