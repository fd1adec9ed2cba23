/*
 * Callbacks that a view implements to receive the results of the follow-screen requests. Loads and
 * actions each have success and failure callbacks, and position arguments tie a result back to a
 * list row.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.RelationShipData;

public interface IViewFocusOn extends IBaseView {


    void initData();

    /**
     * isFirst is handed back unchanged from the request, so the view can tell a first load from a
     * later page.
     */
    public void onGetDataSucess(FocusData data,boolean isFirst);
    public void onGetDataFail(boolean isFirst);
    public void onGetFollowMEDataSucess(FollowMeData data,boolean isFirst);
    public void onGetFollowMEDataFail(boolean isFirst);
    /**
     * There is no failure counterpart here, so a failed status lookup produces no callback at all.
     */
    public void onGetRelationshipSucess(RelationShipData data,int position);

    public void onAddFollowMeSucess(int position);
    public void onAddFollowMeFail();

    public void onDeletFocusSucess(int position);

    public void onDeletFocusFail();
}
