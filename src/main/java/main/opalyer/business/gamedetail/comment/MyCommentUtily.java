/*
 * Holds shared constants for comment features: request key names, action names and two method
 * flags. Each one is a literal with no logic, so editing a value changes it for every reference at
 * once.
 */
package main.opalyer.business.gamedetail.comment;

public class MyCommentUtily
{
    public static final String KET_TYPE = "type";
    public static final String KET_TYPE_ID = "type_id";
    public static final String KET_METHOD = "method";
    public static final String KET_STATUS = "status";
    /**服务器取消或添加对应接口*/
    public static final int METHOD_CANCEL = 0;
    public static final int METHOD_ADD = 1;

    /**
     * The string values below are exact names. Their spelling, not the constant names, is what is
     * used wherever they are referenced.
     */
    public static final String FINE_COMMENTS_GAME = "fine_comments_game";
    public static final String CID = "cid";
    public static final String CIDS = "cids";
    public static final String TARGET_UID = "target_uid";
    public static final String COMMENT = "comments";
    public static final String CONTENT = "content";
    public static final String COMMENT_TYPE = "comment_type";
    public static final int LIMIT = 10;
    public static final String BLACK_LIST = "blacklist";
    /**点赞功能的Action*/
    public static final String ACTION_COMMENT_LIKE = "comment_like";
    public static final String ACTION_CATEGORIZE_FINE_COMMENTS = "categorize_fine_comments";
    public static final String ACTION_COMMENTS_PRAISE = "comments_praise";
    public static final String ACTION_COMMENT_TYPE_LIST = "comment_type_list";
    public static final String COMMENT_GREAT = "comment_great";
    public static final String COMMENT_DESTORY = "comment_destroy";
    public static final String UN_COMMENT_GREAT = "uncomment_great";





}
