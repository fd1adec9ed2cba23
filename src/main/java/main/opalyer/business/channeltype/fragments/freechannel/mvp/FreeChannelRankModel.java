/*
 * Fetches rank data and rank categories from the game API, one GET request per method, adding the
 * logged-in user's token from MyApplication to each request. The response payload is parsed by
 * turning DResult.getData() back into JSON and reading it with Gson into the target type. The two
 * rank methods return null on any failure. getTagInfo returns null only when no response arrives,
 * and otherwise a list that may be empty. The presenter calls these methods on a new thread.
 */
package main.opalyer.business.channeltype.fragments.freechannel.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.channeltype.data.FreeChannelTagInfo;
import main.opalyer.business.channeltype.data.TagBean;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.ResGameData;

public class FreeChannelRankModel implements IFreeChannelRankModel {
    @Override
    public ResGameData getChannelDataInfo(int titleType, String choseType, String rankType, int page, String tid) {
        try {
            // Older endpoint keyed by title type, choice type and rank type; the page size is
            // fixed at 10.
            String url = MyApplication.webConfig.apiApart + "game/v3/rank/get_channel_rank_info";
            HashMap<String,String> params = new HashMap<>();
            params.put("title_type",""+titleType);
            params.put("chose_type",choseType);
            params.put("rank_type",rankType);
            params.put("page",""+page);
            params.put("tid",tid);
            params.put("limit",String.valueOf(10));
            // If the user, login or token chain is null, the resulting exception is caught below
            // and the method returns null.
            params.put("token",MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
            // A null DResult falls through to the final return null.
            if(dResult != null){
                ResGameData gameData = new ResGameData();
                Gson gson = new Gson();
                // If parsing throws, the method returns null, so
                // the presenter treats it as a failure.
                try{
                    gameData = gson.fromJson(gson.toJson(dResult.getData()), ResGameData.class);
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
                return gameData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ResGameData getChannelDataInfoNew(int rankId, String type,String tid, int page) {
        try {
            String url = MyApplication.webConfig.apiApart + "game/v4/rank/get_free_rank_list";
            HashMap<String,String> params = new HashMap<>();
            params.put("rank_id",""+rankId);
            params.put("type",type);
            params.put("tid",tid);
            params.put("page",""+page);
            params.put("limit",String.valueOf(10));
            params.put("token",MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
            if(dResult != null){
                ResGameData gameData = new ResGameData();
                Gson gson = new Gson();
                // Same rule as above: a parse error gives null.
                try{
                    gameData = gson.fromJson(gson.toJson(dResult.getData()), ResGameData.class);
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
                return gameData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<TagBean> getTagInfo(String tid) {
        // The list is created before the request, so a failure after a response arrives still
        // yields a list that is empty or partly filled.
        List<TagBean> beanList = new ArrayList<>();
        try {
            String url = MyApplication.webConfig.apiApart + "game/v4/rank/get_rank_category";
            HashMap<String,String> params = new HashMap<>();
            params.put("tid",tid);
            params.put("token", MyApplication.userData.login.token);
            DResult dResult = new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
            // This is the only path that returns null; the presenter reports it as
            // onGetTagInfoFail.
            if(dResult == null){
                return null;
            }

            Gson gson = new Gson();
            FreeChannelTagInfo info = gson.fromJson(gson.toJson(dResult.getData()),FreeChannelTagInfo.class);
            if(info != null)
            {
                info.check();
                if(info.getNewCategory() != null)
                {
                    // New categories come first, each marked isOld = false, then old ones marked
                    // true; for example, 2 new and 3 old give a list of 5 with isOld false, false,
                    // true, true, true.
                    for (int i = 0; i < info.getNewCategory().size(); i++) {
                        TagBean bean = info.getNewCategory().get(i);
                        bean.isOld = false;
                        beanList.add(bean);
                    }
                }

                if(info.getOldCategory() != null)
                {
                    for (int i = 0; i < info.getOldCategory().size(); i++) {
                        TagBean bean = info.getOldCategory().get(i);
                        bean.isOld = true;
                        beanList.add(bean);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return beanList;
    }
}
