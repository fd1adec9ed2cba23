package main.opalyer.noticetips;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * Unread counts of the message centre (get_new_info): at is the unread replies and mentions,
 * notice the unread system notices.
 */
public class NoticeTipsData extends DataBase {

    @SerializedName("at_count")
    private int at;
    @SerializedName("notice_count")
    private int notice;

    public int getAt() {
        return at;
    }

    public int getNotice() {
        return notice;
    }
}
