/*
 * A RecyclerView adapter that lists dubbing mods as one header row, one row per data entry and one
 * footer row. Each item row shows a title, a completion percent, a price or owned/free label, a
 * check mark and a play button. Taps on a row change shared adapter state (the isChoose flags on
 * the entries, chooseVoice, recommendWmod), redraw the whole list and report to the
 * DubModListClickEvent given to setClickEvent. Callers replace the list with setData, set the
 * footer state with changeLastStatus and set the playing entry with setChooseVoice.
 */
package main.opalyer.business.dubmodlist.ui;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.Util;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.dubmodlist.data.DubRoleModData;
import main.opalyer.rbrs.utils.NetworkUtils;

public class ModListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<DubRoleModData.ListBean> datas;
    private DubModListClickEvent clickEvent;
    /**
     * Id of a mod to pre-select, compared as text against each entry's wmod id; 0 means none, and
     * any tap on a row or check mark sets it to 0.
     */
    private int recommendWmod;
    /**
     * Data index of the entry whose audio is playing, or -1 when nothing plays.
     */
    private int chooseVoice;
    /**
     * Footer state read by LoadHolder.setData: 1 loading, 0 tap to load more, 2 nothing more, 4
     * network error. It starts at 1, so the footer shows loading before the first result arrives.
     */
    private int lastType = 1;
    /**
     * One animation instance shared by every play button; only the playing row starts it.
     */
    Animation animRotate;

    public ModListAdapter(Context mContext, int recommendWmod) {
        this.mContext = mContext;
        this.recommendWmod = recommendWmod;
        this.chooseVoice = -1;
        inflater = LayoutInflater.from(mContext);
        datas = new ArrayList<>();

        animRotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_360);
    }

    public void changeLastStatus(int type) {
        this.lastType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // header and footer rows around the data
        return datas.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list still yields 2 rows, because position 1 is greater than the size 0 and so
        // maps to the footer.
        if (position == 0) {
            return -1;
        } else if (position > datas.size())
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows are shifted by the header, so adapter position p shows datas[p - 1].
        if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).setData(position - 1);
            holder.itemView.setTag(holder);
        } else if (holder instanceof FirstHolder) {
            holder.itemView.setTag(holder);
        } else if (holder instanceof LoadHolder) {
            holder.itemView.setTag(holder);
            ((LoadHolder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = inflater.inflate(R.layout.dubbing_modlist_head, parent, false);
            return new FirstHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.recycler_bottom, parent, false);
            return new LoadHolder(view);
        } else {
            View view = inflater.inflate(R.layout.dubbing_modlist_item, parent, false);
            return new RecyclerHolder(view);
        }
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.modlist_item_title)
        TextView txtTitle;
        @BindView(R.id.modlist_item_price)
        TextView txtPrice;
        @BindView(R.id.modlist_item_rl)
        RelativeLayout rlMod;
        @BindView(R.id.modlist_item_finish)
        TextView txtFinish;
        @BindView(R.id.modlist_item_audition)
        ImageView imgVoice;
        @BindView(R.id.modlist_item_checkbox)
        ImageView checkBox;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * pos is a data index; an out-of-range index returns early and leaves the recycled row
         * showing its old content.
         */
        public void setData(final int pos) {
            if (pos < 0 || pos >= datas.size())
                return;
            // This runs on every bind of the matching row until a tap clears recommendWmod, so
            // chooseModId can be reported more than once. Other entries' flags are not cleared
            // here.
            if (recommendWmod != 0 && datas.get(pos).getWmod_id().equals(recommendWmod + "")) {
                datas.get(pos).isChoose = true;
                if (clickEvent != null) {
                    clickEvent.chooseModId(pos);
                }
            }
            if (datas.get(pos).isChoose) {
                checkBox.setImageResource(R.mipmap.check_select);
            } else {
                checkBox.setImageResource(R.mipmap.check_normal);
            }
            imgVoice.setVisibility(View.VISIBLE);
            // The index is stored on the view so the click handler can read it back and compare it
            // with chooseVoice.
            imgVoice.setTag(pos);
            txtTitle.setText(datas.get(pos).getWmod_name() + " - " + datas.get(pos).getAuthorinfo());
            txtFinish.setText(OrgUtils.getString(R.string.dub_finish) + "：" + datas.get(pos).
                    getPercent() + "%");
            // Label priority: owned first, then free when the price text is exactly "0", otherwise
            // the flower price with an icon.
            if (datas.get(pos).getIs_own() == 1) {
                txtPrice.setText(OrgUtils.getString(R.string.dub_havebuy));
                txtPrice.setTextColor(OrgUtils.getColor(R.color.color_3ac189));
                txtPrice.setCompoundDrawables(null, null, null, null);
            } else if (datas.get(pos).getBuy_flower().equals("0")) {
                txtPrice.setText(OrgUtils.getString(R.string.dub_free));
                txtPrice.setTextColor(OrgUtils.getColor(R.color.color_3ac189));
                txtPrice.setCompoundDrawables(null, null, null, null);
            } else {
                txtPrice.setText(OrgUtils.getString(R.string.record_buy3)
                        + datas.get(pos).getBuy_flower() + OrgUtils.getString(R.string.record_buy2));
                txtPrice.setTextColor(OrgUtils.getColor(R.color.color_fd8391));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.flower_push);
                // setCompoundDrawables draws using the bounds already set on the drawable, so they
                // must be set first or the icon will not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtPrice.setCompoundDrawablePadding(Util.dip2px(mContext, 2));
                txtPrice.setCompoundDrawables(drawable, null, null, null);
            }

            // Rows are recycled, so the animation must be cleared on every non-playing row or a
            // reused view would keep spinning.
            if (chooseVoice == pos) {
                imgVoice.startAnimation(animRotate);
            } else {
                imgVoice.clearAnimation();
            }
            // Tapping the playing row stops it and resets chooseVoice to -1. Tapping another row
            // starts it only when the network is connected; offline the state is unchanged but the
            // list is still redrawn. Nothing at all happens without a listener.
            imgVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickEvent != null) {
                        int tag = (int) view.getTag();
                        if (tag == chooseVoice) {
                            chooseVoice = -1;
                            if (clickEvent != null) {
                                clickEvent.stopDub();
                            }
                        } else {
                            if (NetworkUtils.isConnected(MyApplication.AppContext)) {
                                chooseVoice = tag;
                                if (clickEvent != null) {
                                    clickEvent.playDub(pos);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            // Toggles the selection. Choosing clears every entry's flag first, so this tap leaves
            // only this entry chosen. Resetting recommendWmod keeps the pre-selection from
            // re-applying on the redraw.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recommendWmod = 0;
                    if (datas.get(pos).isChoose) {
                        datas.get(pos).isChoose = false;
                        if (clickEvent != null)
                            clickEvent.cancelchoose();
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).isChoose = false;
                        }
                        datas.get(pos).isChoose = true;
                        if (clickEvent != null)
                            clickEvent.chooseModId(pos);
                    }
                    notifyDataSetChanged();
                }
            });

            // A tap on the whole row behaves exactly like a tap on the check mark.
            rlMod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recommendWmod = 0;
                    if (datas.get(pos).isChoose) {
                        datas.get(pos).isChoose = false;
                        if (clickEvent != null) {
                            clickEvent.cancelchoose();
                        }
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).isChoose = false;
                        }
                        datas.get(pos).isChoose = true;
                        if (clickEvent != null) {
                            clickEvent.chooseModId(pos);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    class FirstHolder extends RecyclerView.ViewHolder {
        public FirstHolder(View itemView) {
            super(itemView);

        }
    }

    class LoadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rvBottomLl.setBackgroundResource(R.color.color_f5f6f8);
        }

        @OnClick(R.id.rv_bottom_ll)
        @Override
        public void onClick(View view) {
            if (clickEvent != null) {
                clickEvent.loadMore();
            }
        }

        /**
         * Text visibility is reset first because a previous bind in state 2 with data may have
         * hidden it. A lastType outside 0, 1, 2 and 4 leaves the progress bar and text as they
         * were.
         */
        public void setData(int position) {
            rvBottomTv.setVisibility(View.VISIBLE);
            if (lastType == 1) {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(OrgUtils.getString(R.string.loading_text));
            } else if (lastType == 0) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.record_detail_load_more));
            } else if (lastType == 2) {
                rvBottomPro.setVisibility(View.GONE);
                // In state 2 an empty list shows the no-data message, while a non-empty list hides
                // the footer text entirely.
                if (datas.size() == 0) {
                    rvBottomTv.setText(OrgUtils.getString(R.string.net_error_no_data));
                } else {
                    rvBottomTv.setText(OrgUtils.getString(R.string.no_more_load));
                    rvBottomTv.setVisibility(View.GONE);
                }
            } else if ((lastType == 4)) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(OrgUtils.getString(R.string.network_abnormal));
            }
        }
    }

    /**
     * Callbacks from the rows to the owner. The pos arguments are data indices, not adapter
     * positions.
     */
    public interface DubModListClickEvent {
        void loadMore();

        void chooseModId(int pos);

        void cancelchoose();

        void playDub(int pos);

        void stopDub();
    }

    public void setClickEvent(DubModListClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    /**
     * Replaces the contents of the adapter's own list, so later changes to the caller's list are
     * not seen; chooseVoice and recommendWmod are left unchanged.
     */
    public void setData(List<DubRoleModData.ListBean> data) {
        datas.clear();
        datas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * id is a data index, or -1 to stop the spinner on every row.
     */
    public void setChooseVoice(int id) {
        chooseVoice = id;
        this.notifyDataSetChanged();
    }
}
