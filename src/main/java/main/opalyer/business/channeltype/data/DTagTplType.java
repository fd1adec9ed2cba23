/*
 * Gson model of a tag page template: a status, the template type and id, editor and solicit
 * statuses, and two solicit URLs. It also carries the editor comment entries that
 * EditorWordAdapter shows as rows. Each EditorContentBean supplies one row's name, content text
 * and avatar, plus the editor id and name passed to the tap callback.
 */
package main.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

public class DTagTplType extends DataBase {

    @SerializedName("c_status")
    private String cStatus;
    @SerializedName("tpl_type")
    private String tplType;
    @SerializedName("tpl_id")
    private String tplId;
    @SerializedName("editor_status")
    private String editorStatus;
    @SerializedName("solicit_status")
    private String solicitStatus;
    @SerializedName("solicit_url")
    private String solicitUrl;
    @SerializedName("solicit_href_url")
    private String solicitHrefUrl;

    /**
     * Has no SerializedName, so with Gson's default naming it matches a JSON key spelled exactly
     * editorContent. It is null when that key is absent.
     */
    private List<EditorContentBean> editorContent;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * The accessor for cStatus, mapped from c_status.
     */
    public String getCStatus() {
        return cStatus;
    }

    public List<EditorContentBean> getEditorContent() {
        return editorContent;
    }

    public String getEditorStatus() {
        return editorStatus;
    }

    public String getSolicitHrefUrl() {
        return solicitHrefUrl;
    }

    public String getSolicitStatus() {
        return solicitStatus;
    }

    public String getSolicitUrl() {
        return solicitUrl;
    }

    public String getTplId() {
        return tplId;
    }

    public String getTplType() {
        return tplType;
    }

    public void setCStatus(String cStatus) {
        this.cStatus = cStatus;
    }

    public void setEditorContent(List<EditorContentBean> editorContent) {
        this.editorContent = editorContent;
    }

    public void setEditorStatus(String editorStatus) {
        this.editorStatus = editorStatus;
    }

    public void setSolicitHrefUrl(String solicitHrefUrl) {
        this.solicitHrefUrl = solicitHrefUrl;
    }

    public void setSolicitStatus(String solicitStatus) {
        this.solicitStatus = solicitStatus;
    }

    public void setSolicitUrl(String solicitUrl) {
        this.solicitUrl = solicitUrl;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public void setTplType(String tplType) {
        this.tplType = tplType;
    }

    /**
     * One editor entry. avator keeps the JSON key's spelling; EditorWordAdapter loads the avatar
     * only when this value is non-null.
     */
    public static class EditorContentBean  extends DataBase{

        @SerializedName("avator")
        private String avator;
        @SerializedName("content")
        private String content;
        @SerializedName("uname")
        private String uname;
        /**
         * Passed to openEditorFrendly, together with uname, when the entry's avatar is tapped.
         */
        @SerializedName("editor_id")
        private String editorId;

        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        public String getAvator() {
            return avator;
        }

        public String getContent() {
            return content;
        }

        public String getEditorId() {
            return editorId;
        }

        public String getUname() {
            return uname;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEditorId(String editorId) {
            this.editorId = editorId;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
