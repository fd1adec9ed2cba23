package main.opalyer.business.detailspager.detailnewinfo.data;

import main.opalyer.Data.DataBase;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

/**
 * What the update dialog of the detail page shows: the author's leave note (userCreditStatus)
 * and the game's update log (upGameBean). Either stays null when its request failed.
 */
public class UpGameSummary extends DataBase {
    public UserCreditStatus userCreditStatus;
    public UpGameBean upGameBean;
}
