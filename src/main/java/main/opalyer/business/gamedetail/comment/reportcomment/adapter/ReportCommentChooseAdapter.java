/*
 * Shows the report reasons as a RecyclerView list in which tapping a row's text or its check area
 * flips that reason's checked flag and swaps the row's check icon. The adapter keeps the caller's
 * list object rather than a copy, so each toggle is visible in the caller's reason objects.
 * onCreateViewHolder inflates a row and binds its views. onBindViewHolder calls setData, which
 * stores the position as a tag on both clickable views and attaches listeners that read it back.
 * After each toggle, the ChooseListEvent set through setChooseEvent, if any, receives the
 * position.
 */
package main.opalyer.business.gamedetail.comment.reportcomment.adapter;

import android.content.Context;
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

import main.opalyer.business.gamedetail.report.data.GameReportListData;

public class ReportCommentChooseAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<GameReportListData.ListBean.WmodReportSeasonBean>  reportList;
    private LayoutInflater inflater ;
    private ChooseListEvent event;
    /**
     * chooseList receives the position only after that reason's checked flag has already been
     * flipped.
     */
    public interface ChooseListEvent{
        void chooseList(int postion);
    }

    public ReportCommentChooseAdapter(Context mContext, List<GameReportListData.ListBean.WmodReportSeasonBean> reportList) {
        this.mContext = mContext;
        this.reportList = reportList;
        // The inflater comes from the given context, so the context must be non-null.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder){
            ((ListViewHolder) holder).setData(position);
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from the RecyclerView while leaving
        // the attaching to it.
        View view = inflater.inflate(R.layout.report_comment_choose_item,parent,false);
        return new ListViewHolder(view);
    }

    class ListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.fragemnet_gamereport_item_list_txt)
        TextView txtName;
        @BindView(R.id.fragemnet_gamereport_item_list_ll_check)
        LinearLayout llCheck;
        @BindView(R.id.fragemnet_gamereport_item_list_img)
        ImageView imgCheck;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void setData(final int position){
            // A position at or past the list's size leaves the row as it was, keeping its old
            // text, tags and listeners.
            if (position >= reportList.size())
                return;
            txtName.setText(reportList.get(position).getMsg());
            // The position goes into the tags so each click handler reads it at click time. When a
            // recycled row is bound again, its tags are overwritten with the new position.
            llCheck.setTag(position);
            txtName.setTag(position);
            // The icon is set from the flag on every bind because a recycled row may still show
            // another reason's state.
            if (reportList.get(position).isChecked()){
                imgCheck.setImageResource(R.mipmap.check_select);
            }else{
                imgCheck.setImageResource(R.mipmap.check_normal);
            }
            llCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping row 2 when its reason is checked clears the flag, shows
                    // check_normal and then calls chooseList(2).
                    int pos = (int) v.getTag();
                    if (reportList.get(pos).isChecked()){
                        reportList.get(pos).setChecked(false);
                        imgCheck.setImageResource(R.mipmap.check_normal);
                    }else {
                        reportList.get(pos).setChecked(true);
                        imgCheck.setImageResource(R.mipmap.check_select);
                    }
                    // The listener is optional; without one, toggling only changes the flag and
                    // the icon.
                    if (event != null)
                        event.chooseList(pos);
                }
            });
            // The text gets the same toggle as the check area, so a tap on either part of the row
            // behaves the same way.
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (reportList.get(pos).isChecked()){
                        reportList.get(pos).setChecked(false);
                        imgCheck.setImageResource(R.mipmap.check_normal);
                    }else {
                        reportList.get(pos).setChecked(true);
                        imgCheck.setImageResource(R.mipmap.check_select);
                    }
                    if (event != null)
                        event.chooseList(pos);
                }
            });

        }

    }

    /**
     * The listeners read this field when a click happens, so setting it after rows are bound still
     * takes effect.
     */
    public void setChooseEvent(ChooseListEvent event ){
        this.event = event;
    }
}
