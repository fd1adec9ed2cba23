/*
 * Contract for fetching the payment configuration bean. YiBaoModel implements it with a blocking
 * request.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.mvp;

import main.opalyer.homepager.self.gameshop.yibaopay.data.YiBaoOrderBean;

public interface IYiBaoModel {

    YiBaoOrderBean getOrderType();
}
