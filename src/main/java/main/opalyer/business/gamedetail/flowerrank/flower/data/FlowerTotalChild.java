/*
 * Maps one entry of the all-time flower list from the server's JSON through Gson's serialized
 * names. The ranking model reads only uid, flowerNum and uname from it and drops the coin, sort
 * and avatar fields.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class FlowerTotalChild extends DataBase
{
	@SerializedName("coin_count")public int coinCount;
	@SerializedName("img")public String imgUrl;//头像url
	@SerializedName("uid")public String uid;
	@SerializedName("sort")public int sort;
	@SerializedName("flowernum")public int flowerNum;
	@SerializedName("uname")public String uname;
	@SerializedName("coin_type")public int coinType;

	@Override
	public void check()
	{
		super.check();
	}
}
