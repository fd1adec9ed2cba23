/*
 * Shows fine-comment type labels from a list of FineTypeListBean, plus one trailing item with a
 * fixed string and an icon, and highlights the item whose position equals chooseId.
 * onCreateViewHolder inflates each row into a Holder, and onBindViewHolder hands the position to
 * Holder.setData. A tap reports the position through ChooseListEvent. The caller then passes the
 * chosen position back through setChooseId, which redraws every row. setChooseEvent must be called
 * before any tap, because the click handler calls event without a null check.
 */
package main.opalyer.business.gamedetail.comment.adapter;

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

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

public class CommentFineHeadAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FineCommentTypeData.FineTypeListBean> titleList;
    private ChooseListEvent event;
    /**
     * chooseId holds an adapter position, not a type id. The default of 0 highlights the first
     * item.
     */
    private int chooseId = 0;

    public CommentFineHeadAdapter(Context context, List<FineCommentTypeData.FineTypeListBean> titleList) {
        this.mContext = context;
        this.titleList = titleList;
    }

    @Override
    public int getItemCount() {
        // Counts one extra item after the types. For example, 3 types give 4 items, and position 3
        // is the trailing item. titleList must not be null.
        return titleList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.game_fine_comment_head_view_item, parent, false);
        return new Holder(view);
    }

    public void setChooseEvent(ChooseListEvent event) {
        this.event = event;
    }

    public void setChooseId(int chooseId) {
        this.chooseId = chooseId;
        // notifyDataSetChanged rebinds every row, so the old highlight is cleared as well as the
        // new one drawn.
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.gemefinecomment_title)
        TextView txtName;
        @BindView(R.id.gemefinecomment_title_ll)
        LinearLayout llName;
        @BindView(R.id.gemefinecomment_title_img)
        ImageView imgName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(final int position) {

            if (position < 0) {
                return;
            }
            // Positions at or past the list size go to the trailing item. With 3 types, position 3
            // shows the how_wirte_fine_comment string and the icon.
            if (position >= titleList.size()) {
                txtName.setText(OrgUtils.getString(R.string.how_wirte_fine_comment));
                imgName.setVisibility(View.VISIBLE);
            } else {
                // Rows are recycled, so a row once used for the trailing item must have its icon
                // hidden again here.
                imgName.setVisibility(View.GONE);
                txtName.setText(titleList.get(position).getTypeName());
            }

            // Both branches set the text colour and the background, so a recycled row never keeps
            // the previous highlight.
            if (chooseId == position) {
                txtName.setTextColor(OrgUtils.getColor(R.color.white));
                llName.setBackgroundResource(R.drawable.xml_corner_orange_3dp);
            } else {
                txtName.setTextColor(OrgUtils.getColor(R.color.color_71737A));
                llName.setBackgroundResource(R.drawable.xml_press_f5f6f8_ebecee);
            }

            llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the row is bound. This stays correct because
                    // setChooseId rebinds all rows.
                    event.chooseList(position);
                }
            });
        }
    }

    /**
     * The callback receives the tapped adapter position, including titleList.size() for the
     * trailing item.
     */
    public interface ChooseListEvent {
        public void chooseList(int position);
    }
}
