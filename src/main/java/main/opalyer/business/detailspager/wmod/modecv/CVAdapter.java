/*
 * Shows one row per CvListBean entry in a RecyclerView, putting the role name and the author name
 * into two TextViews of a row inflated from item_wmodecv_list. Rows are made in
 * onCreateViewHolder, their views are bound by ButterKnife in the holder's constructor, and
 * onBindViewHolder fills them by position from the list given at construction.
 */
package main.opalyer.business.detailspager.wmod.modecv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.business.detailspager.wmod.data.WmodManagementData;

public class CVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Held as passed and never copied here; a null list simply shows no rows.
     */
    private List<WmodManagementData.CvListBean> cvListBeans;
    private Context context;

    public CVAdapter(Context context, List<WmodManagementData.CvListBean> cvListBeans) {
        this.context = context;
        this.cvListBeans = cvListBeans;
    }

    @Override
    public int getItemCount()
    {
        return cvListBeans == null ? 0 : cvListBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ViewHolder)
        {
            // An empty role name still sets "", so a recycled holder does not keep the previous
            // row's role text.
            if(!TextUtils.isEmpty(cvListBeans.get(position).getRoleName()))
                ((ViewHolder) holder).textViewRoleName.setText(cvListBeans.get(position).getRoleName());
            else
                ((ViewHolder) holder).textViewRoleName.setText("");

            // An empty author name shows the wmod_cv_auernull string resource instead of blank
            // text.
            if(!TextUtils.isEmpty(cvListBeans.get(position).getAuerName()))
                ((ViewHolder) holder).textViewAuthorName.setText(cvListBeans.get(position).getAuerName());
            else
                ((ViewHolder) holder).textViewAuthorName.setText(context.getResources().getString(R.string.wmod_cv_auernull));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wmodecv_list,parent,false);
        return new ViewHolder(view) ;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.textView_authorName)
        TextView textViewAuthorName;
        @BindView(R.id.textView_roleName)
        TextView textViewRoleName;
        private int  position;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void setDataPosition(int position) {
            this.position = position;
        }
    }
}
