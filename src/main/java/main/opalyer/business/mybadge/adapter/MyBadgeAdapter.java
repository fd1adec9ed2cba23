/*
 * Drives the outer list of the badge screen: one section per badge group in myBadge.myBadgeLists,
 * followed by a footer that shows unreceived badges. When myBadge.count is 0, the list is instead
 * a placeholder row and the footer. getItemViewType returns the layout resource id as the view
 * type, or 0 for the placeholder, and onCreateViewHolder inflates that id directly. Each group
 * section builds a nested MyBadgeContainAdapter grid and the footer builds a nested
 * MyBadgeFooterAdapter; taps in either one flow up through MyBadgeEvent with the group index or
 * list position.
 */
package main.opalyer.business.mybadge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import main.opalyer.CustomControl.MyItemDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.mybadge.data.DBadgeInfo;
import main.opalyer.business.mybadge.data.DMyBadge;
import main.opalyer.rbrs.utils.SizeUtils;

public class MyBadgeAdapter extends RecyclerView.Adapter {
    private Context context;
    private DMyBadge myBadge;
    private List<DBadgeInfo> mUnreceived;
    private MyBadgeEvent event;
    /**
     * Group titles come from R.array.my_badge_title; setTitleStatus indexes the array with 0 to 3,
     * so it needs at least four entries.
     */
    private String[] titles;

    public MyBadgeAdapter(Context context, DMyBadge myBadge, MyBadgeEvent event, List<DBadgeInfo> mUnreceived) {
        this.context = context;
        this.myBadge = myBadge;
        this.event = event;
        this.mUnreceived = mUnreceived;
        titles = context.getResources().getStringArray(R.array.my_badge_title);
    }

    @Override
    public int getItemCount() {
        // With count 0 the group lists are ignored: position 0 is the placeholder and position 1
        // the footer. Otherwise, four group lists give five rows, with positions 0-3 as groups and
        // position 4 as the footer.
        if (myBadge.count == 0) return 2;
        else return myBadge.myBadgeLists.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (myBadge.count == 0) {
            if (position == 0) return 0;
            else return R.layout.my_badge_footer;
        } else {
            // The footer is always last, at index myBadgeLists.length, so group row positions line
            // up with myBadgeLists indices.
            if (position == myBadge.myBadgeLists.length) return R.layout.my_badge_footer;
            else return R.layout.my_badge_contain;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // NoBadgeVH is not matched here, since the placeholder layout has nothing to fill.
        if (holder instanceof FooterVH) {
            ((FooterVH) holder).setData();
        } else if (holder instanceof MyBadgeVH) {
            ((MyBadgeVH) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is not a layout id, so it is mapped to the placeholder layout; every other type
        // is itself a layout id.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_badge_no_badge_item, parent, false);
            return new NoBadgeVH(view);
        } else {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            if (viewType == R.layout.my_badge_footer) {
                return new FooterVH(view);
            } else return new MyBadgeVH(view);
        }
    }

    class NoBadgeVH extends RecyclerView.ViewHolder {
        public NoBadgeVH(View view) {
            super(view);

        }
    }

    class MyBadgeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.my_badge_contain_title_tv)
        TextView myBadgeContainTitleTv;
        @BindView(R.id.my_badge_contain_title_ll)
        LinearLayout myBadgeContainTitleLl;
        @BindView(R.id.my_badge_contain_icon_iv)
        ImageView myBadgeContainIconIv;
        @BindView(R.id.my_badge_contain_rv)
        RecyclerView myBadgeContainRv;
        @BindView(R.id.my_badge_contain_ll)
        LinearLayout myBadgeContainLl;
        private View itemView;
        /**
         * Height taken from the layout params at creation. It is kept so that a holder collapsed
         * to 0 for an empty group can be restored when it is reused for a non-empty one.
         */
        private int itemHeight;
        /**
         * Set after the divider has been added once. addItemDecoration appends, so without this
         * flag each rebind would stack another divider.
         */
        private boolean decorated;

        public MyBadgeVH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            itemHeight = itemView.getLayoutParams().height;
        }

