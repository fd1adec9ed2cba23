/*
 * Callbacks the presenter calls on the main thread: success with a non-null bean, or failure when
 * the fetch returned null.
 */
package main.opalyer.homepager.guide.simplechannel.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

public interface IHomeGuideView extends IBaseView {

    void onGetSimpleChannelSuccess(SimpleChannelBean channelBean);

    void onGetSimpleChannelFail();
}
