/*
 * Fetches the recharge shop's data from the app's web API, one request per method, using the login
 * token in MyApplication.userData and the endpoints in MyApplication.webConfig. Each method builds
 * a parameter map, sends it with DefaultHttp, takes the returned result and turns it into a typed
 * object, either by round-tripping a DResult through Gson or by parsing a raw response string with
 * org.json. The two purchase requests and the real-name check are posted with createPostEncrypt
 * plus an express value that UrlParam builds from token, action name and timestamp; the rest are
 * GETs. Every method catches Exception and prints it, so failures reach the caller as a return
 * value, usually null.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DParamValue;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.BasketStatusData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.FirstChargeEntry;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.IsHaveAppleBasketFlower;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.PaymentFriendlyMessage;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopPic;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketMessageData;
import main.opalyer.rbrs.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopRevisionModel implements IShopRevisionModel {

    /**
     * Dispatches on typesize: 0 posts a flower purchase with action rainbow_buy_flower to apiBase
     * and leaves goodsId unused; any other value posts a goods purchase with rainbow_buy_goods to
     * apiBaseNew. For example, typesize 0 with flowerCount 5 posts num=5, while typesize 1 with
     * the same arguments posts goods_id and goods_num=5.
     */
    @Override
    public QueryOrderBean UseRainbowBuyGoods(int typesize, int flowerCount, String goodsId, int vouncherId, int isUsedVoucher, int choice) {
        if (typesize == 0) {
            return getUseRainbow(flowerCount, vouncherId, isUsedVoucher, choice);
        } else {
            return getUseRainbow(goodsId, flowerCount, vouncherId, isUsedVoucher, choice);
        }

    }

    /**
     * Flower purchase: the voucher id goes out as voucher_type, isUsedVoucher as voucher_count and
     * choice as action_type, each turned into a string by concatenation.
     */
    private QueryOrderBean getUseRainbow(int flowerCount, int vouncherId, int isUsedVoucher, int choice) {
        // Seconds since the epoch, truncated by integer division, so 12345 ms becomes 12; UrlParam
        // combines it with the token and action name.
        long time = TimeUtils.getCurTimeMills() / 1000;
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            param.put("num", flowerCount + "");
            param.put("voucher_type", vouncherId + "");
            param.put("voucher_count", isUsedVoucher + "");
            param.put("action_type", choice + "");
            List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "rainbow_buy_flower", time);
            DResult result = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBase).setExpress(UrlParam.getHashValues(paramValues)).setParam(param).getResultSyn();
            QueryOrderBean bean = null;
            if (result != null) {
                Gson gson = new Gson();
                // The whole DResult, not just its data, is serialized and read back as
                // QueryOrderBean, so the bean's fields are filled from the envelope's field names;
                // a null result leaves bean null.
                String json = gson.toJson(result);
                bean = gson.fromJson(json, QueryOrderBean.class);
            }
            return bean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Goods purchase: unlike the flower overload it posts goods_id and goods_num, targets
     * apiBaseNew and uses action rainbow_buy_goods; voucher and choice values are posted the same
     * way.
     */
    private QueryOrderBean getUseRainbow(String goodsId, int flowerCount, int vouncherId, int isUsedVoucher, int choice) {
        long time = TimeUtils.getCurTimeMills() / 1000;
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            param.put("goods_id", goodsId);
            param.put("goods_num", flowerCount + "");
            param.put("action_type", choice + "");
            param.put("voucher_type", vouncherId + "");
            param.put("voucher_count", isUsedVoucher + "");
            List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "rainbow_buy_goods", time);
            DResult result = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew).setExpress(UrlParam.getHashValues(paramValues)).setParam(param).getResultSyn();
            QueryOrderBean bean = null;
            if (result != null) {
                Gson gson = new Gson();
                String json = gson.toJson(result);
                bean = gson.fromJson(json, QueryOrderBean.class);
            }
            return bean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public int getBasketRealData() {
        // -1 is what the caller gets when no result comes back or the request throws; otherwise
        // the response status is returned as is and its data is never read.
        int week = -1;
        long time = TimeUtils.getCurTimeMills() / 1000;
        try {
            List<DParamValue> paramValues = UrlParam.getBaseUrlInfo(MyApplication.userData.login.token, "", "check_if_real_name", time);
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("type", "4");
            DResult result = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew).setExpress(UrlParam.getHashValues(paramValues)).setParam(param).getResultSyn();
            if (result != null) {
                week = result.getStatus();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return week;
    }

    @Override
    public FirstChargeEntry getFirstChargEEntry() {
        // Only result.getData() is mapped to FirstChargeEntry through a Gson round trip, and
        // check() runs on it before it is returned; an unsuccessful result gives null.
        FirstChargeEntry entry = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.orangeshopGetFirstChargeEntry).setParam(param).getResultSyn();
            // A null result throws here and ends in the catch block, so the method returns null in
            // that case as well.
            if (result.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                entry = gson.fromJson(json, FirstChargeEntry.class);
                if (entry != null) {
                    entry.check();
                }
            } else {
                entry = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return entry;
    }

    @Override
    public PaymentFriendlyMessage getFriendlyMessage(String name) {
        PaymentFriendlyMessage message = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("action", "check_payee_nick_name");
            param.put("nick_name", name);
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                message = gson.fromJson(json, PaymentFriendlyMessage.class);
                if (message != null) {
                    message.check();
                }
            } else {
                message = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return message;
    }

    @Override
    public FirstChargeData getFuliData() {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("action", "get_paysend_good_list");
            param.put("token", MyApplication.userData.login.token);
            DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
            if (result != null) {
                FirstChargeData firstChargeData = null;
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    firstChargeData = gson.fromJson(json, FirstChargeData.class);
                }
                return firstChargeData;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public BasketStatusData getIsBasketFlower() {
        BasketStatusData result = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("token", MyApplication.userData.login.token);
            // The path is appended to apiApart; the reply's data is mapped to BasketStatusData and
            // check() runs before it is returned.
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + "/love/v1/nameForLove/basket_active").setParam(param).getResultSyn();

            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(dResult.getData());
                result = gson.fromJson(json, BasketStatusData.class);
                if (result != null) {
                    result.check();
                }
            } else {
                result = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public IsHaveAppleBasketFlower getIsHaveAppleBF() {
        IsHaveAppleBasketFlower appleData = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("action", "get_user_basket_flower");
            param.put("token", MyApplication.userData.login.token);
            param.put("uid", MyApplication.userData.login.uid);
            // Works on the raw response string and passes the parsed JSONObject straight to
            // IsHaveAppleBasketFlower without testing any status field; it also sends the uid, and
            // a response that is not a JSON object throws and yields null.
            String result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSynBeString();
            JSONObject jsonObject = new JSONObject(result);
            appleData = new IsHaveAppleBasketFlower(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appleData;
    }

    @Override
    public TicketMessageData getIsShowTickets() {
        TicketMessageData result = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("channel_type", "2");
            param.put("token", MyApplication.userData.login.token);
            // Sends channel_type 2 with the token; success handling matches getIsBasketFlower,
            // mapping the data part and calling check().
            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + "/love/v1/nameForLove/is_show").setParam(param).getResultSyn();
            if (dResult.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(dResult.getData());
                result = gson.fromJson(json, TicketMessageData.class);
                if (result != null) {
                    result.check();
                }
            } else {
                result = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    public List<ShopPic> getShopCover() {
        // Null is returned when the status is not 1 or the string cannot be parsed; once the
        // status is 1 the list exists before data is read, so a later failure such as a missing
        // data object returns an empty list instead.
        List<ShopPic> shopPics = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("action", "get_pay_shop_pic");
            param.put("token", MyApplication.userData.login.token);
            String result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSynBeString();
            JSONObject object = new JSONObject(result);
            if (object.optInt("status") == 1) {
                shopPics = new ArrayList<>();
                JSONObject object2 =object.optJSONObject("data");
                JSONArray jsonArray = object2.optJSONArray("info_se");
                // Example: info_se with 3 entries gives 3 covers in array order, while info_se
                // with 1 entry is ignored and the result holds only the info cover.
                if (jsonArray != null&&jsonArray.length()>=2) {
                    for (int n = 0; n < jsonArray.length(); n++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(n);
                        shopPics.add(new ShopPic(jsonObject));
                    }
                }else{
                    // fewer than two covers: fall back to the single "info" entry
                    JSONObject jsonObject = object2.optJSONObject("info");
                    shopPics.add(new ShopPic(jsonObject));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return shopPics;
    }

    @Override
    public ShopTipsBean getShopTipsData() {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("action", "get_mall_tips");
            param.put("token", MyApplication.userData.login.token);
            // Maps the whole DResult into ShopTipsBean on success; an unsuccessful result falls
            // through to null, and a null result throws inside the try, which also gives null.
            DResult reslut = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn();
            if (reslut.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(reslut);
                ShopTipsBean tipsBean = gson.fromJson(json, ShopTipsBean.class);
                return tipsBean;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public DVoucher getVoucher() {
        DVoucher voucher = null;
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("token", MyApplication.userData.login.token);
            // The path is joined to apiApart with no separator added, so the URL is exactly the
            // two strings concatenated.
            String url = MyApplication.webConfig.apiApart + "paySend/v1/paySend/user_can_use_voucher_list_get";
            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
            if (result.isSuccess()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                // Only the data part of the reply becomes the DVoucher, and check() runs on it
                // before it is returned; an unsuccessful or failed request gives null.
                voucher = gson.fromJson(json, DVoucher.class);
                if (voucher != null) {
                    voucher.check();
                }
            } else {
                voucher = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return voucher;
    }
}
