/*
 * Performs one blocking payment-status request for an order and maps the reply onto
 * QueryOrderBean. The request carries the order id, a fixed channel_type and a sign computed as an
 * MD5 digest. The reply is re-serialised to JSON by Gson and parsed into the bean, so the bean's
 * keys must match the reply's. Callers must run it off the main thread, as the presenter's polling
 * thread does.
 */
package main.opalyer.homepager.self.gameshop.queryorder.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.MD5;
import main.opalyer.business.base.model.BaseModel;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

public class QueryOrderModel extends BaseModel implements IQueryOrderModel{
    @Override
    public QueryOrderBean getPayResult(String orderId) {
        QueryOrderBean bean = null;
        try{
            // The URL is the configured orderQuery base joined with a fixed path.
            String urlpaypwd = MyApplication.webConfig.orderQuery + "/v1/pay/get_order_pay_status";
            HashMap<String, String> allParam = new HashMap<>();
            allParam.put("order", orderId);
            allParam.put("channel_type", "2");
            // The signed text is "order=" followed by the id and a fixed suffix, so the sign
            // covers only the order id and not channel_type.
            String Md5 = "order=" + orderId + "YOUR_SIGN_SALT";
            Md5 = MD5.getMessageDigest(Md5.getBytes());
            allParam.put("sign", Md5);
            DefaultHttp defaultHttp = new DefaultHttp();
            DResult dResult = defaultHttp.createPost().url(urlpaypwd)
                    .setParam(allParam).getResultSyn();
            // A null result leaves bean null, as does any exception in this block, so callers must
            // treat null as "no answer yet" rather than as failure.
            if(dResult!=null){
                Gson gson = new Gson();
                // Round-trips through JSON so that the generic result's fields land on
                // QueryOrderBean by key name.
                String json = gson.toJson(dResult);
                bean = gson.fromJson(json, QueryOrderBean.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }
}
