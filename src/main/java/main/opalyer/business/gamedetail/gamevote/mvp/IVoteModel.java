/*
 * Declares the model call that loads role vote data for one game index.
 */
package main.opalyer.business.gamedetail.gamevote.mvp;

import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;

public interface IVoteModel {
    RoleVoteBean getRoleRank(int gindex);
}
