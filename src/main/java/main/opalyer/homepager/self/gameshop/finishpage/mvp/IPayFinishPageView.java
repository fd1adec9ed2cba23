/*
 * View callback that the presenter invokes on the main thread with the fetched page data, which is
 * null when the presenter has no model.
 */
package main.opalyer.homepager.self.gameshop.finishpage.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGame;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.mvp
 * @ClassName:IPayFinishPageView
 */
public interface IPayFinishPageView extends IBaseView {
    void getAllGameInfoFinish(PaySucessGame game);

}
