/*
 * Callbacks the card presenter invokes on the main thread with card-list results, wear-change
 * results and a voice refresh.
 */
package main.opalyer.business.mycard.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.mycard.data.MyCardData;

public interface IMyCardView extends IBaseView {
    void onGetCardDataSucess(MyCardData data);
    void onGetCardDataFail();
    void updataVoice();
    void onGetOperationUserCardSucess(int pos,int wearStatu);
    void onGetOperationUserCardFail(String msg);
}
