/*
 * Feeds a personal-page list in which row 0 is a shop card built by ShopVH and every other row is
 * a menu entry built by HomeSelfVH from the DHomeSelf at that index. Row content is fixed by
 * position. onBindViewHolder therefore picks badges, hint text, toggles and dividers from
 * hard-coded indexes, which shift by one when the invest entry or the score row is present.
 * Callers push state through the setters, and most of them store a value and call
 * notifyDataSetChanged so all rows rebind. Clicks go out through OnItemClickListener with a
 * position, and charge-welfare purchases go out through MyCallBack.
 */
package main.opalyer.homepager.self.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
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

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.data.DHomeSelf;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.splash.gameResPath.GameResPath;

public class HomeSelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DHomeSelf> mList;
    /**
     * Count shown on the awards row. Zero or less leaves that row's count text empty.
     */
    private int badgeCount;
    /**
     * isHaveComm and isHaveMsg gate the badge on row 3. If both are false, the badge stays hidden
     * whatever maxLevel is.
     */
    private boolean isHaveComm;
    private boolean isHaveMsg;
    /**
     * Chooses the on or off image of the wifi toggle row.
     */
    private boolean isWifiOn;
    /**
     * Set by setNotify, which also rebinds. The notification toggle row itself reads
     * MyApplication.userData.isNotify.
     */
    private boolean isNotifyOn;
    /**
     * Picks the badge image on row 3: 100, 50 and 49 each map to an image, and any other value
     * falls back to the isHaveComm check. It is set through setHavePointFlags' type.
     */
    private int maxLevel = 0;
    private OnItemClickListener listener;
    private MyCallBack mMyCallBack;
    /**
     * When null or holding an empty list, the shop card hides its charge grid.
     */
    private FirstChargeData mFirstChargeData;
    // Selects the hint text shown on the item at position 2
    private int tipsType = 0;

    /**
     * isNotifyOn, maxLevel and tipsType keep their defaults (false, 0, 0), so no badge image and
     * no hint text show until the setters run.
     */
    public HomeSelfAdapter(Context mContext, List<DHomeSelf> mList, OnItemClickListener listener, MyCallBack mMyCallBack) {
        this.mContext = mContext;
        this.mList = mList;
        this.listener = listener;
        this.mMyCallBack = mMyCallBack;
        this.badgeCount = 0;
        this.isHaveComm = false;
        this.isHaveMsg = false;
        this.isWifiOn = false;
    }

    /**
     * Does not notify the adapter, so the shop card only shows the new data on its next bind, for
     * example one triggered by another setter.
     */
    public void setFirstChargeData(FirstChargeData data) {
        mFirstChargeData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns layout resource ids as view types so onCreateViewHolder can inflate the type
        // directly. Only position 0 gets the shop layout.
        if (position == 0) {
            return R.layout.item_home_self_shop;
        } else {
            return R.layout.home_self_xrv_item;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(mContext)
                .inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolder;
        // Matching on the same layout id keeps holder choice in step with getItemViewType.
        if (viewType == R.layout.item_home_self_shop) {
            viewHolder = new ShopVH(view);
        } else {
            viewHolder = new HomeSelfVH(view);
        }
        return viewHolder;
    }

    /**
     * type becomes maxLevel. One notify covers all four values instead of one per setter.
     */
    public void setHavePointFlags(int badgeCount, boolean isHaveComm, boolean isHaveMsg, int type) {
        this.badgeCount = badgeCount;
        maxLevel = type;
        this.isHaveComm = isHaveComm;
        this.isHaveMsg = isHaveMsg;
        notifyDataSetChanged();
    }

    public boolean getWifiOn() {
        return isWifiOn;
    }

    public void setWifiOn(boolean mWifiOn) {
        isWifiOn = mWifiOn;
        notifyDataSetChanged();
    }

    public void setNotify(boolean isNotify) {
        this.isNotifyOn = isNotify;
        notifyDataSetChanged();
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DHomeSelf dHomeSelf = mList.get(position);
        if (holder instanceof ShopVH) {  //it is home_self_shop_item
            final ShopVH shopVH = (ShopVH) holder;
            shopVH.setData(position);
        } else if (holder instanceof HomeSelfVH) {  //it is home_self_item
            HomeSelfVH homeSelfVH = (HomeSelfVH) holder;
            // When isShowSendFriend is 0, row 1 collapses to only its bottom block. The early
            // return skips every later setting, including the click listener.
            if (MyApplication.webConfig.isShowSendFriend == 0 && position == 1){
                //赠送朋友列表项隐藏
                homeSelfVH.cardViewMain.setVisibility(View.GONE);
                homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                return;
            }
            // Holders are reused across positions, so each bind first restores the default look,
            // and the later branches change only what differs.
            homeSelfVH.cardViewMain.setVisibility(View.VISIBLE);
            homeSelfVH.homeSelfXrvItemLine.setVisibility(View.VISIBLE);
            homeSelfVH.homeSelfXrvItemIcon.setImageResource(dHomeSelf.getImgId());
            homeSelfVH.homeSelfXrvItemTv.setText(dHomeSelf.getName());
            homeSelfVH.homeSelfXrvItemCount.setText("");
            homeSelfVH.homeSelfXrvItemPoint.setVisibility(View.GONE);
            homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.VISIBLE);
            homeSelfVH.homeSelfXrvItemArrow.setImageResource(R.mipmap.rank_top_arrow);
            homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.GONE);
            homeSelfVH.homeSelfXrvItemBottomLine.setVisibility(View.GONE);
            homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.GONE);
            homeSelfVH.homeSelfLivenessPoint.setVisibility(View.GONE);

            // Size is reset to wrap/match on every bind so that a recycled holder collapsed to 0×0
            // for a hidden entry grows back.
            RecyclerView.LayoutParams mLp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            mLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
            // The user-score entry collapses unless login data exists and author parses to 2 or
            // more. For example, author "1" hides it and "2" shows it.
            if (dHomeSelf.getName().equals(OrgUtils.getString(R.string.userscore))) {
                if (MyApplication.userData == null ||
                        MyApplication.userData.login == null || MyApplication.userData.login.author == null
                        || Integer.valueOf(MyApplication.userData.login.author) < 2) {
                    // Zero size plus INVISIBLE hides the row while keeping its index, so the
                    // position-based rules below stay aligned.
                    mLp.height = 0;
                    mLp.width = 0;
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
            // The self_quan entry collapses when isShowDlf finds no activity entry in the web
            // config.
            if (dHomeSelf.getImgId() == R.mipmap.self_quan && !isShowDlf()) {
                mLp.height = 0;
                mLp.width = 0;
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            if (position == 1){
                homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
            }

            if (position==2){
                // tipsType 1 to 4 set hint text on row 2. Types 2 and 3 also show the liveness
                // dot, and 1 and 4 hide it. Any other value leaves the empty text and hidden dot
                // from the reset.
                switch (tipsType){
                    case 1:
                        homeSelfVH.homeSelfXrvItemCount.setText(OrgUtils.getString(R.string.up_liveness));
                        homeSelfVH.homeSelfLivenessPoint.setVisibility(View.GONE);
                        break;
                    case 2:
                        homeSelfVH.homeSelfXrvItemCount.setText(OrgUtils.getString(R.string.have_no_open_chest));
                        homeSelfVH.homeSelfLivenessPoint.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        homeSelfVH.homeSelfXrvItemCount.setText(OrgUtils.getString(R.string.have_no_open_reward));
                        homeSelfVH.homeSelfLivenessPoint.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        homeSelfVH.homeSelfXrvItemCount.setText(OrgUtils.getString(R.string.up_liveness_ticket));
                        homeSelfVH.homeSelfLivenessPoint.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            if (position == 3) {
                // Priority runs 100, 50, 49 and then isHaveComm alone. For example, maxLevel 0
                // with only isHaveMsg true falls to the else and hides the badge.
                if (isHaveComm || isHaveMsg) {
                    if (maxLevel == 100) {
                        homeSelfVH.homeSelfXrvItemPoint.setVisibility(View.VISIBLE);
                        homeSelfVH.homeSelfXrvItemPoint.setImageResource(R.mipmap.allmsg_group);
                    } else if (maxLevel == 50) {
                        homeSelfVH.homeSelfXrvItemPoint.setVisibility(View.VISIBLE);
                        homeSelfVH.homeSelfXrvItemPoint.setImageResource(R.mipmap.allmsg_acopy);
                    } else if (maxLevel == 49) {
                        homeSelfVH.homeSelfXrvItemPoint.setVisibility(View.VISIBLE);
                        homeSelfVH.homeSelfXrvItemPoint.setImageResource(R.mipmap.allmsg_dotbred);
                    } else if (isHaveComm) {
                        homeSelfVH.homeSelfXrvItemPoint.setVisibility(View.VISIBLE);
                        homeSelfVH.homeSelfXrvItemPoint.setImageResource(R.mipmap.allmsg_dotbred);
                    } else {
                        homeSelfVH.homeSelfXrvItemPoint.setVisibility(View.GONE);
                    }
                }
            }
            // The listener reports the position captured at this bind.
            homeSelfVH.homeSelfXrvItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
            // Without the invest entry, one fewer row precedes these positions. The awards and
            // divider rows therefore sit one index lower than in the else branch (6 and 10 versus
            // 7 and 11).
            if (!isShowInvest()) {
                if (position == 6) {
                    if (badgeCount > 0) {
                        // Text is the awarded string, then the count, then the unit string. For
                        // example, badgeCount 3 puts "3" between the two strings.
                        homeSelfVH.homeSelfXrvItemCount.setText(OrgUtils.getString(mContext, R.string.home_self_awarded) + badgeCount + OrgUtils.getString(mContext, R.string.home_self_ge));
                    }
                } else if (position == 10) {
                    homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                    homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                }
                // The score row adds one entry ahead of the toggles. With it, the wifi, storage,
                // notify and last rows are 14 to 17; without it, they are 13 to 16.
                if (MyApplication.userData.isHaveScore) {
                    if (position == 14) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (isWifiOn) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 15) {
                        // The storage row shows the SD-card label only when an external card
                        // exists and is supported; otherwise it shows the phone label.
                        if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard()) {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_sdcard);
                        } else {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_phone);
                        }
                        // The image is set here while the wifi view stays hidden from the reset
                        // above.
                        homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 16) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        // This toggle shows userData.isNotify, not the isNotifyOn field.
                        if (MyApplication.userData.isNotify) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 17) {
                        // The last row ends the group: bottom block on, separator off.
                        homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position == 13) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (isWifiOn) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 14) {
                        if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard()) {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_sdcard);
                        } else {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_phone);
                        }
                        homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 15) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (MyApplication.userData.isNotify) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 16) {
                        homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                    }
                }
                //投资
            } else {
                // Same rules as above, shifted by one because the invest entry takes a slot:
                // awards at 7, divider at 11.
                if (position == 7) {
                    if (badgeCount > 0) {
                        homeSelfVH.homeSelfXrvItemCount.setText(OrgUtils.getString(mContext, R.string.home_self_awarded) + badgeCount + OrgUtils.getString(mContext, R.string.home_self_ge));
                    }
                } else if (position == 11) {
                    homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                    homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                }
                // With the score row, the wifi, storage, notify and last rows are 15 to 18;
                // without it, they are 14 to 17.
                if (MyApplication.userData.isHaveScore) {
                    if (position == 15) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (isWifiOn) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 16) {
                        if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard()) {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_sdcard);
                        } else {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_phone);
                        }
                        homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 17) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (MyApplication.userData.isNotify) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 18) {
                        homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position == 14) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (isWifiOn) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 15) {
                        if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard()) {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_sdcard);
                        } else {
                            homeSelfVH.homeSelfXrvItemCount.setText(R.string.store_phone);
                        }
                        homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 16) {
                        homeSelfVH.homeSelfXrvItemArrow.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemWifi.setVisibility(View.VISIBLE);
                        if (MyApplication.userData.isNotify) {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            homeSelfVH.homeSelfXrvItemWifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 17) {
                        homeSelfVH.homeSelfXrvItemLine.setVisibility(View.GONE);
                        homeSelfVH.homeSelfXrvItemBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * True only when webConfig exists and userGetWorksActivityEntry is non-empty. Any exception
     * while reading it yields false.
     */
    private static boolean isShowDlf() {
        try {
            if (MyApplication.webConfig == null) return false;
            if (!TextUtils.isEmpty(MyApplication.webConfig.userGetWorksActivityEntry))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as isShowDlf, applied to userGetWorksInvestEntry. Its result decides the one-row
     * shift in onBindViewHolder.
     */
    public static boolean isShowInvest() {
        try {
            if (MyApplication.webConfig == null) return false;
            if (!TextUtils.isEmpty(MyApplication.webConfig.userGetWorksInvestEntry)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, and index 0 is always treated as the shop card.
        return mList.size();
    }

    /**
     * Each single-value setter here rebinds every row, so several calls repeat the full rebind.
     * setHavePointFlags sets the values together.
     */
    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        notifyDataSetChanged();
    }

    public void setHaveComm(boolean haveComm) {
        this.isHaveComm = haveComm;
        notifyDataSetChanged();
    }

    public void setHaveMsg(boolean haveMsg) {
        this.isHaveMsg = haveMsg;
        notifyDataSetChanged();
    }

    /**
     * Looks up its views once by id so binds avoid repeated findViewById. Every field is reset or
     * set in onBindViewHolder.
     */
    static class HomeSelfVH extends RecyclerView.ViewHolder {
        public LinearLayout homeSelfXrvItemBottom;
        public ImageView homeSelfXrvItemIcon;
        public TextView homeSelfXrvItemTv;
        public TextView homeSelfXrvItemCount;
        public ImageView homeSelfXrvItemArrow;
        public ImageView homeSelfXrvItemPoint;
        public View homeSelfXrvItemLine;
        public View homeSelfXrvItemBottomLine;
        public LinearLayout homeSelfXrvItemLl;
        public ImageView homeSelfXrvItemWifi;
        public ImageView homeSelfLivenessPoint;
        public CardView cardViewMain;

        public HomeSelfVH(View itemView) {
            super(itemView);
            homeSelfXrvItemIcon = (ImageView) itemView.findViewById(R.id.home_self_xrv_item_icon);
            homeSelfXrvItemTv = (TextView) itemView.findViewById(R.id.home_self_xrv_item_tv);
            homeSelfXrvItemArrow = (ImageView) itemView.findViewById(R.id.home_self_xrv_item_arrow);
            homeSelfXrvItemPoint = (ImageView) itemView.findViewById(R.id.home_self_xrv_item_point);
            homeSelfXrvItemCount = (TextView) itemView.findViewById(R.id.home_self_xrv_item_count);
            homeSelfXrvItemLine = itemView.findViewById(R.id.home_self_xrv_item_line);
            homeSelfXrvItemBottom = (LinearLayout) itemView.findViewById(R.id.home_self_xrv_item_bottom);
            homeSelfXrvItemLl = (LinearLayout) itemView.findViewById(R.id.home_self_xrv_item_ll);
            homeSelfXrvItemBottomLine = itemView.findViewById(R.id.home_self_xrv_item_bottom_line);
            homeSelfXrvItemWifi = (ImageView) itemView.findViewById(R.id.home_self_xrv_item_wifi);
            homeSelfLivenessPoint = (ImageView) itemView.findViewById(R.id.home_liveness_item_point);
            // cardViewMain wraps the visible entry and is hidden for the suppressed send-to-friend
            // row.
            cardViewMain = (CardView) itemView.findViewById(R.id.about_item_common_cv);
        }
    }

    /**
     * Non-static so that setData can read mList, mFirstChargeData, the listener and the callback
     * of the enclosing adapter.
     */
    public class ShopVH extends RecyclerView.ViewHolder {

        @BindView(R.id.basket_flower_active)
        ImageView ivBFlower;
        @BindView(R.id.charge_double_layout)
        LinearLayout mChargeDoubleLayout;
        @BindView(cc.mipay.R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.tv_title_name)
        TextView mTvTitleName;
        @BindView(R.id.charge_recycler)
        RecyclerView mChargeRecycler;
        @BindView(R.id.jump_shop_layout)
        LinearLayout mJumpShopLayout;
        @BindView(R.id.view_btm_charge)
        View viewBtmCharge;
        @BindView(R.id.view_btm_shop)
        View viewBtmShop;
        /**
         * Replaced by a new adapter on each setData call that has charge data.
         */
        private ChargeWelfareAdapter mChargeWelfareAdapter;

        public ShopVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through HomeSelfAdapter$ShopVH$$ViewBinder. They are null
            // until this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the whole card on each bind. It sets the icon and title from the list item,
         * shows the charge grid when charge data exists, sets divider visibility from
         * isShowSendFriend, attaches both click listeners and loads the advert image.
         */
        public void setData(final int position) {
            final DHomeSelf data = mList.get(position);
            final View itemView = this.itemView;
            mIvIcon.setImageResource(data.getImgId());
            mTvTitleName.setText(data.getName());
            if (mFirstChargeData != null
                    && mFirstChargeData.mDataList != null
                    && !mFirstChargeData.mDataList.isEmpty()) {
                mChargeDoubleLayout.setVisibility(View.VISIBLE);
                // A fresh adapter is made per bind. Its purchase callback forwards to MyCallBack
                // when one was given.
                mChargeWelfareAdapter = new ChargeWelfareAdapter(itemView.getContext());
                mChargeWelfareAdapter.setShowDialogCallBack(new ChargeWelfareAdapter.ShowDialogCallBack() {
                    @Override
                    public void showBuyDialog(ChargeWelfareData data) {
                        if (mMyCallBack != null) {
                            mMyCallBack.showBuyDialog(data);
                        }
                    }
                });
                mChargeWelfareAdapter.setList(mFirstChargeData.mDataList);
                // Three columns. Nested scrolling is off so the inner grid moves with the outer
                // list.
                GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
                mChargeRecycler.setLayoutManager(layoutManager);
                mChargeRecycler.setNestedScrollingEnabled(false);
                mChargeRecycler.setAdapter(mChargeWelfareAdapter);

                // With the grid shown, the charge divider follows isShowSendFriend and the shop
                // divider is always shown. Without the grid, the shop divider follows the flag
                // instead.
                if (MyApplication.webConfig.isShowSendFriend == 0) {
                    viewBtmCharge.setVisibility(View.GONE);
                } else {
                    viewBtmCharge.setVisibility(View.VISIBLE);
                }

                viewBtmShop.setVisibility(View.VISIBLE);
            } else {
                mChargeDoubleLayout.setVisibility(View.GONE);
                if (MyApplication.webConfig.isShowSendFriend == 0) {
                    viewBtmShop.setVisibility(View.GONE);
                } else {
                    viewBtmShop.setVisibility(View.VISIBLE);
                }
            }

            mJumpShopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });

            ivBFlower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The advert image reports fixed index 19 rather than its row position, so
                        // the listener can tell it apart from the shop-jump click at position 0.
                        listener.onItemClick(19, v);
                    }
                }
            });
            // Starts empty and takes the advert url only if webConfig, rechargeAdvert and a
            // non-empty img_url are all present. An empty url hides the image.
            String imgUrl = "";
            if (MyApplication.webConfig != null && MyApplication.webConfig.rechargeAdvert != null &&
                    !TextUtils.isEmpty(MyApplication.webConfig.rechargeAdvert.img_url)) {
                imgUrl = MyApplication.webConfig.rechargeAdvert.img_url;
            }
            if (imgUrl != null && imgUrl.length() > 0) {
                ivBFlower.setVisibility(View.VISIBLE);
                //获取屏幕宽度,计算广告的高度
                int parentWidth = ScreenUtils.getScreenWidth(itemView.getContext())
                        - SizeUtils.dp2px(itemView.getContext(), 32);
                // Height keeps an 80:330 ratio to the width. For example, a 1080px screen with
                // dp2px(32) returning 96 gives 984, and 984 × 80 / 330 = 238 after integer
                // division.
                int height = parentWidth * 80 / 330;
                LinearLayout.LayoutParams flLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                // 15dp side margins and a 12dp top margin, with no bottom margin.
                flLp.setMargins(SizeUtils.dp2px(itemView.getContext(), 15), SizeUtils.dp2px(itemView.getContext(), 12),
                        SizeUtils.dp2px(itemView.getContext(), 15), 0);
                ivBFlower.setLayoutParams(flLp);
                ImageLoad.getInstance().loadImage(mContext, 1, imgUrl,
                        ivBFlower, SizeUtils.dp2px(itemView.getContext(), 8), true);
            } else {
                ivBFlower.setVisibility(View.GONE);
            }
        }
    }

    /**
     * position is the row index, or 19 for the advert image on the shop card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Receives the welfare item chosen in the charge grid.
     */
    public interface MyCallBack {
        void showBuyDialog(ChargeWelfareData data);
    }
}
