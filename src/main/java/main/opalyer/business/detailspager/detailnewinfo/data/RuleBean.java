package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The rules of the role card (confession wall), bestman_rule_config.
 */
public class RuleBean extends DataBase {
    @SerializedName("card_rule")
    public String card_rule;
}
