package main.opalyer.Data.Login;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;

/**
 * The account work DLogin hands on: the session token, sign-in and sign-out, the user's profile,
 * favourites and flower basket, and the copy of the session kept on the device.
 */
public interface ImpLogin {

    /**
     * Fills the device fields and the cached session.
     */
    void getLocalInfo(DLogin login);

    /**
     * Asks for a session token for this device, sending the current token and skey. Returns the
     * server status (1 on success), or -1 without an answer.
     */
    int tokeninit(DLogin login);

    /**
     * Profile of the token's user (name, avatar, flowers, VIP, author score...).
     */
    boolean getUserInfo(DLogin login);

    boolean getUserInfo(DLogin login, boolean noLoadingDialog);

    /**
     * After a sign-in that returned only an skey: trades it for a token, then loads the profile.
     */
    boolean getAppUserInfo(DLogin login);

    void getFavGameGindexs(DLogin login);

    /**
     * The flower basket: flowers and rainbow flowers left, days left, end time.
     */
    boolean getBuybasket(DLogin login);

    boolean getBuybasket(DLogin login, boolean noShowLoadingDialog);

    void getLoginReward(DLogin login);

    /**
     * Password sign-in; result receives the server's status and message.
     */
    boolean loginRealName(DLogin login, String userName, String passWord, DResult result, String verify, String sid);

    /**
     * Sign-in with a third-party account; result receives the server's status and message.
     */
    int loginThird(DLogin login, DThirdUserInfo dThirdUserInfo, DResult<Object> result);

    boolean logout(DLogin login);

    boolean readCache(DLogin login);

    void writeCache(DLogin login);

    /**
     * Removes the cached session from the device.
     */
    boolean resetLoginData();
}
