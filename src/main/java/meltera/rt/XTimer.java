package meltera.rt;

import java.util.Calendar;

/**
 * The device clock for the games' time conditions.
 */
public class XTimer {

    /**
     * One field of the device time: 0 year, 1 month (1..12), 2 day of month, 3 day of week
     * (Monday 1 .. Sunday 7), 4 hour, 5 minute, 6 second; any other index gives the seconds since
     * 1970.
     */
    public static int GetSystemTime(int index) {
        Calendar cd = Calendar.getInstance();
        switch (index) {
            case 0:
                return cd.get(Calendar.YEAR);
            case 1:
                return cd.get(Calendar.MONTH) + 1;
            case 2:
                return cd.get(Calendar.DATE);
            case 3:
                int day = cd.get(Calendar.DAY_OF_WEEK) - 1;
                return day == 0 ? 7 : day;
            case 4:
                return cd.get(Calendar.HOUR_OF_DAY);
            case 5:
                return cd.get(Calendar.MINUTE);
            case 6:
                return cd.get(Calendar.SECOND);
            default:
                return (int) (cd.getTimeInMillis() / 1000);
        }
    }
}
