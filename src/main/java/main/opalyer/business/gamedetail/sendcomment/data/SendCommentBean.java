package main.opalyer.business.gamedetail.sendcomment.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * The answer to a posted comment (action=comment_post): the new comment's cid, and the status and
 * message. A bean parsed from a successful reply's data keeps status 1 unless the data names its
 * own; a failed reply is copied in with the reply's status and message.
 */
public class SendCommentBean extends DataBase {
    @SerializedName("cid")
    public int cid;
    @SerializedName("status")
    public int status = 1;
    @SerializedName("msg")
    public String msg = "";
}
