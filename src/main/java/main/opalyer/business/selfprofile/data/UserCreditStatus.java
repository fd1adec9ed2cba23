/*
 * Maps one credit-status record from server JSON onto Java fields through Gson. Each field is tied
 * to the JSON key in its @SerializedName annotation, so the Java names can differ from the wire
 * names. Getters and setters only read and assign, with no validation or conversion, so every
 * value stays exactly as the server sent it.
 */
package main.opalyer.business.selfprofile.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class UserCreditStatus extends DataBase{

    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("reason")
    private String reason;
    /**
     * Begin and end times are kept as the raw strings received; any parsing into dates has to
     * happen where they are used.
     */
    @SerializedName("begin_time")
    private String beginTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("gname")
    private String gname;
    @SerializedName("gindex")
    private int gindex;
    @SerializedName("editor")
    private String editor;
    @SerializedName("check_uid")
    private int checkUid;
    @SerializedName("copy_writing")
    private String copyWriting;
    @SerializedName("status")
    private int status;

    public String getBeginTime() {
        return beginTime;
    }

    public int getCheckUid() {
        return checkUid;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public String getEditor() {
        return editor;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGindex() {
        return gindex;
    }

    public String getGname() {
        return gname;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCheckUid(int checkUid) {
        this.checkUid = checkUid;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGindex(int gindex) {
        this.gindex = gindex;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
