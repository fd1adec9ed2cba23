/*
 * A Gson-mapped data holder for one record: ids, content, a status code, the user's name and
 * avatar, a gname value and a timeline number. Plain getters and setters expose each field. The
 * two overrides only pass through to DataBase.
 */
package main.opalyer.business.mynews.getcomments.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class AtsBean extends DataBase {

    /**
     * Gson binds each JSON member by the SerializedName key, not by the field name. Renaming a key
     * breaks parsing of server data, while renaming the field does not.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("cid")
    private String cid;
    @SerializedName("content")
    private String content;
    /**
     * Primitive fields stay 0 when the JSON lacks their key; String fields stay null.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("uid")
    private String uid;
    @SerializedName("uname")
    private String uname;
    /**
     * A long holds numeric values beyond int range, such as millisecond counts.
     */
    @SerializedName("timeline")
    private long timeline;
    @SerializedName("gname")
    private String gname;
    @SerializedName("avatar")
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGname() {
        return gname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public String getGindex() {
        return gindex;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * This override and check only call super, so the behaviour is DataBase's unchanged.
     */
    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }
}
