/*
 * Contract for sending a chosen nickname and returning the server's result.
 */
package main.opalyer.business.registernew.registernamemvp;

import main.opalyer.NetWork.Data.DResult;

public interface IRegisterNameModel {
    DResult setNickName(String name);
}
