/*
 * Fetches the coupon list for one status value with a blocking HTTP GET and turns the response
 * data into a checked DGiftCoupons. Any failure yields null.
 */
package main.opalyer.business.giftcoupons.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.giftcoupons.data.DGiftCoupons;

public class GiftCouponModel implements IGiftCouponModel
{
    @Override
    public DGiftCoupons getCouponsDatas(int status)
    {
        DGiftCoupons dGiftCoupons = null;
        try
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", status + "");
            // If there is no logged-in user, this throws, and the catch below turns that into a
            // null result.
            map.put("token", MyApplication.userData.login.token);


            String url = MyApplication.webConfig.apiApart + "paySend/v1/paySend/voucher_list_get";
            // getResultSyn blocks, so callers must run this off the main thread; the presenter
            // uses the io scheduler for that.
            DResult result = new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();

            if (result.isSuccess())
            {
                Gson gson = new Gson();
                // The untyped data payload is serialized back to JSON and then parsed, which
                // converts it into DGiftCoupons.
                String temp = gson.toJson(result.getData());
                dGiftCoupons = gson.fromJson(temp, DGiftCoupons.class);

                if (dGiftCoupons != null)
                    dGiftCoupons.check();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Null here means the request failed, returned an unsuccessful result or threw.
        return dGiftCoupons;
    }
}
