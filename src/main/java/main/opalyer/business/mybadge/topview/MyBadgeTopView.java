/*
 * Binds a badge header view. The constructor looks up its image and text views, resets both
 * counters to zero, shows or hides the signed-author badge from the logged-in user's author level,
 * then fills the two badge slots from a DAdornBadge. initHeadView can be called again with fresh
 * data, and setBadgeCount and setHonorCount update the counters later. The class is abstract and
 * does not implement onClick itself, so a concrete subclass must supply the handler that the two
 * badge layouts are wired to.
 */
package main.opalyer.business.mybadge.topview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.mybadge.data.DAdornBadge;

public abstract class MyBadgeTopView implements View.OnClickListener {
    private ImageView myBadgeHeadGfIv;
    private RelativeLayout myBadgeHeadGfRl;
    private ImageView myBadgeHeadFsIv;
    private RelativeLayout myBadgeHeadFsRl;
    private ImageView myBadgeHeadQyIv;
    private RelativeLayout myBadgeHeadQyRl;
    private TextView myBadgeHeadCountTv;//已获得勋章
    private View myBadgeHeadTemp;
    private TextView myBadgeHeadHonorCountTv;//已获得荣誉

    private Context context;

    public MyBadgeTopView(Context context, View view, DAdornBadge dAdornBadge) {
        this.context = context;
        myBadgeHeadGfIv = (ImageView) view.findViewById(R.id.my_badge_head_gf_iv);
        myBadgeHeadGfRl = (RelativeLayout) view.findViewById(R.id.my_badge_head_gf_rl);
        myBadgeHeadFsIv = (ImageView) view.findViewById(R.id.my_badge_head_fs_iv);
        myBadgeHeadFsRl = (RelativeLayout) view.findViewById(R.id.my_badge_head_fs_rl);
        myBadgeHeadQyIv = (ImageView) view.findViewById(R.id.my_badge_head_qy_iv);
        myBadgeHeadQyRl = (RelativeLayout) view.findViewById(R.id.my_badge_head_qy_rl);
        myBadgeHeadTemp = view.findViewById(R.id.my_badge_head_temp);
        myBadgeHeadCountTv = (TextView) view.findViewById(R.id.my_badge_head_count_tv);
        myBadgeHeadHonorCountTv = (TextView) view.findViewById(R.id.my_badge_head_honor_count_tv);


        // Only the gf and fs badge layouts get this listener; the qy layout shown by
        // showSignAuthor is not wired here.
        myBadgeHeadGfRl.setOnClickListener(this);
        myBadgeHeadFsRl.setOnClickListener(this);
        myBadgeHeadCountTv.setText("0");
        myBadgeHeadHonorCountTv.setText("0");
        // Author visibility comes from global login state, not from the DAdornBadge, so it is
        // settled before any badge image loads.
        showSignAuthor();
        initHeadView(dAdornBadge);
    }

    /**
     * Shows the qy badge and its companion spacer only when the author level is 2 or higher. A
     * null author or a lower level hides both with GONE, so they take no space. The author string
     * must hold an integer, since Integer.valueOf throws on anything else.
     */
    private void showSignAuthor() {
        if (MyApplication.userData.login.author != null) {
            if (Integer.valueOf(MyApplication.userData.login.author) >= 2) {
                myBadgeHeadQyRl.setVisibility(View.VISIBLE);
                myBadgeHeadTemp.setVisibility(View.VISIBLE);
                myBadgeHeadQyIv.setImageResource(R.mipmap.home_self_havesignauthor);
            } else {
                myBadgeHeadQyRl.setVisibility(View.GONE);
                myBadgeHeadTemp.setVisibility(View.GONE);
            }
        } else {
            myBadgeHeadQyRl.setVisibility(View.GONE);
            myBadgeHeadTemp.setVisibility(View.GONE);
        }
    }


    //初始化勋章墙视图
    public void initHeadView(DAdornBadge dAdornBadge) {

        // With null data the images stay as they are and the counters keep their current text.
        if (dAdornBadge == null) {
            return;
        }
        if (dAdornBadge.system != null) {
            // Prefers bigPic, and an empty bigPic falls back to smallPic. For example, bigPic ""
            // with a non-null smallPic loads smallPic. If smallPic is null too, the image view
            // keeps what it showed before.
            if (dAdornBadge.system.bigPic != null && !dAdornBadge.system.bigPic.isEmpty()) {
                ImageLoad.getInstance().loadImage(context, 2, dAdornBadge.system.bigPic, myBadgeHeadGfIv, false);
            } else if (dAdornBadge.system.smallPic != null) {
                ImageLoad.getInstance().loadImage(context, 2, dAdornBadge.system.smallPic, myBadgeHeadGfIv, false);
            }
        } else {
            // A missing system badge clears the slot with resource 0, so no image from earlier
            // data remains.
            myBadgeHeadGfIv.setImageResource(0);
        }
        if (dAdornBadge.game != null) {
            if (dAdornBadge.game.bigPic != null && !dAdornBadge.game.bigPic.isEmpty()) {
                ImageLoad.getInstance().loadImage(context, 2, dAdornBadge.game.bigPic, myBadgeHeadFsIv, false);
            } else if (dAdornBadge.game.smallPic != null) {
                ImageLoad.getInstance().loadImage(context, 2, dAdornBadge.game.smallPic, myBadgeHeadFsIv, false);
            }
        } else {
            myBadgeHeadFsIv.setImageResource(0);
        }
    }

    public void setBadgeCount(int count) {
        myBadgeHeadCountTv.setText(count + "");
    }

    public void setHonorCount(int count) {
        // Skips the update when the honor text view is absent from the inflated layout.
        if (myBadgeHeadHonorCountTv != null) {
            myBadgeHeadHonorCountTv.setText(count + "");
        }
    }
}
