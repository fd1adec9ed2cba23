/*
 * Declares the card screen's data calls: a paged card list filtered by level, and a change to a
 * role card's wear state.
 */
package main.opalyer.business.mycard.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.mycard.data.MyCardData;

public interface IMyCardModel {
     MyCardData getCardDatas(int page, int level);
     DResult operationUserCard( int role_id, int wear);
}
