/*
 * Backs a RecyclerView that lists channel tags in six kinds of rows: titles, second-level strips,
 * special cells, special strips, a near grid and an empty bottom row. getItemViewType reads each
 * AllChannelTransformData's type code, onCreateViewHolder inflates the matching layout into a
 * holder, and onBindViewHolder fills that holder and attaches click handlers. A tap on a grid
 * cell, a strip title, a special cell or inside a nested AllChannelThirdAdapter ends as a
 * RightBean passed to changeListener, which must be set first. The three handlers built in this
 * class also log a click event through OrgSensors.
 */
package main.opalyer.homepager.guide.allchannel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.GallerySnapeHelper;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.homepager.guide.allchannel.data.AllChannelData;
import main.opalyer.homepager.guide.allchannel.data.AllChannelTransformData;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * Implements AllChannelThirdAdapter's listener, so the nested third-level adapters report taps
 * back through this adapter instead of holding the outer listener themselves.
 */
public class AllChannelNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AllChannelThirdAdapter.onNearChannelChangeListener {
    /**
     * Holds one AllChannelTransformData per position. The constructor replaces this empty list
     * with the caller's list, which may be null; getItemCount reports 0 in that case.
     */
    private List<AllChannelTransformData> totalList = new ArrayList<>();
    private Context mContext;
    /**
     * Reassigned on every bind of a near row, so it only ever refers to the grid adapter created
     * most recently.
     */
    private AllChannelNearAdapter channelAdapter;
    /**
     * These codes are compared with each row's getType(), and they double as the RecyclerView
     * view-type ids that onCreateViewHolder switches on.
     */
    private int TYPE_TITLE = 0, TYPE_SECOND = 1, TYPE_SPECIAL = 2, TYPE_SPECIALTOSECOND = 3, TYPE_NEAR = 4, TYPE_BOTTOM = 5;
    /**
     * Receives every tag selection. It stays null until setOnNearChannelChangeListener is called,
     * and each click path calls it directly, so it must be set before the list can be tapped.
     */
    private onNearChannelChangeListener changeListener;

    /**
     * Stores the caller's list reference as it is, so the adapter reads whatever the caller later
     * puts in that same list.
     */
    public AllChannelNewAdapter(List<AllChannelTransformData> totalList, Context mContext) {
        this.totalList = totalList;
        this.mContext = mContext;
    }

    /**
     * Relays selections made inside an AllChannelThirdAdapter, which is registered during binding,
     * unchanged to the outer listener. Third-level taps are not logged by this class.
     */
    @Override
    public void changeNearChannelList(SimpleChannelBean.ListBean.RightBean bean) {
        changeListener.changeNearChannelList(bean);
    }

