/*
 * Fills a ten-row RecyclerView with one user's profile. Row 0 is a header showing avatar, nickname
 * and a role label, and rows 1 to 9 each show one field of the shared InfoContent under a title
 * taken from the user_info_msg array. Each normal row shows its value, shows a placeholder, or
 * collapses to zero height. The choice depends on the field's visibility state and on whether the
 * logged-in user's editorFlag is "1".
 */
package main.opalyer.business.friendly.userinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.friendly.home.data.InfoContent;
import main.opalyer.rbrs.utils.StringUtils;

public class UserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared by both holder types. The header tolerates null here, but NormalViewHolder.setData
     * dereferences it unconditionally.
     */
    private InfoContent mInfoDetail;
    /**
     * Loaded once in the constructor and indexed by adapter position, so the array needs at least
     * ten entries or setData throws for the last row.
     */
    private String[] titles;

    public UserInfoAdapter(Context mContext, InfoContent mInfoDetail) {
        this.mContext = mContext;
        this.mInfoDetail = mInfoDetail;
        mInflater = LayoutInflater.from(this.mContext);
        titles = this.mContext.getResources().getStringArray(R.array.user_info_msg);
    }

    @Override
    public int getItemCount() {
        // One header plus nine field rows, matching the branches 1 to 9 in
        // NormalViewHolder.setData.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only recycled back into the same
        // position. This matters because hideView changes visibility and layout params that
        // nothing here restores, and a collapsed row must not be reused for another field.
        if (position == 0)
            return 0;
        else
            return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class, which agrees with the position because only view type 0
        // produces a HeadViewHolder.
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).setData();
        } else {
            ((NormalViewHolder) holder).setData(position, holder.itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the header; every other type, 1 to 9, uses the shared normal-row layout.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.item_friendly_info_detail_headview, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_friendly_info_detail_normal, parent, false);
            return new NormalViewHolder(view);
        }
    }


    /**
     * Inner, non-static class: it reads the adapter's mContext and mInfoDetail.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_friendly_detail_head)
        View mHeadSpaceView;
        @BindView(R.id.tv_friendly_detail_isSign)
        TextView mIsSign;
        @BindView(R.id.tv_friendly_detail_nickName)
        TextView mNickName;
        @BindView(R.id.iv_friendly_detail_head)
        ImageView mHeadImage;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * With a null mInfoDetail the header keeps its inflated contents. editorFlag and
         * authorLevel must be non-null, since equals is called on them.
         */
        public void setData() {
            if (mInfoDetail != null) {
                ImageLoad.getInstance().loadImage(mContext, 3, mInfoDetail.userImg, mHeadImage, true);
                mNickName.setText(mInfoDetail.uname);
                // Editor status outranks authorLevel. An authorLevel other than "0", "1" or "2"
                // leaves mIsSign with whatever text it already had.
                if (mInfoDetail.editorFlag.equals("1")) {
                    mIsSign.setText(OrgUtils.getString(R.string.edit_text));
                } else if (mInfoDetail.authorLevel.equals("0")) {//0：普通用户
                    mIsSign.setText(OrgUtils.getString(R.string.normal_user));
                } else if (mInfoDetail.authorLevel.equals("1")) {//1：普通作者
                    mIsSign.setText(OrgUtils.getString(R.string.normal_author));
                } else if (mInfoDetail.authorLevel.equals("2")) {//2：签约作者
                    mIsSign.setText(OrgUtils.getString(R.string.sign_author));
                }

            }
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friendly_detail_normal_content)
        TextView mTvTitleContent;
        @BindView(R.id.tv_friendly_detail_normal)
        TextView mTvTitle;
        @BindView(R.id.view_friendly_detail_normal)
        View mSpaceView;

        NormalViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }

        /**
         * Sets the row to GONE and replaces its params with match-parent width and zero height, so
         * it takes no space. Nothing in this adapter sets either back.
         */
        private void hideView(View view) {
            view.setVisibility(View.GONE);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }

        /**
         * layoutNum is the adapter position and view is the row's itemView. mInfoDetail and
         * MyApplication.userData.login must be non-null. Every displayed branch also hides
         * mSpaceView.
         */
        public void setData(int layoutNum, View view) {

            mTvTitle.setText(titles[layoutNum]);
            if (1 == layoutNum) {//年龄

                // Ages outside 1..100 count as unset: editors still see the number, while others
                // get the row collapsed. For example, age 0 collapses for a non-editor. Age 25
                // with birthState "0" collapses for a non-editor but shows for an editor.
                if (mInfoDetail.age > 100 || mInfoDetail.age <= 0) {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(StringUtils.numberToStr(mInfoDetail.age));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                } else {
                    if (mInfoDetail.birthState.equals("0") && !MyApplication.userData.login.editorFlag.equals("1")) {
                        hideView(view);
                    } else {
                        mTvTitleContent.setText(StringUtils.numberToStr(mInfoDetail.age));
                        mSpaceView.setVisibility(View.GONE);
                    }
                }

            } else if (2 == layoutNum) {//性别
                // This row is never collapsed. A code other than "0", "1" or "2" leaves the
                // content text as the layout had it, but the spacer is still hidden.
                String sex = mInfoDetail.sex;
                if (sex.equals("1")) {
                    mTvTitleContent.setText(OrgUtils.getString(R.string.sex_man));
                } else if (sex.equals("2")) {
                    mTvTitleContent.setText(OrgUtils.getString(R.string.sex_women));
                } else if (sex.equals("0")) {
                    mTvTitleContent.setText(OrgUtils.getString(R.string.keep_secret));

                }
                mSpaceView.setVisibility(View.GONE);

            } else if (3 == layoutNum) {//籍贯
                // Rows 3, 4, 6 and 9 follow this pattern: state "0" hides the value from
                // non-editors, and any other state shows it. An empty value shows the
                // no_leave_any_thing placeholder to editors and collapses the row for everyone
                // else.
                if (!TextUtils.isEmpty(mInfoDetail.seatOf)) {
                    if (mInfoDetail.seatOfState.equals("0") && !MyApplication.userData.login.editorFlag.equals("1")) {
                        hideView(view);
                    } else {
                        mTvTitleContent.setText(mInfoDetail.seatOf);
                        mSpaceView.setVisibility(View.GONE);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));

                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else if (4 == layoutNum) {//微博ID
                if (!TextUtils.isEmpty(mInfoDetail.microBlogId)) {
                    if (mInfoDetail.microBlogIdState.equals("0") && !MyApplication.userData.login.editorFlag.equals("1")) {
                        hideView(view);
                    } else {
                        mTvTitleContent.setText(mInfoDetail.microBlogId);
                        mSpaceView.setVisibility(View.GONE);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else if (5 == layoutNum) {//QQ号码
                if (!TextUtils.isEmpty(mInfoDetail.qq)) {
                    // Rows 5, 7 and 8 invert the test: the value shows only when its state is
                    // exactly "1" or the viewer is an editor. So a non-editor with qqState "2"
                    // gets a collapsed row here, where the same state would show the value on rows
                    // 3, 4, 6 and 9.
                    if (mInfoDetail.qqState.equals("1") || MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(mInfoDetail.qq);
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else if (6 == layoutNum) {//QQ群

                // An empty group is marked by the string "0" rather than an empty value, so
                // qqGroup must be non-null. For example, qqGroup "0" for a non-editor collapses
                // the row.
                if (!mInfoDetail.qqGroup.equals("0")) {
                    if ((mInfoDetail.qqGroupState.equals("0")) && !MyApplication.userData.login.editorFlag.equals("1")) {
                        hideView(view);
                    } else {
                        mTvTitleContent.setText(mInfoDetail.qqGroup);
                        mSpaceView.setVisibility(View.GONE);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else if (7 == layoutNum) {//手机号码
                if (!TextUtils.isEmpty(mInfoDetail.tel)) {
                    // Uses phoneNumState, not a field named after tel, as the visibility flag for
                    // the phone number.
                    if (mInfoDetail.phoneNumState.equals("1") || MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(mInfoDetail.tel);
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else if (8 == layoutNum) {//微信号码

                if (!TextUtils.isEmpty(mInfoDetail.weChat)) {
                    if (mInfoDetail.weChatState.equals("1") || MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(mInfoDetail.weChat);
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else if (9 == layoutNum) {//所属贴吧

                if (!TextUtils.isEmpty(mInfoDetail.postBar)) {
                    if (mInfoDetail.postBarState.equals("0") && !MyApplication.userData.login.editorFlag.equals("1")) {
                        hideView(view);
                    } else {
                        mTvTitleContent.setText(mInfoDetail.postBar);
                        mSpaceView.setVisibility(View.GONE);
                    }
                } else {
                    if (MyApplication.userData.login.editorFlag.equals("1")) {
                        mTvTitleContent.setText(OrgUtils.getString(R.string.no_leave_any_thing));
                        mSpaceView.setVisibility(View.GONE);
                    } else {
                        hideView(view);
                    }
                }

            } else {
                // Any position outside 1 to 9 collapses its row.
                hideView(view);
            }


        }
    }
}
