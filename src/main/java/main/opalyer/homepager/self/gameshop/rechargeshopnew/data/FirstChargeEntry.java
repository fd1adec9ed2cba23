/*
 * Gson model for an entry-point response: a name plus two link strings read from m_url and
 * web_url. The accessors pass values through unchanged, and getmUrl and setmUrl take their
 * spelling from the field name mUrl.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * 首充入口 返回实体类
 */

public class FirstChargeEntry extends DataBase {

    @SerializedName("name")
    private String name;
    @SerializedName("m_url")
    private String mUrl;
    @SerializedName("web_url")
    private String webUrl;

    public String getName() {
        return name;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
