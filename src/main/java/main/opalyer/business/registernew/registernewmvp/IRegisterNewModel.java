/*
 * Contract for requesting a verification code and registering with a username and code.
 */
package main.opalyer.business.registernew.registernewmvp;

import main.opalyer.NetWork.Data.DResult;

public interface IRegisterNewModel {
    DResult getIdCode(String ver_addr, String model);

    DResult startRegister(String username, String verify);
}
