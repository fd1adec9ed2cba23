package main.opalyer.business.mynews.systemmessages.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * One page of the user's system messages (action=get_list_notice). notices stays null when the
 * key is missing.
 */
public class DNotice extends DataBase {
    @SerializedName("notices")
    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    @Override
    public void check() {
        super.check();
    }
}
