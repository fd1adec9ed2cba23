/*
 * Shows a fixed-size gift-sending dialog that has either an editable count or a fixed count, plus
 * an optional message, and reports the result through OnEditCompleteListener. The constructor
 * inflates the layout, binds the views, builds the Dialog and calls setData. setData chooses which
 * count row is visible, styles the send button and attaches the text watchers and the click
 * handler. A send click validates the count, checks it against the user's remaining balance, calls
 * editComplete and cancels. Dismissal hides the keyboard and unbinds the views, so the bound
 * fields are null afterwards.
 */
package main.opalyer.business.forlove.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.malevote.dialog.NotEnoughTipDialog;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Registers itself as its own dialog's dismiss listener, which hides the keyboard and releases the
 * view bindings.
 */
public class ForLoveSendEditDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    @BindView(R.id.ll_sendedit_dialog)
    LinearLayout llShowprice;
    @BindView(R.id.txt_flower_count_showgif_dialog)
    TextView txtShowPrice;
    @BindView(R.id.img_gif_dialog)
    ImageView imgGif;
    @BindView(R.id.rl_edit_price)
    RelativeLayout rlEditPrice;
    @BindView(R.id.edit_set_dialog)
    EditText editTextPrice;
    @BindView(R.id.edit_input_word_dialog)
    EditText editInputWord;
    @BindView(R.id.img_flower_dialog)
    ImageView imgShowPrice;
    @BindView(R.id.txt_gifcount_btm_send_dialog)
    TextView txtSend;
    private Context context;
    private View contentView;
    private Unbinder unbinder;
    private Dialog dialog;
    OnEditCompleteListener onEditCompleteListener;
    /**
     * True when the user types the count; the constructor forces it to true whenever count is 0,
     * whatever the caller passed.
     */
    private boolean isNeedEdit;

    /**
     * @param context 上下文
     * @param idGif  礼物的图片资源id
     * @param type    礼物类型
     * @param count   礼物要送的个数 为0时需要输入个数
     */
    public ForLoveSendEditDialog(Context context, int idGif, final int type, final int count, final boolean isNeedEdit) {
        this.context = context;
        if (count == 0) {
            this.isNeedEdit = true;
        } else {
            this.isNeedEdit = isNeedEdit;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.forlove_pop_editsend, null);
        // Binding has to come before setData, because setData dereferences every bound field.
        unbinder = ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.Theme_dialog);
        // Width and height are 200 by 353 dp, converted to pixels for the screen density.
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(SizeUtils.dp2px(context, 200f), SizeUtils.dp2px(context, 353f)));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Because this instance is registered here, every dismissal, cancel included, runs
        // onDismiss and unbinds the views.
        dialog.setOnDismissListener(this);
        setData(idGif, type, count);
    }

    private void setData(int idGif, final int type, final int count) {
        imgGif.setImageResource(idGif);
        if (isNeedEdit) {
            rlEditPrice.setVisibility(View.VISIBLE);
            llShowprice.setVisibility(View.GONE);
            // Starts the count at 1 and puts the cursor after that digit, so new digits are
            // appended.
            editTextPrice.setText("1");
            editTextPrice.setSelection(1);
        } else {
            rlEditPrice.setVisibility(View.GONE);
            llShowprice.setVisibility(View.VISIBLE);
            // Type 10 gets the flower icon and, below, the f9606c button background; every other
            // type gets the ticket icon and the b573d8 background.
            if (type == 10) {
                imgShowPrice.setImageResource(R.mipmap.flower);
            } else {
                imgShowPrice.setImageResource(R.mipmap.love_ticket);
            }
            txtShowPrice.setText(String.valueOf(count));
        }
        if (type == 10) {
            txtSend.setBackgroundResource(R.drawable.xml_txtback_f9606c_6dp);
        } else {
            txtSend.setBackgroundResource(R.drawable.xml_txtback_b573d8_6dp);
        }

        editTextPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes one leading zero per change, and replace re-enters this watcher. So
                // "007" becomes "7" over repeated calls, and a lone "0" becomes empty.
                if (s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }

            }
        });

        editInputWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button label switches between two strings depending on whether any message
                // text is present.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    txtSend.setText(R.string.forlove_commsend);
                } else {
                    txtSend.setText(R.string.forlove_direct_confession);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count starts as the constructor's value and is replaced only in edit mode.
                String sInputWord = "";
                int sSendCount = count;
                if (isNeedEdit) {
                    // An empty count or exactly "0" shows a toast and returns, leaving the dialog
                    // open.
                    if (editTextPrice.getText() == null || TextUtils.isEmpty(editTextPrice.getText().toString()) || editTextPrice.getText().toString().equals("0")) {
                        OrgToast.show(context, OrgUtils.getString(R.string.forlove_sendcount));
                        return;
                    }
                    sSendCount = Integer.valueOf(editTextPrice.getText().toString());
                    //礼物个数不足时提示并关闭
                    int iRestCount = 0;

                    // The balance is restFlowers parsed as an int plus restRainbow, and it stays 0
                    // when restFlowers is null, so any count then fails. Example: "3" and 2 give
                    // 5, so a count of 6 opens the not-enough dialog and closes this one.
                    if (MyApplication.userData.login.restFlowers != null)
                        iRestCount = Integer.parseInt(MyApplication.userData.login.restFlowers) + MyApplication.userData.login.restRainbow;
                    if (iRestCount < sSendCount) {
                        new NotEnoughTipDialog(context, 0).show();
                        cancel();
                        return;
                    }
                }
                // A missing message is passed on as an empty string, never null.
                if (editInputWord.getText() == null || TextUtils.isEmpty(editInputWord.getText().toString())) {
                    sInputWord = "";
                } else {
                    sInputWord = editInputWord.getText().toString();
                }
                // Without a listener, the click still closes the dialog but reports nothing.
                if (onEditCompleteListener != null) {
                    onEditCompleteListener.editComplete(type, sInputWord, sSendCount);
                }
                cancel();
            }
        });
    }

    /**
     * Cancels only a showing dialog, so a second call does nothing.
     */
    public void cancel() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Casts the context to Activity, so the dialog must be built with an Activity context.
        KeyboardUtils.hideSoftInput((Activity) context);
        // From here on the bound view fields are null, and a second unbind call would throw.
        unbinder.unbind();
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public void setOnEditCompleteListener(OnEditCompleteListener onEditCompleteListener) {
        this.onEditCompleteListener = onEditCompleteListener;
    }

    /**
     * Shows the dialog if it is hidden, then asks for the soft keyboard 300 ms later through a
     * Handler on the calling thread's looper.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dismiss within the delay has unbound the views.
                if (dialog.isShowing()) {
                    showInputMethod();
                }
            }
        }, 300);

    }

    /**
     * Focuses the count field in edit mode, otherwise the message field.
     */
    public void showInputMethod() {
        if (isNeedEdit) {
            KeyboardUtils.showSoftInput(context, editTextPrice);
        } else {
            KeyboardUtils.showSoftInput(context, editInputWord);
        }
    }

    /**
     * editComplete receives the constructor's type, the message (empty when none was typed) and
     * the validated count.
     */
    public interface OnEditCompleteListener {
        void editComplete(int type, String content, int giftCount);

        void onDismiss();
    }
}
