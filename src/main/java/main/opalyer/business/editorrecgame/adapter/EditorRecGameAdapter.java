/*
 * Adapter that turns each EditorFavData item into one row showing thumbnail, game name, author,
 * flower count and word count, and reports a tap on the row's layout to a listener with the game's
 * gindex and gname. Holders are inflated from edictor_rec_game_item and have their fields filled
 * by ButterKnife in the holder's constructor. The list is held by reference, so its size and
 * contents at bind time decide what is shown.
 */
package main.opalyer.business.editorrecgame.adapter;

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

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.hall.data.EditorFavData;
import main.opalyer.rbrs.utils.SizeUtils;

public class EditorRecGameAdapter extends RecyclerView.Adapter<EditorRecGameAdapter.EditorRecVH>
{

    private Context               mContext;
    private List<EditorFavData>   mList;
    private OnRecGameItemClickListener      listener;

    public EditorRecGameAdapter(Context context, List<EditorFavData> list, OnRecGameItemClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.listener = listener;
    }

    public int getItemCount() {
        // Throws if the adapter was built with a null list.
        return this.mList.size();
    }

    public void onBindViewHolder(EditorRecVH holder, int position) {
        // Declared final so the click listener created below captures the item of this particular
        // bind.
        final EditorFavData data = this.mList.get(position);
        // The sign icon is hidden on every row, whatever the data.
        holder.channelAllItemSign.setVisibility(View.GONE);
        // The author label and name are joined by a full-width colon; a null authorUname shows as
        // the text "null" through string concatenation.
        holder.edictorRecGameItemAuthorTv.setText(OrgUtils.getString(mContext, R.string.author)+"："+data.authorUname);
        // When realThumb is null the image is cleared, so a recycled row does not keep the previous
        // row's picture.
        if (data.realThumb != null) ImageLoad.getInstance().loadImage(this.mContext, 1, data.realThumb, holder.channelAllItemIv, false);
        else holder.channelAllItemIv.setImageDrawable(null);
        if (data.flower != null){
            // parseInt throws NumberFormatException on non-numeric text. A null value clears the
            // text instead.
            int flower = Integer.parseInt(data.flower);
            // For example, flower "1200" parses to 1200 and numToString formats it after the
            // "flower" key; the same key, the flower_push drawable and an 11dp by 11dp size go to
            // getSpanBuilder.
            holder.edictorRecGameItemFlowerTv.setText(OrgUtils.getSpanBuilder("flower "+OrgUtils.numToString(flower), "flower", mContext, R.drawable.flower_push, SizeUtils.dp2px(mContext,11), SizeUtils.dp2px(mContext,11)));
        } else {
            holder.edictorRecGameItemFlowerTv.setText("");
        }
        if (data.releaseWordSum != null){
            // Same rule as the flower count: non-numeric text throws, and a null value clears the
            // field below.
            int wordNum = Integer.parseInt(data.releaseWordSum);
            holder.edictorRecGameItemWordNumTv.setText(OrgUtils.getSpanBuilder("word_num "+OrgUtils.numToString(wordNum), "word_num", mContext, R.drawable.word, SizeUtils.dp2px(mContext,11), SizeUtils.dp2px(mContext,11)));
        } else {
            holder.edictorRecGameItemWordNumTv.setText("");
        }
        holder.edictorRecGameItemGnameTv.setText(data.gname);

        // Each bind sets a fresh listener that replaces the one from an earlier bind, so a
        // recycled row reports the item it now shows.
        holder.edictorRecGameItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored.
                if (listener!=null){
                    listener.onRecGameItemClick(data.gindex, data.gname);
                }
            }
        });

    }

    public EditorRecVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout parameters are resolved.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.edictor_rec_game_item, parent, false);
        return new EditorRecVH(view);

    }

    class EditorRecVH extends RecyclerView.ViewHolder {
        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;
        @BindView(R.id.edictor_rec_game_item_gname_tv)
        TextView edictorRecGameItemGnameTv;
        @BindView(R.id.edictor_rec_game_item_ll)
        LinearLayout edictorRecGameItemLl;
        @BindView(R.id.edictor_rec_game_item_word_num_tv)
        TextView edictorRecGameItemWordNumTv;
        @BindView(R.id.edictor_rec_game_item_author_tv)
        TextView edictorRecGameItemAuthorTv;
        @BindView(R.id.edictor_rec_game_item_flower_tv)
        TextView edictorRecGameItemFlowerTv;
        public EditorRecVH(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every annotated field is set before
            // onBindViewHolder first uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface  OnRecGameItemClickListener{
        void onRecGameItemClick(String gindex,String gName);
    }
}
