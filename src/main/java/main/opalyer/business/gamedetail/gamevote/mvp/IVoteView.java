/*
 * Screen contract for voting: beyond the base view callbacks, it receives the loaded role vote
 * data.
 */
package main.opalyer.business.gamedetail.gamevote.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;

public interface IVoteView extends IBaseView {
    void onGetRoleSuccess(RoleVoteBean roleVote);
}
