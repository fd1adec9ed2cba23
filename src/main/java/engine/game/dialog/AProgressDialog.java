/*
 * Holds a Context and an optional Android ProgressDialog. Cancel closes the dialog only when it
 * exists and is showing, and prints any exception instead of throwing it.
 */
package engine.game.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class AProgressDialog{
    private Context mContext;
    ProgressDialog loadDialog;
    public AProgressDialog(Context mContext){
        this.mContext = mContext;
    }
    public void showLoad(String info){
    }
    public void Cancel(){
        try{
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.cancel();
        }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
