/*
 * Builds the pages of a looping banner carousel from a list of ad entries. instantiateItem
 * inflates one page per request, fills in the title and image, and attaches a click listener that
 * either opens a game page or starts a web page. getCount reports a huge count, and each requested
 * position is folded onto the list with a modulo, so the ads repeat as the user swipes. The page
 * view itself is the key object, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package main.opalyer.homepager.first.nicechioce.adapter.asdadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Data.TranBundleData;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.homepager.first.nicechioce.data.SAdData;
import main.opalyer.rbrs.utils.ScreenUtils;

public class SadVPAdapter extends PagerAdapter {

    private Context context;
    /**
     * instantiateItem and the click listener both index into this list when they run, so changes
     * to it show up on later pages and clicks.
     */
    public List<SAdData> sAd;

    public SadVPAdapter(Context context, List<SAdData> sAd) {
        this.context = context;
        this.sAd = sAd;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        //设置成最大，使用户看不到边界
        return Integer.MAX_VALUE;
    }

    /**
     * Maps the pager position onto the list with a modulo: with 3 ads, position 7 shows entry 1.
     * The click listener receives this folded index, not the raw pager position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //Warning：不要在这里调用removeView
        position = position % sAd.size();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout inflate = (RelativeLayout) inflater.inflate(R.layout.home_nicechoice_sad_item, null);
        ImageView imgPhoto = (ImageView) inflate.findViewById(R.id.sad_game_name_iv);
        TextView bGameName = (TextView) inflate.findViewById(R.id.sad_game_name_tv);
        if (sAd.get(position) != null) {
            if (sAd.size() > 0) {
                bGameName.setText(sAd.get(position).advertname);
                ImageLoad.getInstance().loadImage(context, 1, sAd.get(position).mobileImgUrl, imgPhoto, true);
                imgPhoto.setOnClickListener(new selfButtonListener(position));
            }
        }

        // Page width is the screen width less 38 dp, and the height wraps the content. For
        // example, a 1080 px screen where 38 dp converts to 114 px gives 966 px.
        int wight = (ScreenUtils.getScreenWidth(inflate.getContext()) - OrgUtils.dpToPx(38, context));
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(wight, ViewGroup.LayoutParams.WRAP_CONTENT));

        //添加到容器中
        container.addView(inflate, 0);
        // Returning the page view makes it the key object that is later handed to destroyItem and
        // isViewFromObject.
        return inflate;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Keeps the folded list index of its page and acts only on clicks whose view id is the banner
     * image.
     */
    private class selfButtonListener implements View.OnClickListener {
        private int cur;

        public selfButtonListener(int cur) {
            this.cur = cur;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.sad_game_name_iv) {
                if (cur >= 0) {
                    // For isGindex entries, adID is parsed as a numeric game id, and the game
                    // opens only when that id is non-zero and the name is present. Other entries
                    // route by their linkurl.
                    if (sAd.get(cur).isGindex) {
                        //游戏详情
                        int gameid = Integer.valueOf(sAd.get(cur).adID);
                        String gameName = sAd.get(cur).advertname;
                        if (gameid != 0 && gameName != null) {
                            ActivityControl.openGame(context, gameName, String.valueOf(gameid),"首页");
                        }
                    } else {
                        //跳转地址
                        String linkUrl = sAd.get(cur).linkurl;
                        String cover = sAd.get(cur).mobileImgUrl;
                        if (!TextUtils.isEmpty(linkUrl)) {
                            if (linkUrl.contains("game")) {
                                // Takes the text after the last slash as the game id, so a link
                                // ending in "x/game/42" opens game "42". A link with no slash
                                // passes the whole string, and "game" may appear anywhere in the
                                // link to take this branch.
                                String gameId = linkUrl.substring(linkUrl.lastIndexOf("/") + 1);
                                String gameTitle = sAd.get(cur).advertname;

                                ActivityControl.openGame(context, gameTitle, gameId, "首页");
                            } else {
                                String gameTitle = sAd.get(cur).advertname;
                                // A non-empty link without "game" opens the web activity, with
                                // link and title in a serialized bundle entry and the ad image
                                // under "image_url". An empty link does nothing.
                                TranBundleData tran = new TranBundleData(2, linkUrl,gameTitle);

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("extra_bundle", tran);
                                bundle.putString("image_url", cover);
                                ActivityControl.startActivity(context, BaseWebActivity.class, bundle);
                            }
                        }
                    }
                }
            }
        }
    }
}
