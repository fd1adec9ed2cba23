/*
 * Supplies the banner page view for the payment-success ad strip. createView inflates one cover
 * layout and keeps its ImageView, and onBind loads the bound item's ad image into that same view,
 * so createView must run on an instance before onBind.
 */
package main.opalyer.homepager.self.gameshop.finishpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGameInfo;

/**
 * @PackageName:main.opalyer.homepager.self.gameshop.finishpage.adapter
 * @ClassName:AdvSucessViewHolder
 * @all:支付成功页广告条holder文件
 */
public class AdvSucessViewHolder implements CustomViewHolder<PaySucessGameInfo> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_cover_banner_item, null);
        mImageView = view.findViewById(R.id.iv_cover_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int i, PaySucessGameInfo imgUrls) {
        // Only the item's adimg is used; the position argument is ignored.
        ImageLoad.getInstance().loadImage(context, 14, imgUrls.getAdimg(), mImageView, true);
    }
}
