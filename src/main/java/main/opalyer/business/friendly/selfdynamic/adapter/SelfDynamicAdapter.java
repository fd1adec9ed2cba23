/*
 * Drives a RecyclerView that shows one user's profile header, that user's dynamic entries, and a
 * trailing loading row. The row count is always the entry count plus two. Position 0 is the
 * header, positions 1 to size are entries shifted by one, and position size+1 is the loading row.
 * Layout resource ids double as view types, so getItemViewType and onCreateViewHolder must agree
 * on them. Loading, entry clicks and the header's info link go to the SelfEvent passed to
 * setSelfEvent. It must be set before the loading row binds or a link is clicked, since those
 * calls use it without a null check.
 */
package main.opalyer.business.friendly.selfdynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

public class SelfDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's own list, not a copy, so clear and setDynamics change it in place. Every
     * position calculation reads its current size.
     */
    private List<SelfDynamicBean> mDynamics;

    private Context mContext;
    /**
     * The profile being shown. When it is null, the header is hidden, and entry rows skip the
     * avatar, pendant and content text.
     */
    private final InfoContent mUserInfo;
    private SelfEvent mSelfEvent;

    public SelfDynamicAdapter(List<SelfDynamicBean> dynamics, Context context, InfoContent userInfo) {
        mDynamics = dynamics;
        mContext = context;
        mUserInfo = userInfo;
    }

    /**
     * Colors characters from start up to, but not including, end in a fixed grey of rgb 159, 161,
     * 165. The header calls it to dim a leading span of each info text, with end 2 for age, 6 for
     * last login and 4 for the register date.
     */
    private SpannableStringBuilder changeColor(String content, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(159, 161, 165));
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
    /**
     * Adds one span per FontColorPos, each in the text_color_2E2F31 resource color from pos.start
     * up to pos.end, then sets the text. An empty poss list shows the text with no spans.
     */
    private void changeColor(TextView dynamic, String content, List<SelfDynamicBean.FontColorPos> poss) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        for (SelfDynamicBean.FontColorPos pos : poss) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(OrgUtils.getColor(R.color.text_color_2E2F31));
            spannableStringBuilder.setSpan(foregroundColorSpan, pos.start, pos.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dynamic.setText(spannableStringBuilder);
    }
    private void changeLine(final TextView wikiDetail, final LinearLayout expandLaypout, final TextView expandText) {
        // Posted so the check runs after the view's next layout pass, when getLineCount reflects
        // the real wrapping of the newly set text.
        wikiDetail.post(new Runnable() {
            @Override
            public void run() {
                // While the label shows the close-down text, the user has expanded the
                // description, so clamping is skipped and a rebind does not collapse it.
                if (!expandText.getText().toString().equals(OrgUtils.getString(R.string.introduce_game_close_down))) {
                    // Example: text that wraps to 8 lines is clamped to 5 and the expand control
                    // is shown; text of 5 lines or fewer hides the control.
                    if (wikiDetail.getLineCount() > 5) {//大于5行
                        wikiDetail.setMaxLines(5);
                        expandLaypout.setVisibility(View.VISIBLE);
                    } else {
                        expandLaypout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Empties the shared list without notifying the adapter, so the caller must call a notify
     * method itself for the screen to update.
     */
    public void clear() {
        if (mDynamics != null) {
            mDynamics.clear();
        }
    }

    /**
     * Example: 3 entries give 5 rows. An empty list gives 2 rows, header and loading, which equals
     * size + 2 as well.
     */
    @Override
    public int getItemCount() {
        // +2 header+loading
        return mDynamics.size() != 0 ? mDynamics.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries, position 4 equals size + 1 and is the loading row, and positions 1 to 3
        // are entries.
        if (position == 0)
            return R.layout.personal_dynamic_head;
        else if (position == mDynamics.size() + 1)
            return R.layout.recyclerview_loading_view;
        else
            return R.layout.item_personal_dynamics;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Entry rows get position - 1 because the header takes position 0, so position 1 maps to
        // list index 0.
        if (holder instanceof SelfDynamicVH)
            ((SelfDynamicVH) holder).setData(position-1);
        else if (holder instanceof DynamicHeadVH) {
            ((DynamicHeadVH) holder).setData();
        }else {
            ((LoadVH) holder).setData();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        if (viewType == R.layout.item_personal_dynamics) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_dynamics, parent, false);
            return new SelfDynamicVH(contentView);
        }
        else if (viewType == R.layout.personal_dynamic_head){
            View headView = LayoutInflater.from(mContext).inflate(R.layout.personal_dynamic_head, parent, false);
            return new DynamicHeadVH(headView);
        }
        else {
            View loadView = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadVH(loadView);
        }
    }

    /**
     * Appends rather than replaces, then refreshes every row. Nothing happens when the list is
     * null.
     */
    public void setDynamics(List<SelfDynamicBean> dynamics) {
        if(mDynamics !=null){
            mDynamics.addAll(dynamics);
            notifyDataSetChanged();
        }
    }


    class LoadVH extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_text)
        TextView mTvLoad;
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        LoadVH(View loadview) {
            super(loadview);
            ButterKnife.bind(this, loadview);
        }

        /**
         * Runs on every bind of the loading row and passes its progress bar and text to the
         * callback, which decides what to load and how to show it.
         */
        public void setData() {
            mSelfEvent.loadMore(mProgress, mTvLoad);
        }
    }

    class DynamicHeadVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_selfinfo_more)
        TextView mTvInfoMore;
        @BindView(R.id.tv_selfinfo_register)
        TextView mTvRegister;
        @BindView(R.id.tv_selfinfo_logintime)
        TextView mTvLogin;
        @BindView(R.id.tv_selfinfo_age)
        TextView mTvAge;
        @BindView(R.id.tv_wiki_detail)
        TextView mTvWikiDetail;
        @BindView(R.id.tv_wiki_expand)
        TextView mTvWikiExpand;
        @BindView(R.id.wiki_layout)
        LinearLayout mWikiLayout;
        @BindView(R.id.wiki_expand_layout)
        LinearLayout mWikiExpandLayout;
        @BindView(R.id.self_dynamic_head)
        LinearLayout mSelfDynamicHead;
        DynamicHeadVH(View headView) {
            super(headView);
            ButterKnife.bind(this, headView);
        }

        /**
         * Age, last login and register date each decide their own visibility. A logged-in viewer
         * whose editorFlag is "1" also sees hidden or empty values.
         */
        public void setData() {
            if (mUserInfo != null) {
                // Built before the range check because both visible branches show the same text.
                SpannableStringBuilder age_text = changeColor(OrgUtils.getString(R.string.firendly_age) + "   " + mUserInfo.age, 0, 2);
                // Ages 1 to 100 count as valid and are hidden only when birthState is "0" and the
                // viewer is not an editor. Ages outside that range, such as 0, are shown only to
                // editors.
                if (mUserInfo.age<=100&&mUserInfo.age>0) {
                    if (mUserInfo.birthState.equals("0") && !MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvAge.setVisibility(View.GONE);
                    } else {
                        mTvAge.setVisibility(View.VISIBLE);
                        mTvAge.setText(age_text);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvAge.setVisibility(View.VISIBLE);
                        mTvAge.setText(age_text);
                    } else {
                        mTvAge.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(mUserInfo.lastLoginDate)) {//有登陆时间
                    // Same rule as age: when loginTimeState is "0", the date is hidden unless the
                    // viewer is an editor.
                    if (mUserInfo.loginTimeState.equals("0") && !MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvLogin.setVisibility(View.GONE);
                    } else {
                        SpannableStringBuilder logintime_text = changeColor(OrgUtils.getString(R.string.firendly_last_login_time) + "   " + mUserInfo.lastLoginDate, 0, 6);
                        mTvLogin.setVisibility(View.VISIBLE);
                        mTvLogin.setText(logintime_text);
                    }
                } else {//没有登陆时间
                    // Without a date, editors see the label followed by the no_leave_any_thing
                    // string, and other viewers see nothing.
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        SpannableStringBuilder logintime_text = changeColor(OrgUtils.getString(R.string.firendly_last_login_time) + "   " + OrgUtils.getString(R.string.no_leave_any_thing), 0, 6);
                        mTvLogin.setVisibility(View.VISIBLE);
                        mTvLogin.setText(logintime_text);
                    } else {
                        mTvLogin.setVisibility(View.GONE);
                    }
                }

                // Unlike age and login time, a present register date has no state flag and is
                // shown to every viewer.
                if (!TextUtils.isEmpty(mUserInfo.regdate)) {
                    SpannableStringBuilder register_text = changeColor(OrgUtils.getString(R.string.firendly_sign_time) + "   " + mUserInfo.regdate, 0, 4);
                    mTvRegister.setVisibility(View.VISIBLE);
                    mTvRegister.setText(register_text);
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        SpannableStringBuilder register_text = changeColor(OrgUtils.getString(R.string.firendly_sign_time) + "   " + OrgUtils.getString(R.string.no_leave_any_thing), 0, 4);
                        mTvRegister.setVisibility(View.VISIBLE);
                        mTvRegister.setText(register_text);
                    } else {
                        mTvRegister.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(mUserInfo.authorWiki)) {
                    mTvWikiDetail.setText(mUserInfo.authorWiki);
                    // The label's text serves as the expanded or collapsed state and stays on a
                    // reused holder, so lines are re-measured only while it reads expand.
                    if (mTvWikiExpand.getText().equals(OrgUtils.getString(R.string.introduce_game_expand))){
                        changeLine(mTvWikiDetail, mWikiExpandLayout, mTvWikiExpand);
                    }
                    mWikiLayout.setVisibility(View.VISIBLE);
                    // Made visible at once. The posted changeLine check runs later and may hide it
                    // again when the text fits in 5 lines.
                    mWikiExpandLayout.setVisibility(View.VISIBLE);
                    mWikiExpandLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles on the label text: expanding lifts the line limit and
                            // switches the label to close-down, while collapsing restores 5 lines
                            // and the expand label.
                            if (mTvWikiExpand.getText().equals(OrgUtils.getString(R.string.introduce_game_expand))) {
                                mTvWikiDetail.setMaxLines(Integer.MAX_VALUE);
                                mTvWikiDetail.requestLayout();
                                mTvWikiExpand.setText(OrgUtils.getString(R.string.introduce_game_close_down));
                            } //点击关闭显示
                            else if (mTvWikiExpand.getText().equals(OrgUtils.getString(R.string.introduce_game_close_down))) {
                                mTvWikiDetail.setMaxLines(5);
                                mTvWikiDetail.requestLayout();
                                mTvWikiExpand.setText(OrgUtils.getString(R.string.introduce_game_expand));
                            }
                        }
                    });
                } else {
                    mWikiLayout.setVisibility(View.GONE);
                    mWikiExpandLayout.setVisibility(View.GONE);
                }

                // The listener is replaced on each bind, so reused holders never stack listeners.
                mTvInfoMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelfEvent.openInfo();
                    }
                });
            } else {
                // Without profile data, only the header's content layout is hidden, and position 0
                // stays in the list.
                mSelfDynamicHead.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Required before the loading row binds, since LoadVH.setData calls it directly.
     */
    public void setSelfEvent(SelfEvent selfEvent) {
        mSelfEvent = selfEvent;
    }

    class SelfDynamicVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dynamic_head)
        CircleImageView mIvDynamicHead;
        @BindView(R.id.tv_dynamic_head)
        TextView mTvDynamicHead;
        @BindView(R.id.item_content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.tv_item_content)
        TextView mTvContent;
        @BindView(R.id.iv_dynamic_head_pendant)
        ImageView mPendantIv;
        SelfDynamicVH(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int dynamicPosition) {
            // An index outside the list leaves the row's views as they were last bound.
            if (dynamicPosition >= 0 && dynamicPosition < mDynamics.size()) {
                final SelfDynamicBean bean = mDynamics.get(dynamicPosition);
                // Only the first entry shows the section title above it.
                if (dynamicPosition == 0)
                    mTvDynamicHead.setVisibility(View.VISIBLE);
                else
                    mTvDynamicHead.setVisibility(View.GONE);
                if (mUserInfo != null) {
                    // When the logged-in user views their own profile, the avatar comes from the
                    // login record's face path instead of the profile's image.
                    if (MyApplication.userData.login!=null&&MyApplication.userData.login.isLogin&&MyApplication.userData.login.uid.equals(mUserInfo.uid)) {
                        ImageLoad.getInstance().loadImage(mContext, 3, MyApplication.userData.login.facePath, mIvDynamicHead, true);
                    } else {
                        ImageLoad.getInstance().loadImage(mContext, 3, mUserInfo.userImg, mIvDynamicHead, true);
                    }
                    //头像挂件
                    if(!TextUtils.isEmpty(mUserInfo.pendantImage)){
                        mPendantIv.setVisibility(View.VISIBLE);
                        ImageLoad.getInstance().loadImage(mContext, 15, mUserInfo.pendantImage, mPendantIv, true);
                    }else {
                        mPendantIv.setVisibility(View.GONE);
                    }
                    // Content text is set only when the profile is known, so with a null profile
                    // the row keeps whatever text it showed before.
                    changeColor(mTvContent, bean.dynamicString, bean.poss);
                }

                // bean is final and captured, so a click opens the entry bound at that moment, and
                // each rebind installs a new listener.
                mContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSelfEvent.openDetail(bean.gindex, bean.gname);
                    }
                });
            }
        }

    }

    /**
     * Callbacks the adapter hands work to: loadMore from the loading row, openDetail from an
     * entry's content area with its gindex and gname, and openInfo from the header's more-info
     * link.
     */
    public interface SelfEvent {
        void loadMore(ProgressBar progressBar, TextView loadText);

        void openDetail(String id, String name);

        void openInfo();
    }
}
