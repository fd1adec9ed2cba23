/*
 * Requests a game's quality data with a GET call carrying action get_game_quality, gindex, version
 * and the user's login token. The reply's data is turned into a DataPawn by serialising it to JSON
 * with Gson and parsing it back. The same request has three forms: an asynchronous one with a
 * callback, a blocking one that returns the DataPawn, and a blocking one that copies the sizes and
 * quality values into the given DGameDataRe.
 */
package main.opalyer.business.gameupdate.mvp;

import com.google.gson.Gson;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.gamedetail.record.data.RecordChooseGroupSize;
import main.opalyer.business.gameupdate.data.DataPawn;
import main.opalyer.business.localgame.data.DGameDataRe;

public class PawnGameData {
    /**
     * Runs on a new thread, so event.finish is called off the caller's thread. It is called on a
     * null result and on success. A failed result or an exception produces no callback.
     */
    public void getPawnGameData(final DGameDataRe data, final onPawnGameFinish event) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OrgHasnMap orgHasnMap = new OrgHasnMap()
                            .put("action", "get_game_quality")
                            .put("gindex", String.valueOf(data.gindex))
                            .put("version", data.version + "")
                            .put("token", MyApplication.userData.login.token);
                    DResult result = new DefaultHttp()
                            .createGet()
                            .url(MyApplication.webConfig.apiBaseNew)
                            .setParam(orgHasnMap.getHashMap())
                            .getResultSyn();
                    if (result == null) {
                        if (event != null) {
                            event.finish();
                        }
                        return;
                    }
                    if (result.isSuccess()) {
                        Gson gson = new Gson();
                        // The JSON round trip maps whatever object getData holds onto DataPawn's
                        // fields.
                        String json = gson.toJson(result.getData());
                        DataPawn pawnData = gson.fromJson(json, DataPawn.class);
                        if (pawnData != null) {
                            pawnData.check();
                        }
                        data.lowSize = pawnData.low_size;
                        data.highSize = pawnData.high_size;
                        data.qualityOph=pawnData.quality_oph;
                        data.qualityOpl=pawnData.quality_opl;
                        if (event != null) {
                            event.finish();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Blocks the calling thread. It returns null on a null result, a failed result or any
     * exception.
     */
    public DataPawn getPawnGameDataSyn(int gindex, int version) {
        try {
            OrgHasnMap orgHasnMap = new OrgHasnMap()
                    .put("action", "get_game_quality")
                    .put("gindex", String.valueOf(gindex))
                    .put("version", version + "")
                    .put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(orgHasnMap.getHashMap())
                    .getResultSyn();
            if (result == null) {
                return null;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                DataPawn pawnData = gson.fromJson(json, DataPawn.class);
                if (pawnData != null) {
                    pawnData.check();
                }
                return pawnData;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks and always returns the same re. Its size and quality fields change only when the
     * request succeeds.
     */
    public DGameDataRe getPawnGameDataSyn(DGameDataRe re) {
        try {
            OrgHasnMap orgHasnMap = new OrgHasnMap()
                    .put("action", "get_game_quality")
                    .put("gindex", String.valueOf(re.gindex))
                    .put("version", re.version + "")
                    .put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp()
                    .createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(orgHasnMap.getHashMap())
                    .getResultSyn();
            if (result == null) {
                return re;
            }
            if (result.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                DataPawn pawnData = gson.fromJson(json, DataPawn.class);
                if (pawnData != null) {
                    pawnData.check();
                }
                re.lowSize = pawnData.low_size;
                re.highSize = pawnData.high_size;
                re.qualityOph=pawnData.quality_oph;
                re.qualityOpl=pawnData.quality_opl;
                return re;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }
    public interface onPawnGameFinish{
        void finish();
    }

    /**
     * Returns null for every input.
     */
    public RecordChooseGroupSize getRecordRealSize(int g, String mRecordId){
        return null;
    }
}
