/*
 * Banner holder that shows one image per card. createView inflates the item layout and keeps its
 * image view in a field, and onBind loads the string data into that view, so createView must run
 * first.
 */
package main.opalyer.business.forlove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;

public class CardListHolder implements CustomViewHolder<String> {


    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.forlove_cardlist_item, null);
        mImageView = (ImageView) view.findViewById(R.id.forlove_cardlist_item_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {

        // A null path returns without loading anything, so the view keeps whatever image it showed
        // before.
        if (data == null)
            return;

        ImageLoad.getInstance().loadImage(context, 8, data, mImageView, true);
    }
}
