/*
 * Feeds the type list to a RecyclerView as check-marked rows, one per entry except entry 0, and
 * tracks a single chosen entry. Row n shows list entry n+1. Tapping a row stores that entry index
 * in chooseId, reports it through ChooseListEvent, and redraws every row so only the chosen one
 * shows the selected icon.
 */
package main.opalyer.business.gamedetail.comment.setfinetype.adapter;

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

import main.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

public class PopFineChooseAdapter extends RecyclerView.Adapter{

    private Context                                         mContext;
    private LayoutInflater                                  inflater;
    private List<FineCommentTypeData.FineTypeListBean>      fineChooseList;
    /**
     * Holds a list index, not a row position; 1 means the first visible row.
     */
    private int                                             chooseId=1;
    private ChooseListEvent                                 event;

    public interface ChooseListEvent{
        void chooseList(int position);
    }

    public PopFineChooseAdapter(Context context,List<FineCommentTypeData.FineTypeListBean> fineChooseList){
        mContext        =   context;
        this.fineChooseList =   fineChooseList;
        inflater        =   (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // Entry 0 is left out, so a list of three entries gives two rows.
        return fineChooseList.size()-1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder)holder).setData(position+1);
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.pop_fine_choosetype_item, parent, false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.pop_fine_choosetype_choose_img)
        ImageView           imgCheck;
        @BindView(R.id.pop_fine_choosetype_choose_txt)
        TextView            txtName;
        @BindView(R.id.pop_fine_choosetype_choose_ll)
        LinearLayout        llPop;

        public Holder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setData(final int position){
            // Bounds check before fineChooseList.get, so an out-of-range index leaves the row
            // untouched.
            if (position>=fineChooseList.size()||position<0){
                return;
            }
            txtName.setText(fineChooseList.get(position).getTypeName());
            // The icon is set in both branches because recycled holders keep the previous row's
            // image.
            if(chooseId==position){
                imgCheck.setImageResource(R.mipmap.check_select);
            }else{
                imgCheck.setImageResource(R.mipmap.check_normal);
            }
            // The listener is rebuilt on every bind so the captured position matches the row
            // currently shown.
            llPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseId=position;
                    if(event!=null){
                        event.chooseList(chooseId);
                    }
                    // A full refresh is needed to clear the check mark from the previously chosen
                    // row.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setChooseEvent(ChooseListEvent event){
        this.event=event;
    }
}
