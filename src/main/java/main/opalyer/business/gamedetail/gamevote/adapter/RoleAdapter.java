/*
 * Shows one row per role in a vote list, with a count text and two progress bars for integral
 * (coin) votes and flower votes, and lets a logged-in user cast a vote from a row. A click on a
 * row icon opens APopSendScoreOrFlower; once it reports a count, RoleRunnable sends the vote on a
 * background thread while a second thread animates that row's bar. On a success status,
 * deductLoacl updates the user's balances and the in-memory counts, getNewProgress recomputes
 * percentages, and updateHandler then calls upPageView. upPageView refreshes the activity,
 * recomputes the bar scale, reorders the list when lockOrder is "2" and rebinds every row.
 */
package main.opalyer.business.gamedetail.gamevote.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.BCSendScoreProgressBar;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.commonutils.popdialog.APopSendScoreOrFlower;
import main.opalyer.business.gamedetail.commonutils.popwindow.PopLoginPrompt;
import main.opalyer.business.gamedetail.gamevote.data.RoleBean;
import main.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;
import main.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;
import main.opalyer.rbrs.OColor;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * Vote role adapter
 */

public class RoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object as mRoleVoteBean.roleBeanList, so reordering and count changes made
     * here also show in the bean.
     */
    private List<RoleBean> mRoleBeanList;
    private APopSendScoreOrFlower mPopSendScoreOrFlower;
    private VoteActivity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * 0 selects the black fields of each role and 1 the red ones; it is also sent as r_type with
     * each vote.
     */
    private int mVoteType;
    private int mGindex;
    /**
     * When true, integral percentages are left out of getMaxMultiply, so only flower percentages
     * set the bar scale.
     */
    private boolean mTypeWhite;
    private RoleVoteBean mRoleVoteBean;
    /**
     * Scale factor from valuePresent applied to every percentage in getProgress; set in the
     * constructor and again after each page update.
     */
    private double multiply;
    /**
     * Shared by every row's listener; startProEffects checks it before starting a new animation
     * thread.
     */
    private Thread mSpecialThread;
    /**
     * Hides the flower icon and bar in each new holder and switches the integral text to the
     * score-only string.
     */
    private boolean isHideFlower;

    /**
     * roleVoteBean must be non-null with roleBeanList set, because multiply is computed here from
     * the initial percentages; an empty role list makes Collections.max in getMaxMultiply throw
     * NoSuchElementException.
     */
    public RoleAdapter(VoteActivity context, int game_index, int vote_type, boolean voteWhite,
                       RoleVoteBean roleVoteBean, boolean isHideFlower) {
        this.mContext = context;
        this.mGindex = game_index;
        this.mVoteType = vote_type;
        this.mTypeWhite = voteWhite;
        this.mRoleVoteBean = roleVoteBean;
        this.mRoleBeanList = mRoleVoteBean.roleBeanList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        multiply = valuePresent();
        this.isHideFlower = isHideFlower;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_role_vote_layout, parent, false);
        return new RoleVoteVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoleVoteVH roleVoteVH = (RoleVoteVH) holder;
        roleVoteVH.setData(position);
    }

    @Override
    public int getItemCount() {
        return mRoleBeanList.size() == 0 ? 0 : mRoleBeanList.size();
    }

    /**
     * Opens PopLoginPrompt in LOGIN_FOR_RESULT mode when the global login flag is false; for a
     * logged-in user nothing happens.
     */
    public void promptLoginIfLoggedOut() {
        if (!MyApplication.userData.login.isLogin) {
            new PopLoginPrompt(mContext, PopLoginPrompt.LOGIN_FOR_RESULT, 1).showPopLogin();
        }
    }

    /**
     * Non-static, so each holder reads isHideFlower, the role list and the vote bean of the
     * adapter that made it.
     */
    class RoleVoteVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_role_vote_name)
        TextView mRoleName;
        @BindView(R.id.role_vote_score_progress)
        BCSendScoreProgressBar mScorePro;
        @BindView(R.id.img_role_vote_flower)
        ImageView mIvFlower;
        @BindView(R.id.img_role_vote_score)
        ImageView mIvScore;
        @BindView(R.id.tv_role_score_num)
        TextView mTvSFNum;
        @BindView(R.id.role_vote_flower_progress)
        BCSendScoreProgressBar mFlowerPro;

        RoleVoteVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Flower views are hidden once at creation; setData never sets either icon back to
            // visible, so a reused holder keeps whatever visibility it last had.
            if (isHideFlower) {
                mIvFlower.setVisibility(View.GONE);
                mFlowerPro.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Add data
         * values="0:黑;1:红"
         *
         * @param index
         */
        public void setData(final int index) {
            //  1.Set the role name text

            if (index < 0 || index >= mRoleBeanList.size()) {
                // Positions outside the list leave the row's previous content unchanged.
                return;
            }
            //2.Set the number of text
            final RoleBean roleBean = mRoleBeanList.get(index);
            mRoleName.setText(roleBean.roleName);
            // allowIntegral "0" shows flower counts only: the integral bar and icon are hidden,
            // and the text shows the flower count of the side picked by mVoteType, or the
            // zero-count string when that count is empty. A value other than "0" or "1" changes no
            // text.
            if (mRoleVoteBean.allowIntegral.equals("0")) {
                if (mVoteType == 0) {
                    if (TextUtils.isEmpty(roleBean.blackFlowers))
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_flower_count_zero));
                    else
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_flower_count) + roleBean.blackFlowers);

                } else if (mVoteType == 1) {
                    if (TextUtils.isEmpty(roleBean.redFlowers))
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_flower_count_zero));
                    else
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_flower_count) + roleBean.redFlowers);

                }
                mScorePro.setVisibility(View.GONE);

                mIvScore.setVisibility(View.GONE);
                mTvSFNum.setVisibility(View.VISIBLE);
            } else if (mRoleVoteBean.allowIntegral.equals("1")) {
                // With integrals allowed, blank counts are shown as "0"; with flowers hidden the
                // text shows only the integral count, otherwise the flower count followed by the
                // integral count.
                if (mVoteType == 0) {
                    String blackFlowerString = roleBean.blackFlowers;
                    if (TextUtils.isEmpty(blackFlowerString)) {
                        blackFlowerString = "0";
                    }
                    String blackIntegralString = roleBean.blackIntegrals;
                    if (TextUtils.isEmpty(blackIntegralString)) {
                        blackIntegralString = "0";
                    }
                    if (isHideFlower) {
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_score_percent_new) + blackIntegralString);
                    } else {
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_flower_count) + blackFlowerString + OrgUtils.getString(R.string.role_vote_score_percent) + blackIntegralString);
                    }
                } else if (mVoteType == 1) {
                    String redFlowerString = roleBean.redFlowers;
                    if (TextUtils.isEmpty(redFlowerString)) {
                        redFlowerString = "0";
                    }
                    String redIntegralString = roleBean.redIntegrals;
                    if (TextUtils.isEmpty(redIntegralString)) {
                        redIntegralString = "0";
                    }
                    if (isHideFlower) {
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_score_percent_new) + redIntegralString);
                    } else {
                        mTvSFNum.setText(OrgUtils.getString(R.string.role_vote_flower_count) + redFlowerString + OrgUtils.getString(R.string.role_vote_score_percent) + redIntegralString);
                    }
                }
                mTvSFNum.setVisibility(View.VISIBLE);
            }
            // 3.Monitor buttons
            mIvScore.setOnClickListener(new RoleVoteListener(0, index, mScorePro, itemView));
            mIvFlower.setOnClickListener(new RoleVoteListener(1, index, mFlowerPro, itemView));
            if (mRoleVoteBean.alreadyEnd) {
                mIvScore.setVisibility(View.GONE);
                mIvFlower.setVisibility(View.GONE);
            }
            // 4.Progress bars
            int scorePercent = getProgress(index, false);
            int flowerPercent = getProgress(index, true);
            int percent = scorePercent + flowerPercent;
            // Sums of 95 or more are pulled back: a score above 100 is divided by 100 before
            // adding, a score of exactly 100 or a zero flower part gives 95, and otherwise the
            // result is the flower part plus 10. Examples: score 60 and flower 40 give 100, which
            // becomes 40 + 10 = 50; score 97 and flower 0 give 95; score 150 and flower 10 give 1
            // + 10 = 11.
            if (95 <= percent) {
                if (scorePercent > 100) {
                    percent = scorePercent / 100 + flowerPercent;
                } else {
                    if (scorePercent == 100 || flowerPercent == 0)
                        percent = 95;
                    else
                        percent = (flowerPercent + 10);
                }
            }
            if (mVoteType == 1) {
                // For red votes a zero result with an integral string other than "0" is raised to
                // 2 so the bar stays visible, while an empty or null string forces 0; the black
                // branch does the same with a floor of 5, matching the floors in getProgress.
                percent = (percent == 0 && !"0".equals(roleBean.redIntegrals)) ? 2 : percent;
                percent = TextUtils.isEmpty(roleBean.redIntegrals) ? 0 : percent;
                // Colors, maximum and direction are set on every bind because holders are reused
                // across rows.
                mFlowerPro.SetColor(new OColor(255, 255, 255), new OColor(255, 149, 158)).setMaxvalue(100).setValue(flowerPercent).direciton = true;
                //设置动画相关1
                mScorePro.SetColor(new OColor(255, 255, 255), new OColor(255, 199, 196)).setMaxvalue(100).setValue(percent).direciton = true;
            } else if (mVoteType == 0) {
                percent = (percent == 0 && !"0".equals(roleBean.blackIntegrals)) ? 5 : percent;
                percent = TextUtils.isEmpty(roleBean.blackIntegrals) ? 0 : percent;
                mFlowerPro.SetColor(new OColor(255, 255, 255), new OColor(101, 202, 255)).setMaxvalue(100).setValue(flowerPercent).direciton = true;
                mScorePro.SetColor(new OColor(255, 255, 255), new OColor(143, 232, 255)).setMaxvalue(100).setValue(percent).direciton = true;
            }
        }


    }

    /**
     * Monitoring for voting
     */
    private class RoleVoteListener implements View.OnClickListener {
        /**
         * 0 for an integral vote, 1 for a flower vote; passed on to RoleRunnable as kind.
         */
        private int type;
        private int position;
        private BCSendScoreProgressBar progressView;
        /**
         * Hand-off value: the animation thread writes it before each message, and upProgress reads
         * it when handling that message.
         */
        private int progressValue;
        private View itemView;

        RoleVoteListener(int type, int position, BCSendScoreProgressBar progressView, View itemView) {
            this.type = type;
            this.position = position;
            this.progressView = progressView;
            this.itemView = itemView;
        }

        /**
         * Sends i + 40 for each step of 2 until i reaches startValue + 40, then stores 120 without
         * sending it. Example: startValue 30 takes the lower branch and sends 0, 2, up to 108, at
         * 3 ms per step. A bar already past 40 starts from 20 at 6 ms per step. For startValue
         * above 80 the loop ends first, and the last value sent is 160.
         */
        private Runnable proRunnable = new Runnable() {
            @Override
            public void run() {
                int startValue = progressView.getValue();
                if (startValue > 40) {
                    for (int i = -20; i <= 120; i += 2) {
                        try {
                            Thread.sleep(6);
                            if (i >= (startValue + 40)) {
                                progressValue = 120;
                                return;
                            }
                            progressValue = i + 40;
                            upProgress.sendMessage(upProgress.obtainMessage());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = -40; i <= 120; i += 2) {
                        try {
                            Thread.sleep(3);
                            if (i >= (startValue + 40)) {
                                progressValue = 120;
                                return;
                            }
                            progressValue = i + 40;
                            upProgress.sendMessage(upProgress.obtainMessage());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        /**
         * Uses the looper of the thread that builds the listener, which is the bind thread, so
         * setShotValue runs there and not on the animation thread.
         */
        private Handler upProgress = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                progressView.setShotValue(progressValue);
            }
        };

        /**
         * Starts the progress animation thread
         */
        private void startProEffects() {
            // If the previous animation thread is still running, this call only drops the
            // reference and starts nothing; the next call then starts a new thread.
            if ((mSpecialThread != null) && mSpecialThread.isAlive()) {
                mSpecialThread = null;
            } else {
                mSpecialThread = new Thread(proRunnable);
                mSpecialThread.setDaemon(true);
                mSpecialThread.start();
            }
        }

        /**
         * 1.Set the progress bar animation 2.Thread request data 3.After the message issued, the page is now in the brush
         *
         * @param index
         * @param kind
         * @param count
         */
        private void sendScore(final int index, final int kind, final int count) {

            // Both threads are daemon threads; the network result reaches the page only through
            // updateHandler.
            RoleRunnable mRoleRunnable = new RoleRunnable(index, mVoteType, kind, count);
            Thread thread = new Thread(mRoleRunnable);
            thread.setDaemon(true);
            thread.start();
            //Set particle animation touch after initiating voting
            startProEffects();
        }

        /**
         * Sends the vote once the dialog confirms it
         *
         * @param index
         * @param kind
         */

        private void startVote(final int index, final int kind, View view) {
            // Only wires the dialog's send callback: the vote starts when the dialog later calls
            // OnFinishSendDO with the chosen count. Nothing is wired if no dialog exists.
            if (mPopSendScoreOrFlower != null) {
                mPopSendScoreOrFlower.setOnFinishLogin(new APopSendScoreOrFlower.OnFinishSend() {
                    @Override
                    public void OnFinishSendDO(int count) {
                        sendScore(index, kind, count);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // promptLoginIfLoggedOut only shows the prompt, so the login flag is checked again before the dialog
            // opens.
            promptLoginIfLoggedOut();
            if (MyApplication.userData.login.isLogin) {
                // A new dialog replaces the shared mPopSendScoreOrFlower on each click, so only
                // the latest dialog's send goes through startVote.
                mPopSendScoreOrFlower = new APopSendScoreOrFlower(mContext, mLayoutInflater, type, mRoleVoteBean);
                if (NetworkUtils.isConnected(mContext)) {
                    mPopSendScoreOrFlower.ShowDialog();
                    startVote(position, type, itemView);
                } else {
                    OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_status_not_good));
                }
            }

        }
    }

    /**
     * Deduction needs local processing
     */

    private void deductLoacl(int index, int voteType, int type, int value) {
        // This runs on the UI thread, posted by RoleRunnable after the server reports success, and
        // the UI refresh follows through updateHandler. Integer.valueOf needs numeric strings here:
        // a blank count throws into the catch of the posted runnable.
        if (type == 0) {   //Gold coins need rebate
            // The integral cost is minIntegral times the count from the dialog and is taken from
            // the user's money; for example, minIntegral "10" and value 3 cost 30.
            int sendScore = Integer.valueOf(mRoleVoteBean.minIntegral) * value;
            MyApplication.userData.login.money = MyApplication.userData.login.money - sendScore;
            // An allowBlack value ending in "1" marks a two-sided vote. Otherwise every vote
            // counts as red whatever voteType is, and the role's redTotal, the bean's redRoleTotal
            // and its total all grow by the same amount.
            if (!mRoleVoteBean.allowBlack.endsWith("1")) {//Non two-party vote  正票
                mRoleBeanList.get(index).redIntegrals = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).redIntegrals) + sendScore);
                mRoleBeanList.get(index).redTotal = mRoleBeanList.get(index).redTotal + sendScore;
                mRoleVoteBean.redRoleTotal = mRoleVoteBean.redRoleTotal + sendScore;
                mRoleVoteBean.total = mRoleVoteBean.total + sendScore;
            } else {//Two-party vote also vote black and white
                //Vote positive    //0: black 1: red
                if (voteType == 1) {
                    mRoleBeanList.get(index).redIntegrals = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).redIntegrals) + sendScore);
                    mRoleVoteBean.redRoleTotal = mRoleVoteBean.redRoleTotal + sendScore;
                    mRoleVoteBean.total = mRoleVoteBean.total + sendScore;
                } else {
                    // In a two-sided vote a black integral adds twice its amount to total and
                    // leaves redRoleTotal unchanged.
                    mRoleBeanList.get(index).blackIntegrals = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).blackIntegrals) + sendScore);
                    mRoleBeanList.get(index).blackTotal = mRoleBeanList.get(index).blackTotal + sendScore;
                    mRoleVoteBean.total = mRoleVoteBean.total + sendScore * 2;
                }
            }

        } else if (type == 1) {//flower
            int sendScore = Integer.valueOf(mRoleVoteBean.minFlower) * value;
            // Flowers are paid from restFlowers first and any shortfall from restRainbow. Example:
            // 5 flowers left and a cost of 8 leave 0 flowers and take 3 from restRainbow. With 0
            // flowers left, the whole cost comes from restRainbow.
            int flowerScore = Integer.valueOf(MyApplication.userData.login.restFlowers);
            if (flowerScore == 0) {
                MyApplication.userData.login.restRainbow = MyApplication.userData.login.restRainbow - sendScore;
            } else if (flowerScore >= sendScore) {
                MyApplication.userData.login.restFlowers = String.valueOf(flowerScore - sendScore);
            } else {
                MyApplication.userData.login.restFlowers = "0";
                MyApplication.userData.login.restRainbow = MyApplication.userData.login.restRainbow - (sendScore - flowerScore);
            }
            if (!mRoleVoteBean.allowBlack.endsWith("1")) {  //Non two-party vote
                mRoleBeanList.get(index).redFlowers = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).redFlowers) + sendScore);
                // Each flower adds 300 to the role's flower totals and 1200 to the bean's totals;
                // a black flower in a two-sided vote adds 900 to blackTotal and total instead.
                // Example: sendScore 2 adds 600 to redTotalFlowers and 2400 to total.
                mRoleBeanList.get(index).redTotalFlowers = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).redTotalFlowers) + (sendScore * 300));
                mRoleBeanList.get(index).redTotal = mRoleBeanList.get(index).redTotal + sendScore * 300;
                mRoleBeanList.get(index).roleTotal = mRoleBeanList.get(index).roleTotal + sendScore * 300;
                mRoleVoteBean.redRoleTotal = mRoleVoteBean.redRoleTotal + sendScore * 1200;
                mRoleVoteBean.total = mRoleVoteBean.total + sendScore * 1200;
            } else {//Two-party vote also vote black and white
                //Vote positive    //0: black 1: red
                if (voteType == 1) {
                    mRoleBeanList.get(index).redFlowers = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).redFlowers) + sendScore);
                    mRoleBeanList.get(index).redTotalFlowers = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).redTotalFlowers) + (sendScore * 300));
                    mRoleVoteBean.redRoleTotal = mRoleVoteBean.redRoleTotal + (1200 * sendScore);
                    mRoleVoteBean.total = mRoleVoteBean.total + (1200 * sendScore);
                } else {
                    mRoleBeanList.get(index).blackFlowers = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).blackFlowers) + sendScore);
                    mRoleBeanList.get(index).blackTotalFlowers = String.valueOf(Integer.valueOf(mRoleBeanList.get(index).blackTotalFlowers) + (sendScore * 300));
                    mRoleBeanList.get(index).blackTotal = mRoleBeanList.get(index).blackTotal + (900 * sendScore);
                    mRoleVoteBean.total = mRoleVoteBean.total + (900 * sendScore);
                }
            }

        }
        // Recomputes the percentages only for the currency just spent.
        getNewProgress(type);
    }

    /**
     * get update percent data
     */
    private void getNewProgress(int type) {
        // In a one-sided vote, integral percentages divide by redRoleTotal; in a two-sided vote
        // they divide by total, falling back to redRoleTotal when total is 0. Results are
        // fractions, so 30 of 120 gives 0.25, and getProgress later multiplies them by 100.
        if (type == 0) {  //Gold coins
            if (!mRoleVoteBean.allowBlack.endsWith("1")) {
                for (int index1 = 0; index1 < mRoleBeanList.size(); ++index1) {
                    mRoleBeanList.get(index1).redIntegralPercent = (Double.valueOf(mRoleBeanList.get(index1).redIntegrals) / mRoleVoteBean.redRoleTotal);
                }
            } else {
                for (int index1 = 0; index1 < mRoleBeanList.size(); ++index1) {
                    if (mRoleVoteBean.total != 0) {
                        mRoleBeanList.get(index1).redIntegralPercent = (Double.valueOf(mRoleBeanList.get(index1).redIntegrals) / mRoleVoteBean.total);
                        mRoleBeanList.get(index1).blackIntegralPercent = (Double.valueOf(mRoleBeanList.get(index1).blackIntegrals) / mRoleVoteBean.total);
                    } else {
                        mRoleBeanList.get(index1).redIntegralPercent = (Double.valueOf(mRoleBeanList.get(index1).redIntegrals) / mRoleVoteBean.redRoleTotal);
                        mRoleBeanList.get(index1).blackIntegralPercent = (Double.valueOf(mRoleBeanList.get(index1).blackIntegrals) / mRoleVoteBean.redRoleTotal);
                    }
                }
            }
        } else if (type == 1) { //小星星
            // Flower percentages divide each role's weighted flower totals by total, in one-sided
            // and two-sided votes alike.
            if (!mRoleVoteBean.allowBlack.endsWith("1")) {
                for (int index1 = 0; index1 < mRoleBeanList.size(); ++index1) {
                    mRoleBeanList.get(index1).redFlowerPercent = (Double.valueOf(mRoleBeanList.get(index1).redTotalFlowers) / mRoleVoteBean.total);
                }
            } else {
                for (int index1 = 0; index1 < mRoleBeanList.size(); ++index1) {
                    mRoleBeanList.get(index1).redFlowerPercent = (Double.valueOf(mRoleBeanList.get(index1).redTotalFlowers) / mRoleVoteBean.total);
                    mRoleBeanList.get(index1).blackFlowerPercent = (Double.valueOf(mRoleBeanList.get(index1).blackTotalFlowers) / mRoleVoteBean.total);
                }
            }
        }
    }

    /**
     * Any message, whatever its obj, triggers a full refresh. RoleRunnable posts deductLoacl
     * before it sends this message, so the counts are updated before the redraw.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            upPageView();
        }
    };

    /**
     * Vote runnable
     */
    private class RoleRunnable implements Runnable {
        /**
         * Row index at click time; run reads the role from it once, so a later reorder does not
         * change which role receives the vote.
         */
        private int position;
        private int type;//0: black  1: red
        private int kind;//voting type: 0: coins  1: flowers
        private int count;

        RoleRunnable(int position, int type, int kind, int count) {
            this.position = position;
            this.type = type;
            this.kind = kind;
            this.count = count;
        }

        @Override
        public void run() {
            try {
                String vote_type = "";
                String consume = "";
                // consume has the form "<currency>|<amount>", where the amount is minIntegral or
                // minFlower times count; for example, minFlower "1" and count 5 give "flower|5".
                if (kind == 0) {
                    vote_type = URLEncoder.encode("integral", "UTF-8");
                    int needSendFlower = Integer.valueOf(mRoleVoteBean.minIntegral) * count;
                    consume = "integral|" + Integer.valueOf(mRoleVoteBean.minIntegral) * count;

                } else if (kind == 1) {//flower
                    vote_type = URLEncoder.encode("flower", "UTF-8");
                    int needSendFlower = Integer.valueOf(mRoleVoteBean.minIntegral) * count;
                    consume = "flower|" + Integer.valueOf(mRoleVoteBean.minFlower) * count;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "async_vote");
                // After success the role is looked up again with indexOf, because quitSort may
                // have moved it; if it is no longer in the list, no counts change.
                final RoleBean votedRole = mRoleBeanList.get(position);
                params.put("r_id", votedRole.roleId);
                params.put("r_type", type + "");//0: black  1: red
                params.put("gindex", mGindex + "");
                params.put("vote_type", vote_type);
                params.put("consume", consume);
                params.put("num", count + "");
                params.put("token", MyApplication.userData.login.token);
                // The reply comes back as a string on this background thread; a null reply ends
                // the run with no toast and no refresh.
                String proXml = new DefaultHttp().createGet().
                        url(MyApplication.webConfig.apiBaseNew).setParam(params).getResultSynBeString();
                if (null != proXml) {
                    JSONObject jsonObjectResult = new JSONObject(proXml);
                    int returnVoteStatus = jsonObjectResult.getInt("status");
                    // Status 1 is success. Any other status shows the server's msg text and does
                    // not refresh the page.
                    if (returnVoteStatus == 1) {//success
                        updateHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int index = mRoleBeanList.indexOf(votedRole);
                                    if (index >= 0) {
                                        deductLoacl(index, type, kind, count);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_status_not_good));
                                }
                            }
                        });
                        Message mes = updateHandler.obtainMessage();
                        mes.obj = kind;
                        updateHandler.sendMessage(mes);
                    } else {   //失败原因
                        String msgString = jsonObjectResult.getString("msg");
                        if (updateHandler != null) {
                            updateHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OrgToast.show(mContext, msgString);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a JSON or number parse error, is logged, reported and
                // followed by a page refresh.
                e.printStackTrace();
                updateHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OrgToast.show(mContext, OrgUtils.getString(mContext, R.string.network_status_not_good));
                    }
                });
                updateHandler.sendMessage(updateHandler.obtainMessage());
            }
        }
    }

    /**
     * 实时更新页面
     */
    private void upPageView() {
        // Order matters: the activity refreshes first, then multiply is recomputed from the new
        // percentages, and only then does quitSort reorder the list and notifyDataSetChanged
        // rebind every row.
        mContext.upDatePages();
        multiply = valuePresent();
        //重新排序
        quitSort();
        notifyDataSetChanged();
    }

    /**
     * 按小星星比例排序
     */
    private void quitSort() {
        // Only a lockOrder of "2" reorders. The sort swaps in place over the shared list,
        // descending by the flower percentage of the current side; equal values are not swapped,
        // and integral percentages play no part. Example: red 0.1, 0.4, 0.2 become 0.4, 0.2, 0.1.
        if (mVoteType == 0) {  //黑vote
            if (mRoleVoteBean.lockOrder.equals("2")) {
                for (int i = 0; i < mRoleBeanList.size() - 1; ++i) {
                    for (int j = i + 1; j < mRoleBeanList.size(); ++j) {
                        if (mRoleBeanList.get(i).blackFlowerPercent < mRoleBeanList.get(j).blackFlowerPercent) {
                            RoleBean roleDataTemp = mRoleBeanList.get(i);
                            mRoleBeanList.set(i, mRoleBeanList.get(j));
                            mRoleBeanList.set(j, roleDataTemp);
                        }
                    }
                }
            }
        } else if (mVoteType == 1) {
            if (mRoleVoteBean.lockOrder.equals("2")) {
                for (int i = 0; i < mRoleBeanList.size() - 1; ++i) {
                    for (int j = i + 1; j < mRoleBeanList.size(); ++j) {
                        if (mRoleBeanList.get(i).redFlowerPercent < mRoleBeanList.get(j).redFlowerPercent) {
                            RoleBean roleDataTemp = mRoleBeanList.get(i);
                            mRoleBeanList.set(i, mRoleBeanList.get(j));
                            mRoleBeanList.set(j, roleDataTemp);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取进度条
     *
     * @param index
     * @param needFlowerProgress
     * @return
     */
    private int getProgress(int index, boolean needFlowerProgress) {
        // Turns a fraction into a bar length: fraction × 100 × multiply, truncated, with any
        // positive result below the floor raised to it (5 for black, 2 for red). Example: black
        // 0.012 with multiply 1 gives 1.2, truncated to 1 and raised to 5; red 0.004 gives 0.4,
        // set to 1 and then to 2. Any other vote type returns 0.
        int percent = 0;
        double setScore = 0;
        if (mVoteType == 0) {
            setScore = needFlowerProgress ? (mRoleBeanList.get(index).blackFlowerPercent * 100 * multiply) : (mRoleBeanList.get(index).blackIntegralPercent * 100 * multiply);
            percent = setScore > 0 && setScore < 1 ? 1 : (int) setScore;
            percent = (percent > 0 && percent < 5) ? 5 : percent;
        } else if (mVoteType == 1) {
            setScore = needFlowerProgress ? (mRoleBeanList.get(index).redFlowerPercent * 100 * multiply) : (mRoleBeanList.get(index).redIntegralPercent * 100 * multiply);
            percent = setScore > 0 && setScore < 1 ? 1 : (int) setScore;
            percent = (percent > 0 && percent < 2) ? 2 : percent;
        }
        return percent;
    }

    /**
     * Scale factor for the progress bars
     *
     * @return
     */
    private double valuePresent() {
        // Stretches the bars so the largest fraction reaches 0.85: a maximum of 0.5 gives 0.85 /
        // 0.5 = 1.7, while a maximum of 0, or of 0.85 and above, leaves the factor at 1.
        double maxLine = getMaxMultiply();
        return maxLine > 0 && maxLine < 0.85 ? 0.85 / maxLine : 1;
    }

    /**
     * 取最大的值
     *
     * @return
     */
    private double getMaxMultiply() {
        // Collects both sides' flower fractions for every role, plus the integral fractions unless
        // mTypeWhite is set, and returns the largest. Black and red values both count whatever
        // mVoteType is.
        List<Double> maxLine = new ArrayList<>();
        for (int i = 0; i < mRoleBeanList.size(); ++i) {
            if (!mTypeWhite) {
                maxLine.add(mRoleBeanList.get(i).blackIntegralPercent);
                maxLine.add(mRoleBeanList.get(i).redIntegralPercent);
            }
            maxLine.add(mRoleBeanList.get(i).blackFlowerPercent);
            maxLine.add(mRoleBeanList.get(i).redFlowerPercent);
        }
        return Collections.max(maxLine);
    }
}
