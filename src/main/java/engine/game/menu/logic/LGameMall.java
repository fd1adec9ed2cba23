/*
 * Runs the in-game mall's server calls for one goods id: buying it, reading the coin balance,
 * checking whether the user owns it, refreshing every owned item, verifying an HP-lock unlock, and
 * reading current HP. LoadDataThread picks one operation by type and runs it on a new thread. Each
 * operation makes blocking requests and posts one Message, whose what and obj the Handler turns
 * into the string passed to the finish callback. The static helpers update shared XGameValue state
 * (item counts, the HP-lock flag, ownership and limited-free status), and the purchase check
 * reuses one of them. Token reads assume a logged-in user.
 */
package engine.game.menu.logic;

import android.os.Handler;
import android.os.Message;

import engine.game.data.DMallItem;
import engine.game.data.DShopAdvanceItem;
import engine.game.gamemodel.LimitFree;
import engine.rbrs.XGameValue;

import java.util.List;

import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.EncryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class LGameMall extends LoadDataBase {
    /**
     * The goods id this instance works on. It is sent as goods_id for purchases and item queries
     * and as lock_id for the HP-lock check.
     */
    private String ID;
    public LGameMall(String id){
        ID = id;
    }

    /**
     * Maps what to the result: 1 and -1 become "1" and "-1", and any other what reports obj, or ""
     * when obj is null. Example: getUserCurrentHP leaves what at 0 with obj "3||10||ok", so the
     * callback receives "3||10||ok". A failure that sets no obj reports "".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            if(msg.what == 1 || msg.what == -1){
                result = String.valueOf(msg.what);
            }else {
                result = msg.obj == null ? "" : (String) msg.obj;
            }

            if (finish != null) finish.OnFinish(result);
        }
    };

    /**
     * Blocking GET with a 3-second timeout and no cache, so it must run off the main thread. It
     * returns nothing: success is only logged and failures are only printed.
     */
    public static void initUserHP(){
        try{
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token);
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.urlInitUserHP)
                    .setTimeout(3000).setCache(0)
                    .setParam(param.getHashMap())
                    .getResultSynBeString();
            if(json != null){
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    int status = jsonObject.optInt("status");
                    if(status == 1){
                        System.out.println("user HP init success!");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These values go into the next purchase. Call setWebPayData before LoadDataThread with type
     * 0. The rainbow flag is sent as the text "true" or "false".
     */
    boolean isRrainbow = false;
    int rebate = 0;
    public void setWebPayData(boolean isRrainbow,int rebate){
        this.isRrainbow = isRrainbow;
        this.rebate = rebate;
    }
    /**
     * Sends an encrypted POST whose extra part is built from the token and the current time in
     * Unix seconds. On status 1 it refreshes the user info and then confirms the purchase by
     * watching the item count grow, so what ends at 1 only if the count increased.
     */
    private void purchase(int gindex, int buy_num){
        Message msg = handler.obtainMessage();
        try{
            List<DParamValue> list= UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                    "", (System.currentTimeMillis()/1000));
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex))
                    .put("goods_id", ID)
                    .put("buy_num", "" + buy_num)
                    .put("plat_id", "0")
                    .put("device", "App")
                    .put("engine", "4")
                    .put("flower_place", "1")
                    .put("rainbow", ""+isRrainbow)
                    .put("rebate", String.valueOf(rebate))
                    .put("pmode","0");
            String json = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.urlCreateOrder)
                    .setTimeout(3000).setCache(0)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param.getHashMap())
                    .getResultSynBeString(true);
            // what is set to 0 before parsing, so a null body is reported as "".
            msg.what = 0;
            if(json != null){
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    msg.what = jsonObject.optInt("status",0);
                    if(msg.what == 1){
                        MyApplication.userData.login.getUserInfo();
                        if(checkPurchaseItemSuccess(ID)){
                            msg.what = 1;
                        }else{
                            msg.what = 0;
                        }
                    }else{
                        // A status other than 1 stays in what, with the server message in obj. A
                        // status of -1 is therefore reported as "-1", and other codes report the
                        // message text.
                        msg.obj = jsonObject.optString("msg");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }

    /**
     * Takes the current count of the goods as a baseline, then refreshes all items up to three
     * times: at once, and again once 1000 ms and 5000 ms have passed since the start. The loop
     * spins without sleeping until each delay elapses. optInt parses the text counts that
     * getAllItemsInfo stores and gives 0 for ids it lacks. Example: baseline 2 and a count of 3
     * after the second refresh returns true at about one second.
     */
    private boolean checkPurchaseItemSuccess(String goods_id){
        int num = XGameValue.data.serverItemsInfo.optInt(goods_id);
        boolean isSuccess = false;
        long when = System.currentTimeMillis();
        int[] delays = new int[]{0, 1000 ,5000};
        for(int i = 0; i < delays.length;){
            if(System.currentTimeMillis() - when < delays[i])continue;
            i++;
            getAllItemsInfo(XGameValue.GameGindex);
            int num1 = XGameValue.data.serverItemsInfo.optInt(goods_id);
            if(num1 > num){
                isSuccess = true;
                break;
            }
        }

        return isSuccess;
    }

    /**
     * what is 1 whenever the status is 1, even if data is missing. The balance is coin_count
     * divided by 100 with integer division, so 1299 becomes 12.
     */
    private void getUserAvailableMoney(int gindex){
        Message msg = handler.obtainMessage();
        try{
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex));
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.urlAccountMoney)
                    .setTimeout(3000).setCache(0)
                    .setParam(param.getHashMap())
                    .getResultSynBeString();
            msg.what = 0;
            if(json != null){
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    int status = jsonObject.optInt("status");
                    if(status == 1){
                        msg.what = 1;
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        if(jsonObject1 != null){
                            XGameValue.data.availableMoney = jsonObject1.optInt("coin_count", 0) / 100;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }

    /**
     * Returns false when the request fails, the body is missing, or the status is not 1. Otherwise
     * it copies each goods' using_num into both the server and local item maps and recomputes the
     * HP-lock and ownership flags. It returns true even if applying the list throws.
     */
    public static boolean getAllItemsInfo(int gindex){
        boolean isSuccess = true;
        JSONObject jsonObject;
        try{
            List<DParamValue> list= UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                    "", (System.currentTimeMillis()/1000));
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex))
                    .put("pmode","0");
            String json = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.urlAllPropNum)
                    .setTimeout(3000).setCache(0)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param.getHashMap())
                    .getResultSynBeString(true);
            if(json == null){
                return false;
            }
            jsonObject = new JSONObject(json);
            if(jsonObject == null){
                return false;
            }
            int status = jsonObject.optInt("status");
            if(status != 1){
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        // errors while applying the item list still count as a successful request
        try{
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if(jsonArray != null){
                if(XGameValue.data.serverItemsInfo == null){
                    XGameValue.data.serverItemsInfo = new JSONObject();
                }
                if(XGameValue.data.localItemsInfo == null){
                    XGameValue.data.localItemsInfo = new JSONObject();
                }
                boolean isHPLock = false;
                for(int i = 0; i < jsonArray.length(); i++){
                    String id = jsonArray.getJSONObject(i).optString("goods_id");
                    XGameValue.data.serverItemsInfo.put(id, jsonArray.getJSONObject(i).optString("using_num"));
                    XGameValue.data.localItemsInfo.put(id, jsonArray.getJSONObject(i).optString("using_num"));

                    // Each item's definition comes from shopAdvance when that exists, and from
                    // mall otherwise. Ids found in neither still update the counts but not the
                    // flags.
                    if(XGameValue.data.shopAdvance != null){
                        DShopAdvanceItem item = XGameValue.data.shopAdvance.getItemByID(id);
                        if(item != null){
                            // Once any owned item unlocks HP, isHPLock stays true for the rest of
                            // the list.
                            if(!isHPLock)isHPLock = item.unlockHP;
                            else isHPLock = true;
                            if(item.type == 3){
                                XGameValue.statusAlreadyHave = 1;
                            }
                        }
                    }else{
                        DMallItem item = XGameValue.data.mall.getItem(id);
                        if(item != null){
                            if(!isHPLock)isHPLock = item.unlockHPLock;
                            else isHPLock = true;
                            if(item.type == 3){
                                XGameValue.statusAlreadyHave = 1;
                            }
                        }
                    }
                }
                XGameValue.data.skipHPLock = isHPLock;
                XGameValue.statusHPFree = isHPLock ? 1 : 0;
                // statusAlreadyHave is forced to 0 unless it is already 1, so a 1 set by an
                // earlier call stays even when the current list has no type-3 item. These flags
                // change only when the data array is present.
                if(XGameValue.statusAlreadyHave != 1){
                    XGameValue.statusAlreadyHave = 0;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * A successful refresh reports "1". A failure leaves what at 0 with no obj, so it reports "".
     */
    private void refreshAllItems(int gindex){
        Message msg = handler.obtainMessage();
        msg.what = 0;
        if(getAllItemsInfo(gindex)){
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * Reports "1" when the goods appears with a using_num above 0, "-1" when the request succeeded
     * but the goods is absent or unused, and "" on failure.
     */
    private void getItemInfo(int gindex){
        Message msg = handler.obtainMessage();
        try{
            List<DParamValue> list= UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "",
                    "", (System.currentTimeMillis()/1000));
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex))
                    .put("goods_id", ID)
                    .put("pmode","0");
            String json = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.urlPropNum)
                    .setTimeout(3000).setCache(0)
                    .setExpress(UrlParam.getHashValues(list))
                    .setParam(param.getHashMap()).getResultSynBeString(true);
            msg.what = 0;
            if(json != null){
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    int status = jsonObject.optInt("status");
                    if(status == 1){
                        msg.what = -1;
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if(jsonArray != null){
                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject temp = jsonArray.optJSONObject(i);
                                if(temp != null){
                                    if(temp.optString("goods_id", "").equals(ID)){
                                        if(temp.optInt("using_num", 0) > 0){
                                            msg.what = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // checkLimitFree runs before the message is sent, so the limited-free status is already
        // current when the callback fires.
        checkLimitFree(gindex);
        handler.sendMessage(msg);
    }

    /**
     * Blocking call. Type 1 is accepted only if md5 equals the MD5 of the uid followed by the
     * lowercase MD5 of expire_time and gindex written one after the other. For example,
     * expire_time 1700 and gindex 42 hash the text "170042". A mismatch downgrades the type to 0.
     * Status 0 clears the free state, and any other status leaves it unchanged.
     */
    public static void checkLimitFree(int gindex){
        try{
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex));
            String url = MyApplication.webConfig.urlCurrentStoryStatus;
            String json = new DefaultHttp().createGet().url(url)
                    .setTimeout(3000).setCache(0)
                    .setParam(param.getHashMap()).getResultSynBeString();
            if(json != null){
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    int status = jsonObject.optInt("status",-1);
                    if(status == 1){
                        JSONObject data = jsonObject.optJSONObject("data");
                        if(data != null){
                            int type = data.optInt("type",0);
                            int expire_time = data.optInt("expire_time",0);
                            if(type == 1){
                                String md5 = data.optString("md5", "");
                                String checkMd5 = EncryptUtils.encryptMD5ToString(("" + expire_time + gindex).getBytes()).toLowerCase();
                                String result = EncryptUtils.encryptMD5ToString((MyApplication.userData.login.uid + checkMd5).getBytes());
                                if(!result.toLowerCase().equals(md5)){
                                    type = 0;
                                }
                            }
                            LimitFree.getInstance().setFreeType(type,expire_time,data.optString("head_msg"));
                            XGameValue.statusLimitFree = type;
                        }
                    }else if(status == 0){
                        LimitFree.getInstance().setFreeType(0,0,"");
                        XGameValue.statusLimitFree = 0;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports through obj as "hp||hpLimit||notice". An hp of -1 and a limit of 0 mean the values
     * were not read. If an exception is thrown, obj stays null and the result is "".
     */
    private void getUserCurrentHP(int gindex){
        int hp = -1, hpLimit = 0;
        Message msg = handler.obtainMessage();
        try{
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex));
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.urlGetUserHP)
                    .setTimeout(3000).setCache(0)
                    .setParam(param.getHashMap()).getResultSynBeString();
            String notice = "获取体力失败";
            if(json != null){
                int status = -1;
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    status = jsonObject.optInt("status",-1);
                    // The notice is replaced by the server's msg even when the status is not 1,
                    // and becomes "" if msg is absent. The default text remains only when there is
                    // no body.
                    notice = jsonObject.optString("msg", "");
                }
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if(dataObject != null && status == 1){
                    hp = dataObject.optInt("hp", -1);
                    hpLimit = dataObject.optInt("gindex_hp_number", 0);
                }
                msg.obj = hp + "||" + hpLimit + "||" + notice;
            }else{
                msg.obj = hp + "||" + hpLimit + "||" + notice;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }

    /**
     * Reports "1" when the status is 1 and md5 equals the lowercase MD5 of expire_time, gindex,
     * uid, ID and "0" joined as text. Status 10200 reports "-1", and everything else reports "".
     */
    private void checkHPLock(int gindex){
        Message msg = handler.obtainMessage();
        int status = -1;
        try{
            OrgHasnMap param = new OrgHasnMap()
                    .put("token", MyApplication.userData.login.token)
                    .put("gindex", String.valueOf(gindex))
                    .put("lock_id", ID)
                    .put("pmode","0");
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.urlUnlockHP)
                    .setTimeout(3000).setCache(0)
                    .setParam(param.getHashMap()).getResultSynBeString();
            msg.what = 0;
            if(json != null){
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject != null){
                    status = jsonObject.optInt("status",-1);
                }
                if(status == 1){
                    JSONObject data = jsonObject.optJSONObject("data");
                    if(data != null){
                        String time = data.optString("expire_time", "");
                        String md5 = data.optString("md5", "");
                        time = EncryptUtils.encryptMD5ToString((time + gindex + MyApplication.userData.login.uid + ID + "0").getBytes());
                        if(md5.equals(time.toLowerCase())){
                            msg.what = 1;
                        }
                    }
                }else if(status == 10200){
                    msg.what = -1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }

    @Override
    public void LoadDataThread(final int gindex, final int type, final int buy_num) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                switch (type){
                    case 0:
                        purchase(gindex,buy_num);
                        break;
                    case 1:
                        getUserAvailableMoney(gindex);
                        break;
                    case 2:
                        getItemInfo(gindex);
                        break;
                    case 3:
                        refreshAllItems(gindex);
                        break;
                    case 4:
                        checkHPLock(gindex);
                        break;
                    case 5:
                        getUserCurrentHP(gindex);
                        break;
                }
            }
        });
        thread.start();
    }

    @Override
    public void setOnFinish(FinishEvent finish) {
        this.finish = finish;
    }

}
