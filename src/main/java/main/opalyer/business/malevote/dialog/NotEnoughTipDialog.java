/*
 * Shows a dialog telling the user that a balance is too low, with artwork and text chosen by an
 * int type: 0 and 1 each pick their own image and strings. The constructor first inflates and
 * fills the content view and then wraps it in a MaterialDialog. That order is required because the
 * dialog attaches the already-built view. Nothing appears until show() is called. The negative
 * button only closes the dialog, while the positive button opens RechargeShopActivity first and
 * then closes it.
 */
package main.opalyer.business.malevote.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;

/**
 * The dialog acts as its own click listener, so both buttons go through one onClick that
 * dispatches on the view id.
 */
public class NotEnoughTipDialog implements View.OnClickListener
{
    private Context         context;
    private int             type;
    private MaterialDialog  dialog;
    private View            contentView;

    /**
     * initContentView must run before initDialog, because initDialog passes contentView to
     * addContentView and would otherwise add null.
     */
    public NotEnoughTipDialog(Context context, int type)
    {
        this.context = context;
        this.type    = type;
        initContentView();
        initDialog();
    }

    private void initContentView()
    {
        // The layout is inflated with no parent, so the size comes from the WRAP_CONTENT params
        // given in initDialog.
        contentView = LayoutInflater.from(context).inflate(R.layout.male_vote_not_enough_tips_layout,null);

        ImageView coverIv       = (ImageView) contentView.findViewById(R.id.not_enough_cover);
        TextView  titleTv       = (TextView)  contentView.findViewById(R.id.not_enough_title);
        TextView  contentTv     = (TextView)  contentView.findViewById(R.id.not_enough_content);
        TextView  positiveTv    = (TextView)  contentView.findViewById(R.id.not_enough_positive);
                                              contentView.findViewById(R.id.not_enough_negative).setOnClickListener(this);
                                              positiveTv.setOnClickListener(this);

        // Type 0 keeps the positive (recharge) button visible, and type 1 hides it so that only
        // the negative button remains. Any other value leaves the views exactly as inflated.
        switch (type)
        {
            case 0:
                coverIv.setImageResource(R.mipmap.male_vote_no_flower);
                titleTv.setText(OrgUtils.getString(context,R.string.male_vote_flower_not_enough));
                contentTv.setText(OrgUtils.getString(context,R.string.male_vote_flower_tips));
                positiveTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                coverIv.setImageResource(R.mipmap.male_vote_no_point);
                titleTv.setText(OrgUtils.getString(context,R.string.male_vote_point_not_enough));
                contentTv.setText(OrgUtils.getString(context,R.string.male_vote_point_tips));
                positiveTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initDialog()
    {
        // The builder sets no title or body; all visible content comes from the view added on the
        // next line.
        dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(contentView,new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.not_enough_negative:
                dialog.cancel();
                break;
            case R.id.not_enough_positive:
                // The shop is started before cancel, so the recharge screen opens even though this
                // dialog closes right after.
                toGameShop();
                dialog.cancel();
                break;
            default:
                break;
        }
    }

    private void toGameShop()
    {
        Intent intent = new Intent(context, RechargeShopActivity.class);
        context.startActivity(intent);
    }

    public void show()
    {
        dialog.show();
    }

}
