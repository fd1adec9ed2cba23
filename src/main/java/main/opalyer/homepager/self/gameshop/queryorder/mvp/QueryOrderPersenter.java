/*
 * Polls the payment status of one order on a new background thread until it is paid, the tick
 * limit is passed or the view goes away. Each loop sleeps one second, and every fifth tick (counts
 * 0, 5, ..., 40) calls QueryOrderModel synchronously. That gives at most nine requests over
 * roughly forty seconds. Results reach the attached IQueryOrderView through success or failed,
 * called directly from that background thread.
 */
package main.opalyer.homepager.self.gameshop.queryorder.mvp;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

public class QueryOrderPersenter extends BasePresenter<IQueryOrderView>{
    /**
     * Tick counter for the polling loop; nothing shown resets it after a query ends.
     */
    private int countTotal = 0;

    @Override
    public void attachView(IQueryOrderView IQueryOrderView) {
        super.attachView(IQueryOrderView);
    }

    @Override
    public void detachView() {
        super.detachView();
        isOnDestroy = true;
    }

    @Override
    public IQueryOrderView getMvpView() {
        return super.getMvpView();
    }

    public void startQuery(final String orderId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tick once a second; ask the server every fifth tick until paid or the limit is reached
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt does not stop polling; the loop just goes on to the next
                        // check.
                        e.printStackTrace();
                    }
                    // Ends the loop silently once no view is returned, so no callback is made.
                    if(getMvpView()==null){
                        break;
                    }
                    try {
                        // Reached only when the tick-40 query returned null, so the counter passed
                        // 40 without a verdict; failure is then reported one tick later.
                        if(countTotal>40){
                            getMvpView().failed("");
                            break;
                        }
                        if(countTotal%5==0){
                            QueryOrderModel queryOrderModel = new QueryOrderModel();
                            QueryOrderBean queryOrderBean = queryOrderModel.getPayResult(orderId);
                            if(queryOrderBean!=null){
                                if(queryOrderBean.getStatus()==1){
                                    getMvpView().success(queryOrderBean);
                                    break;
                                }else{
                                    // The last scheduled query (tick 40) without a paid status
                                    // ends polling with an empty message, which the view replaces
                                    // with its default failure text.
                                    if(countTotal==40){
                                        getMvpView().failed("");
                                        break;
                                    }
                                }
                            }
                        }
                        countTotal=countTotal+1;
                    }catch (Exception e){
                        e.printStackTrace();
                        getMvpView().failed("");
                        break;
                    }
                }
            }
        }).start();
    }
}
