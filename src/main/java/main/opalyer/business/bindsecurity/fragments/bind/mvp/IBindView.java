/*
 * Callbacks the bind presenter invokes on the main thread; onGetIfBindedSuccess receives the
 * status -212 reply together with the type given to getIsBandOtherID.
 */
package main.opalyer.business.bindsecurity.fragments.bind.mvp;

import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.view.ivew.IBaseView;

/**
 * D:绑定安全
 * M:绑定安全
 * P:绑定安全
 */

public interface IBindView extends IBaseView{
    void onGetCodeSuccess();

    void onGetCodeFail();

    void onVertifySuccess();

    void onVertifyFail();

    void onGetIfBindedSuccess(DResult dResult, int type);

    void onGetQuestionListSuccess(List<String> list);
}
