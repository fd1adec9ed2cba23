/*
 * Contract for the home-page data calls. In HomeModel each call blocks on the network and reports
 * failure through a sentinel return value (null, -1 or -999) rather than an exception.
 */
package main.opalyer.business.friendly.home.mvp;

import java.util.List;

import main.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;

public interface IHomeModel {
    List<AdornBadgeEntrty> getAdornBadge(String uid);

    int payAttention(String targetUid, int type);

    int getAttentionStatus(String targetUid);

    UserInfoBean getUserInfoData(String uid);

    int getPlayGameCount(int page, String uid);

    int getPushGameCount(int page, String uid);

    JoinWorkBean getJoinWorkResult(String uid, int page);
}
