/*
 * Contract for loading a comment dialog's messages by game index and comment id.
 */
package main.opalyer.business.gamedetail.checkdialog.mvp;

import java.util.List;

import main.opalyer.business.gamedetail.checkdialog.data.DialogContent;

public interface ICheckDialogModel
{
    List<DialogContent> getCheckDialogData(String gindex, String cid);
}
