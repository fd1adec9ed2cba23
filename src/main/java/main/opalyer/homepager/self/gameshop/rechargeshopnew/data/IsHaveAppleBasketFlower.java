/*
 * Parses a status, msg and data JSON response by hand with the org.json opt methods, which return
 * defaults such as 0 or an empty string for missing keys instead of throwing.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import org.json.JSONObject;

/**
 * Class: 是否有苹果档位的鲜花
 *        (包含返回字段解析)
 */

public class IsHaveAppleBasketFlower {
    public int status;
    public DataBean data;
    public String msg;

    public IsHaveAppleBasketFlower(JSONObject fullJson){
        try{
            status = fullJson.optInt("status");
            msg = fullJson.optString("msg");
            JSONObject jsonObject = fullJson.optJSONObject("data");
            // When data is absent, optJSONObject returns null; DataBean catches the resulting
            // exception in its own try, so msginfo keeps its empty default.
            data = new DataBean(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class DataBean{
        /**
         * msginfo 提示语 通过该字段是否返回来区分能不能购买
         */
        public String msginfo = "";

        public DataBean(JSONObject fullJson){
            try{
                msginfo = fullJson.optString("msginfo");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
