/*
 * Declares the one lookup the query-order presenter uses to fetch an order's payment status.
 */
package main.opalyer.homepager.self.gameshop.queryorder.mvp;

import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

public interface IQueryOrderModel {
    /**
     * 查询支付结果
     * @param order_id
     */
    QueryOrderBean getPayResult(String order_id);
}
