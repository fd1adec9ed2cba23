/*
 * Gson model holding a single value, the disclaimer text, which is null when the reply lacks it.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * Describe:编辑推荐
 */
public class DetailEditRecomment extends DataBase {

    @SerializedName("disclaimer")
    private String disclaimer;

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }
}
