/*
 * Integer codes 0, 1 and 2 for the report form's reason list, message entry and send button.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.data;

public class ReportCommentConstant {
    public static final int ITEMREPORTLIST = 0;   //渲染选项列表
    public static final int ITEMREPORTMESSAGE = 1;  //填写内容留言
    public static final int ITEMREPORTSEND = 2;   // 发送按钮
}
