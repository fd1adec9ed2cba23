/*
 * Holds a point_time count of seconds and splits it into zero-padded hour, minute and second
 * strings for display.
 */
package main.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class DScoreCountDown extends DataBase{

    @SerializedName("point_time")
    private int pointTime;

    public DScoreCountDown() {
        pointTime = 0;
    }

    /**
     * Example: 3725 seconds gives 3725/3600 = 1, shown as "01". Hours are not wrapped at 24, so
     * 90000 gives "25".
     */
    public String getCountDownHH(){
        int date = pointTime / 3600;
        if( date < 10 ){
            return "0"+date;
        }
        return date+"";
    }

    public String getCountDownMM(){
        // Example: 3725 % 3600 = 125, and 125 / 60 = 2, shown as "02".
        int date = pointTime % 3600 / 60;
        if( date < 10 ){
            return "0"+date;
        }
        return date+"";
    }

    public String getCountDownss(){
        // Example: 3725 % 3600 = 125, and 125 % 60 = 5, shown as "05".
        int date = (pointTime % 3600) % 60;
        if( date < 10 ){
            return "0"+date;
        }
        return date+"";
    }

    public int getPointTime() {
        return pointTime;
    }

    public void setPointTime(int pointTime) {
        this.pointTime = pointTime;
    }
}
