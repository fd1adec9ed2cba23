/*
 * Marks the view contract for the update list screen, adding nothing to IBaseView.
 */
package main.opalyer.business.channeltype.diligentupdata.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;

public interface IDiligentUpdataView extends IBaseView{
}
