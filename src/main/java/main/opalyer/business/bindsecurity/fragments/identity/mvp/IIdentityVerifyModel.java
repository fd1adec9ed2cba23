/*
 * Declares the three blocking calls for identity verification (request a code, confirm a code,
 * check a password), each returning a DResult.
 */
package main.opalyer.business.bindsecurity.fragments.identity.mvp;

import main.opalyer.NetWork.Data.DResult;

/**
 * Description : 账号安全-身份验证Model
 */
public interface IIdentityVerifyModel {
    DResult getuserIndentity(String ver_addr, String model, String used);

    DResult vertifyOther(String model, String ver_addr, String code, String ver_uid, String u_issue, String u_answer, String used);

    DResult vertifyPassword(String password, String uid);
}
