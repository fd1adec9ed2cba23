/*
 * Holds the signed-in user's position, read from the rank key of the result data.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class OwnRank extends DataBase
{
	@SerializedName("rank")public int ownRank;
	@Override
	public void check()
	{
		super.check();
	}
}
