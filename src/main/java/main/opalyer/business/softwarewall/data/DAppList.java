package main.opalyer.business.softwarewall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * One page of the app wall (action=soft_wall_app_list): the apps offered for points. The reply's
 * user_info (which apps the user was already paid for) is read separately by the presenter.
 */
public class DAppList extends DataBase {
    @SerializedName("app_info")
    public List<AppInfoBean> appInfo;

    @Override
    public void check() {
        super.check();
    }
}
