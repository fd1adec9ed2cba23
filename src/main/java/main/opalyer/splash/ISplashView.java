package main.opalyer.splash;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.homepager.advertising.data.DAdvSummary;
import main.opalyer.homepager.advertising.mvp.HomeAdvPresenter;
import main.opalyer.splash.firstin.data.GirlLableBean;

/**
 * The start-up screen, told by SplashPresenter what to show once the config and the session are
 * ready.
 */
public interface ISplashView extends IBaseView {

    /**
     * Opens the main screen; maleUserBean is the boy guide choice, or null.
     */
    void startBox(GirlLableBean.MaleUserBean maleUserBean);

    /**
     * Shows the cached start-up ad, or goes on to the main screen when there is none.
     */
    void startAdv(DAdvSummary dAdvSummary, HomeAdvPresenter homeAdvPresenter);

    /**
     * First start: offers the boy/girl guide, or goes on to the main screen without one.
     */
    void startPlayMovie(GirlLableBean lableBean);

    void showWebGuidance();

    /**
     * The chosen channels have been sent.
     */
    void onChannelCustFinish();
}
