/*
 * Callbacks the presenter uses to report a loaded page of gift orders or a failed load, both
 * delivered on the main thread.
 */
package main.opalyer.business.givefriend.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.givefriend.data.GivingFriendOrderData;

public interface IGivingFriendsView extends IBaseView
{
    void onGetGivingFriendInfoSucess(GivingFriendOrderData data);
    void onGetGivingFriendInfoFail();
}
