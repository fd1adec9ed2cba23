/*
 * Contract for the blocking call that asks the server to change a password.
 */
package main.opalyer.business.modifypassword.mvp;

public interface IModifyPwdModel {
    int modifyPassword(String oldPwd, String newPwd, String newPwdAgain);
}
