/*
 * Builds a push payload from a JSON object's type, value, name and content keys. Like PushData, it
 * wraps the payload as a TranBundleData under "extra_bundle".
 */
package main.opalyer.push;

import android.os.Bundle;

import main.opalyer.Data.TranBundleData;

import org.json.JSONObject;

public class UmentData {
    public static final String GAME_TYPE="1";
    public static final String URL_TYPE="2";

    public String type;
    public String value;
    public String name;
    public String content;

    /**
     * optString turns a missing key into an empty string rather than null, so getBundle's
     * Integer.valueOf throws on a payload without a type.
     */
    public UmentData(JSONObject custom){
        this.type = custom.optString("type");
        this.value = custom.optString("value");
        this.name = custom.optString("name");
        this.content = custom.optString("content");


    }

    public Bundle getBundle(){
        TranBundleData bundledata=new TranBundleData(Integer.valueOf(type),value,name);
        Bundle bundle=new Bundle();
        bundle.putSerializable("extra_bundle",bundledata);
        return  bundle;
    }

}
