/*
 * Builds and sends the two signed POST requests that create an order. getEncryptParameter obtains
 * a code, timestamp and pay token; getOrderNumber sends them back with goods, voucher and account
 * fields to receive the order. Each request carries an MD5 sign over an alphabetically ordered
 * key=value string with a fixed suffix. Both calls block the calling thread and return null on any
 * exception, so they must run off the main thread and callers must check for null.
 */
package main.opalyer.homepager.self.gameshop.ordercreate.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.MD5;
import main.opalyer.homepager.self.gameshop.ordercreate.data.CgOrderNumber;
import main.opalyer.homepager.self.gameshop.ordercreate.data.EncryptParameter;
import main.opalyer.rbrs.utils.TimeUtils;

public class CreateOrderModel {

    /**
     * Keys go in alphabetical order joined by &, and the fixed suffix is appended with no
     * separator. Example: ("0","12","34","1",1000) gives
     * "channel_id=0&goods_id=34&goods_num=1&payee_uid=12&time=1000" and then the suffix. Each
     * value must equal the one put in the parameter map.
     */
    private String getEncryptSign(String channel_id, String payee_uid, String goods_id, String goods_num, long time) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("channel_id=");
        buffer.append(channel_id);
        buffer.append("&");
        buffer.append("goods_id=");
        buffer.append(goods_id);
        buffer.append("&");
        buffer.append("goods_num=");
        buffer.append(goods_num);
        buffer.append("&");
        buffer.append("payee_uid=");
        buffer.append(payee_uid);
        buffer.append("&");
        buffer.append("time=");
        buffer.append(time);
        buffer.append("YOUR_SHARE_KEY");
        return buffer.toString();
    }

    /**
     * Same scheme for the order request, over version, channel, extra, goods, ts and uid; pay
     * type, voucher and account fields are sent without being signed.
     */
    private String getOrderSign(String extra, String goods_id, String goods_num, String ts) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("android_cur_ver=");
        buffer.append(MyApplication.appInfo.getVersionName());
        buffer.append("&");
        buffer.append("channel=");
        buffer.append(MyApplication.appInfo.getChanel(MyApplication.AppContext));
        buffer.append("&");
        buffer.append("extra=");
        buffer.append(extra);
        buffer.append("&");
        buffer.append("goods_id=");
        buffer.append(goods_id);
        buffer.append("&");
        buffer.append("goods_num=");
        buffer.append(goods_num);
        buffer.append("&");
        buffer.append("ts=");
        buffer.append(ts);
        buffer.append("&");
        buffer.append("uid=");
        buffer.append(MyApplication.userData.login.uid);
        buffer.append("YOUR_SHARE_KEY");
        return buffer.toString();
    }

    public EncryptParameter getEncryptParameter(String payee_uid, String goods_id, String goods_num) {
        // Seconds since the epoch; the same value feeds both the time parameter and the sign
        // string.
        long time = TimeUtils.getCurTimeMills() / 1000;
        try {
            final HashMap<String, String> mParameter = new HashMap<>();
            // The hardcoded "0" here must match the "0" passed to getEncryptSign below, or the
            // sign no longer covers the sent value.
            mParameter.put("channel_id", "0");
            mParameter.put("payee_uid", payee_uid);
            mParameter.put("goods_id", goods_id);
            mParameter.put("goods_num", goods_num);
            mParameter.put("time", "" + time);
            mParameter.put("sign", MD5.getMessageDigest(getEncryptSign("0", payee_uid, goods_id, goods_num, time).getBytes()));
            mParameter.put("channel_type", "2");
            //Post网络请求结果
            DResult result = new DefaultHttp().createPost().url(MyApplication.webConfig.openToken).setParam(mParameter).getResultSyn();
            Gson gson = new Gson();
            // getData() is written back to JSON and parsed again, which turns whatever structure
            // it holds into an EncryptParameter.
            return gson.fromJson(gson.toJson(result.getData()), EncryptParameter.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CgOrderNumber getOrderNumber(EncryptParameter encryptParameter, String goods_id, String goods_num, String extra,
                                        String pay_type, int voucherType,
                                        int voucherCount, int actionNum, int actionType,
                                        int rebate, int userAccount, int shopAccount,
                                        int voucherAttr, String gindex) {
        try {
            HashMap<String, String> mParameter = new HashMap<>();
            mParameter.put("uid", MyApplication.userData.login.uid);
            mParameter.put("code", encryptParameter.code);
            mParameter.put("goods_id", goods_id);
            mParameter.put("goods_num", goods_num);
            mParameter.put("extra", extra);
            mParameter.put("channel", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            mParameter.put("ts", encryptParameter.ts);
            mParameter.put("pay_token", encryptParameter.payToken);
            mParameter.put("device_id", MyApplication.userData.login.oneId);
            mParameter.put("android_cur_ver", MyApplication.appInfo.getVersionName());
            // Signs ts from the first reply and reads version, channel and uid from the same
            // sources as the map entries above, so the signed and sent values agree.
            mParameter.put("sign", MD5.getMessageDigest(getOrderSign(extra, goods_id, goods_num, encryptParameter.ts).getBytes()));
            mParameter.put("plat_id", "0");
            mParameter.put("plat_name", "示例平台");
            mParameter.put("cooper_mode", "3");
            mParameter.put("channel_type", "2");
            mParameter.put("pay_type", pay_type);
            mParameter.put("voucher_type", "" + voucherType);
            mParameter.put("voucher_count", "" + voucherCount);
            mParameter.put("action_num", "" + actionNum);
            mParameter.put("action_type", "" + actionType);
            mParameter.put("rebate", "" + rebate);
            mParameter.put("shop_account", "" + shopAccount);
            mParameter.put("user_account", "" + userAccount);
            mParameter.put("voucher_attr", "" + voucherAttr);
            mParameter.put("gindex", gindex);

            //Post网络请求结果
            DResult result = new DefaultHttp().createPost().url(MyApplication.webConfig.openCreate).setParam(mParameter).getResultSyn();
            Gson gson = new Gson();
            // Unlike the first request, the whole result is parsed, so status, msg and data land
            // on CgOrderNumber; a reply with no data leaves orderNumber null, which CreateOrder
            // treats as a server-side failure.
            return gson.fromJson(gson.toJson(result), CgOrderNumber.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
