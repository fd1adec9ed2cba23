/*
 * Supplies banner pages for advert items: createView inflates one page layout and keeps its image
 * view in a field, and onBind loads the advert's image link into that view. onBind draws into
 * whichever view the last createView call stored, so each instance serves one page.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter.advertise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;

public class AdvertViewHolder implements CustomViewHolder<DetailAdverBean.AdverBean> {
    private ImageView mImageView;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_cover_banner_item,null);
        mImageView = (ImageView) view.findViewById(R.id.iv_cover_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, DetailAdverBean.AdverBean data) {
        ImageLoad.getInstance().loadImage(context, 14,data.imgLink,mImageView,true);
    }
}
