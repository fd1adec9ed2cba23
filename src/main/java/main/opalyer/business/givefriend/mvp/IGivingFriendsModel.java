/*
 * Contract for loading one page of gift orders synchronously, where null signals failure.
 */
package main.opalyer.business.givefriend.mvp;

import main.opalyer.business.givefriend.data.GivingFriendOrderData;

public interface IGivingFriendsModel
{
    GivingFriendOrderData getGivingFriendInfo(int page);
}
