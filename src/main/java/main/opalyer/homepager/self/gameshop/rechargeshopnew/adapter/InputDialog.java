/*
 * Wraps a MaterialDialog around an inflated layout holding a prompt, one EditText and cancel and
 * confirm buttons, and reports the outcome through a CallBackEvent. The constructor builds and
 * wires everything, so a caller only sets a callback and calls show. Cancel reports "0" and
 * confirm reports the typed text, each after dismissing the dialog; tapping the field only raises
 * the soft keyboard.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.rbrs.utils.KeyboardUtils;

public class InputDialog implements View.OnClickListener {

    private TextView tip;
    private TextView cencelBt;
    private TextView sureNt;
    private EditText editText;
    private MaterialDialog mInputDialog;
    /**
     * Passing this as type gives a number keyboard; any other value, TEXT_INPUT included, gives
     * plain text input.
     */
    public static final int NUM_IINPUT = 1;
    public static final int TEXT_INPUT = 2;
    private int type;
    private String tips;
    private String hint;
    private View view;

    private Context context;

    /**
     * hint is text preloaded into the field, not a placeholder. initView must run before
     * setListener, because setListener reads the views that initView looks up.
     */
    public InputDialog(Context context, int type, String tip, String hint) {
        this.type = type;
        this.tips = tip;
        this.hint = hint;
        this.context = context;
        mInputDialog = new MaterialDialog.Builder(context).build();
        view = LayoutInflater.from(context).inflate(R.layout.charge_input_dialog, null);
        // -1 for both sizes is MATCH_PARENT, so the inflated layout fills the dialog's content
        // area.
        mInputDialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        // Touching outside or pressing back dismisses the dialog without going through onClick, so
        // no callback is sent in that case.
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setCancelable(true);
        initView();
        setListener();
    }

    private void cancel() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }

    private void initView() {
        tip = (TextView) view.findViewById(R.id.input_tv);
        editText = (EditText) view.findViewById(R.id.input_et);
        cencelBt = (TextView) view.findViewById(R.id.tv_input_cancel);
        sureNt = (TextView) view.findViewById(R.id.tv_input_sure);
    }

    private void setListener() {
        tip.setText(tips);
        if (type == NUM_IINPUT) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // A hint of "0" is replaced by "18"; any other hint is shown as given. Either way the
        // cursor is placed after the last character.
        if (!TextUtils.equals("0", hint)) {
            editText.setText(hint);
            editText.setSelection(hint.length());
        } else {
            hint = String.valueOf(18);
            editText.setText(hint);
            editText.setSelection(hint.length());
        }

        cencelBt.setOnClickListener(this);
        sureNt.setOnClickListener(this);
        editText.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id; a click that is neither the cancel button nor the field,
        // meaning the confirm button, falls to the last branch.
        if (view.getId() == cencelBt.getId()) {
            cancel();
            if (callBackEvent != null && editText != null) {
                // Cancel always reports the literal "0", whatever the field contains.
                callBackEvent.onCallBack("0");
            }
        } else if (view.getId() == R.id.input_et) {
            if (editText != null && context != null) {
                KeyboardUtils.showSoftInput(context, editText);
            }
        } else {
            cancel();
            if (callBackEvent != null && editText != null) {
                // Confirm passes the field text as typed, with no trimming or check, so it may be
                // empty.
                callBackEvent.onCallBack(editText.getText().toString());
            }
        }
    }

    public interface CallBackEvent {
        public void onCallBack(String str);
    }

    private CallBackEvent callBackEvent;

    public void setCallBackEvent(CallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

    /**
     * Does nothing while the dialog is already showing, so repeated calls do not stack dialogs.
     */
    public void show() {
        if (mInputDialog != null && !mInputDialog.isShowing())
            mInputDialog.show();
    }
}
