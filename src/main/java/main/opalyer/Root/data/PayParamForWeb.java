/*
 * Builds payment parameters as JSON text: type, huawei=false, gindex, gname, and a nested object
 * stored under the key named by type. That nested object also carries the user's flower and
 * rainbow-coin balances, so for type "mall" the nested object sits under "mall".
 */
package main.opalyer.Root.data;

import main.opalyer.MyApplication;

import org.json.JSONObject;

public class PayParamForWeb {

    public static final String TYPE_STORY="story";
    public static final String TYPE_MALL="mall";
    public static final String TYPE_FLOWER="flower";

    public static String setParams(String index, String gName, String type, JSONObject data){
            try {
                // A non-null data object is modified in place, so the caller's JSONObject gains
                // accountFlowers and rainbowCoin.
                JSONObject obj=data;
                if(data==null){
                    obj=new JSONObject();
                }
                // restFlowers is text; if it cannot be parsed as an int, accountFlowers is sent as
                // 0.
                int falls=0;
                try {
                    falls=Integer.parseInt(MyApplication.userData.login.restFlowers);
                }catch (Exception e){e.printStackTrace();}
                obj.put("accountFlowers",falls);
                obj.put("rainbowCoin",MyApplication.userData.login.restRainbow);

                JSONObject paramOrg=new JSONObject();
                paramOrg.put("type",type);
                paramOrg.put("huawei",false);
                paramOrg.put("gindex",index);
                paramOrg.put("gname",gName);
                paramOrg.put(type,obj);
                return paramOrg.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return "";
    }

}
