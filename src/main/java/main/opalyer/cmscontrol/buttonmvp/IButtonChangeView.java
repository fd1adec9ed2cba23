/*
 * View callback that receives channel filter data as a raw string.
 */
package main.opalyer.cmscontrol.buttonmvp;

import main.opalyer.business.base.view.ivew.IBaseView;

/**
 * 首页选项卡view
 */
public interface IButtonChangeView extends IBaseView {

    void  onGetSwichButtonData(String data);
}
