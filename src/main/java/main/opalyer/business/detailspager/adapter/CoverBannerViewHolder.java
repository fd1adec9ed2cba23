/*
 * Gives a banner view holder that inflates one cover layout and loads the bound string into its
 * image view through the shared ImageLoad instance. createView must run before onBind on the same
 * instance, because onBind writes to the image view that createView stores.
 */
package main.opalyer.business.detailspager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;

public class CoverBannerViewHolder implements CustomViewHolder<String> {


    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.detail_cover_banner_item, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_cover_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final String s) {
        ImageLoad.getInstance().loadImage(context, 1, s, mImageView, true);
    }
}
