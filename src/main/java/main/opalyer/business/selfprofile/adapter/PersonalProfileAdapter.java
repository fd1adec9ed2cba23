/*
 * Shows a user's own profile as a RecyclerView list. Row 0 is a header with the avatar, names and
 * a leave-status entry, and each later row is a label with a value and an on/off icon.
 * setProfileInfo stores an InfoContent and, through getProfileData, turns it into one
 * SelfProfileBean per entry of the personal_profile_array string array. The list size is the item
 * count, so the header takes bean 0 and body row n reads bean n. The view type is a layout id,
 * clicks go to an OnItemClickEvent set by the caller, and setUserCreditStatus supplies the
 * header's leave state.
 */
package main.opalyer.business.selfprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.business.selfprofile.data.SelfProfileBean;
import main.opalyer.business.selfprofile.data.UserCreditStatus;

public class PersonalProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private InfoContent mProfileInfo;
    private UserCreditStatus userCreditStatus;

    private Context mContext;
    /**
     * The order of these labels decides which InfoContent field each row shows, and their count
     * decides how many rows exist.
     */
    private String[] labelArrays;
    private OnItemClickEvent mItemClickEvent;
    /**
     * Index i holds the row at adapter position i, so index 0 is a placeholder for the header and
     * carries only a label.
     */
    private List<SelfProfileBean> mProfileBeanList = new ArrayList<>();

    public PersonalProfileAdapter(Context context) {
        mContext = context;
        labelArrays = mContext.getResources().getStringArray(R.array.personal_profile_array);
    }

    /**
     * 处理信息类别数据
     */
    private void getProfileData() {
        SelfProfileBean profileBean;
        // Index 0 has no case, so its bean gets only a label, as does any index past 9. Sex (2)
        // sets no laberState, so its icon follows whatever state the bean starts with.
        for (int i = 0; i < labelArrays.length; i++) {
            profileBean = new SelfProfileBean();
            switch (i) {
                case 1://birth
                    profileBean.setProfileMsg(mProfileInfo.birth);
                    profileBean.setLaberState(mProfileInfo.birthState);
                    break;
                case 2://sex
                    profileBean.setProfileMsg(mProfileInfo.sex);
                    break;
                case 3://postbar
                    profileBean.setProfileMsg(mProfileInfo.postBar);
                    profileBean.setLaberState(mProfileInfo.postBarState);
                    break;
                case 4://seatOf
                    profileBean.setProfileMsg(mProfileInfo.seatOf);
                    profileBean.setLaberState(mProfileInfo.seatOfState);
                    break;
                case 5://qq
                    profileBean.setProfileMsg(mProfileInfo.qq);
                    profileBean.setLaberState(mProfileInfo.qqState);
                    break;
                case 6://qqGroup
                    profileBean.setProfileMsg(mProfileInfo.qqGroup);
                    profileBean.setLaberState(mProfileInfo.qqGroupState);
                    break;
                case 7://MicroBlog
                    profileBean.setProfileMsg(mProfileInfo.microBlogId);
                    profileBean.setLaberState(mProfileInfo.microBlogIdState);
                    break;
                case 8://WeChat
                    profileBean.setProfileMsg(mProfileInfo.weChat);
                    profileBean.setLaberState(mProfileInfo.weChatState);
                    break;
                case 9://Last Login
                    profileBean.setProfileMsg(mProfileInfo.lastLoginDate);
                    profileBean.setLaberState(mProfileInfo.loginTimeState);
                    break;
            }
            profileBean.setProfileLabel(labelArrays[i]);
            mProfileBeanList.add(profileBean);
        }
    }

    /**
     * 绑定数据源
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only position 0 gets an SPHeadVH, per getItemViewType, so every other holder is an
        // SPBodyVH and the cast holds.
        if (holder instanceof SPHeadVH)
            ((SPHeadVH) holder).setData();
        else
            ((SPBodyVH) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // This is zero until setProfileInfo fills the list, which keeps either setData from
        // running before mProfileInfo is set.
        return mProfileBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type lets onCreateViewHolder inflate viewType directly
        // and choose the holder from it.
        return position == 0 ? R.layout.personal_profile_head_view : R.layout.item_personal_profile_label;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return viewType == R.layout.personal_profile_head_view ? new SPHeadVH(view) : new SPBodyVH(view);
    }

    public class SPHeadVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_head)
        CircleImageView mIvHead;
        @BindView(R.id.iv_modify_nickname)
        ImageView mIvModifyNickname;
        @BindView(R.id.iv_modify_head)
        ImageView mIvModifyHead;
        @BindView(R.id.tv_profile_nickname)
        TextView mTvProfileNickName;
        @BindView(R.id.tv_profile_uname)
        TextView mTvProfileUname;
        @BindView(R.id.nickname_profile_layout)
        LinearLayout mNKLayout;
        @BindView(R.id.headface_profile_layout)
        RelativeLayout mHFLayout;
        //user_leavesLip
        @BindView(R.id.user_leaveslip_layout)
        LinearLayout userLeavesLipll;
        @BindView(R.id.tv_user_leaveslip_status)
        TextView userLeavesLipTxtStatus;
        @BindView(R.id.iv_user_leaveslip)
        ImageView userLeavesLipImg;

        public SPHeadVH(View item) {
            super(item);
            ButterKnife.bind(this, item);

            mHFLayout.setOnClickListener(this);
            mNKLayout.setOnClickListener(this);
            userLeavesLipll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before setItemClickEvent are ignored.
            if (mItemClickEvent == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.headface_profile_layout:
                    mItemClickEvent.changeHead();
                    break;
                case R.id.nickname_profile_layout:
                    // Renaming is offered when nickNameSet is "0" or renames remain. setData hides
                    // the edit icon when nickNameSet is "1" and renameCount is 0, a case where
                    // this test also fails.
                    if (mProfileInfo.nickNameSet.equals("0") || mProfileInfo.renameCount != 0) {
                        mItemClickEvent.changeNickName();
                    }
                    break;
                case R.id.user_leaveslip_layout:
                    if (userCreditStatus != null) {
                        // Status 0 leads to intentToLeave, and any non-zero status shows the popup
                        // instead.
                        if (userCreditStatus.getStatus() == 0) {
                            mItemClickEvent.intentToLeave();
                        } else {
                            mItemClickEvent.showPopLeave();
                        }
                    }
                    break;
            }
        }

        public void setData() {
            // The avatar comes from the logged-in user's facePath in MyApplication.userData, not
            // from mProfileInfo.
            ImageLoad.getInstance().loadImage(mContext, 3, MyApplication.userData.login.facePath, mIvHead, true);
            if (mProfileInfo.nickNameSet.equals("1") && mProfileInfo.renameCount == 0) {
                mIvModifyNickname.setVisibility(View.GONE);
            }
            mTvProfileUname.setText(mProfileInfo.userName);
            mTvProfileNickName.setText(mProfileInfo.uname);
            //user_leavesLip
            if (userCreditStatus != null) {
                userLeavesLipll.setVisibility(View.VISIBLE);
                userLeavesLipImg.setVisibility(View.VISIBLE);
                // txtStatus starts empty so that the unlisted-status branch, which hides the row,
                // skips the setText below through the isEmpty check.
                String txtStatus = "";
                // For example, status 5 shows levesingfinish followed by overtime. Status 7, or
                // any value not listed here, hides the whole layout even though the views were
                // made visible just above.
                if (userCreditStatus.getStatus() == 0) {
                    txtStatus = OrgUtils.getString(R.string.no_leaves);
                } else if (userCreditStatus.getStatus() == 1) {
                    txtStatus = OrgUtils.getString(R.string.progress_audit);
                } else if (userCreditStatus.getStatus() == 2) {
                    txtStatus = OrgUtils.getString(R.string.pass_audit);
                } else if (userCreditStatus.getStatus() == 3) {
                    txtStatus = OrgUtils.getString(R.string.levesing);
                } else if (userCreditStatus.getStatus() == 4 || userCreditStatus.getStatus() == 5 || userCreditStatus.getStatus() == 8) {
                    //请假完成|超时
                    txtStatus = OrgUtils.getString(R.string.levesingfinish) + OrgUtils.getString(R.string.overtime);
                } else if (userCreditStatus.getStatus() == 6) {
                    //完成
                    txtStatus = OrgUtils.getString(R.string.levesingfinish);
                } else {
                    userLeavesLipll.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(txtStatus)) {
                    userLeavesLipTxtStatus.setText(txtStatus);
                }
            } else {
                // Without a credit status the leave row is not shown at all.
                userLeavesLipll.setVisibility(View.GONE);
            }
        }
    }

    public class SPBodyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_profile_label_swich)
        ImageView mIvSwich;
        @BindView(R.id.tv_profile_label_title)
        TextView mTvTitle;
        @BindView(R.id.tv_profile_label_msg)
        TextView mTvMsg;
        @BindView(R.id.label_profile_layout)
        LinearLayout mItemLayout;

        public SPBodyVH(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

        public void setData(int position) {
            // A position outside the bean list leaves the row's views as they were.
            if (position >= 0 && position < mProfileBeanList.size()) {
                SelfProfileBean profileBean = mProfileBeanList.get(position);
                mTvTitle.setText(profileBean.profileLabel);
                mIvSwich.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(profileBean.profileMsg)) {
                    mTvMsg.setVisibility(View.VISIBLE);
                    // Position 1 is the birth date. For example, "19990102" becomes 1999-01-02, so
                    // the value needs at least eight characters.
                    if (position == 1) {
                        StringBuilder birth = new StringBuilder(profileBean.profileMsg);
                        mTvMsg.setText(birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
                    } else if (position == 2) {
                        // Sex "1" and "2" map to their own strings and any other value maps to
                        // keep_secret. This row hides its toggle icon.
                        String sex = profileBean.profileMsg;
                        if (sex.equals("1")) mTvMsg.setText(OrgUtils.getString(R.string.sex_man));
                        else if (sex.equals("2")) mTvMsg.setText(OrgUtils.getString(R.string.sex_women));
                        else mTvMsg.setText(OrgUtils.getString(R.string.keep_secret));
                        mIvSwich.setVisibility(View.GONE);
                    } else if (position==6){
                        // Position 6 is qqGroup, where "0" counts as no value and the text is
                        // hidden.
                        if (profileBean.profileMsg.equals("0"))
                            mTvMsg.setVisibility(View.GONE);
                        else
                            mTvMsg.setText(profileBean.profileMsg);
                    }else {
                        mTvMsg.setText(profileBean.profileMsg);
                    }
                } else {
                    mTvMsg.setVisibility(View.GONE);
                }
                // Only the exact string "0" shows the off icon; null or any other value shows the
                // on icon.
                if ("0".equals(profileBean.laberState))
                    mIvSwich.setImageResource(R.mipmap.home_self_wifi_off);
                else
                    mIvSwich.setImageResource(R.mipmap.home_self_wifi_on);
                // Fresh listeners are set on every bind because a recycled holder may show another
                // position; each listener keeps the position it was bound with.
                mItemLayout.setOnClickListener(new ItemClickListener(position));
                mIvSwich.setOnClickListener(new ItemClickListener(position));
            }
        }

        class ItemClickListener implements View.OnClickListener {
            int position;

            ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The id of the clicked view picks the callback, so one listener class serves both
                // the row and its icon.
                switch (v.getId()) {
                    case R.id.label_profile_layout:
                        mItemClickEvent.itemClick(position);
                        break;
                    case R.id.iv_profile_label_swich:
                        mItemClickEvent.swichClick(position);
                        break;
                }
            }
        }

    }

    /**
     * info must not be null, because getProfileData reads its fields directly. Until this runs the
     * list is empty and no row is bound.
     */
    public void setProfileInfo(InfoContent info) {
        mProfileInfo = info;
        // mProfileBeanList is cleared and refilled, and notifyDataSetChanged then rebinds every row.
        mProfileBeanList.clear();
        getProfileData();
        notifyDataSetChanged();
    }

    public void setItemClickEvent(OnItemClickEvent clickEvent) {
        mItemClickEvent = clickEvent;
    }

    public List<SelfProfileBean> getProfileBeanList() {
        // Returns the adapter's own list, so changes made through it reach the rows only after a
        // notify call.
        return this.mProfileBeanList;
    }

    public InfoContent getProfileInfo() {
        return mProfileInfo;
    }

    //user_leavesLip
    public void setUserCreditStatus(UserCreditStatus userCreditStatus) {
        // Does not notify, so the header shows the new status only at its next bind, for example
        // after setProfileInfo.
        this.userCreditStatus = userCreditStatus;
    }

    /**
     * Receives the adapter's click events. swichClick and itemClick get the adapter position,
     * which is also the index into getProfileBeanList.
     */
    public interface OnItemClickEvent {
        void changeNickName();

        void changeHead();

        //user_leavesLip
        void intentToLeave();

        void showPopLeave();

        void swichClick(int position);

        void itemClick(int position);
    }
}
