/*
 * Drives the list shown after a purchase completes: a summary row with title, text and gift slots,
 * a scrolling advertisement banner, a heading for recommended games, then one card per recommended
 * game. The adapter keeps the two data objects given to its constructor, and its four inner
 * holders read them directly when bound, so the holders cannot exist apart from an adapter
 * instance. Row kinds are fixed by position: 0, 1 and 2 are the single rows, and every position
 * from 3 on maps to a game index by subtracting 3. Taps on the banner or a game card go through
 * intentGame, which logs the click and opens the target, while the summary row's back control
 * reports through the CallBack given to setCallBack.
 */
package main.opalyer.homepager.self.gameshop.finishpage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.banner.CustomBannerView;
import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import java.util.HashMap;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessContant;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGame;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessGameInfo;
import main.opalyer.homepager.self.gameshop.finishpage.data.PaySucessInfo;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class PaySucessAdapter extends RecyclerView.Adapter {
    /**
     * Source of the banner ads, the game heading text and the game cards; when null only the
     * summary row is counted.
     */
    private PaySucessGame paySucessGame;
    /**
     * Content of the summary row; a null value makes that row's setData return without filling
     * anything.
     */
    private PaySucessInfo paySucessInfo;
    /**
     * Read only when the back control is tapped, so setCallBack may be called before or after
     * binding.
     */
    private CallBack mCallBack;

    public PaySucessAdapter(PaySucessGame paySucessGame, PaySucessInfo paySucessInfo) {
        this.paySucessGame = paySucessGame;
        this.paySucessInfo = paySucessInfo;
    }

    /**
     * The ordinals of these constants are the view type ints, so reordering them changes nothing
     * visible as long as getItemViewType and onCreateViewHolder both keep using ordinal().
     */
    public enum ITEM_TYPE_PAYSUCESS {
        TYPE_TITLE,
        TYPE_ADV,
        TYPE_GAME_TITLE,
        TYPE_GAME
    }

    @Override
    public int getItemCount() {
        // Counts the title, banner and game heading rows plus one per game: four games give 7
        // rows. With no game data only the summary row is counted. paySucessGames must be non-null
        // whenever paySucessGame is set, as its size is read directly.
        if (paySucessGame != null) {
            return paySucessGame.paySucessGames.size() + 3;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position beyond 2 shares the game type, which matches the +3 in getItemCount and
        // the -3 in onBindViewHolder.
        if (position == 0) {
            return ITEM_TYPE_PAYSUCESS.TYPE_TITLE.ordinal();
        } else if (position == 1) {
            return ITEM_TYPE_PAYSUCESS.TYPE_ADV.ordinal();
        } else if (position == 2) {
            return ITEM_TYPE_PAYSUCESS.TYPE_GAME_TITLE.ordinal();
        } else {
            return ITEM_TYPE_PAYSUCESS.TYPE_GAME.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created for the view type; only game cards need the
        // position, shifted down by 3, so adapter position 5 shows game index 2.
        if (holder instanceof TitleSucessHolder) {
            ((TitleSucessHolder) holder).setData();
        } else if (holder instanceof ADVSucessHolder) {
            ((ADVSucessHolder) holder).setData();
        } else if (holder instanceof GameTitleSucessHolder) {
            ((GameTitleSucessHolder) holder).setData();
        } else if (holder instanceof GameSucessHolder) {
            ((GameSucessHolder) holder).setData(position - 3);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout with attachToRoot false, since the RecyclerView
        // attaches the row itself; any type not matched earlier falls through to the game card
        // layout.
        if (viewType == ITEM_TYPE_PAYSUCESS.TYPE_TITLE.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_sucess_title_item, parent, false);
            return new TitleSucessHolder(v);
        } else if (viewType == ITEM_TYPE_PAYSUCESS.TYPE_ADV.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_sucess_adv_item, parent, false);
            return new ADVSucessHolder(v);
        } else if (viewType == ITEM_TYPE_PAYSUCESS.TYPE_GAME_TITLE.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_sucess_game_title_item, parent, false);
            return new GameTitleSucessHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_sucess_game_item, parent, false);
            return new GameSucessHolder(v);
        }
    }


    /**
     * Stores the listener for the summary row's back control; passing null turns the tap into a
     * no-op.
     */
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Summary row: shows a title, optional text, up to three gifts in one of two slot
     * arrangements, and up to four extra items.
     */
    public class TitleSucessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.paysucess_back_ll)
        LinearLayout llBack;
        @BindView(R.id.title_info_txt)
        TextView txtTitle;
        @BindView(R.id.title_content_txt)
        TextView txtContent;
        @BindView(R.id.gift_one)
        RelativeLayout llgiftOne;
        private ImageView imgGif11;
        private TextView txtGif11;
        @BindView(R.id.gift_two)
        RelativeLayout llgiftTwo;
        private ImageView imgGif22;
        private TextView txtGif22;
        @BindView(R.id.gift_left)
        RelativeLayout rlGifLeft;
        private ImageView imgGif1;
        private TextView txtGif1;

        @BindView(R.id.gift_center)
        RelativeLayout rlGifCenter;
        private ImageView imgGif2;
        private TextView txtGif2;

        @BindView(R.id.gift_right)
        RelativeLayout rlGifRight;
        private ImageView imgGif3;
        private TextView txtGif3;
        @BindView(R.id.gift_add_one)
        LinearLayout llAddGifOne;
        private ImageView imgAddGif1;
        private TextView txtAddGif1;

        @BindView(R.id.gift_add_two)
        LinearLayout llAddGifTwo;
        private ImageView imgAddGif2;
        private TextView txtAddGif2;

        @BindView(R.id.gift_add_three)
        LinearLayout llAddGifThree;
        private ImageView imgAddGif3;
        private TextView txtAddGif3;
        @BindView(R.id.gift_add_four)
        LinearLayout llAddGifFour;
        private ImageView imgAddGif4;
        private TextView txtAddGif4;


        @BindView(R.id.gift_additional_ll)
        LinearLayout llAddGif;

        @BindView(R.id.rl_add_title)
        RelativeLayout rlAddTitle;
        @BindView(R.id.gift_one_ll_one_three)
        RelativeLayout rlGiftOneThree;

        @BindView(R.id.gift_one_ll_two)
        LinearLayout llGifTwo;

        public TitleSucessHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run first, because every lookup below searches inside a
            // container field that it assigns.
            ButterKnife.bind(this, itemView);
            // each gift slot reuses the same item layout, so its children are looked up per container
            imgGif1 = (ImageView) rlGifLeft.findViewById(R.id.gift_img);
            imgGif2 = (ImageView) rlGifCenter.findViewById(R.id.gift_img);
            imgGif3 = (ImageView) rlGifRight.findViewById(R.id.gift_img);
            imgGif11 = (ImageView) llgiftOne.findViewById(R.id.gift_img);
            imgGif22 = (ImageView) llgiftTwo.findViewById(R.id.gift_img);
            txtGif1 = (TextView) rlGifLeft.findViewById(R.id.giftname_txt);
            txtGif2 = (TextView) rlGifCenter.findViewById(R.id.giftname_txt);
            txtGif3 = (TextView) rlGifRight.findViewById(R.id.giftname_txt);
            txtGif11 = (TextView) llgiftOne.findViewById(R.id.giftname_txt);
            txtGif22 = (TextView) llgiftTwo.findViewById(R.id.giftname_txt);
            imgAddGif1 = (ImageView) llAddGifOne.findViewById(R.id.pay_sucess_add_img);
            imgAddGif2 = (ImageView) llAddGifTwo.findViewById(R.id.pay_sucess_add_img);
            imgAddGif3 = (ImageView) llAddGifThree.findViewById(R.id.pay_sucess_add_img);
            imgAddGif4 = (ImageView) llAddGifFour.findViewById(R.id.pay_sucess_add_img);
            txtAddGif1 = (TextView) llAddGifOne.findViewById(R.id.pay_sucess_add_txt);
            txtAddGif2 = (TextView) llAddGifTwo.findViewById(R.id.pay_sucess_add_txt);
            txtAddGif3 = (TextView) llAddGifThree.findViewById(R.id.pay_sucess_add_txt);
            txtAddGif4 = (TextView) llAddGifFour.findViewById(R.id.pay_sucess_add_txt);
        }

        /**
         * Fills the row from paySucessInfo; a null value returns early and leaves the inflated
         * layout untouched, including no listener on the back control.
         */
        public void setData() {
            if (paySucessInfo == null) {
                return;
            }

            txtTitle.setText(paySucessInfo.title);
            // TextUtils.isEmpty treats null and empty text alike, so missing content collapses the
            // text view instead of leaving a blank line.
            if (TextUtils.isEmpty(paySucessInfo.Content)) {
                txtContent.setVisibility(View.GONE);
            } else {
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(paySucessInfo.Content);
            }

            // Gift count picks the arrangement: 0 hides both rows, exactly 2 uses the two-slot
            // row, 1 uses only the center of the three-slot row, and 3 or more fill left, center
            // and right with the first three gifts.
            if (paySucessInfo.giftInfoList.size() == 0) {
                rlGiftOneThree.setVisibility(View.GONE);
                llGifTwo.setVisibility(View.GONE);
            } else if (paySucessInfo.giftInfoList.size() == 2) {
                rlGiftOneThree.setVisibility(View.GONE);
                llGifTwo.setVisibility(View.VISIBLE);
                // Each gift image prefers a remote path when one is present and otherwise falls
                // back to the bundled resource id in giftInfoImgID.
                if (!TextUtils.isEmpty(paySucessInfo.giftInfoList.get(0).giftInfoImgPath)) {
                    ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.giftInfoList.get(0).giftInfoImgPath, imgGif11, true);
                } else {
                    imgGif11.setImageResource(paySucessInfo.giftInfoList.get(0).giftInfoImgID);
                }

                txtGif11.setText(paySucessInfo.giftInfoList.get(0).giftInfoTitle);

                if (!TextUtils.isEmpty(paySucessInfo.giftInfoList.get(1).giftInfoImgPath)) {
                    ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.giftInfoList.get(1).giftInfoImgPath, imgGif22, true);
                } else {
                    imgGif22.setImageResource(paySucessInfo.giftInfoList.get(1).giftInfoImgID);
                }
                txtGif22.setText(paySucessInfo.giftInfoList.get(1).giftInfoTitle);
            } else {
                rlGiftOneThree.setVisibility(View.VISIBLE);
                llGifTwo.setVisibility(View.GONE);

                // Side slots are hidden for one gift and shown for three or more; setting
                // visibility in both directions keeps a repeated bind in step with the current
                // count.
                if (paySucessInfo.giftInfoList.size() == 1) {
                    rlGifRight.setVisibility(View.GONE);
                    rlGifLeft.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(paySucessInfo.giftInfoList.get(0).giftInfoImgPath)) {
                        ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.giftInfoList.get(0).giftInfoImgPath, imgGif2, true);
                    } else {
                        imgGif2.setImageResource(paySucessInfo.giftInfoList.get(0).giftInfoImgID);
                    }
                    txtGif2.setText(paySucessInfo.giftInfoList.get(0).giftInfoTitle);
                } else if (paySucessInfo.giftInfoList.size() >= 3) {
                    rlGifRight.setVisibility(View.VISIBLE);
                    rlGifLeft.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(paySucessInfo.giftInfoList.get(0).giftInfoImgPath)) {
                        ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.giftInfoList.get(0).giftInfoImgPath, imgGif1, true);
                    } else {
                        imgGif1.setImageResource(paySucessInfo.giftInfoList.get(0).giftInfoImgID);
                    }

                    txtGif1.setText(paySucessInfo.giftInfoList.get(0).giftInfoTitle);

                    if (!TextUtils.isEmpty(paySucessInfo.giftInfoList.get(1).giftInfoImgPath)) {
                        ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.giftInfoList.get(1).giftInfoImgPath, imgGif2, true);
                    } else {
                        imgGif2.setImageResource(paySucessInfo.giftInfoList.get(1).giftInfoImgID);
                    }
                    txtGif2.setText(paySucessInfo.giftInfoList.get(1).giftInfoTitle);

                    if (!TextUtils.isEmpty(paySucessInfo.giftInfoList.get(2).giftInfoImgPath)) {
                        ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.giftInfoList.get(2).giftInfoImgPath, imgGif3, true);
                    } else {
                        imgGif3.setImageResource(paySucessInfo.giftInfoList.get(2).giftInfoImgID);
                    }
                    txtGif3.setText(paySucessInfo.giftInfoList.get(2).giftInfoTitle);
                }
            }

            // The first extra slot is filled whenever the list is non-empty, and slots two to four
            // show only while the list is long enough. With three items, slots two and three show
            // and four is hidden; items past the fourth are not displayed.
            if (paySucessInfo.addInfoList.size() == 0) {
                llAddGif.setVisibility(View.GONE);
                rlAddTitle.setVisibility(View.GONE);
            } else {
                llAddGif.setVisibility(View.VISIBLE);
                rlAddTitle.setVisibility(View.VISIBLE);
                txtAddGif1.setText(paySucessInfo.addInfoList.get(0).giftInfoTitle);
                // Extra items load only from giftInfoImgPath, with no resource id fallback like
                // the gifts above.
                ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.addInfoList.get(0).giftInfoImgPath, imgAddGif1, true);
                if (paySucessInfo.addInfoList.size() > 1) {
                    llAddGifTwo.setVisibility(View.VISIBLE);
                    txtAddGif2.setText(paySucessInfo.addInfoList.get(1).giftInfoTitle);
                    ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.addInfoList.get(1).giftInfoImgPath, imgAddGif2, true);
                } else {
                    llAddGifTwo.setVisibility(View.GONE);
                    llAddGifThree.setVisibility(View.GONE);
                    llAddGifFour.setVisibility(View.GONE);
                }

                if (paySucessInfo.addInfoList.size() > 2) {
                    llAddGifThree.setVisibility(View.VISIBLE);
                    txtAddGif3.setText(paySucessInfo.addInfoList.get(2).giftInfoTitle);
                    ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.addInfoList.get(2).giftInfoImgPath, imgAddGif3, true);
                } else {
                    llAddGifThree.setVisibility(View.GONE);
                    llAddGifFour.setVisibility(View.GONE);
                }

                if (paySucessInfo.addInfoList.size() > 3) {
                    llAddGifFour.setVisibility(View.VISIBLE);
                    txtAddGif4.setText(paySucessInfo.addInfoList.get(3).giftInfoTitle);
                    ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessInfo.addInfoList.get(3).giftInfoImgPath, imgAddGif4, true);
                } else {
                    llAddGifFour.setVisibility(View.GONE);
                }
            }

            // The listener is replaced on each bind and reads mCallBack at tap time, so a callback
            // set after binding still receives the back press.
            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) mCallBack.backListener();
                }
            });
        }
    }

    /**
     * Banner row, sized from the screen width and filled with the pages in
     * paySucessGame.paySucessGameAdv.
     */
    public class ADVSucessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adver_banner)
        CustomBannerView advBanner;

        public ADVSucessHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Indicator images are set once per holder: the unselected mipmap first, then the
            // selected one.
            advBanner.setIndicatorRes(R.mipmap.channelhall_unchoose_sad, R.mipmap.channelhall_choose_sad);
        }

        public void setData() {
            // Height keeps a 32:9 ratio on the width left after 40dp of side space, plus 28dp. On
            // a 1080px-wide screen where 1dp is 3px: (1080 - 120) * 9 / 32 = 270, plus 84 gives
            // 354px.
            int height = (int) (((ScreenUtils.getScreenWidth(itemView.getContext()) - SizeUtils.dp2px(itemView.getContext(), 40)) * 9.0 / 32) + SizeUtils.dp2px(itemView.getContext(), 28));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            // With no ads the row stays in the list but gets a 0 by 0 size, so the positions
            // counted in getItemCount keep their meaning.
            if (paySucessGame == null || paySucessGame.paySucessGameAdv == null || paySucessGame.paySucessGameAdv.size() == 0) {
                p.width = 0;
                p.height = 0;
                itemView.setLayoutParams(p);
                return;
            }
            p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            p.height = height;
            itemView.setLayoutParams(p);

            // A click reads the tapped page's item back from the banner's own data list, which
            // setPages below fills with the same ad list, so the cast to PaySucessGameInfo holds.
            advBanner.setBannerPageClickListener(new CustomBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int pos) {
                    PaySucessGameInfo gameInfo = (PaySucessGameInfo) advBanner.getDatas().get(pos);
                    intentGame(itemView.getContext(), view, pos, gameInfo, "充值完成滚动广告位");
                }
            });
            advBanner.isNeedPading(false);
            // The creator hands the banner a new AdvSucessViewHolder for each page view it asks
            // for.
            advBanner.setPages(paySucessGame.paySucessGameAdv, new CustomHolderCreator() {
                @Override
                public CustomViewHolder createViewHolder() {
                    return new AdvSucessViewHolder();
                }

            });
            advBanner.setIndicateMarginBottom(12);
            // start runs on every bind, followed by a refresh of the banner pager's adapter so it
            // reflects the pages just set.
            advBanner.start();
            advBanner.getViewPager().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Heading row shown above the game cards.
     */
    public class GameTitleSucessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titlegame_sucess_adv_txt)
        TextView txtTitle;

        public GameTitleSucessHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The heading collapses to zero size when there are no games or the heading text is empty,
         * keeping position 2 in place while showing nothing. The RelativeLayout constants in the
         * else branch equal the inherited MATCH_PARENT and WRAP_CONTENT values, so they act the
         * same as the LinearLayout ones.
         */
        public void setData() {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (paySucessGame == null || paySucessGame.paySucessGames == null || paySucessGame.paySucessGames.size() == 0 || TextUtils.isEmpty(paySucessGame.gamaTitle)) {
                p.width = 0;
                p.height = 0;
                itemView.setLayoutParams(p);
            } else {
                p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(p);
                txtTitle.setText(paySucessGame.gamaTitle);
            }
        }
    }

    /**
     * Card for one recommended game; setData takes the index into paySucessGames, not the adapter
     * position.
     */
    public class GameSucessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sucess_gamename_txt)
        TextView txtGname;
        @BindView(R.id.sucess_game_img)
        ImageView imgGame;
        @BindView(R.id.main_game_rl)
        RelativeLayout mainGameRL;
        @BindView(R.id.sucess_game_tag_img)
        ImageView imgGameTag;

        public GameSucessHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int pos) {
            // Missing game data or an index outside the list returns before any view is touched,
            // leaving whatever the reused card showed last.
            if (paySucessGame == null || paySucessGame.paySucessGames == null || paySucessGame.paySucessGames.size() == 0 || pos >= paySucessGame.paySucessGames.size() || pos < 0) {
                return;
            }

            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Even indices get 20dp on the left and 5dp on the right, odd ones the reverse, so
            // neighbouring indices 0 and 1 get mirrored margins.
            if (pos % 2 == 0) {
                p2.setMargins(SizeUtils.dp2px(itemView.getContext(), 20), 0, SizeUtils.dp2px(itemView.getContext(), 5), 0);
            } else {
                p2.setMargins(SizeUtils.dp2px(itemView.getContext(), 5), 0, SizeUtils.dp2px(itemView.getContext(), 20), 0);
            }
            mainGameRL.setLayoutParams(p2);

            // Image width is half the screen less 25dp, and height keeps an 87:155 ratio. At
            // 1080px wide with 3px per dp: w = 540 - 75 = 465 and h = 465 * 261 / 465 = 261.
            // Integer division rounds the height down.
            int w = (ScreenUtils.getScreenWidth(itemView.getContext()) / 2) - SizeUtils.dp2px(itemView.getContext(), 25);
            int h = (w * SizeUtils.dp2px(itemView.getContext(), 87)) / SizeUtils.dp2px(itemView.getContext(), 155);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
            imgGame.setLayoutParams(param);
            // pos and this item are final so the click listener below captures the values from
            // this bind.
            final PaySucessGameInfo paySucessGameInfo = paySucessGame.paySucessGames.get(pos);
            txtGname.setText(paySucessGameInfo.getAdname());
            ImageLoad.getInstance().loadImage(itemView.getContext(), 1, paySucessGameInfo.getAdimg(), imgGame, SizeUtils.dp2px(itemView.getContext(), 4), true);

            // A tag id of -1 means no badge; any other value is used directly as a drawable
            // resource id.
            int tagId = PaySucessContant.getGameTagId(paySucessGameInfo);
            if (tagId == -1) {
                imgGameTag.setVisibility(View.GONE);
            } else {
                imgGameTag.setVisibility(View.VISIBLE);
                imgGameTag.setImageResource(tagId);
            }

            imgGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentGame(itemView.getContext(), imgGame, pos, paySucessGameInfo, "充值完成游戏位置");
                }
            });
        }
    }

    /**
     * Receives the summary row's back control tap through backListener.
     */
    public interface CallBack {
        void backListener();
    }

    /**
     * Logs a click on an ad or game card and then opens its target; the banner and the game cards
     * both call this with a profile label that names where the tap came from.
     */
    private void intentGame(Context context, View v, int position, PaySucessGameInfo info, String profileName) {
        // Analytics run inside try so that any failure, including a context that is not an
        // Activity when cast to read its title, is printed and the navigation below still happens.
        try {
            OrgSensors.appClick(context, String.valueOf(v.getId()), v.getClass().getName(), info.getAdlink(), ((Activity) context).getTitle().toString(), context.getClass().getName());
            HashMap<String, String> propertiesMap = OrgSensors.getPreMapPropertier();
            propertiesMap.put("$element_content", info.getAdname());
            propertiesMap.put("$element_position", String.valueOf(position));
            propertiesMap.put("profile_name", profileName);
            // Game items (adtype 1) report their gindex as the click value; every other type
            // reports the link.
            propertiesMap.put("click_key", info.getAdtype() == 1 ? "gindex" : "url");
            propertiesMap.put("click_value", info.getAdtype() == 1 ? info.getGindex() : info.getAdlink());
            OrgSensors.elementActiveClick(propertiesMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // adtype 1 opens the game page, 3 opens the link externally, anything else opens it in-app
        if (info.getAdtype() == 1) {
            String gindex = info.getGindex();
            ActivityControl.openGame(context, info.getAdname(), gindex, "充值完成页面");
        } else if (info.getAdtype() == 3) {
            // An empty link ends here without starting an activity, so Uri.parse is only reached
            // with some text.
            if (TextUtils.isEmpty(info.getAdlink())) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(info.getAdlink());
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            String title = "";
            String url = info.getAdlink();
            String icon = info.getAdimg();
            ActivityControl.openUrl(context, title, info.getAdname(), url, icon);
        }
    }
}
