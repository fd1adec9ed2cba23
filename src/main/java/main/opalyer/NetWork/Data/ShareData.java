/*
 * Maps share settings from JSON through Gson annotations. Several keys differ from the field
 * names, such as img to imgUrl and content to shareContent. The class has an implicit no-arg
 * constructor, so Gson runs the field initializers and an absent is_big or role_id keeps false or
 * an empty string.
 */
package main.opalyer.NetWork.Data;

import com.google.gson.annotations.SerializedName;

public class ShareData {

    @SerializedName("title")
    public String title;// 分享标题

    @SerializedName("img")
    public String imgUrl;// 分享图片的 url

    @SerializedName("is_big")
    public boolean isBig = false;

    @SerializedName("bigImg")
    public String bigImg;

    @SerializedName("is_share")
    public boolean isShare;// 是否开启分享功能

    @SerializedName("wb_content")
    public String wbShareContent;

    @SerializedName("content")
    public String shareContent;// 分享内容

    @SerializedName("role_id")
    public String roleId = "";

    @Override
    public String toString() {
        return "ShareData{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isShare=" + isShare +
                ", shareContent='" + shareContent + '\'' +
                '}';
    }
}
