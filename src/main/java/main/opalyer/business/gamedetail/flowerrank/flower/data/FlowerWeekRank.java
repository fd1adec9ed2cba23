/*
 * Wraps the weekly list, which the model parses from the whole serialized result, so it reads the
 * top-level data key.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class FlowerWeekRank extends DataBase
{
	@SerializedName("data") public List<FlowerWeekChild> weekChildList;

	@Override
	public void check()
	{
		super.check();
	}
}
