/*
 * List dialog with a title and two items, comment and add praise, plus a positive button for not
 * prompting again. Each choice is forwarded to an OnPopFifteenListener. The dialog is built once
 * in the constructor. showPopDialog and cancelPopdialog show or close it, and each does nothing
 * when the dialog is already in that state.
 */
package main.opalyer.business.gamedetail.commonutils.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.commonutils.listener.OnPopFifteenListener;

public class PopFifteenDialog {

    private MaterialDialog mMaterDialog;

    public PopFifteenDialog(Context context, String title, final OnPopFifteenListener itemListener) {
       // Item order sets the positions the callback switches on: 0 is comment and 1 is add praise.
       String[] dialogOptions = {OrgUtils.getString(R.string.go_to_comment), OrgUtils.getString(R.string.add_prise)};
        mMaterDialog = new MaterialDialog.Builder(context)
                .title(title)
                .items(dialogOptions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The dialog is closed before the listener runs, so a listener that opens
                        // another screen starts with it gone. Any position other than 0 or 1 is
                        // ignored.
                        cancelPopdialog();
                        if (itemListener != null) {
                            switch (position) {
                                case 0:
                                    itemListener.startComment();
                                    break;
                                case 1:
                                    itemListener.startAddPrise();
                                    break;
                            }
                        }
                    }
                })
                .positiveText(OrgUtils.getString(R.string.next_not_point_out))
                .positiveColor(OrgUtils.getColor(R.color.orange_3))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Forwards only the positive action, and only when a listener was given;
                        // with a null listener the button sends no callback.
                        if (DialogAction.POSITIVE == which && itemListener != null) {
                            itemListener.startNextNoPromit();
                        }
                    }
                })
                .build();
    }

     /**
      * Cancels only when the dialog exists and is showing, so it is safe to call whether or not it
      * is open.
      */
     public void cancelPopdialog(){
         if (mMaterDialog != null && mMaterDialog.isShowing()) {
             mMaterDialog.cancel();
         }
     }

    public void showPopDialog() {
      if (mMaterDialog != null && !mMaterDialog.isShowing()) {
          mMaterDialog.show();
      }
    }
}
