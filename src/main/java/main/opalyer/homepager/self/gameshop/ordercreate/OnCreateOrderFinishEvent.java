/*
 * Callbacks that CreateOrder runs with the created order or with a failure code and message.
 */
package main.opalyer.homepager.self.gameshop.ordercreate;

import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;

public interface OnCreateOrderFinishEvent {
    public void onGetOrderNumber(OrderNumber orderNumber);

    public void onGetOrderNumberFail(int payCode,String error);
}
