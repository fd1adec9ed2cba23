/*
 * Declares the synchronous network calls of phone binding, each returning the server's DResult for
 * the request.
 */
package main.opalyer.business.bindsecurity.anonymity.mvp;

import main.opalyer.NetWork.Data.DResult;

public interface IAnonymityModel {

    DResult getCode(String verAddr, String model, String used, String verStr);

    DResult getIsBandOtherID(String verMsg);

    DResult onUserBindMobile(String sendAddr, String code, String password, String rePassword, String verStr);
}
