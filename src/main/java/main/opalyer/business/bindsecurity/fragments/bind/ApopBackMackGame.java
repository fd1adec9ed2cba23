/*
 * Builds a two-button alert dialog from the pop_h5_tip layout that shows only the supplied message
 * text, with the title and its background hidden. Both buttons dismiss the dialog, and the confirm
 * button then runs the callback registered through setOnFinish, if one is set. The dialog is
 * created once in the constructor and reused by every ShowDialog call.
 */
package main.opalyer.business.bindsecurity.fragments.bind;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class ApopBackMackGame {
    private LinearLayout view;
    private TextView tipTextView, tipContTentTextView;
    private View viewBack;
    private Button enter, cancel;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Optional; while it is null, confirming only closes the dialog.
     */
    private OnSure onfinishSure;

    public interface OnSure {
        void OnFinishDo();
    }

    public ApopBackMackGame(Context mContext, LayoutInflater inflater, String str2) {
        // Inflated without a parent; the inner pop_h5_layout view, not the layout root, becomes
        // the dialog content.
        view = (LinearLayout) inflater.inflate(R.layout.pop_h5_tip, null).findViewById(R.id.pop_h5_layout);
        tipTextView = (TextView) view.findViewById(R.id.p_tip);
        viewBack = view.findViewById(R.id.p_tip_viewback);

        tipTextView.setVisibility(View.GONE);
        viewBack.setVisibility(View.GONE);

        tipContTentTextView = (TextView) view.findViewById(R.id.p_tip_content);
        tipContTentTextView .setText(str2);
        enter = (Button) view.findViewById(R.id.p_enter);
        enter.setText(OrgUtils.getString(mContext, R.string.sure));
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, so it is already closed when
                // the callback starts.
                dialog.cancel();
                if (onfinishSure != null) {
                    onfinishSure.OnFinishDo();
                }
            }
        });
        cancel = (Button) view.findViewById(R.id.p_cancel);
        cancel.setText(OrgUtils.getString(mContext, R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        builder = new AlertDialog.Builder(mContext)
                .setView(view);
        dialog = builder.create();
    }

    public void ShowDialog() {
        // Guards against showing the same dialog twice while it is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setOnFinish(OnSure f) {
        onfinishSure = f;
    }
}
