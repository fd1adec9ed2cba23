/*
 * Drives a report form shown as a RecyclerView whose rows depend on type. Type 0 shows a reason
 * list, a message box and a send row; type 1 puts a badge picker first; any other type puts a
 * dub-role picker after the reason list. getItemViewType maps each position to a view type,
 * onCreateViewHolder builds the matching holder, and each holder's setData fills its row from
 * state held in the adapter's fields. Picks and list selections call notifyDataSetChanged, so
 * every row is rebound from that state, including the send row's background. The send row hands
 * chooseId, the typed message and the reason list to ReportCallBack.
 */
package main.opalyer.business.gamedetail.report.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import main.opalyer.business.gamedetail.report.data.GameReportDubRoleList;
import main.opalyer.business.gamedetail.report.data.GameReportListData;

/**
 * 举报适配器
 */

public class GameReportFragmentAdapter extends RecyclerView.Adapter {
    /**
     * These reason entries are shared with the nested list adapter; their checked flags decide the
     * send row's colour and are passed back on send.
     */
    private List<GameReportListData.ListBean.WmodReportSeasonBean> reportList;

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Layout mode: 0, 1 or anything else. It fixes both the row count and the view type at each
     * position.
     */
    private int type ;
    private ReportCallBack callBack;
    /**
     * Both lists start empty in the constructor, so the picker rows show no name until a list with
     * entries is set.
     */
    private List<GameBadgeList> badgeList;
    private List<GameReportDubRoleList.ListBean> dubList;

    /**
     * Index of the picked entry in badgeList or dubList, whichever the current type shows. It
     * starts at 0, so the first entry is shown before any pick, and updata resets it to 0.
     */
    private int chooseId = 0;

    /**
     * Holds the latest text of the message box, copied on every edit and sent as it is; it stays
     * empty if nothing is typed.
     */
    private String sengMsg = "";

    /**
     * Only updata sets this, and the next MessageHolder bind clears it, so ordinary rebinds keep
     * the typed text.
     */
    private boolean isUpdata = false;//滑动 的时候不要更新edit

    public GameReportFragmentAdapter(Context context,int type ,List<GameReportListData.ListBean.WmodReportSeasonBean> list, ReportCallBack callBack) {
        super();
        this.callBack = callBack;
        this.type = type;
        mContext = context;
        reportList = list;
        dubList = new ArrayList<>();
        badgeList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replacing the list does not refresh any rows. The popup adapter of an existing BadgeHolder
     * was given the list held when that holder was built, while setData reads this field at each
     * bind.
     */
    public void setBadgeList(List<GameBadgeList> badgeList) {
        this.badgeList = badgeList;
    }

    public List<GameBadgeList> getBadgeList() {
        return badgeList;
    }

    public void setDubList(List<GameReportDubRoleList.ListBean> dubList) {
        this.dubList = dubList;
    }

    public List<GameReportDubRoleList.ListBean> getDubList() {
        return dubList;
    }

    /**
     * View types 1, 2, 3 and 4 build the list, message, badge and dub rows; any other value, which
     * getItemViewType gives as 5, builds the send row. The badge and dub rows share one layout and
     * differ only in their holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View reportView = inflater.inflate(R.layout.fragment_gamereport_item_title, parent, false);
            return new ReportListHolder(reportView);
        } else if (viewType == 3) {//徽章
            View intentionView = inflater.inflate(R.layout.fragment_gamereport_item_badge, parent, false);
            return new BadgeHolder(intentionView);
        } else if (viewType == 4) {//同人角色
            View intentionView = inflater.inflate(R.layout.fragment_gamereport_item_badge, parent, false);
            return new DubHolder(intentionView);
        } else if (viewType == 2) {
            View messageView = inflater.inflate(R.layout.fragment_gamereport_item_message, parent, false);
            return new MessageHolder(messageView);
        } else {
            View sendView = inflater.inflate(R.layout.fragment_gamereport_item_send, parent, false);
            return new SendHolder(sendView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReportListHolder) {
            ((ReportListHolder) holder).setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof BadgeHolder) {//徽章
            ((BadgeHolder) holder).setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof DubHolder) {//角色
            ((DubHolder) holder).setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).setData();
            holder.itemView.setTag(holder);
        } else if (holder instanceof SendHolder) {
            ((SendHolder) holder).setData();
            holder.itemView.setTag(holder);
        }
    }

    /**
     * Example: with type 1 and position 2, the type-0 branch is skipped and position 2 returns 2,
     * the message row, while position 3 falls through to 5, the send row. With type 2, position 1
     * returns 4, so the dub picker takes the place of the badge picker.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == 0){
            if (position == 0){
                return 1;
            }else if (position == 1){
                return 2;
            }
            return 5;

        }else if (type == 1){
            if (position == 0){
                return 3;
            }else if (position == 1){
                return 1;
            }else if (position == 2){
                return 2;
            }
            return 5;

        }
        if (position == 0){
            return 1;
        }else if (position == 1){
            return 4;
        }else if (position == 2){
            return 2;
        }
        return 5;

    }

    /**
     * Must agree with getItemViewType: type 0 has three rows, and every other type has four, so
     * the last position always maps to 5.
     */
    @Override
    public int getItemCount() {
        if (type == 0){
            return 3;
        }

        return 4;
    }

    class ReportListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gamereport_title_recycleview)
        RecyclerView recyclerViewList;
        @BindView(R.id.gamereport_title_txt)
        TextView txtName;