        /**
         * Sets the title text, title bar colour and group icon for groups 0-3; any other value
         * leaves whatever a previous bind set.
         */
        private void setTitleStatus(int status) {
            switch (status) {
                case 0:
                    myBadgeContainTitleTv.setText(titles[0]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(254, 209, 86));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_gold);
                    break;
                case 1:
                    myBadgeContainTitleTv.setText(titles[1]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(86, 185, 254));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_silver);
                    break;
                case 2:
                    myBadgeContainTitleTv.setText(titles[2]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(254, 141, 107));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_copper);
                    break;
                case 3:
                    myBadgeContainTitleTv.setText(titles[3]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(253, 178, 34));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_office);
                    break;
            }
        }

        /**
         * type is the adapter position, used both as the index into myBadgeLists and as the group
         * kind passed to setTitleStatus and MyBadgeContainAdapter.
         */
        public void setData(final int type) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            int height = itemHeight;
            // A null or empty group is set GONE and given height 0 so the row collapses. The else
            // branch restores both because holders are reused.
            if (myBadge.myBadgeLists[type] == null || myBadge.myBadgeLists[type].size() == 0) {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
            } else {
                layoutParams.height = height;
                itemView.setVisibility(View.VISIBLE);
                setTitleStatus(type);
                MyBadgeContainAdapter myBadgeContainAdapter = new MyBadgeContainAdapter(context, myBadge.myBadgeLists[type], new MyBadgeContainAdapter.MyBadgeContainEvent() {
                    @Override
                    public void showBadgeInfo(int position) {
                        // type is captured from setData, so the event reports the group index
                        // along with the position inside that group's grid.
                        if (event != null) event.showMyBadge(type, position);
                    }
                }, MyApplication.userData.login.adornBadge, type);
                // Passed through to image loading as the last loadImage argument; it is true when
                // the user holds fewer than 50 badges.
                myBadgeContainAdapter.setHight(myBadge.count < 50 ? true : false);
                if (!decorated) {
                    MyItemDecoration myItemDecoration = new MyItemDecoration(2);
                    myItemDecoration.setColor(OrgUtils.getColor(R.color.color_f5f6f8));
                    myItemDecoration.setSize(SizeUtils.dp2px(context, 1f));
                    myBadgeContainRv.addItemDecoration(myItemDecoration);
                    decorated = true;
                }
                // A new grid adapter and a four-column GridLayoutManager are set on every bind.
                myBadgeContainRv.setAdapter(myBadgeContainAdapter);
                myBadgeContainRv.setLayoutManager(new GridLayoutManager(context, 4));

            }
        }
    }

    class FooterVH extends RecyclerView.ViewHolder {
        @BindView(R.id.my_badge_footer_rv)
        RecyclerView myBadgeFooterRv;
        @BindView(R.id.my_badge_footer_ll)
        LinearLayout myBadgeFooterLl;
        /**
         * Guards the footer divider the same way as in MyBadgeVH, so rebinding adds it only once.
         */
        private boolean decorated;

        public FooterVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData() {
            // An empty unreceived list hides the footer's content box, but the row itself stays
            // and is still counted by getItemCount.
            if (mUnreceived.size() == 0) {
                myBadgeFooterLl.setVisibility(View.GONE);
            } else {
                myBadgeFooterLl.setVisibility(View.VISIBLE);
                if (!decorated) {
                    MyItemDecoration myItemDecoration = new MyItemDecoration(0);
                    myItemDecoration.setColor(OrgUtils.getColor(R.color.color_f5f6f8));
                    myItemDecoration.setSize(SizeUtils.dp2px(context, 1f));
                    myBadgeFooterRv.addItemDecoration(myItemDecoration);
                    decorated = true;
                }
                MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context, 0, false);
                myBadgeFooterRv.setLayoutManager(myLinearLayoutManager);
                // Positions reported by the footer adapter index mUnreceived, the same list
                // reference that was passed to this adapter's constructor.
                MyBadgeFooterAdapter myBadgeFooterAdapter = new MyBadgeFooterAdapter(context, mUnreceived, new MyBadgeFooterAdapter.MyBadgeBottomEvent() {
                    @Override
                    public void receiveBadge(int position) {
                        if (event != null) {
                            event.receiveBadge(position);
                        }
                    }

                    @Override
                    public void showBadgeInfo(int position) {
                        if (event != null) event.showUnreceivedBadge(position);
                    }
                });
                myBadgeFooterRv.setAdapter(myBadgeFooterAdapter);
            }
        }
    }

    /**
     * Callbacks for the screen, each skipped when event is null. receiveBadge and
     * showUnreceivedBadge take an index into the unreceived list; showMyBadge takes a group index
     * and the position within that group.
     */
    public interface MyBadgeEvent {
        void receiveBadge(int position);

        void showUnreceivedBadge(int position);

        void showMyBadge(int type, int pos);
    }
}
