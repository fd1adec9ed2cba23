/*
 * Builds a titled list dialog from caller-supplied labels and turns a tap on an item into one
 * OnItemListener callback, chosen by the item's position and given the tapped label. The
 * isShowUpdate flag picks between two position layouts, one with an update entry at index 3 and
 * one without, so the items array must follow the matching order. show and cancel act only when
 * the dialog's showing state would change.
 */
package main.opalyer.homepager.mygame.downgame.popdialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * PackageName : main.opalyer.homepager.mygame.downgame.popdialog
 */
public class GameFuncDialog {
    private String TAG = "GameFuncDialog";
    private MaterialDialog dialog;
    public GameFuncDialog(final Context context, String gname,
                          String[] items,boolean isShowUpdate,
                          final OnItemListener listener){

        // With the update entry, positions 0 to 4 map to onstartGame, onComment, onPraice,
        // onUpdate and onDelete; a tap at position 5 or later only dismisses the dialog.
        if(isShowUpdate){
             dialog = new MaterialDialog.Builder(context)
                    .title(gname)
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                       // Resolves to GameFuncDialog.cancel rather than to the callback's dialog
                       // parameter, so the dialog is dismissed before the listener runs, even when
                       // the listener is null.
                       cancel();
                       if(listener != null){
                           if(position == 0){
                               listener.onstartGame(text.toString());
                           }else if(position == 1){
                               listener.onComment(text.toString());
                           }else if(position == 2){

                               listener.onPraice(text.toString());
                           }else if(position == 3){
                               listener.onUpdate(text.toString());
                           }else if(position == 4){

                               listener.onDelete(text.toString());
                           }
                       }
                        }
                    }).build();
        }else{
          // Without the update entry, position 3 goes to onDelete and onUpdate is never called, so
          // a four-item array for start, comment, praise and delete lines up.
          dialog = new MaterialDialog.Builder(context)
                    .title(gname)
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            cancel();
                            if(listener != null){
                                if(position == 0){
                                    listener.onstartGame(text.toString());
                                }else if(position == 1){
                                    listener.onComment(text.toString());
                                }else if(position == 2){

                                    listener.onPraice(text.toString());
                                }else if(position == 3){

                                    listener.onDelete(text.toString());
                                }
                            }
                        }
                    }).build();
        }

    }


    public void cancel(){
        if(dialog.isShowing()){

            dialog.dismiss();
        }
    }

    public void show(){

        if(!dialog.isShowing()){

            dialog.show();
        }
    }
}
