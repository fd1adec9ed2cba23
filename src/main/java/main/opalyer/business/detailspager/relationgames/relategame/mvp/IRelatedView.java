/*
 * Callbacks a presenter uses to hand the view a related-games page, an author's games page or a
 * failure message; both loads report failure through onGetRelatedDataFail.
 */
package main.opalyer.business.detailspager.relationgames.relategame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedAuthorList;
import main.opalyer.business.detailspager.relationgames.relategame.data.RelatedGameList;

public interface IRelatedView extends IBaseView{
    void onGetRelatedData(RelatedGameList gameList);

    void loadData();

    void onGetRelatedDataFail(String msg);

    void onGetRelatedAuthorData(RelatedAuthorList data);
}
