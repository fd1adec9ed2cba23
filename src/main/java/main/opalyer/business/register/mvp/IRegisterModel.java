package main.opalyer.business.register.mvp;

import main.opalyer.NetWork.Data.DResult;

public interface IRegisterModel
{
    /***
     * 获取验证码
     * @param ver_addr 注册地址，手机号或邮箱号
     * @param model   注册模式，手机或者邮箱，使用mobile或者email
     */
    DResult getIdCode(String ver_addr, String model);

    /***
     * 注册
     * @param ver_addr 注册地址，手机号或邮箱号
     * @param nickname  昵称
     * @param password   密码
     * @param repassword   重复密码
     * @param verify   验证码
     */
    DResult startRegister(String ver_addr,String nickname, String password, String repassword, String verify);
}
