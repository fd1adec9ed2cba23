/*
 * Holds the question texts as Gson fills them from the reply's data, one field per key, read back
 * through the getters; check adds nothing to the base class's check.
 */
package main.opalyer.business.bindsecurity.fragments.bind.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The seven security questions a user can choose from (action=account_security_question), keyed
 * value_1 to value_7 in the reply's data.
 */
public class DQuestionList extends DataBase {
    /**
     * Each key maps to one field; a key missing from the reply leaves that field, and its getter's
     * result, null.
     */
    @SerializedName("value_1")
    private String value1;
    @SerializedName("value_2")
    private String value2;
    @SerializedName("value_3")
    private String value3;
    @SerializedName("value_4")
    private String value4;
    @SerializedName("value_5")
    private String value5;
    @SerializedName("value_6")
    private String value6;
    @SerializedName("value_7")
    private String value7;

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    @Override
    public void check() {
        super.check();
    }
}
