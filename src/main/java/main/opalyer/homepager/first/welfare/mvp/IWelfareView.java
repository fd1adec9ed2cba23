/*
 * Callbacks a view implements to receive loaded welfare data or to learn that loading failed.
 */
package main.opalyer.homepager.first.welfare.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.first.welfare.data.WelfareData;

public interface IWelfareView extends IBaseView {
    /**
     *  列表数据加载成功
     */
    void onWelfareTagListSucess(WelfareData customData);

    /**
     *  列表数据加载失败
     */
    void onWelfareTagListFail();

}
