/*
 * Vote-count dialog for a role vote, paid in score when type is 0 or in flowers when type is 1.
 * The constructor works out how many votes the user can afford from the logged-in user's balance
 * and the bean's per-vote minimum, then fills the title and tips. It wires three actions: confirm,
 * which checks the typed count and passes it to OnFinishSend; the buy area, which opens a score
 * page or the recharge shop; and cancel. Each closing action hides the soft keyboard before
 * cancelling the dialog. ShowDialog shows the dialog and raises the keyboard shortly after.
 */
package main.opalyer.business.gamedetail.commonutils.popdialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;
import main.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.KeyboardUtils;

public class APopSendScoreOrFlower {

    private VoteActivity mContext;
    private MaterialDialog dialog;
    private OnFinishSend finishSend;

    private TextView mTvTitle;
    private TextView mTvTips;
    private TextView mTvGet;
    private TextView mTvCancel;
    private TextView mTvSure;
    private ImageView mIvSign;
    private LinearLayout mBuyLayout;
    private EditText mEditText;

    /**
     * Highest vote count the user can afford, set once in the constructor and checked on confirm.
     * It stays 0 for a type other than 0 or 1, so any positive count is then refused.
     */
    private int maxTicket = 0;
    private LinearLayout view;

    public APopSendScoreOrFlower(VoteActivity context, LayoutInflater layoutInflater, int type, RoleVoteBean voteBean) {
        this.mContext = context;
        view = (LinearLayout) layoutInflater.inflate(R.layout.pop_send_scoreflower, null).findViewById(R.id.pop_send_scoreflower_ll);
        initLayout(view);

        if (type == 0) {
            // Integer division drops the remainder: money 250 with minIntegral "100" gives 2
            // votes.
            maxTicket = MyApplication.userData.login.money / Integer.parseInt(voteBean.minIntegral);
            setRloeVoteTitle(true, voteBean.minIntegral, mTvTitle);

            mTvTips.setText(OrgUtils.getString(context, R.string.vote_current_have) + " " + maxTicket + " " + OrgUtils.getString(context, R.string.vote_ticket));
            mTvGet.setText(OrgUtils.getString(context, R.string.vote_get_score));
            mIvSign.setImageResource(R.mipmap.score);

        } else if (type == 1) {
            int freeCount = Integer.valueOf(MyApplication.userData.login.restFlowers);
            int payCount = MyApplication.userData.login.restRainbow;
            int minFlower = Integer.valueOf(voteBean.minFlower);
            setRloeVoteTitle(false, voteBean.minFlower, mTvTitle);
            // Free and paid flowers are pooled before dividing: 7 free plus 3 paid with minFlower
            // 4 gives 10 / 4 = 2 votes.
            maxTicket = (freeCount + payCount) / minFlower;

            mTvTips.setText(OrgUtils.getString(context, R.string.vote_current_have) + " " + maxTicket + " " + OrgUtils.getString(context, R.string.vote_ticket));
            mTvGet.setText(OrgUtils.getString(context, R.string.vote_get_flower));
            mIvSign.setImageResource(R.mipmap.flower);
        }
        // Starts the field at 1, the smallest count confirm accepts, with the cursor placed after
        // it.
        mEditText.setText(1 + "");
        mEditText.setSelection((1 + "").length());

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty text, then a count below 1, then a count above
                // maxTicket, each with its own toast. Only a count from 1 to maxTicket reaches the
                // listener and closes the dialog.
                String dataStr =mEditText.getEditableText().toString();
               if(!dataStr.equals("")){
                   int count = Integer.valueOf(mEditText.getText().toString());
                   if(count >= 1){
                       if(count > maxTicket){
                           OrgToast.show(context, OrgUtils.getString(context, R.string.vote_count_more_than_have));
                       }else{
                           if (finishSend != null){
                               finishSend.OnFinishSendDO(count);
                           }
                           KeyboardUtils.hideSoftInput(context, mEditText);
                           dialog.cancel();
                       }

                   }else{
                       OrgToast.show(context, OrgUtils.getString(context, R.string.vote_count_more_than_one));
                   }
               }else{
                   OrgToast.show(context, OrgUtils.getString(context, R.string.vote_count_not_null));
               }
            }
        });

        mBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(context, mEditText);
                dialog.cancel();
                // With type 0 and isHaveScore set, this opens the score description page.
                // Otherwise, including every flower vote, it opens the recharge shop for a result
                // with request code 1, returned to the hosting VoteActivity.
                if (type == 0 && MyApplication.userData.isHaveScore) {
                    toScoreDesc();
                } else {
                    Intent intent = new Intent(context, RechargeShopActivity.class);
                    context.startActivityForResult(intent, 1);
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(context, mEditText);
                dialog.cancel();
            }
        });

        // The dialog is built after the listeners are set, but the listeners only use it on a
        // click, so it is assigned by then.
        dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    private void initLayout(LinearLayout view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_pop_vote_title);
        mTvCancel = (TextView) view.findViewById(R.id.tv_pop_vote_cancel);
        mTvTips = (TextView) view.findViewById(R.id.tv_pop_vote_tips);
        mTvSure = (TextView) view.findViewById(R.id.tv_pop_vote_sure);
        mTvGet = (TextView) view.findViewById(R.id.iv_pop_vote_get);
        mEditText = (EditText) view.findViewById(R.id.et_pop_vote);
        mBuyLayout = (LinearLayout) view.findViewById(R.id.pop_vote_buy_layout);
        mIvSign = (ImageView) view.findViewById(R.id.iv_pop_vote_sign);
    }

    /**
     * Only the first ticket.length() characters are coloured orange. For ticket "100", the "100"
     * in "100 <label>" is highlighted and the label stays plain.
     */
    private void setRloeVoteTitle(boolean isScore, String ticket, TextView textView) {
        String str = "";
        if (isScore) {
            str = ticket + " " + OrgUtils.getString(mContext, R.string.vote_score_ticket);
        } else {
            str = ticket + " " + OrgUtils.getString(mContext, R.string.vote_flower_ticket);

        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(OrgUtils.getColor(R.color.orange_1));
        builder.setSpan(colorSpan, 0, ticket.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Does nothing when webConfig is null. Otherwise it opens scoreUrl, with the login token and
     * client=2, in a web page with sharing turned off.
     */
    private void toScoreDesc() {
        if (MyApplication.webConfig == null) {
            return;
        }
        String url = MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.userData.login.token + "&client=2";
        Intent intent = new Intent(mContext, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, OrgUtils.getString(R.string.score_desc)));
        bundle.putBoolean("is_need_share", false);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * The keyboard is requested 200 ms after the show call rather than at once, so the request
     * comes after the dialog is on screen.
     */
    public void ShowDialog() {
        if (dialog != null) {
            dialog.show();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mContext, mEditText);
            }
        }, 200);
    }

    /**
     * Registers the receiver of a confirmed count; without one, confirm still closes the dialog.
     */
    public void setOnFinishLogin(OnFinishSend onFinishSend) {
        this.finishSend = onFinishSend;
    }

    public interface OnFinishSend {
        void OnFinishSendDO(int count);
    }
}
