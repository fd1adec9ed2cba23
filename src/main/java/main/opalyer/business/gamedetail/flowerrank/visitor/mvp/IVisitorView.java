/*
 * Callbacks that deliver to the visitor screen its visitor list, a load error text, the
 * follow-state result and a follow result.
 */
package main.opalyer.business.gamedetail.flowerrank.visitor.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

public interface IVisitorView extends IBaseView {
    void onGetVisitorData(List<VisitorBean> datas);

    void onGetVisitorDataFail(String errorInfo);

    void onGetVisitorAt(int result);

    void onAddAttention(int status);
}
