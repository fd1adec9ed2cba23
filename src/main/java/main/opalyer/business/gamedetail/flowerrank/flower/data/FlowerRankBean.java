/*
 * Holds one row of a flower ranking, with a user's id, name and flower count plus an optional
 * position number and avatar URL. The ranking model fills the three-argument form from both weekly
 * and all-time server entries.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.data;

import main.opalyer.Data.DataBase;

public class FlowerRankBean extends DataBase
{
	public FlowerRankBean(String uid, int flower, String userName) {
		this.uid = uid;
		this.flower = flower;
		this.userName = userName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setFlower(int flower) {
		this.flower = flower;
	}

	public FlowerRankBean(String uid, int flower, String userName, int number, String imgUrl)
	{
		this.uid = uid;
		this.flower = flower;
		this.userName = userName;
		this.number = number;
		this.imgUrl = imgUrl;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String uid;
	public String userName;
	public int flower;
	public int number;
	public String imgUrl;

	@Override
	public void check()
	{
		super.check();
	}
}
