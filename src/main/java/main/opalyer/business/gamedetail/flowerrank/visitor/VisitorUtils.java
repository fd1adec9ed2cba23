/*
 * Helpers for the visitor list: one puts the logged-in user at the head of the fetched visitors,
 * and the other turns a timestamp in seconds into a today, yesterday or date label.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor;

import android.text.TextUtils;
import android.util.Log;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public class VisitorUtils {

    /**
     * Offset in days used to build yesterday's calendar.
     */
    final static int ONE_DAY=1;
    /**
     * 合并当前用户
     */
    public static List<VisitorBean> getFormatVisitor(List<VisitorBean> mList, int gindex) {
        // Builds an entry for the logged-in user stamped with the current time in seconds. It uses
        // the nickname when one is set and the user name otherwise.
        String time = System.currentTimeMillis() / 1000 + "";
        String userId = MyApplication.userData.login.uid + "";
        String userImg = MyApplication.userData.login.facePath;
        Log.e("ddddd",userImg);
        String userName = TextUtils.isEmpty(MyApplication.userData.login.nickName) ? MyApplication.userData.login.userName : MyApplication.userData.login.nickName;
        VisitorBean bean = new VisitorBean(gindex, userId, userName, time, userImg);
        // Removes every existing entry with that user id; n-- re-checks the index that the next
        // element shifted into. Example: [u5, me, u7, me] becomes [u5, u7], and inserting the new
        // entry at 0 gives [me, u5, u7]. The passed list is changed in place and returned.
        for (int n = 0; n < mList.size(); n++) {
            if (mList.get(n).userId.equals(userId)) {
                mList.remove(n);
                n--;
            }
        }
        mList.add(0, bean);

        return mList;
    }

    /**
     * 获取访问时间
     **/
    public static String getVisitorAcess(String timestamp) {
        String visitTime = null;

        // Appending three zeros turns seconds into milliseconds, so "12" becomes 12000. A
        // non-numeric string throws NumberFormatException.
        Long lt = new Long(timestamp+"000");
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(lt);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so yesterday comes out right on the first
        // day of a month or year.
        yesterday.add(Calendar.DAY_OF_MONTH, -ONE_DAY);
        if(cd.get(Calendar.YEAR)==now.get(Calendar.YEAR)&&cd.get(Calendar.MONTH)==now.get(Calendar.MONTH)
                &&cd.get(Calendar.DAY_OF_MONTH)==now.get(Calendar.DAY_OF_MONTH)){
            visitTime = OrgUtils.getString(R.string.visitor_time_this_day);
        }else if(cd.get(Calendar.YEAR)==yesterday.get(Calendar.YEAR)&&(cd.get(Calendar.MONTH))==yesterday.get(Calendar.MONTH)&&
                cd.get(Calendar.DAY_OF_MONTH)==yesterday.get(Calendar.DAY_OF_MONTH)){
            visitTime = OrgUtils.getString(R.string.visitor_time_yesterday);
        }else if(cd.get(Calendar.YEAR)==now.get(Calendar.YEAR)){
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd",Locale.CHINA);
            visitTime = sdf.format(lt);
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd",Locale.CHINA);
            visitTime = sdf.format(lt);
        }
        return visitTime;
    }
}