        public ReportListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            MyLinearLayoutManager gridLayoutManager = new MyLinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewList.setLayoutManager(gridLayoutManager);

        }

        private void setData() {
            // A new adapter is built on each bind over the same reportList; a selection inside it
            // rebinds the whole outer list so the send row recounts the checked reasons.
            ReportChooseListAdapter adapter = new ReportChooseListAdapter(mContext, reportList);
            adapter.setChooseEvent(new ReportChooseListAdapter.ChooseListEvent() {
                @Override
                public void chooseList(int position) {
                    notifyDataSetChanged();
                }
            });
            recyclerViewList.setAdapter(adapter);
        }
    }

    /**
     * Resets the form: the first badge or role is picked again, every reason is unchecked, and the
     * message row is flagged to clear its text on its next bind.
     */
    public void updata() {
        chooseId = 0;
        for (int i = 0; i < reportList.size(); i++) {
            reportList.get(i).setChecked(false);
        }

        isUpdata = true;
        notifyDataSetChanged();
    }

    /**
     * Badge picker row. The popup with the choice list is built once per holder and reused, while
     * the title, the shown name and the click listener are set on every bind.
     */
    class BadgeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gamereport_choose_more_title_txt)
        TextView txtTitle;
        @BindView(R.id.gamereport_choose_more)
        TextView txtName;
        private PopupWindow pop;

        public BadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_gamereport_item_badge_pop, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.gamereport_choose_recycleview);
            MyLinearLayoutManager gridLayoutManager = new MyLinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            ReportChooseBadgeAdapter adapter = new ReportChooseBadgeAdapter(mContext, badgeList);
            adapter.setChooseEvent(new ReportChooseBadgeAdapter.ChooseListEvent() {
                @Override
                public void chooseList(int position) {
                    // Stores the pick, closes the popup and rebinds so setData shows the new name.
                    // pop is assigned only after this listener is created, so the check covers the
                    // time when it is still unset.
                    chooseId = position;
                    if (pop != null){
                        pop.dismiss();
                    }
                    notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);

            pop = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // A non-null background together with outside touch lets a tap outside the popup close
            // it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            // 设置好参数之后再show
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
        }

        private void setData() {
            txtTitle.setText(OrgUtils.getString(R.string.report_messbadge));
            // Guards the index: with 2 badges and chooseId 2, the name keeps its previous text
            // instead of throwing.
            if (badgeList.size() > chooseId) {
                txtName.setText(badgeList.get(chooseId).bName);
            }
            // setOnClickListener replaces the listener from the previous bind, so rebinding does
            // not stack clicks.
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // On API 24 and up, the popup is placed by absolute screen position at the
                    // left edge, just under the text view; for example, a view whose top is at y
                    // 800 and whose height is 60 gives a popup top of 860. Older versions anchor
                    // it as a drop-down below txtName.
                    if (Build.VERSION.SDK_INT >= 24) {
                        int[] location = new int[2];
                        txtName.getLocationOnScreen(location);
                        pop.showAtLocation(txtName, Gravity.NO_GRAVITY, 0, location[1] + txtName.getHeight());
                    } else {
                        pop.showAsDropDown(txtName);
                    }
                }
            });
        }
    }

    /**
     * Same picker as BadgeHolder, but over dubList with role names. It shares chooseId with
     * BadgeHolder; this works because type 1 shows only badges and every other non-zero type shows
     * only roles.
     */
    class DubHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gamereport_choose_more_title_txt)
        TextView txtTitle;
        @BindView(R.id.gamereport_choose_more)
        TextView txtName;
        private PopupWindow pop;

        public DubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_gamereport_item_badge_pop, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.gamereport_choose_recycleview);
            MyLinearLayoutManager gridLayoutManager = new MyLinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            ReportChooseDubAdapter adapter = new ReportChooseDubAdapter(mContext, dubList);
            adapter.setChooseEvent(new ReportChooseDubAdapter.ChooseListEvent() {
                @Override
                public void chooseList(int position) {
                    chooseId = position;
                    if (pop != null){
                        pop.dismiss();
                    }
                    notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);
            pop = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            pop.setBackgroundDrawable(new BitmapDrawable());
            // 设置好参数之后再show
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
        }

        private void setData() {//设置包含哪些内容的数据
            txtTitle.setText(OrgUtils.getString(R.string.report_messdub));
            // Same bounds guard as the badge row; an empty role list leaves the name unset.
            if (dubList.size() > chooseId) {
                txtName.setText(dubList.get(chooseId).getName());
            }
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Build.VERSION.SDK_INT >= 24) {
                        int[] location = new int[2];
                        txtName.getLocationOnScreen(location);
                        pop.showAtLocation(txtName, Gravity.NO_GRAVITY, 0, location[1] + txtName.getHeight());
                    } else {
                        pop.showAsDropDown(txtName);
                    }
                }
            });

        }
    }

    /**
     * Message row: a free-text box whose text is mirrored into sengMsg, plus a count of the
     * characters left out of 200.
     */
    class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gamereport_message_txt)
        TextView txtTitle;
        @BindView(R.id.gamereport_count_txt)
        TextView txtCount;
        @BindView(R.id.gamereport_message_edit)
        EditText editTextMess;
        private TextWatcher textWatcher;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void setData() {//设置包含哪些内容的数据
            // Runs only after updata. If a watcher from an earlier bind is still attached, setText
            // fires it, so sengMsg becomes empty and the counter goes back to 200.
            if (isUpdata){
                editTextMess.setText("");
                isUpdata = false ;
            }

            // Type 2 hides the title and shows the dub-specific hint; other types show the title.
            if (type == 2){
                txtTitle.setVisibility(View.GONE);
                editTextMess.setHint(OrgUtils.getString(R.string.report_messdub_content));
            }else {
                txtTitle.setVisibility(View.VISIBLE);

            }
            // Removes the watcher from the last bind before adding a new one; without this, each
            // rebind would add another watcher and every keystroke would run all of them.
            if (textWatcher != null) {
                editTextMess.removeTextChangedListener(textWatcher);
            }
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    sengMsg = editTextMess.getText().toString();
                    // Characters left, shown before the unit text: 35 typed gives 200 - 35 = 165,
                    // and more than 200 characters gives a negative value.
                    int count = 200 - sengMsg.length();
                    if (txtCount != null) {
                        txtCount.setText(count + OrgUtils.getString(R.string.report_wordcount_unit));
                    }

                    for (int i = 0; i < reportList.size(); i++) {
                        boolean isChecked = reportList.get(i).isChecked();
                    }


                }
            };
            editTextMess.addTextChangedListener(textWatcher);
        }
    }

    class SendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_gamereport_sendtxt)
        TextView txtSend;

        public SendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void setData() {
            // Any checked reason gives the orange background and none gives the dark one; only the
            // look changes.
            int count = 0;
            for (int i = 0; i < reportList.size(); i++) {
                if (reportList.get(i).isChecked()) {
                    count++;
                }
            }

            if (count > 0) {
                txtSend.setBackgroundResource(R.drawable.xml_gamereport_back_orange_10dp);
            } else {
                txtSend.setBackgroundResource(R.drawable.xml_gamereport_back_dark_10dp);
            }

            // The click sends whether or not a reason is checked.
            txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.sendReport(chooseId, sengMsg, reportList);
                    }
                }
            });

        }
    }

    /**
     * chooseId indexes badgeList for type 1 and dubList for other non-zero types; for type 0 no
     * picker is shown and it stays 0.
     */
    public interface ReportCallBack {
        void sendReport(int chooseId, String msg, List<GameReportListData.ListBean.WmodReportSeasonBean> list);
    }
}
