package main.opalyer.business.mynews.getcomments.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * One page of the comments that mention the user (action=list_at). ats stays null when the key is
 * missing.
 */
public class DAtData extends DataBase {
    @SerializedName("ats")
    private List<AtsBean> ats;

    public List<AtsBean> getAts() {
        return ats;
    }

    @Override
    public void check() {
        super.check();
    }
}
