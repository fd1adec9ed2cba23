/*
 * Declares the blocking calls behind the follow screen: paged lists of followed users and of
 * followers, follow and unfollow actions that report success as a flag, and a follow-status
 * lookup.
 */
package main.opalyer.business.myconcern.myconcencernedpeople.mvpfocuson;

import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.RelationShipData;

public interface IModelFocusOn {
     public FocusData ongetFocusonData(int page);
    public FollowMeData ongetFollowMeData(int page);
    public boolean loadAddAttention(int postion,String targetId);
    public boolean loadDeleteAttention(int postion,String targetId);

    public RelationShipData loadRelationShip(int p,String targetId);
}
