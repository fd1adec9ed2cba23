/*
 * Contract for the feed view: the presenter delivers a parsed page through onGetDynamicData or an
 * error text through onGetDynamicDataFail.
 */
package main.opalyer.business.friendly.selfdynamic.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

public interface IDynamicView extends IBaseView {

    void loadData();

    void onGetDynamicData(List<SelfDynamicBean> datas);

    void onGetDynamicDataFail(String massage);
}
