/*
 * Shows a horizontal row of editor comment entries in a RecyclerView. Each row shows the entry's
 * name and content, loads its avatar when one is set, and reports taps on the avatar to
 * EditorWordEvent with that entry's editor id and name. Rows are inflated from editor_word_item,
 * and their views are bound by ButterKnife inside the holder's constructor. Holders are reused, so
 * the margin given to the last item is cleared on the other positions.
 */
package main.opalyer.business.channeltype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.channeltype.data.DTagTplType;
import main.opalyer.rbrs.utils.SizeUtils;

public class EditorWordAdapter extends RecyclerView.Adapter<EditorWordAdapter.EditorWordVH> {
    /**
     * Kept as given, not copied. getItemCount calls size() on it, so it must not be null. Changes
     * made to this list later show up on the next bind.
     */
    private List<DTagTplType.EditorContentBean> mList;
    /**
     * May be null, in which case avatar taps do nothing.
     */
    private EditorWordEvent event;
    private Context context;


    public EditorWordAdapter(Context context, List<DTagTplType.EditorContentBean> mList,EditorWordEvent event) {
        this.context = context;
        this.mList = mList;
        this.event = event;
    }

    @Override
    public int getItemCount() {
        return  mList.size();
    }

    @Override
    public void onBindViewHolder(final EditorWordVH holder, final int position) {
        // The range check makes any position outside the list's bounds bind nothing, rather than
        // fail in get().
        if (position>=0 && position < mList.size()){
            holder.editorWordItemNameTv.setText(mList.get(position).getUname());
            holder.editorWordItemCommentTv.setText(mList.get(position).getContent());

            // The listener captures this bind's position. Rebinding the holder installs a new
            // listener that replaces the old one, so a tap reports the entry currently shown.
            holder.editorWordItemIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(event != null){
                        event.openEditorFrendly(mList.get(position).getEditorId(),mList.get(position).getUname());
                    }
                }
            });

            if(mList.get(position).getAvator() != null){
                // When the avatar is null, no load is started for this holder.
                ImageLoad.getInstance().loadImage(context, 3,mList.get(position).getAvator(),holder.editorWordItemIcon,true);
            }

            // the last item gets a right margin
            if(position == mList.size() - 1){
                // Only the current width and height are carried over into the new LinearLayout
                // params. The row then gets a right margin of 15dp, turned into pixels by
                // SizeUtils. For example, with 5 entries only position 4 takes this branch.
                ViewGroup.LayoutParams lp = holder.editorWordItemRv.getLayoutParams();
                int h = lp.height;
                int w = lp.width;
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(w,h);
                lParams.setMargins(0,0, SizeUtils.dp2px(context,15),0);
                holder.editorWordItemRv.setLayoutParams(lParams);
            } else {
                // A recycled holder that last showed the final item would still carry its 15dp
                // right margin. Here the margin is set back to 0, but only when the params support
                // margins.
                ViewGroup.LayoutParams lp = holder.editorWordItemRv.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).rightMargin = 0;
                    holder.editorWordItemRv.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public EditorWordVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.editor_word_item,parent,false);
        return new EditorWordVH(view);
    }


    /**
     * Callback for avatar taps. It receives the tapped entry's editor id and uname.
     */
    public interface EditorWordEvent{
        void openEditorFrendly(String editor_id,String uname);
    }

    /**
     * Its four view fields are filled by ButterKnife.bind in the constructor, through the
     * generated ViewBinder that matches these ids.
     */
    class EditorWordVH extends RecyclerView.ViewHolder {

        @BindView(R.id.editor_word_item_rv)
        LinearLayout editorWordItemRv;
        @BindView(R.id.editor_word_item_icon)
        CircleImageView editorWordItemIcon;
        @BindView(R.id.editor_word_item_comment_tv)
        TextView editorWordItemCommentTv;
        @BindView(R.id.editor_word_item_name_tv)
        TextView editorWordItemNameTv;

        public EditorWordVH( View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
