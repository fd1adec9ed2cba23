/*
 * Helpers for the recent-visitor tab. getFormatVisitor puts the logged-in user at the head of a
 * visitor list. getVisitorAcess turns a timestamp in seconds into a today label, a yesterday label
 * or a short date.
 */
package main.opalyer.business.detailspager.rankflower;

import android.text.TextUtils;

import com.yzw.kk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public class VisitorUtils {
    static final int ONE_DAY = 1;

    public static List<VisitorBean> getFormatVisitor(List<VisitorBean> list, int gindex) {
        // Seconds as a string, the same form getVisitorAcess expects before it appends "000".
        String time = System.currentTimeMillis() / 1000 + "";
        String uid = MyApplication.userData.login.uid + "";
        String faceuri = MyApplication.userData.login.facePath;
        String nickname = TextUtils.isEmpty(MyApplication.userData.login.nickName) ? MyApplication.userData.login.userName : MyApplication.userData.login.nickName;
        VisitorBean bean = new VisitorBean(gindex, uid, nickname, time, faceuri);
        //删除重复
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).userId.equals(uid)) {
                list.remove(i);
                i--;
            }
        }
        list.add(0, bean);
        return list;
    }

    public static String getVisitorAcess(String time) {
        // Appending "000" turns seconds into milliseconds, so "1234" becomes 1234000.
        Long timestamp = Long.valueOf(time + "000");
        Calendar oneCalendar = Calendar.getInstance();
        oneCalendar.setTimeInMillis(timestamp);
        Calendar mCalendar = Calendar.getInstance();
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -ONE_DAY);
        // Compares year, month and day first with today and then with a calendar moved back one
        // day, which also rolls over month and year ends. Any other date in the current year
        // prints as MM-dd, and older dates print as yy-MM-dd.
        if (oneCalendar.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR) &&
                oneCalendar.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH) &&
                oneCalendar.get(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH)) {
            return OrgUtils.getString(R.string.visitor_time_this_day);
        } else if (oneCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) &&
                oneCalendar.get(Calendar.MONTH) == yesterdayCalendar.get(Calendar.MONTH) &&
                oneCalendar.get(Calendar.DAY_OF_MONTH) == yesterdayCalendar.get(Calendar.DAY_OF_MONTH)) {
            return OrgUtils.getString(R.string.visitor_time_yesterday);
        } else if (oneCalendar.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(timestamp);
        } else {
            return new SimpleDateFormat("yy-MM-dd", Locale.CHINA).format(timestamp);
        }
    }
}
