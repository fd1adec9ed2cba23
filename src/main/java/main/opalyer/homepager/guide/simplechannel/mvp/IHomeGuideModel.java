/*
 * Supplies the channel summary; the presenter treats null as failure.
 */
package main.opalyer.homepager.guide.simplechannel.mvp;

import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;

public interface IHomeGuideModel {

    SimpleChannelBean getSimpleChannel();
}
