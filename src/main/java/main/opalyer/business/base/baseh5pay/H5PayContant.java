/*
 * Holds status codes and fixed values for H5 payment, plus a check of whether a flower purchase
 * has been credited. checkFlowerPayStatus compares the fresh flower count in the queried order
 * with the count the bean reads for the game index. It returns true when the order's count is
 * larger and false when it is not. Every path where the comparison cannot run returns true.
 */
package main.opalyer.business.base.baseh5pay;

import android.text.TextUtils;
import android.util.Log;

import main.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

public class H5PayContant {

    public static final String HALFNUMFAIL = "-101";  //没有半价名额
    public static final String HALFNUMCLOSE = "-102";
    public static final String USERFLOWERNUMFAIL = "-103";
    public static final String SENDFLOWERNUMFAIL = "-104";
    public static final String SENDFLOWERFAIL = "12333";
    public static final String EIGHT_GOODDESC = "8元活动";
    public static final String EIGHT_GOODID= "13010";
    public static final int EIGHT_PRICE= 800;
    public static final int BACK_CODE = 1108;



    public static boolean checkFlowerPayStatus(String gindex, QueryOrderBean orderData){
        try {
            Log.i("payfinish","============gindex==="+gindex);
            // A gindex such as "123" passes here, while an empty value, non-digits or "0" go
            // straight to the final return true.
            if (!TextUtils.isEmpty(gindex) && TextUtils.isDigitsOnly(gindex)&&!gindex.equals("0")){
              if (orderData!=null){
                  if (orderData.getData()!=null){
                      if (orderData.getData().getInfoBean()!=null){
                          int freshFlowerNum=orderData.getData().getInfoBean().getFreshFlowerNum();
                          SendFlowerByMeBean sendFlowerByMeBean = new SendFlowerByMeBean();
                          // A digit string too big for an int, such as "99999999999", throws
                          // NumberFormatException here, which is caught and leads to true.
                          sendFlowerByMeBean.ReadCache(Integer.valueOf(gindex));
                          Log.i("payfinish","============freshFlowerNum==="+sendFlowerByMeBean.freshFlowerNum);
                          // For example, an order count of 5 against a read count of 3 returns
                          // true, and 3 against 3 returns false.
                          if (freshFlowerNum>sendFlowerByMeBean.freshFlowerNum){
                              return true;
                          }else {
                              return false;
                          }
                      }
                  }
              }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

}
