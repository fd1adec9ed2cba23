/*
 * Blocking network operations the bind presenter runs on a background thread; as BindModel
 * implements them, each returns null when the request fails.
 */
package main.opalyer.business.bindsecurity.fragments.bind.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.bindsecurity.fragments.bind.data.DQuestionList;

/**
 * D:绑定安全
 * M:绑定安全
 * P:绑定安全
 */

public interface IBindModel {
    DResult getCode(String ver_addr, String model, String used, String ver_str);

    DResult getIsBandOtherID(String ver_addr);

    DQuestionList  getQuestionList();//获取安全问题

    DResult vertify(String send_addr, String code, String model, int handler_type, String ver_str);
}
