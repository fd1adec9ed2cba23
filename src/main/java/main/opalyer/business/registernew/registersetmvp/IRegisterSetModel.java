/*
 * Contract for the model call that sets a password during registration.
 */
package main.opalyer.business.registernew.registersetmvp;

import main.opalyer.NetWork.Data.DResult;

public interface IRegisterSetModel {

    /**
     * 设置密码
     */
    DResult setPassword(String password);
}
