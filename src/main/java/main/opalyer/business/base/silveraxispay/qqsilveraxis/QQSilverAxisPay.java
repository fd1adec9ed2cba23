/*
 * Reports a cancelled payment to the shared SilverAxisPay.wecharCallbackBack listener, passing
 * true with the given code and message, then clears the listener so it fires at most once per
 * registration.
 */
package main.opalyer.business.base.silveraxispay.qqsilveraxis;

import android.content.Context;

import main.opalyer.business.base.silveraxispay.SilverAxisPay;
import main.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;

public class QQSilverAxisPay {
    
    public QQSilverAxisPay(Context context) {
        
    }
    
    public void createOrder(OrderNumber number){
    
    }
    
    private void cancelPay(String code, String message) {
        if (SilverAxisPay.wecharCallbackBack != null) {
            SilverAxisPay.wecharCallbackBack.onCallBack(true, code, message);
            SilverAxisPay.wecharCallbackBack = null;
        }
    }
}
