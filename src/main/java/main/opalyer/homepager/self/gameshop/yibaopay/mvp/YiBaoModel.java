/*
 * Fetches the payment configuration with a synchronous signed POST and maps the response data onto
 * YiBaoOrderBean. It returns null if anything fails.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.mvp;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.MD5;
import main.opalyer.homepager.self.gameshop.yibaopay.data.YiBaoOrderBean;

public class YiBaoModel implements IYiBaoModel {

    @Override
    public YiBaoOrderBean getOrderType() {
        // Stays null when the request is unsuccessful, the parse yields nothing, or an exception
        // is thrown.
        YiBaoOrderBean data = null;
        try {
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("channel_type", "2");
            postParams.put("para", "66rpg_android");
            // sign is the MD5 of the para pair followed by the signing secret
            String para = "para=66rpg_android" + "YOUR_SIGN_SECRET";
            // The MD5 input bytes come from String.getBytes(), which uses the platform default
            // charset.
            postParams.put("sign", MD5.getMessageDigest(para.getBytes()));
            DefaultHttp mHttp = new DefaultHttp();
            // getResultSyn blocks the calling thread until the request finishes, so this method
            // must run off the main thread. The presenter schedules it on Schedulers.io().
            DResult mResult = mHttp.createPost().url(MyApplication.webConfig.androidYeepayCfg).setParam(postParams).getResultSyn();
            if (mResult.isSuccess()) {
                Gson gson = new Gson();
                // The data object is turned back into JSON text so that Gson can map it onto the
                // typed bean classes.
                String mORBean = gson.toJson(mResult.getData());
                data = gson.fromJson(mORBean,YiBaoOrderBean.class);
                if (data != null) {
                    data.check();
                }
            }
        } catch (Exception e) {
            // The exception is only logged, so the caller sees a null result instead of an error.
            e.printStackTrace();
        }
        return data;
    }
}
