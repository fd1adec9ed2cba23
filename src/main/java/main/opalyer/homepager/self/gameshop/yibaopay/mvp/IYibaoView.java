/*
 * Callbacks the presenter invokes on the main thread: one with the parsed bean, the other when no
 * bean was obtained.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.self.gameshop.yibaopay.data.YiBaoOrderBean;

public interface IYibaoView extends IBaseView {

    void onGetOrderTypeSucess(YiBaoOrderBean data);

    void onGetOrderTypeFail();
}
