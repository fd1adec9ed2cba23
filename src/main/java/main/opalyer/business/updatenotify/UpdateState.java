/*
 * Shows a dialog with a fixed list of update messages from the update_msg string array, rendered
 * through UpdateNotityAdapter. A single button closes it. There is no cancel listener and no
 * download action. showdialog and canceldialog only guard against showing or cancelling twice.
 */
package main.opalyer.business.updatenotify;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;

public class UpdateState extends Dialog {

    private Context mContext;

    private RecyclerView recyclerView;
    private TextView txtBrowser;
    private RelativeLayout mainLayout;
    String[] updateMsg;

    public UpdateState(Context context) {
        super(context, android.R.style.Theme_Translucent);
        mContext = context;
        // Read once here, at construction; onCreate later copies it into the adapter's list.
        updateMsg = context.getResources().getStringArray(R.array.update_msg);
    }

    public void canceldialog() {
        if (isShowing())
            super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_update_notify_state);
        setCanceledOnTouchOutside(false);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // The empty listener makes the layout clickable, so taps on it are consumed there.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        recyclerView = (RecyclerView) mainLayout.findViewById(R.id.updata_list);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        // The array is copied into a List because the adapter takes a List of strings.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < updateMsg.length; i++) {
            list.add(updateMsg[i]);
        }
        recyclerView.setAdapter(new UpdateNotityAdapter(mContext, list));
            txtBrowser = (TextView) mainLayout.findViewById(R.id.updatebybrowser);

        // Whatever its id suggests, this button only closes the dialog.
        txtBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canceldialog();
            }
        });
    }

    public void showdialog() {
        if(!isShowing())
            show();
    }

}
