/*
 * Builds a full-screen dialog with one text field and a confirm button, and shows it as soon as it
 * is constructed. It hands the entered text to an OnCancel callback when the dialog is cancelled.
 * The confirm button and the keyboard's Done action both route through cancel(), so the dialog's
 * cancel listener is the single point where the text leaves. The type argument picks the field
 * mode: 0 keeps the layout's default, a negative value makes it password text, and a positive
 * value allows at most that many digits.
 */
package engine.game.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yzw.kk.R;

import engine.oplayer.OrgPlayerActivity;

import meltera.rt.XVal;

public class DialogEditText implements DialogInterface.OnCancelListener, View.OnClickListener,
        TextView.OnEditorActionListener
{

    private Dialog dialog;

    private EditText inpuText;

    private Button sureButton;

    private LayoutInflater inflater;

    private OnCancel cancel;

    public interface OnCancel
    {
        /**
         * Called when the dialog is canceled.
         *
         * @param input 输入文字
         */
        void Cancel(String input);
    }

    public DialogEditText(String whiteText, int type)
    {
        // XVal.context is cast to OrgPlayerActivity on the next line, so it must be that activity
        // when this runs.
        dialog = new Dialog(XVal.context, R.style.FullScreenDialog);
        inflater = ((OrgPlayerActivity) XVal.context)
                .getLayoutInflater();
        View v = inflater.inflate(R.layout.xs_dialog_edittext, null);
        inpuText = (EditText) v
                .findViewById(R.id.input);
        inpuText.setText(whiteText);
        sureButton = (Button) v.findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
        inpuText.setOnEditorActionListener(this);
        // Example: type 6 gives a number keyboard and at most 6 characters, and type -1 gives
        // masked text input.
        if (type != 0)
        {
            if (type < 0)
            {
                inpuText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else
            {
                inpuText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(type)
                });
                inpuText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        dialog.setOnCancelListener(this);
        dialog.setContentView(v);
        // The window is sized to XVal's stored screen width and height before show() displays it.
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = XVal.SWidth;
        layoutParams.height = XVal.SHeight;
        show();
    }

    /**
     * The isShowing guard keeps a second close request from cancelling again, so onCancel and the
     * callback run once per showing.
     */
    public void cancel()
    {
        if (dialog.isShowing())
        {
            dialog.cancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Without a callback set through setCancel, the typed text is dropped when the dialog
        // closes.
        if (cancel != null)
        {
            cancel.Cancel(inpuText.getEditableText().toString());
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.sure)
        {
            cancel();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only Done is consumed. Returning false for other actions leaves them to the field's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            cancel();
            return true;
        }
        return false;
    }

    public void setCancel(OnCancel cancel)
    {
        this.cancel = cancel;
    }

    /**
     * The keyboard request is posted 250 ms after dialog.show(), on a Handler bound to the calling
     * thread's looper, so it runs once the dialog window is up.
     */
    public void show()
    {
        if (!dialog.isShowing())
        {
            dialog.show();
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    InputMethodManager inputManager = (InputMethodManager) XVal.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inpuText, 2);
                }
            }, 250);
        }
    }
}
