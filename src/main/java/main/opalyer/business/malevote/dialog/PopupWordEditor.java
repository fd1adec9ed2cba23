/*
 * Shows a popup where the user can type an optional message to go with a gift. The popup displays
 * the gift image, a head image, the count, and a flower or points style chosen by type. The
 * constructor builds everything up front. show() opens the dialog, and onShow then raises the soft
 * keyboard. The send view passes the typed text, or "", to the listener and then cancels. Every
 * dismissal hides the keyboard, unbinds the views and calls the listener's onDismiss. The context
 * must be a MaleVoteActivity, because the keyboard methods cast it.
 */
package main.opalyer.business.malevote.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.malevote.MaleVoteActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;

/**
 * The object registers itself as both the show and dismiss listener of its own MaterialDialog.
 */
public class PopupWordEditor implements DialogInterface.OnDismissListener,DialogInterface.OnShowListener
{
    private Context                     context;
    private String                      giftImg;
    private String                      urlHead;
    private int                         type;
    private int                         count;
    private Unbinder                    unbinder;
    private RelativeLayout              contentView;
    private MaterialDialog              materialDialog;
    private OnEditCompleteListener   listener;
    /**
     * These fields are package-visible so the view binder can assign them. They are null after the
     * first dismissal.
     */
    @BindView(R.id.male_vote_popsendgift_edit_word_tv)      TextView  maleVoteEditWordTv;
    @BindView(R.id.male_vote_popsendgift_ll)                LinearLayout    maleVoteEditGiftTypell;
    @BindView(R.id.male_vote_popsendgift_count_txt)         TextView  maleVoteEditGiftTv;
    @BindView(R.id.male_vote_popsendgift_word_edi)          EditText        maleVoteEditWordEt;
    @BindView(R.id.male_vote_popsendgift_gift_iv)           ImageView       maleVoteEditGiftIv;
    @BindView(R.id.male_vote_popsendgift_count_img)         ImageView       maleVoteEditGiftType;
    @BindView(R.id.male_vote_popsendgift_cover_iv)          ImageView       giftBg;

    /**
     * listener may be null; both callback sites check it.
     */
    public PopupWordEditor(Context context, String giftImg, int type, int count, String urlHead,OnEditCompleteListener listener)
    {
        this.context    = context;
        this.listener   = listener;
        this.giftImg    = giftImg;
        this.type       = type;
        this.count      = count;
        this.urlHead    = urlHead;

        initPopupLayout();
    }

    private void initPopupLayout()
    {
        contentView      = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.male_vote_pop_sendgift,null);
        // Binding must come before any use of the annotated fields below, because it is what fills
        // them.
        unbinder         = ButterKnife.bind(this,contentView);
        materialDialog   = new MaterialDialog.Builder(context).build();
        materialDialog.addContentView(contentView,new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside the popup or pressing back cancels it, and that still runs onDismiss.
        materialDialog.setCanceledOnTouchOutside(true);
        materialDialog.setCancelable(true);
        materialDialog.setOnDismissListener(this);
        materialDialog.setOnShowListener(this);
        Window window = materialDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The width is 240 dp converted to pixels for the current screen.
        windowParams.width = OrgUtils.dpToPx(240.0F,context);
        window.setBackgroundDrawableResource(R.drawable.male_vote_gra_sendgift_back);

        ImageLoad.getInstance().loadImage(context,5,giftImg,maleVoteEditGiftIv,true);
        ImageLoad.getInstance().loadImage(context,4,urlHead,giftBg,true);

        // Type 0 uses the flower icon with purple backgrounds, and type 1 uses the points icon
        // with green ones. Other values keep the layout defaults.
        switch (type)
        {
            case 0:
                maleVoteEditGiftType.setImageResource(R.mipmap.male_vote_hua);
                maleVoteEditWordTv.setBackgroundResource(R.drawable.male_vote_gra_sendgift_btm_purple);
                maleVoteEditGiftTypell.setBackgroundResource(R.drawable.male_vote_gra_sendgift_center_purple);
                break;
            case 1:
                maleVoteEditGiftType.setImageResource(R.mipmap.male_vote_jifen);
                maleVoteEditWordTv.setBackgroundResource(R.drawable.male_vote_gra_sendgift_btm_green);
                maleVoteEditGiftTypell.setBackgroundResource(R.drawable.male_vote_gra_sendgift_center);
                break;
        }

        // Concatenating with "" turns the int into text, so a count of 5 shows as "5".
        maleVoteEditGiftTv.setText(count + "");
        maleVoteEditWordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty input labels the button as a direct confession. Any text, including spaces
                // only since isEmpty only checks length, switches it to the message label.
                if (s == null || TextUtils.isEmpty(s.toString()))
                {
                    maleVoteEditWordTv.setText(R.string.text_direct_confession);
                } else {
                    maleVoteEditWordTv.setText(R.string.text_essage_expression);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void cancel()
    {
        if(materialDialog.isShowing())
        {
            materialDialog.cancel();
        }
    }

    @OnClick(R.id.male_vote_popsendgift_edit_word_tv)
    public void onClick()
    {
        // digest defaults to "", so editComplete never receives null.
        String digest  = "";

        if(maleVoteEditWordEt.getText() != null && !TextUtils.isEmpty(maleVoteEditWordEt.getText().toString()))
        {
            digest = maleVoteEditWordEt.getText().toString();
        }

        if(listener != null)
        {
            // editComplete runs before cancel, so the listener gets the text before its onDismiss
            // callback.
            listener.editComplete(digest);
        }
        cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        KeyboardUtils.hideSoftInput((Activity) context);
        // Because unbind may run only once, an instance serves a single show and dismiss cycle. A
        // second dismissal would throw from the unbinder.
        unbinder.unbind();
        if(listener != null)
        {
            listener.onDismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        showInputMethod();
    }

    public void show()
    {
        if(!materialDialog.isShowing())
        {
            materialDialog.show();
        }
    }

    public void showInputMethod()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) ((MaleVoteActivity) context).getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open, so it relies on
        // the keyboard being hidden when the popup appears.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Callers receive the final text and a separate signal for every dismissal, whether from
     * sending or from cancelling.
     */
    public interface OnEditCompleteListener
    {
        void editComplete(String editContent);
        void onDismiss();
    }
}
