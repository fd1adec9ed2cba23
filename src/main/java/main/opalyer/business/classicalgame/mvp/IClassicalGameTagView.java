/*
 * View callbacks for the level list: success delivers the parsed ClassicalGameTag, and failure
 * arrives as showMsg text.
 */
package main.opalyer.business.classicalgame.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.classicalgame.data.ClassicalGameTag;

public interface IClassicalGameTagView extends IBaseView{
    void onGetClassicLevelListSuccess(ClassicalGameTag classicalGameTag);

    @Override
    void showMsg(String message);
}
