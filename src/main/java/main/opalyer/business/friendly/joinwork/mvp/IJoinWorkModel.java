package main.opalyer.business.friendly.joinwork.mvp;

import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;

/**
 * 参加的作品
 */

public interface IJoinWorkModel {
    /**
     * 参加的作品，按页获取
     *
     * @param uid
     * @param pager
     * @return 结果，失败时为 null
     */
    JoinWorkBean getJoinWorkResult(String uid,int pager);

}
