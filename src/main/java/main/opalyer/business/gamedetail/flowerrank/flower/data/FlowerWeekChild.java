/*
 * Maps one entry of the weekly flower list from JSON. The model copies uid, flowernum and uname
 * into a ranking row and ignores sort and img.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class FlowerWeekChild extends DataBase
{
	@SerializedName("sort")public int sort;
	@SerializedName("img")public String imgUrl;
	@SerializedName("uid")public String uid;
	@SerializedName("flowernum")public int flowernum;
	@SerializedName("uname")public String uname;

	@Override
	public void check()
	{
		super.check();
	}
}