    @Override
    public int getItemCount() {
        return totalList == null ? 0 : totalList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's type code when it is one of the six known codes. Anything else falls
        // to the base implementation, which returns 0, so a row with type 9 is inflated and bound
        // as a title row.
        if (totalList.get(position).getType() == TYPE_TITLE) {
            return TYPE_TITLE;
        } else if (totalList.get(position).getType() == TYPE_SECOND) {
            return TYPE_SECOND;
        } else if (totalList.get(position).getType() == TYPE_SPECIAL) {
            return TYPE_SPECIAL;
        } else if (totalList.get(position).getType() == TYPE_SPECIALTOSECOND) {
            return TYPE_SPECIALTOSECOND;
        } else if (totalList.get(position).getType() == TYPE_NEAR) {
            return TYPE_NEAR;
        } else if (totalList.get(position).getType() == TYPE_BOTTOM) {
            return TYPE_BOTTOM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind builds a new grid adapter from the row's RightBean list, so a recycled holder
        // never keeps the previous row's grid.
        if (holder instanceof NearViewHolder) {
            try {
                channelAdapter = new AllChannelNearAdapter(totalList.get(position).getRightBean(), mContext);
                ((NearViewHolder) holder).gridViewAllChannelSpecial.setAdapter(channelAdapter);
                ((NearViewHolder) holder).gridViewAllChannelSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                        // The tapped grid cell becomes a fresh RightBean. Its tag id and name come
                        // from entry position1 of the row at the position captured when the row
                        // was bound.
                        SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                        // Beans built in this adapter always carry hot and new as false, whatever
                        // badge the cell showed.
                        rightBean.setIsHot(false);
                        rightBean.setIsNew(false);
                        rightBean.setTagId(totalList.get(position).getRightBean().get(position1).getTagId());
                        rightBean.setTname(totalList.get(position).getRightBean().get(position1).getTname());
                        changeListener.changeNearChannelList(rightBean);

                        // The analytics event starts from the shared base properties and adds the
                        // tag name, the cell index and a fixed profile name. It is sent together
                        // with the tapped view.
                        HashMap hashMap = OrgSensors.getPreMapPropertier();
                        hashMap.put("$element_content", rightBean.getTname());
                        // The reported position is the index of the tapped grid cell.
                        hashMap.put("$element_position", String.valueOf(position1));
                        hashMap.put("profile_name","我最近访问的分类");
                        OrgSensors.elementActiveClick(view,hashMap);
                    }
                });
            } catch (Exception e) {
                // Any failure while binding is printed and swallowed, and the holder stays as far
                // as the bind had got.
                e.printStackTrace();
            }
        }
        if (holder instanceof TitleHolder) {
            try {
                // The title text is replaced only when a title is present. An empty title leaves
                // whatever text the recycled holder showed before.
                if (totalList.get(position) != null) {
                    if (!TextUtils.isEmpty(totalList.get(position).getTitleName())) {
                        ((TitleHolder) holder).textViewTitleName.setText(totalList.get(position).getTitleName());
                    }
                }
                // The spacer is hidden only for the very first row. Both branches are needed
                // because a holder recycled from position 0 must get its spacer back.
                if (position == 0) {
                    ((TitleHolder) holder).viewBlank.setVisibility(View.GONE);
                } else {
                    ((TitleHolder) holder).viewBlank.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder instanceof SecondListHolder) {
            try {
                // The holder is reused, so scroll and fling listeners from an earlier bind are
                // removed before the new ones below are attached.
                final AllChannelData.ListBean.SecondListBean secondListBean = totalList.get(position).getSecondListBean();
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.clearOnScrollListeners();
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setOnFlingListener(null);
                // Sets up snapping for the horizontal strip using the
                // nice_choice_title_height_20dp dimension. The scroll listener below uses the same
                // dimension for its fade.
                GallerySnapeHelper snapeHelper = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp));
                snapeHelper.attachToRecyclerView(((SecondListHolder) holder).recyclerViewAllChannelSecondItem);
                ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setVisibility(View.VISIBLE);
                // A server colour is used only if it is non-empty, exactly six characters after
                // trimming, and has no '#'. ' FCA0B4 ' becomes '#FCA0B4', while '#FCA0B' or 'FCA'
                // fall back to the default. Six non-hex characters make parseColor throw; the
                // outer catch swallows that, and the rest of this bind is skipped.
                if (!TextUtils.isEmpty(secondListBean.getBgColor()) && secondListBean.getBgColor().trim().length() == 6 && !secondListBean.getBgColor().contains("#")) {
                    int color = Color.parseColor("#" + secondListBean.getBgColor().trim());
                    ((GradientDrawable) ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getBackground().mutate()).setColor(color);
                } else {
                    // The fixed default background, used whenever the server value fails the check
                    // above.
                    int color = Color.parseColor("#FCF2EC");
                    ((GradientDrawable) ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getBackground().mutate()).setColor(color);
                }
                if (!TextUtils.isEmpty(secondListBean.getFontColor()) && secondListBean.getFontColor().trim().length() == 6 && !secondListBean.getFontColor().contains("#")) {
                    int color = Color.parseColor("#" + secondListBean.getFontColor().trim());
                    ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setTextColor(color);
                } else {
                    int color = Color.parseColor("#F66F0C");
                    ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setTextColor(color);
                }
                ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setText(secondListBean.getTagName());
                // New wins over hot when both flags are set. Resource 0 clears the badge, so a
                // recycled holder does not keep an old one.
                if (secondListBean.isNew()) {
                    ((SecondListHolder) holder).imageViewAllChannelSecondTagItem.setImageResource(R.mipmap.home_guide_new);
                } else if (secondListBean.isHot()) {
                    ((SecondListHolder) holder).imageViewAllChannelSecondTagItem.setImageResource(R.mipmap.home_guide_hot);
                } else {
                    ((SecondListHolder) holder).imageViewAllChannelSecondTagItem.setImageResource(0);
                }
                // The layout params are rebuilt from the current ones, with the 82dp dimension as
                // the left margin, on every bind.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((SecondListHolder) holder).recyclerViewAllChannelSecondItem.getLayoutParams());
                layoutParams.setMargins((int) OrgUtils.getDimens(R.dimen.dimens_82dp), 0, 0, 0);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setLayoutParams(layoutParams);
                // Each bind installs a new horizontal layout manager and a new third-level adapter
                // for the row's third list.
                MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setLayoutManager(layoutManager);
                // The false flag sets this row apart from the special-to-second row, which passes
                // true for the same adapter.
                AllChannelThirdAdapter thirdAdapter = new AllChannelThirdAdapter(mContext, secondListBean.getThirdList(), false);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setAdapter(thirdAdapter);
                // Registers this adapter, so third-level taps arrive in changeNearChannelList and
                // go on to changeListener.
                thirdAdapter.setOnNearChannelChangeListener(this);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Fades the first visible child as it slides out to the left: alpha =
                        // (right edge - d) / width, where d is the 20dp dimension. With width 200,
                        // right 140 and d 40, oldX is 100 and alpha is 0.5. Once right drops below
                        // d, oldX is negative and alpha is 0.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        View mFirstVisibleView = layoutManager.getChildAt(0);
                        if (mFirstVisibleView != null) {
                            int oldX = mFirstVisibleView.getRight() - (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp);
                            if (oldX >= 0) {
                                mFirstVisibleView.setAlpha(oldX * 1.0f / mFirstVisibleView.getWidth());
                            } else if ((Math.abs(oldX) >= (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp)) && oldX >= 0) {
                                mFirstVisibleView.setAlpha(1.0f);
                            } else {
                                mFirstVisibleView.setAlpha(0f);
                            }
                        }
                        // Children 1 to 4 are set back to full opacity, since a view faded while
                        // it was first may move along or be reused in another slot.
                        View mFirstVisibleView1 = layoutManager.getChildAt(1);
                        if (mFirstVisibleView1 != null) {
                            mFirstVisibleView1.setAlpha(1f);
                        }
                        View mFirstVisibleView2 = layoutManager.getChildAt(2);
                        if (mFirstVisibleView2 != null) {
                            mFirstVisibleView2.setAlpha(1f);
                        }
                        View mFirstVisibleView3 = layoutManager.getChildAt(3);
                        if (mFirstVisibleView3 != null) {
                            mFirstVisibleView3.setAlpha(1f);
                        }
                        View mFirstVisibleView4 = layoutManager.getChildAt(4);
                        if (mFirstVisibleView4 != null) {
                            mFirstVisibleView4.setAlpha(1f);
                        }
                    }
                });
                // The title was made visible at the start of this bind, so its click handler is
                // attached here on every bind.
                if (((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getVisibility() == View.VISIBLE) {
                    ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A title tap selects the second-level tag itself, with hot and new
                            // cleared.
                            SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                            rightBean.setIsHot(false);
                            rightBean.setIsNew(false);
                            rightBean.setTagId(secondListBean.getTagId());
                            rightBean.setTname(secondListBean.getTagName());
                            changeListener.changeNearChannelList(rightBean);

                            HashMap hashMap = OrgSensors.getPreMapPropertier();
                            hashMap.put("$element_content", secondListBean.getTagName());
                            // The profile name comes from the row at the bind-time position, and
                            // it is read when the tap happens.
                            hashMap.put("profile_name", totalList.get(position).getOutmostTitleName());
                            OrgSensors.elementActiveClick(v,hashMap);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder instanceof SpecialToSecondHolder) {
            try {
                // Follows the same flow as the second-list row, but the title is hidden, the strip
                // has no left margin, snapping uses the 6dp dimension, and the third adapter gets
                // true.
                final AllChannelData.ListBean.SecondListBean secondListBean = totalList.get(position).getSecondListBean();
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.clearOnScrollListeners();
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setOnFlingListener(null);
                GallerySnapeHelper snapeHelper = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.dimens_6dp));
                snapeHelper.attachToRecyclerView(((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem);
                ((SpecialToSecondHolder) holder).textViewAllChannelSecondTitleItem.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setLayoutParams(layoutParams);
                MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setLayoutManager(layoutManager);
                AllChannelThirdAdapter thirdAdapter = new AllChannelThirdAdapter(mContext, secondListBean.getThirdList(), true);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setAdapter(thirdAdapter);
                thirdAdapter.setOnNearChannelChangeListener(this);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // This is the same fade as the second-list strip. The offset is still the
                        // 20dp dimension, even though snapping here uses 6dp.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        View mFirstVisibleView = layoutManager.getChildAt(0);

                        if (mFirstVisibleView != null) {
                            int oldX = mFirstVisibleView.getRight() - (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp);
                            if (oldX >= 0) {
                                mFirstVisibleView.setAlpha(oldX * 1.0f / mFirstVisibleView.getWidth());
                            } else if ((Math.abs(oldX) >= (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp)) && oldX >= 0) {
                                mFirstVisibleView.setAlpha(1.0f);
                            } else {
                                mFirstVisibleView.setAlpha(0f);
                            }
                        }
                        View mFirstVisibleView1 = layoutManager.getChildAt(1);
                        if (mFirstVisibleView1 != null) {
                            mFirstVisibleView1.setAlpha(1f);
                        }
                        View mFirstVisibleView2 = layoutManager.getChildAt(2);
                        if (mFirstVisibleView2 != null) {
                            mFirstVisibleView2.setAlpha(1f);
                        }
                        View mFirstVisibleView3 = layoutManager.getChildAt(3);
                        if (mFirstVisibleView3 != null) {
                            mFirstVisibleView3.setAlpha(1f);
                        }
                        View mFirstVisibleView4 = layoutManager.getChildAt(4);
                        if (mFirstVisibleView4 != null) {
                            mFirstVisibleView4.setAlpha(1f);
                        }
                    }
                });
                if (((SpecialToSecondHolder) holder).textViewAllChannelSecondTitleItem.getVisibility() == View.VISIBLE) {
                    ((SpecialToSecondHolder) holder).textViewAllChannelSecondTitleItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                            rightBean.setIsHot(false);
                            rightBean.setIsNew(false);
                            rightBean.setTagId(secondListBean.getTagId());
                            rightBean.setTname(secondListBean.getTagName());
                            changeListener.changeNearChannelList(rightBean);

                            HashMap hashMap = OrgSensors.getPreMapPropertier();
                            hashMap.put("$element_content", secondListBean.getTagName());
                            hashMap.put("profile_name", totalList.get(position).getOutmostTitleName());
                            OrgSensors.elementActiveClick(v,hashMap);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder instanceof SpecialViewHolder) {
            try {
                if (totalList.get(position) != null) {
                    // specialPosition picks the cell margins. 1 puts the 14dp dimension on the
                    // left and dp2px(0.666f) on the right, 2 puts dp2px(7.333f) on both sides, and
                    // 3 mirrors 1. Any other value keeps whatever params the recycled view already
                    // had.
                    if (totalList.get(position).getSpecialPosition() == 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                        layoutParams.setMargins((int) OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp), 0, SizeUtils.dp2px(mContext, 0.666f), 0);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                    if (totalList.get(position).getSpecialPosition() == 2) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                        layoutParams.setMargins(SizeUtils.dp2px(mContext, 7.333f), 0, SizeUtils.dp2px(mContext, 7.333f), 0);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                    if (totalList.get(position).getSpecialPosition() == 3) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                        layoutParams.setMargins(SizeUtils.dp2px(mContext, 0.666f), 0, (int) OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp), 0);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                }
                if (totalList.get(position) != null) {
                    if (totalList.get(position).getSpecialListBeans() != null) {
                        final AllChannelData.ListBean.SpecialListBean specialListBean = totalList.get(position).getSpecialListBeans();
                        // Nothing is bound unless both the tag name and the tag id are present.
                        // Otherwise the recycled views keep their previous text, colours and click
                        // handler.
                        if (specialListBean != null && !TextUtils.isEmpty(specialListBean.getTagName()) && !TextUtils.isEmpty(specialListBean.getTagId())) {
                            String tagName = specialListBean.getTagName();
                            // Display names longer than six characters are cut, so 'ABCDEFGHI'
                            // shows as 'ABCDEF...'. A name of exactly six characters stays as it
                            // is.
                            if (tagName.length() > 6) {
                                tagName = tagName.substring(0, 6) + "...";
                            }
                            // Uses the same colour rule as the second-list title, with its own
                            // default background and text colours.
                            if (!TextUtils.isEmpty(specialListBean.getBgColor()) && specialListBean.getBgColor().trim().length() == 6 && !specialListBean.getBgColor().contains("#")) {
                                int color = Color.parseColor("#" + specialListBean.getBgColor().trim());
                                ((GradientDrawable) ((SpecialViewHolder) holder).textViewSpecialName.getBackground().mutate()).setColor(color);
                            } else {
                                int color = Color.parseColor("#F3F7F8");
                                ((GradientDrawable) ((SpecialViewHolder) holder).textViewSpecialName.getBackground().mutate()).setColor(color);
                            }
                            if (!TextUtils.isEmpty(specialListBean.getFontColor()) && specialListBean.getFontColor().trim().length() == 6 && !specialListBean.getFontColor().contains("#")) {
                                int color = Color.parseColor("#" + specialListBean.getFontColor().trim());
                                ((SpecialViewHolder) holder).textViewSpecialName.setTextColor(color);
                            } else {
                                int color = Color.parseColor("#666666");
                                ((SpecialViewHolder) holder).textViewSpecialName.setTextColor(color);
                            }
                            ((SpecialViewHolder) holder).textViewSpecialName.setText(tagName);
                            // Uses the same badge rule as the strip title: new before hot, and 0
                            // to clear the badge.
                            if (specialListBean.isNew()) {
                                ((SpecialViewHolder) holder).imageViewSpecialTag.setImageResource(R.mipmap.home_guide_new);
                            } else if (specialListBean.isHot()) {
                                ((SpecialViewHolder) holder).imageViewSpecialTag.setImageResource(R.mipmap.home_guide_hot);
                            } else {
                                ((SpecialViewHolder) holder).imageViewSpecialTag.setImageResource(0);
                            }
                            ((SpecialViewHolder) holder).textViewSpecialName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                                    rightBean.setIsHot(false);
                                    rightBean.setIsNew(false);
                                    rightBean.setTagId(specialListBean.getTagId());
                                    rightBean.setTname(specialListBean.getTagName());
                                    changeListener.changeNearChannelList(rightBean);

                                    HashMap hashMap = OrgSensors.getPreMapPropertier();
                                    hashMap.put("$element_content", specialListBean.getTagName());
                                    // The event and the selected bean both carry the full tag
                                    // name, not the shortened text shown in the cell.
                                    hashMap.put("profile_name", totalList.get(position).getOutmostTitleName());
                                    OrgSensors.elementActiveClick(v,hashMap);
                                }
                            });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder instanceof BottomViewHolder) {
            //no-op
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout that matches the type code without attaching it to the parent. Each
        // holder binds its own fields in its constructor.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_title, parent, false);
            return new TitleHolder(view);
        }
        if (viewType == TYPE_SECOND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannelsecond_fragment, parent, false);
            return new SecondListHolder(view);
        }
        if (viewType == TYPE_SPECIAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_special, parent, false);
            return new SpecialViewHolder(view);
        }
        if (viewType == TYPE_SPECIALTOSECOND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_specialtosecond, parent, false);
            return new SpecialToSecondHolder(view);
        }
        if (viewType == TYPE_NEAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_near, parent, false);
            return new NearViewHolder(view);
        }
        if (viewType == TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_bottom, parent, false);
            return new BottomViewHolder(view);
        }
        return null;
    }

    /**
     * Must be called before any row can be tapped. The listener is not passed on to nested
     * adapters, which report back through this adapter instead.
     */
    public void setOnNearChannelChangeListener(onNearChannelChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The holders are static nested classes. ButterKnife.bind fills their annotated fields in the
     * constructor, matched by view id in the inflated item.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleName_channel)
        TextView textViewTitleName;
        @BindView(R.id.view_blank)
        View viewBlank;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the same view ids as SpecialToSecondHolder and adds the badge image.
     */
    static class SecondListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_allChannelSecond_item)
        RecyclerView recyclerViewAllChannelSecondItem;
        @BindView(R.id.textView_allChannelSecond_title_item)
        TextView textViewAllChannelSecondTitleItem;
        @BindView(R.id.imageView_allChannelSecond_tag_item)
        ImageView imageViewAllChannelSecondTagItem;

        public SecondListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SpecialToSecondHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_allChannelSecond_item)
        RecyclerView recyclerViewAllChannelSecondItem;
        @BindView(R.id.textView_allChannelSecond_title_item)
        TextView textViewAllChannelSecondTitleItem;

        public SpecialToSecondHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guide_chanel_tag_name)
        TextView textViewSpecialName;
        @BindView(R.id.guide_chanel_tag_iv)
        ImageView imageViewSpecialTag;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_allchannel_special)
        GridView gridViewAllChannelSpecial;

        public NearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no annotated fields, so binding it sets nothing.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the picked tag as a RightBean. Beans built in this adapter carry only the tag id
     * and name, with hot and new set to false.
     */
    public interface onNearChannelChangeListener {
        public void changeNearChannelList(SimpleChannelBean.ListBean.RightBean rightBean);
    }
}
