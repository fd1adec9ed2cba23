/*
 * Callback contract the presenter uses to hand the view either the loaded related-link data or an
 * error message string.
 */
package main.opalyer.business.detailspager.relationgames.relationgamelink.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.detailspager.relationgames.relationgamelink.RelationLinkData;

public interface IRelationGameLinkView extends IBaseView {
    void onGetgetRelatedLinkDataSucess(RelationLinkData data);
    void onGetRelatedDataFail(String error);
}
