/*
 * Callbacks the polling presenter invokes from a background thread to report a payment result;
 * implementers must move UI work onto the main thread themselves.
 */
package main.opalyer.homepager.self.gameshop.queryorder.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

public interface IQueryOrderView extends IBaseView{
    void failed(String msg);
    void success(QueryOrderBean queryOrderBean);
    void showMsg(String msg);
    void showLoadingDialog();
    void cancelLoadingDialog();
}
