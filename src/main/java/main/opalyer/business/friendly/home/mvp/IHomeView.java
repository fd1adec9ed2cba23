/*
 * Callbacks for home-page results. Each request has a success method and a failure method that
 * takes a message to display. Join-work data is the exception and has a single method.
 */
package main.opalyer.business.friendly.home.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.friendly.home.data.AdornBadgeEntrty;
import main.opalyer.business.friendly.home.data.UserInfoBean;
import main.opalyer.business.friendly.joinwork.data.JoinWorkBean;

public interface IHomeView extends IBaseView {
    void onGetAdronBadge(List<AdornBadgeEntrty> list);

    void onGetAdronBadgeFail(String errorMsg);

    void onPayAttention(int result);

    void onPayAttentionFail(String errorMsg);

    void onGetAttentionStatus(int status);

    void onGetAttentionStatusFail(String errorMsg);

    void onGetUserInfo(UserInfoBean userInfo);

    void onGetUserInfoFail(String errorMsg);

    void onGetPushGameCount(int count);

    void onGetPushGameCountFail(String errorMsg);

    void onGetPlayGameCount(int count);

    void onGetPlayGameCountFail(String errorMsg);

    /**
     * Receives the bean as the model returned it, which is null when the request failed.
     */
    void onGetJoinWorkData(JoinWorkBean workBean);
}
