/*
 * Looks up the account's prohibit status on the server with the current login token and reacts to
 * the status code. Each call makes a blocking GET through getResultSyn. checkAccountSplash only
 * records a status of -3, by clearing isChecked and keeping the message. checkAccount runs only
 * while isChecked is still true. On -3 it wipes and persists the login, fires an account-check
 * event and shows a dialog on the UI thread of an activity from MyApplication. Statuses 1 and -2
 * are only logged.
 */
package main.opalyer.business.accountcheck;

import java.util.HashMap;

import com.yzw.kk.R;

import main.opalyer.CustomControl.CustomDialog;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.HomeSelf;
import main.opalyer.splash.CommentUserOfflineReceiver.ComUOfflineManager;

public class AccountCheckUtils {
    /**
     * Relative path, appended to the apiApart base before each request.
     */
    public static String CHECKURL ="user/v1/prohibit/get_prohibit_status";
    /**
     * Starts true. Only checkAccountSplash sets it false, on a -3 status, and from then on
     * checkAccount does nothing.
     */
    public static boolean isChecked =true;
    /**
     * Server message saved by checkAccountSplash on -3. Nothing in these two files reads it.
     */
    public static String msg =null;

    public static void checkAccount(){
        try {
           if (isChecked){
               String url = MyApplication.webConfig.apiApart+CHECKURL;
               HashMap<String,String> map =new HashMap<>();
               map.put("token", MyApplication.userData.login.token);
               // Declared final so the UI-thread Runnable below can read its message.
               final DResult result =new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
               if (result.getStatus() == 1){
                   OLog.e("----111>",result.getMsg());
               }else if (result.getStatus() == -2){
                   OLog.e("----111>",result.getMsg());
               }else if (result.getStatus() == -3){
                   OLog.e("----1111>",result.getMsg());
                   // Clears name, password and token, marks the user logged out, then writes the
                   // cache so the cleared state survives a restart. HomeSelf.isLogin is copied
                   // afterwards so it matches the stored flag.
                   MyApplication.userData.login.userName ="";
                   MyApplication.userData.login.passWord ="";
                   MyApplication.userData.login.tokeninit();
                   MyApplication.userData.login.getUserInfo();
                   if (MyApplication.userData.login.FavGame != null) {
                       MyApplication.userData.login.FavGame.clear();
                   }
                   MyApplication.userData.login.isLogin = false;
                   MyApplication.userData.login.writeCache();
                   HomeSelf.isLogin = MyApplication.userData.login.isLogin;
                   ComUOfflineManager.NewInstance().sendAccountCheckEvent();
                   // The dialog needs the UI thread, so it is posted to the activity at index
                   // mFinalCount-1 of allActivities.
                   MyApplication.allActivities.get(MyApplication.mFinalCount-1).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // Kept in the static field so the confirm callback can reach and close
                           // this same dialog.
                           customDialog=new CustomDialog(
                                   true,
                                   MyApplication.allActivities.get(MyApplication.mFinalCount-1),
                                   OrgUtils.getString(R.string.dub_pop_title),
                                   result.getMsg(),
                                   OrgUtils.getString(R.string.account_check_know),"",
                                   new CustomDialog.DialogCallBack(){

                                       @Override
                                       public void confirm() {
                                           customDialog.cancelDialog();
                                       }

                                       @Override
                                       public void cancel() {

                                       }
                                   }
                           );
                       }
                   });
               }
           }
       }catch (Exception e){
            // Any failure, from the network or from a null login, is printed and swallowed, so
            // callers never see an error.
            e.printStackTrace();
        }
    }
 static CustomDialog customDialog;

    /**
     * Same request as checkAccount. Here -3 only records the result for later instead of logging
     * the user out.
     */
    public static void checkAccountSplash(){
        try {
            String url = MyApplication.webConfig.apiApart+CHECKURL;
            HashMap<String,String> map =new HashMap<>();
            map.put("token", MyApplication.userData.login.token);
            DResult result =new DefaultHttp().createGet().url(url).setParam(map).getResultSyn();
            if (result.getStatus() == 1){
                OLog.e("----222>",result.getMsg());
            }else if (result.getStatus() == -2){
                OLog.e("----222>",result.getMsg());
            }else if (result.getStatus() == -3) {
                OLog.e("----222>",result.getMsg());
                isChecked =false;
                msg =result.getMsg();
          }
       }catch (Exception e){
            e.printStackTrace();
        }
    }

}
