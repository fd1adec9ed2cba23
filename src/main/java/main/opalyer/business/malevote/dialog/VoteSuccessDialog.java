/*
 * Shows a full-width confirmation after a vote. It contains a title, a tip line built from gift
 * type, a fixed string and gift count, a role cover and a gift image. The constructor fills the
 * view and then builds the Dialog. Tapping the confirm button cancels the dialog, which fires the
 * dismiss callback. The class is abstract because it declares OnDismissListener without
 * implementing onDismiss, so each subclass supplies what happens after closing.
 */
package main.opalyer.business.malevote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

public abstract class VoteSuccessDialog implements View.OnClickListener,DialogInterface.OnDismissListener{

    private Dialog      dialog;
    private Context     context;
    private View        contentView;
    private ImageView   voteSuccessRoleCover;
    private ImageView   voteSuccessGiftIv;
    private TextView    voteSuccessTipsTv;
    private TextView    title;

    public VoteSuccessDialog(Context context, String roleCoverUrls, String giftType, String giftCoverUrls, String giftCount, String stringback) {
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.male_vote_vote_success_layout,null);

        voteSuccessTipsTv   = (TextView)  contentView.findViewById(R.id.vote_success_tips_tv);
        voteSuccessGiftIv   = (ImageView) contentView.findViewById(R.id.vote_success_gift_iv);
        voteSuccessRoleCover= (ImageView) contentView.findViewById(R.id.vote_success_role_cover);
        title               = (TextView)  contentView.findViewById(R.id.vote_success_tips_title);
        title.setText(stringback);
        // The parts are joined with no separators. For example, type "Rose" and count "3" give
        // "Rose" + tip string + "3".
        voteSuccessTipsTv.setText( giftType + OrgUtils.getString(context,R.string.vote_success_tips) + giftCount);
        ImageLoad.getInstance().loadImage(context,4,roleCoverUrls,voteSuccessRoleCover,false);
        ImageLoad.getInstance().loadImage(context,5,giftCoverUrls,voteSuccessGiftIv,true);
        contentView.findViewById(R.id.vote_success_know).setOnClickListener(this);
        // initDialog runs last because it attaches the contentView filled in above.
        initDialog();
    }

    private void initDialog()
    {
        dialog = new Dialog(context,R.style.Theme_dialog);
        dialog.addContentView(contentView,new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        // The dialog width is set to the full screen width. setAttributes below applies it to the
        // window.
        windowParams.width = ScreenUtils.getScreenWidth(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(windowParams);
        // Dismissal, whether by button, outside touch or back, reaches the subclass's onDismiss.
        dialog.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the confirm button is registered with this listener, so every click here closes the
        // dialog.
        dialog.cancel();
    }

    public void show()
    {
        if(!dialog.isShowing())
        {
            dialog.show();
        }
    }
}
