/*
 * Fetches the played-games page, per-game badges, per-game stats and the user's total runtime with
 * blocking GET calls to apiBaseNew. Each request sets its own action and sends uid and the stored
 * login token. The list call builds new PlayGameBean objects. The badge and stats calls take that
 * list back, match entries by gindex, and mutate its beans in place before returning the same
 * list. The presenter runs these methods on an io scheduler.
 */
package main.opalyer.business.friendly.palygame.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.friendly.palygame.data.PlayGameBadge;
import main.opalyer.business.friendly.palygame.data.PlayGameBean;
import main.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayGameModel implements IPlayGameModel {
	@Override
	public List<PlayGameBean> getPalyGameBadgeData(String uid, String gindexs, List<PlayGameBean> datas) {
		try {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "get_user_to_game_badge");
			hashMap.put("uid", uid);
			hashMap.put("gindexs", gindexs);
			hashMap.put("token", MyApplication.userData.login.token);
			DResult result = new DefaultHttp().createGet()
					.url(MyApplication.webConfig.apiBaseNew)
					.setParam(hashMap)
					.getResultSyn();

			// A null or unsuccessful result returns the input list untouched, so the caller cannot
			// tell failure apart from a response with no badges.
			if (result == null){
				return datas;
			}
			if (!(result.isSuccess())){
				return datas;
			}

			// The data is re-serialized with Gson and re-parsed as org.json so it can be walked by
			// dynamic keys. game_badge maps each gindex, as a string, to an array of badge
			// objects.
			JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
			jsonObject = jsonObject.optJSONObject("game_badge");

			// Badges are appended in place, so calling this twice on the same list duplicates
			// them. If a gindex has no entry, that bean is skipped and keeps no badges.
			for (int i = 0;i<datas.size();i++){
				// If game_badge was absent, jsonObject is null and this call throws. The catch
				// then returns datas with whatever badges had already been added.
				JSONArray jsonArray = jsonObject.optJSONArray(""+datas.get(i).gindex);
				if (jsonArray == null){
					continue;
				}
				for (int j = 0;j<jsonArray.length();j++){
					JSONObject jsonObjectB = jsonArray.optJSONObject(j);
					PlayGameBadge playGameBadge = new PlayGameBadge(jsonObjectB);
					playGameBadge.check();
					datas.get(i).badges.add(playGameBadge);
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return datas;
	}

	@Override
	public List<PlayGameBean> getPalyGameData(int page, String uid, String type) {
		// ret stays null until the request succeeds. So null means the request failed, while an
		// empty list means a page was parsed with no games.
		List<PlayGameBean> ret = null;
		try {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "get_play_gameinfo");
			hashMap.put("uid", uid);
			hashMap.put("type", type);
			hashMap.put("page", "" + page);
			hashMap.put("token", MyApplication.userData.login.token);
			DResult result = new DefaultHttp().createGet()
					.url(MyApplication.webConfig.apiBaseNew)
					.setParam(hashMap)
					.getResultSyn();
			if (result == null){
				return null;
			}
			if (!(result.isSuccess())){
				return null;
			}

			ret = new ArrayList<>();
			JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
			JSONArray jsonArray = jsonObject.optJSONArray("games");
			// A missing games array makes this throw after ret was created. The catch then returns
			// an empty list, which the presenter treats as success.
			for (int i = 0;i<jsonArray.length();i++){
				JSONObject jsonObjectList = jsonArray.optJSONObject(i);
				PlayGameBean playGameBean = new PlayGameBean(jsonObjectList);
				playGameBean.check();
				ret.add(playGameBean);
			}
			return ret;
		}catch (Exception e){
			e.printStackTrace();
			return ret;
		}
	}

	@Override
	public List<PlayGameBean> getPlayGmaeTimeData(String uid, String gindexs, List<PlayGameBean> datas) {
		try {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "get_user_to_game_action");
			hashMap.put("uid", uid);
			hashMap.put("gindexs", gindexs);
			hashMap.put("token", MyApplication.userData.login.token);
			DResult result = new DefaultHttp().createGet()
					.url(MyApplication.webConfig.apiBaseNew)
					.setParam(hashMap)
					.getResultSyn();

			if (result == null){
				return datas;
			}
			if (!(result.isSuccess())){
				return datas;
			}

			JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
			jsonObject = jsonObject.optJSONObject("game_actions");

			for (int i = 0;i<datas.size();i++){
				// game_actions maps each gindex string to an object of counts. Beans without an
				// entry keep their defaults, runtime "0" and flower "0".
				JSONObject jsonObjectTime = jsonObject.optJSONObject(""+datas.get(i).gindex);
				if (jsonObjectTime == null){
					continue;
				}
				// Joins the number and its unit into one display string. For example, runtime "3"
				// and runtime_unit "h" give "3h".
				datas.get(i).runtime = jsonObjectTime.optString("runtime")+jsonObjectTime.optString("runtime_unit");
				datas.get(i).flower = jsonObjectTime.optString("flower_num");
				datas.get(i).shareTime = jsonObjectTime.optString("share_num");
				datas.get(i).commentCount = jsonObjectTime.optString("comment_num");
				datas.get(i).isFav = jsonObjectTime.optString("is_fav");
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return datas;
	}

	@Override
	public TotalRunTimeBean getTotalRunTime(String uid) {
		try {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "get_user_runtime_count");
			hashMap.put("uid", uid);
			hashMap.put("token", MyApplication.userData.login.token);
			DResult result = new DefaultHttp().createGet()
					.url(MyApplication.webConfig.apiBaseNew)
					.setParam(hashMap)
					.getResultSyn();

			TotalRunTimeBean totalRunTimeBean = null;
			// A null result throws on this call and is caught, returning null. An unsuccessful
			// result also yields null, which the presenter reports as a network error.
			if (result.isSuccess()){
				Gson gson = new Gson();
				// Gson maps only the runtime key into TotalRunTimeBean, and check() runs only when
				// parsing produced an object.
				totalRunTimeBean = gson.fromJson(gson.toJson(result.getData()),TotalRunTimeBean.class);
				if (totalRunTimeBean != null){
					totalRunTimeBean.check();
				}
			}
			return totalRunTimeBean;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
