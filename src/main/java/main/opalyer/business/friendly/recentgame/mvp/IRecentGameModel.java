/*
 * Contract for fetching a user's recently played games as a blocking call.
 */
package main.opalyer.business.friendly.recentgame.mvp;

import main.opalyer.business.friendly.recentgame.data.RecentGameBean;

public interface IRecentGameModel
{
    RecentGameBean getRecentGameData(String uid);
}
