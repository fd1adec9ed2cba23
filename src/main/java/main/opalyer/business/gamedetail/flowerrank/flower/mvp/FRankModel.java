/*
 * Fetches flower rankings and the signed-in user's own rank for a game with blocking GET calls to
 * the API base, so callers must run it off the main thread. Each call builds a parameter map with
 * an action, the game index and the login token. It then round-trips the result through Gson to
 * parse it into the data classes. Weekly and all-time entries are both flattened into the same
 * ranking row type.
 */
package main.opalyer.business.gamedetail.flowerrank.flower.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerTotalChild;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerTotalRank;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerWeekChild;
import main.opalyer.business.gamedetail.flowerrank.flower.data.FlowerWeekRank;
import main.opalyer.business.gamedetail.flowerrank.flower.data.OwnRank;

public class FRankModel implements IFRankModel
{
	@Override
	public List<FlowerRankBean> getFlowerRankData(int gindex,int authorId, int type)
	{
		try
		{
			List<FlowerRankBean> flowerRankBeanList = null;
			HashMap<String, String> params = new HashMap<>();
			if(type == 1){
				params.put("action", "get_game_flower_seven_last");
				params.put("author_id", ""+authorId);
			}else{
				params.put("action", "game_flower_list");
			}
			params.put("gindex", ""+gindex);
			params.put("token", MyApplication.userData.login.token);
			DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSyn();
			if (dResult == null)
				return null;
			if (dResult.isSuccess()){
				flowerRankBeanList = new ArrayList<>();
				Gson gson = new Gson();
				String json;
				if(type == 1){
					// the weekly list sits under "data" of the whole result
					json = gson.toJson(dResult);
					FlowerWeekRank flowerRank = gson.fromJson(json,FlowerWeekRank.class);
					if (flowerRank == null)
						return flowerRankBeanList;
					flowerRank.check();
					if(flowerRank.weekChildList == null || flowerRank.weekChildList.size() == 0){
						return flowerRankBeanList;
					}
					for (int i=0;i<flowerRank.weekChildList.size();i++){
						FlowerWeekChild child = flowerRank.weekChildList.get(i);
						child.check();
						final FlowerRankBean bean = new FlowerRankBean(child.uid,child.flowernum,child.uname);
						flowerRankBeanList.add(bean);
					}
				}else{
					// All-time entries sit one level down, so only the result's data is
					// re-serialized before parsing.
					json = gson.toJson(dResult.getData());
					FlowerTotalRank flowerRank = gson.fromJson(json,FlowerTotalRank.class);
					if (flowerRank == null)
						return flowerRankBeanList;
					flowerRank.check();
					if(flowerRank.totalChildList == null || flowerRank.totalChildList.size() == 0){
						return flowerRankBeanList;
					}
					for (int i=0;i<flowerRank.totalChildList.size();i++){
						FlowerTotalChild child = flowerRank.totalChildList.get(i);
						child.check();
						// Only uid, flower count and name are carried over; number and imgUrl stay
						// at 0 and null.
						final FlowerRankBean bean = new FlowerRankBean(child.uid,child.flowerNum,child.uname);
						flowerRankBeanList.add(bean);
					}
				}
			}
			return flowerRankBeanList;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getOwnRankNum(int gindex)
	{
		try
		{
			int ownRank = -1;
			HashMap<String, String> params = new HashMap<>();
			params.put("action", "user_give_game_flower_rank");
			params.put("gindex", ""+gindex);
			params.put("uid", MyApplication.userData.login.uid);
			params.put("token", MyApplication.userData.login.token);
			DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSyn();
			if (dResult == null)
				return ownRank;
			if (dResult.isSuccess()){
				Gson gson = new Gson();
				String json = gson.toJson(dResult.getData());
				OwnRank data =  gson.fromJson(json, OwnRank.class);
				if(data != null){
					data.check();
				}
				ownRank = data.ownRank;
			}
			return ownRank;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}
}
