/*
 * Connects the advert screen to HomeAdvModel and reports advert events. getAdvMessage starts a
 * fresh fetch and getAdvCache returns the cached advert, or null when none is valid. updataCount
 * sends a tracking event.
 */
package main.opalyer.homepager.advertising.mvp;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.advertising.data.DAdvSummary;

public class HomeAdvPresenter extends BasePresenter<IBaseView> {
    private IHomeAdvModel homeAdvModel;
    public HomeAdvPresenter() {
        homeAdvModel=new HomeAdvModel();
    }

    @Override
    public void attachView(IBaseView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public IBaseView getMvpView() {
        return super.getMvpView();
    }

    public void getAdvMessage(){
        homeAdvModel.getAdvSummary();
    }

    public DAdvSummary getAdvCache(){
        return homeAdvModel.readCache();
    }

    /**
     * Builds the event parameters from key, string_value_3 and the app channel. The gid goes under
     * "gid" for action 2, under "string_value_4" for actions 3 and 4, and is omitted otherwise.
     * The map is then sent with the user's uid; exceptions are printed and dropped.
     */
    public void updataCount(String key, int action, String string_value_3, String gid)
    {
        try
        {
            Map<String, String> param = new HashMap<>();
            param.put("string_value_2", key);
            param.put("string_value_3", string_value_3);
            param.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
            if(action == 2)
            {
                param.put("gid",gid);
            }else if(action==3||action==4){
                param.put("string_value_4",gid);
            }
            OrgSensors.doSomething(9,action, MyApplication.userData.login.uid,null,param);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
