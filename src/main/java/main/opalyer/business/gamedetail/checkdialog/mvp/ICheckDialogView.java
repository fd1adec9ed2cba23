/*
 * Callbacks a dialog view receives: the loaded messages on success, or an error text on failure.
 */
package main.opalyer.business.gamedetail.checkdialog.mvp;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.gamedetail.checkdialog.data.DialogContent;

public interface ICheckDialogView extends IBaseView
{
    void getCheckDialog(List<DialogContent> dialogs);

    void getCheckDialogFail(String error);
}
