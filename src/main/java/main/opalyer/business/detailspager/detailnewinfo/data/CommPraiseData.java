/*
 * Gson model of a comment's praise state: whether it is praised and its praise count.
 */
package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * Describe:评论的点赞
 */
public class CommPraiseData extends DataBase {

    @SerializedName("praise_status")
    public  boolean praiseStatus;

    @SerializedName("praise_times")
    public int praiseTimes;
}
