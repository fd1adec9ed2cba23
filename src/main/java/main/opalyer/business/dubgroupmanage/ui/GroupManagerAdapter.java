/*
 * Shows a group's dubbing mods in one RecyclerView list, with mods still downloading first and
 * those already on the device after them; both lists are read from DownWmodManager and filtered by
 * gindex. Positions below the downloading count bind a FirstHolder with a progress bar and percent
 * text, and the rest bind a RecyclerHolder with the download date. Each row nests a
 * GroupRolesItemAdapter for its roles. A tap on a row or its checkbox flips the GroupData's
 * isChecked flag and reports the section index through DubGroupManagerClickEvent. setEdit shows or
 * hides the checkboxes and redraws, and setData reloads both lists.
 */
package main.opalyer.business.dubgroupmanage.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.downwmod.DownWmodManager;
import main.opalyer.business.downwmod.data.ModData.GroupData;

public class GroupManagerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * These are the two sections of the list: datasDowning fills the first positions and
     * datasDownOver follows. Both are snapshots, rebuilt only by the constructor and setData.
     */
    private List<GroupData> datasDownOver, datasDowning;
    private String gindex;
    /**
     * When true, rows show their checkbox; tapping a row still toggles isChecked either way.
     */
    private boolean isEdit;
    private DubGroupManagerClickEvent clickEvent;

    /**
     * Each callback receives the index within its own section, not the adapter position.
     * chooseModId and cancelChoose are for downloaded mods, and chooseDowningId and
     * cancelDoweningId are for downloading ones.
     */
    public interface DubGroupManagerClickEvent {
        void cancelChoose(int position);

        void chooseModId(int position);

        void chooseDowningId(int position);

        void cancelDoweningId(int position);
    }

    /**
     * Both lists are loaded here, so they reflect what DownWmodManager holds at construction; edit
     * mode starts off.
     */
    public GroupManagerAdapter(Context mContext, String gindex) {
        this.mContext = mContext;
        this.gindex = gindex;
        datasDownOver = getDownOverData();
        datasDowning = getDowningData();
        isEdit = false;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Scans every locally stored group and keeps, in stored order, those whose beGindex equals
     * gindex; no match gives an empty section.
     */
    public List<GroupData> getDownOverData() {
        List<GroupData> mDatas = new ArrayList<>();
        for (int i = 0; i < DownWmodManager.NewInstance().getGameLocalGroupData().size(); i++) {
            if (DownWmodManager.NewInstance().getGameLocalGroupData().get(i).beGindex.equals(gindex)) {
                mDatas.add(DownWmodManager.NewInstance().getGameLocalGroupData().get(i));
            }
        }
        return mDatas;
    }

    /**
     * 获得正在下载的模组的数据
     */
    public List<GroupData> getDowningData() {
        // The downloading map is keyed by gindex and its values are inner maps. Each value of the
        // inner map is added in the order its keySet iterates, and a missing gindex gives an empty
        // list.
        List<GroupData> mDatas = new ArrayList<>();
        if (DownWmodManager.NewInstance().getGroupDataslist().containsKey(gindex)) {
            if (DownWmodManager.NewInstance().getGroupDataslist().get(gindex).size() > 0) {
                for (String key : DownWmodManager.NewInstance().getGroupDataslist().get(gindex).keySet()) {
                    mDatas.add(DownWmodManager.NewInstance().getGroupDataslist().get(gindex).get(key));
                }
            }

        }
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // The total row count covers both sections; for example, 2 downloading plus 3 downloaded
        // gives 5.
        return datasDownOver.size() + datasDowning.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Downloading rows get type -1 and downloaded rows type 0. onCreateViewHolder maps 0 to
        // RecyclerHolder and any other value to FirstHolder.
        if (position < datasDowning.size()) {
            return -1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerHolder) {
            // Turns the adapter position into an index in datasDownOver. With 2 downloading rows,
            // position 3 becomes 1; with none, the position is used unchanged.
            int positionL = position;
            if (datasDowning.size() > 0) {
                positionL = position - datasDowning.size();
            }
            ((RecyclerHolder) holder).setData(positionL);
            holder.itemView.setTag(holder);
        } else if (holder instanceof FirstHolder) {
            ((FirstHolder) holder).setData(position);
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder types inflate the same layout and differ only in which fields they bind and
        // how setData fills them.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.dubbing_groupdown_item, parent, false);
            return new RecyclerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.dubbing_groupdown_item, parent, false);
            return new FirstHolder(view);
        }

    }


    /**
     * Row for a downloaded mod: it shows the date, hides the progress bar and marks the last row
     * with the bottom line.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.groupdown_item_checkbox)
        ImageView checkBox;
        @BindView(R.id.groupdown_item_progress_pb)
        ProgressBar downProgressPb;
        @BindView(R.id.groupdown_item_txttitle)
        TextView txtTitle;
        @BindView(R.id.groupdown_item_txttime)
        TextView txtTime;
        @BindView(R.id.groupdown_item_btm_line)
        View viewLine;
        @BindView(R.id.groupdown_item_recycleview)
        RecyclerView recyviewRoles;
        @BindView(R.id.groupdown_item_txttitlerl)
        LinearLayout rlTitle;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // An index outside datasDownOver leaves the row as it was, still showing its previous
            // content.
            if (position < 0 || position >= datasDownOver.size()) {
                return;
            }
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            if (position == datasDownOver.size() - 1) {
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
            }
            final GroupData dataDown = datasDownOver.get(position);
            // A new roles adapter and layout manager are made on each bind, so the nested list
            // matches this row's GroupData.
            GroupRolesItemAdapter rolesItemAdapter = new GroupRolesItemAdapter(mContext, dataDown.roleDatas);
            recyviewRoles.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyviewRoles.setAdapter(rolesItemAdapter);
            txtTitle.setText(dataDown.groupName);
            if (!TextUtils.isEmpty(dataDown.groupTime)) {
                // groupTime holds seconds as a decimal string, and multiplying by 1000 gives
                // milliseconds, so "86400" becomes 86400000. The date is formatted in the device
                // time zone, and a non-numeric string throws NumberFormatException.
                long timeL = Long.parseLong(dataDown.groupTime) * 1000;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
                String str = format.format(timeL);
                txtTime.setText(str);
            } else {
                txtTime.setText("");
            }
            //整体背景全部可以选中
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles isChecked on the shared GroupData, swaps the icon and reports
                    // the change, so the selection survives rebinding.
                    if (dataDown.isChecked) {
                        dataDown.isChecked = false;
                        if (clickEvent != null) {
                            clickEvent.cancelChoose(position);
                        }
                        checkBox.setImageResource(R.mipmap.check_normal);
                    } else {
                        checkBox.setImageResource(R.mipmap.check_select);
                        dataDown.isChecked = true;
                        if (clickEvent != null) {
                            clickEvent.chooseModId(position);
                        }
                    }

                }
            });

            // The icon is set from isChecked on every bind because reused views keep the image of
            // the row they showed before.
            if (dataDown.isChecked) {
                checkBox.setImageResource(R.mipmap.check_select);
            } else {
                checkBox.setImageResource(R.mipmap.check_normal);
            }
            downProgressPb.setVisibility(View.GONE);
            txtTime.setVisibility(View.VISIBLE);
            // The checkbox repeats the row's toggle, so tapping either one has the same effect.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataDown.isChecked) {
                        dataDown.isChecked = false;
                        if (clickEvent != null) {
                            clickEvent.cancelChoose(position);
                        }
                        checkBox.setImageResource(R.mipmap.check_normal);
                    } else {
                        checkBox.setImageResource(R.mipmap.check_select);
                        dataDown.isChecked = true;
                        if (clickEvent != null) {
                            clickEvent.chooseModId(position);
                        }
                    }
                }
            });

        }
    }

    /**
     * Row for a mod still downloading: it shows progress as a bar and as a label followed by N% in
     * place of a date.
     */
    class FirstHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.groupdown_item_checkbox)
        ImageView checkBox;
        @BindView(R.id.groupdown_item_progress_pb)
        ProgressBar downProgressPb;
        @BindView(R.id.groupdown_item_txttitle)
        TextView txtTitle;
        @BindView(R.id.groupdown_item_txttime)
        TextView txtTime;
        @BindView(R.id.groupdown_item_recycleview)
        RecyclerView recyviewRoles;
        @BindView(R.id.groupdown_item_txttitlerl)
        LinearLayout rlTitle;

        public FirstHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {
            // Returns early if DownWmodManager no longer lists downloads for gindex, even when the
            // datasDowning snapshot still has entries.
            if (!DownWmodManager.NewInstance().getGroupDataslist().containsKey(gindex)) {
                return;
            }
            if (position < 0 || position >= datasDowning.size()) {
                return;
            }
            final GroupData dataDowning = datasDowning.get(position);
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            GroupRolesItemAdapter rolesItemAdapter = new GroupRolesItemAdapter(mContext, dataDowning.roleDatas);
            recyviewRoles.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyviewRoles.setAdapter(rolesItemAdapter);
            txtTitle.setText(dataDowning.groupName);
            //整体背景全部可以选中
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same toggle as on downloaded rows, but it reports through
                    // chooseDowningId and cancelDoweningId with the index in datasDowning.
                    if (dataDowning.isChecked) {
                        dataDowning.isChecked = false;
                        if (clickEvent != null) {
                            clickEvent.cancelDoweningId(position);
                        }
                        checkBox.setImageResource(R.mipmap.check_normal);
                    } else {
                        checkBox.setImageResource(R.mipmap.check_select);
                        dataDowning.isChecked = true;
                        if (clickEvent != null) {
                            clickEvent.chooseDowningId(position);
                        }
                    }

                }
            });
            if (dataDowning.isChecked) {
                checkBox.setImageResource(R.mipmap.check_select);
            } else {
                checkBox.setImageResource(R.mipmap.check_normal);
            }
            downProgressPb.setVisibility(View.VISIBLE);
            // Progress is read only when the row is bound, so the bar and text change only on a
            // rebind. For example, 45 shows the dub_pro string, a space and "45%".
            int pro = dataDowning.getProgress();
            downProgressPb.setProgress(pro);
            txtTime.setText(OrgUtils.getString(R.string.dub_pro) + " " + pro + "%");

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataDowning.isChecked) {
                        dataDowning.isChecked = false;
                        if (clickEvent != null) {
                            clickEvent.cancelDoweningId(position);
                        }
                        checkBox.setImageResource(R.mipmap.check_normal);
                    } else {
                        checkBox.setImageResource(R.mipmap.check_select);
                        dataDowning.isChecked = true;
                        if (clickEvent != null) {
                            clickEvent.chooseDowningId(position);
                        }
                    }

                }
            });
        }

    }


    /**
     * May be null; each call site checks for null before calling a callback.
     */
    public void setClickEvent(DubGroupManagerClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    /**
     * Rebuilds both sections from DownWmodManager without notifying, so rows keep their old
     * content until a redraw such as the one setEdit triggers.
     */
    public void setData() {
        this.datasDowning = getDowningData();
        this.datasDownOver = getDownOverData();
    }

    /**
     * Redraws every row so that each checkbox's visibility follows the new mode.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }


}
