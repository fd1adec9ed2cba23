/*
 * View callback that receives a loaded classic game page; errors arrive through showMsg from
 * IBaseView.
 */
package main.opalyer.business.classicalgame.fragment.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.classicalgame.fragment.data.DClassicalGame;

public interface IClassicalGameView extends IBaseView {
    void onGetClassicGamelistSuccess(DClassicalGame classicalGame);

}
