/*
 * Static helpers for comment screens: formatting a reply time, dropping a zero fraction, and
 * finding a comment's index.
 */
package main.opalyer.business.gamedetail.comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import main.opalyer.business.gamedetail.comment.data.CommentBean;

public class CommentUtils
{

    /**
     * 回复时间格式化
     */
    public static String getReplyMsg(String str)
    {
        // str is read as Unix seconds, and appending "000" makes milliseconds, so "1700000000"
        // becomes 1700000000000. A non-numeric string throws.
        Long time = Long.valueOf(str + "000");
        Date date = new Date(time);
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat;
        // Same-year times omit the year; other years get a two-digit one.
        if (date.getYear() == curDate.getYear()) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        } else {
            dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.CHINA);
        }

        return dateFormat.format(time);
    }

    /**
     * 整数不保留小数位，如 1.0 转为 1
     */
    public static String getStrWilde(float number)
    {
        // For example, 3.0 gives 300, which divides by 100, so the result is "3". 3.25 gives 325,
        // so the result is "3.25". The cast truncates, so 3.004 also gives "3".
        int newNum = (int) (number * 100);
        if (newNum%100 == 0){
            return  String.valueOf(newNum/100);
        }else {
            return String.valueOf(number);
        }
    }

    public static int getDeletePos(int cid,List<CommentBean> commentList)
    {
        // Scans the whole list and keeps the last match; -1 means no match.
        int pos = -1;
        for (int i = 0; i < commentList.size(); i++)
        {
           if(commentList.get(i).cid == cid)
               pos = i;
        }
        return pos;
    }

}
