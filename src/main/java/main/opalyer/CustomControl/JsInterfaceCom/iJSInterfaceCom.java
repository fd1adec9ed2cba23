/*
 * Contract for a component that takes its context through setters (pay parameters, game name,
 * gindex, the hosting BaseWebActivity, a TextView for setChromWebClient, callback objects, a
 * string list for setThumListPic, place and monthly code), then handles dialog closing,
 * share-loading cancellation, forwarded activity results and destroy.
 */
package main.opalyer.CustomControl.JsInterfaceCom;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;

import main.opalyer.business.base.BaseWebActivity;

public interface iJSInterfaceCom {
    void setPayParams(String params);
    void setGameName(String gameName);
    void setGindex(String gindex);
    void setBaseActivity(BaseWebActivity baseActivity);
    void setChromWebClient(TextView contenttv);
    void setCallBack(Object callBack);
    void setDescriptionCallBack(Object descriptionCallBack);
    void setThumListPic(ArrayList<String> thumList);
    void setPlace(String place);
    void setMonthlyCode(String monthlyCode);
    String getMonthlyCode();
    void destroy();
    boolean closeDialog();
    void cancelShareLoadingDialog();
    void activityResult(int requestCode, int resultCode, Intent data);
}
