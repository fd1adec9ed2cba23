/*
 * Supplies a list of up to three cards: related games, other games by the same author or studio,
 * and a block of HTML links. getItemCount counts the non-empty sources and records which exist in
 * three flags. getItemViewType reads those flags to map a position to a card type, so the count
 * must be taken before any type is asked for. Both game cards share RelatedHolder.
 * setRelatedHolderData picks the list by position, sizes the card from the screen width, and shows
 * the one sub-layout that matches the list length. Taps on games, on 'more' and on links go to a
 * RelateCallBack set by the owner and are also reported through OrgSensors.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.CustomMovementMethod;
import main.opalyer.CustomControl.MyURLSpan;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragmentControl;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameRelatedAdapter extends RecyclerView.Adapter {
    /**
     * Read afresh on every count, type lookup and bind, so its lists must be non-null whenever the
     * adapter is queried.
     */
    private DetailRelateData detailRelateData;
    /**
     * Used only to check the author name on the other-games card. It may be null, in which case
     * that card's header is not touched during bind.
     */
    private NewGameDetailBean gameDetailBean;
    /**
     * May be null. Every click handler checks it before calling and still records the analytics
     * event.
     */
    RelateCallBack mCallBack;//相关游戏的回调接口
    /**
     * These three flags are written only by getItemCount. getItemViewType and setRelatedHolderData
     * read them to tell the cards apart.
     */
    boolean isHaveRelateGames = false;//判断是否有相关游戏
    boolean isHaveotherGames = false;//判断是否有其他游戏
    boolean isHaveLinks = false;//判断是否有其他链接
    public int lines = 0;
    /**
     * hight is the card height in pixels used whenever more than one card is shown. fiveWidth is
     * the width of the five-game block. Both are computed once from the screen width in the
     * constructor.
     */
    int hight,fiveWidth;
    /**
     * The maximum number of lines for the link text, derived from hight so the text fits the card.
     */
    int lineLink;
    /**
     * Chooses between the studio title and the author title on the other-games card.
     */
    boolean isHaveStudio;

    public GameRelatedAdapter(DetailRelateData detailRelateData, NewGameDetailBean gameDetailBean, boolean isHaveStudio) {
        this.detailRelateData = detailRelateData;
        this.gameDetailBean = gameDetailBean;
        this. isHaveStudio=isHaveStudio;
        // hight must be computed first, because lineLink and fiveWidth both derive from it.
        hight = getHight(MyApplication.AppContext);
        // Subtracts 97dp of header space (130 - 33) and divides by a 22dp line pitch (17 + 5).
        // Example with 3px per dp and hight = 1164: (1164 - 291) / 66 = 13 lines, after integer
        // truncation.
        lineLink = (hight - SizeUtils.dp2px(MyApplication.AppContext, 130 - 33)) / SizeUtils.dp2px(MyApplication.AppContext, 17 + 5);
        fiveWidth=getFiveWidth(MyApplication.AppContext);
    }

    /**
     * The block height is hight less 43dp and 8dp, the same height that setRelatedHolderData gives
     * llFiveGame. Multiplying that height by 0.465 and by 1.7777 gives the width. Example with
     * hight = 1164 and 3px per dp: 1164 - 129 - 24 = 1011, times 0.465 is about 470.1, times
     * 1.7777 truncates to 835 px.
     */
    private int getFiveWidth(Context context) {
        return (int) ((hight-SizeUtils.dp2px(context,43f)-SizeUtils.dp2px(context,8f))*0.465f*1.7777f);
    }

    /**
     * 条目高度：(屏幕宽-78dp)/2 为每个相关游戏的宽，
     * 宽的9/16即为相关游戏的高，再*3+151dp
     */
    private int getHight(Context context){
        // Example for a 1080px screen with 3px per dp: (1080 - 234) * 0.5 = 423, then * 0.5625
        // truncates to 237, then * 3 = 711, plus 453 gives 1164 px. Both casts truncate, so the
        // result can be a few pixels below the exact value.
        return (int)((int)((ScreenUtils.getScreenWidth(context)-SizeUtils.dp2px(context,78))*0.5f)*0.5625f)*3+SizeUtils.dp2px(context,151);
    }

    /**
     * RecylerView的条目仅有一个时的条目高度：
     * (屏幕宽-66dp)/2 为每个相关游戏的宽，
     * 宽的9/16即为相关游戏的高，再*3+151dp
     */
    private int getHightOneType(Context context){
        // The same formula with 66dp in place of 78dp. For a 1080px screen with 3px per dp: (1080
        // - 198) * 0.5 = 441, then * 0.5625 truncates to 248, then * 3 = 744, plus 453 gives 1197
        // px.
        return (int)((int)((ScreenUtils.getScreenWidth(context)-SizeUtils.dp2px(context,66))*0.5f)*0.5625f)*3+SizeUtils.dp2px(context,151);
    }

    @Override
    public int getItemCount() {
        // One card is counted per non-empty source, so the result ranges from 0 to 3.
        int count = 0;
        // Both lists must be non-null. An empty list or an empty link adds no card.
        if (detailRelateData.getRelateGames().size() > 0) {
            isHaveRelateGames = true;
            count += 1;
        }
        if (detailRelateData.getOtherGameList().size() > 0) {
            isHaveotherGames = true;
            count += 1;
        }
        if (!TextUtils.isEmpty(detailRelateData.getLink())) {
            isHaveLinks = true;
            count += 1;
        }
        return count;
    }


    /**
     * 0代表相关游戏类型
     * 1代表他人游戏类型
     * 2代表发布连接类型
     */
    @Override
    public int getItemViewType(int position) {
        // Cards come in the fixed order related, other, link, with absent ones skipped. Example:
        // no related games, some other games and a link give a count of 2. Position 0 maps to
        // OTHER_TYPE, and position 1, with isHaveRelateGames false, maps to LINK_TYPE.
        if (position == 0) {
            if (isHaveRelateGames) {
                return ITEM_TYPE.RELATE_TYPE.ordinal();
            } else if (isHaveotherGames) {
                return ITEM_TYPE.OTHER_TYPE.ordinal();
            } else return ITEM_TYPE.LINK_TYPE.ordinal();
        } else if (position == 1) {
            // At position 1 the card is OTHER_TYPE only when both game sources exist. Otherwise
            // the second card can only be the link, and position 2 is always the link.
            if (isHaveRelateGames) {
                if (isHaveotherGames) {
                    return ITEM_TYPE.OTHER_TYPE.ordinal();
                } else return ITEM_TYPE.LINK_TYPE.ordinal();
            } else return ITEM_TYPE.LINK_TYPE.ordinal();
        } else return ITEM_TYPE.LINK_TYPE.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both game types arrive as RelatedHolder, so setRelatedHolderData decides again from the
        // position which list to show.
        if (holder instanceof RelatedHolder){
            RelatedHolder relatedHolder = (RelatedHolder) holder;
            setRelatedHolderData(position, relatedHolder);
        }else if (holder instanceof LinksHolder){
            LinksHolder linksHolder = (LinksHolder) holder;
            setLinksHolderData(linksHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ITEM_TYPE ordinal. RELATE and OTHER share one layout and holder, and
        // every other value gets the link layout.
        if (viewType == ITEM_TYPE.RELATE_TYPE.ordinal() || viewType == ITEM_TYPE.OTHER_TYPE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_realatelayout_main, parent, false);
            return new RelatedHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_related_link_item, parent, false);
            return new LinksHolder(view);
        }
    }

    /**
     * Binds one game card in four steps. It chooses the list, title and 'more' action, then sets
     * the card's size. Next it hides all six game sub-layouts, and finally it reveals the one that
     * matches the list length.
     */
    private void setRelatedHolderData(int position, RelatedHolder relatedHolder) {
        List<RelateGamesBean> relateGames;
        // Position 0 with related games present is the related card. Every other game card is the
        // other-games card, because getItemViewType places game cards only at position 0 or 1.
        if (position == 0 && isHaveRelateGames) {
            // 'More' is shown only when the total count exceeds six, the most a card can display.
            // This compares the separate count value, not the list size.
            if (detailRelateData.getRelateGamesCount() <= 6) {
                relatedHolder.txtMore.setVisibility(View.GONE);
            } else relatedHolder.txtMore.setVisibility(View.VISIBLE);
            relatedHolder.txtTitle.setText(OrgUtils.getString(R.string.related_game));
            relateGames = detailRelateData.getRelateGames();
            // Passes -1 to intentToRelate for the related list, then records the click under a
            // fixed profile name.
            relatedHolder.txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.intentToRelate(-1);
                    }
                    HashMap<String,String> map = OrgSensors.getPreMapPropertier();
                    map.put("$element_content","全部");
                    map.put("profile_name","你可能还喜欢");
                    OrgSensors.elementActiveClick(v,map);
                }
            });
        } else {
            // When gameDetailBean is null, nothing in the header is set here. When the author name
            // is empty, only the visibility of 'more' is set, and the title and listener stay as
            // the holder already had them.
            if (gameDetailBean != null) {
                if (detailRelateData.getOtherGameCount() <= 6) {
                    relatedHolder.txtMore.setVisibility(View.GONE);
                } else relatedHolder.txtMore.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(gameDetailBean.getAuthorUname())) {
                    if (isHaveStudio){
                        relatedHolder.txtTitle.setText(OrgUtils.getString(R.string.gamedetail_game_detail_studiorelate_title));
                    }else relatedHolder.txtTitle.setText(OrgUtils.getString(R.string.gamedetail_game_relate_other_title_author));
                    relatedHolder.txtMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCallBack != null) {
                                // Passes detailRelateData.isStudio() as the int argument, unlike
                                // the -1 used by the related card.
                                mCallBack.intentToRelate(detailRelateData.isStudio());
                            }
                            HashMap<String,String> map = OrgSensors.getPreMapPropertier();
                            map.put("$element_content","全部");
                            // The profile name is read from the title at click time, so it reports
                            // whatever title the card then shows.
                            map.put("profile_name",relatedHolder.txtTitle.getText().toString());
                            OrgSensors.elementActiveClick(v,map);
                        }
                    });
                }
            }
            relateGames = detailRelateData.getOtherGameList();
        }
        // A lone card fills the width with a 16dp right margin. It is 410dp tall when it holds one
        // game; otherwise it uses getHightOneType plus a 16dp bottom margin.
        if (getItemCount() == 1) {
            if (relateGames.size() == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(relatedHolder.itemView.getContext(), 410));
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(relatedHolder.itemView.getContext(), 16), 0);
                relatedHolder.itemView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHightOneType(relatedHolder.itemView.getContext()));
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(relatedHolder.itemView.getContext(), 16), SizeUtils.dp2px(relatedHolder.itemView.getContext(), 16));
                relatedHolder.itemView.setLayoutParams(layoutParams);
            }
        } else {
            // With several cards, each is the screen width minus twice the 25dp dimension, and
            // hight tall. Two- and five-game cards wrap their content width instead. Example: on a
            // 1080px screen with the dimension at 75px, the width is 1080 - 150 = 930 px.
            relatedHolder.itemView.setAlpha(1.0f);
            float allWidth = OrgUtils.getDimens(R.dimen.dimens_25dp);
            float margin = allWidth * 2;
            int width = ScreenUtils.getScreenWidth(relatedHolder.itemView.getContext()) - (int)margin;
            int viewWidth = width;
            if (relateGames.size() == 2||relateGames.size() == 5){
                viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, hight);
            // Only the last card gets the 16dp right margin.
            if (position == getItemCount() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(relatedHolder.itemView.getContext(), 16), 0);
            } else layoutParams.setMargins(0,0,0,0);
            relatedHolder.itemView.setLayoutParams(layoutParams);
        }
        // Every layout is hidden first, so a recycled holder that last showed a different count
        // does not leave that layout visible. setBeanData then reveals only the container it is
        // given.
        relatedHolder.llOneGame.setVisibility(View.GONE);
        relatedHolder.llTwoGame.setVisibility(View.GONE);
        relatedHolder.llThreeGame.setVisibility(View.GONE);
        relatedHolder.llFourGame.setVisibility(View.GONE);
        relatedHolder.llFiveGame.setVisibility(View.GONE);
        relatedHolder.llSixGame.setVisibility(View.GONE);
        relatedHolder.frameLayoutBack.setVisibility(View.GONE);
        // One game uses the large cell with its word count. The blurred thumbnail is loaded into
        // imgBack behind frameLayoutBack.
        if (relateGames.size() == 1) {
            relatedHolder.frameLayoutBack.setVisibility(View.VISIBLE);
            setBeanData(true,relatedHolder.llOneGame, relatedHolder.llOneGame, relateGames.get(0), relatedHolder.itemView.getContext(), relatedHolder.oneGameImgGame, relatedHolder.oneGameImgSign, relatedHolder.oneGameTxtGName, relatedHolder.oneGameTxtWord, relatedHolder.txtTitle.getText().toString(), 0);
            ImageLoad.getInstance().displayGaussianLight(relatedHolder.itemView.getContext(), relateGames.get(0).getRealThumb(), relatedHolder.imgBack);
        } else if (relateGames.size() == 2) {
            // The two-game cells are RelativeLayouts, so these calls resolve to the second
            // setBeanData overload. The two-, five- and six-game layouts pass null for the word
            // count, so no count is shown there.
            setBeanData(false,relatedHolder.llTwoGame, relatedHolder.llTwoGame1, relateGames.get(0), relatedHolder.itemView.getContext(), relatedHolder.twoGameImgGame1, relatedHolder.twoGameImgSign1, relatedHolder.twoGameTxtGName1, null, relatedHolder.txtTitle.getText().toString(), 0);
            setBeanData(false,relatedHolder.llTwoGame, relatedHolder.llTwoGame2, relateGames.get(1), relatedHolder.itemView.getContext(), relatedHolder.twoGameImgGame2, relatedHolder.twoGameImgSign2, relatedHolder.twoGameTxtGName2, null, relatedHolder.txtTitle.getText().toString(), 1);
        } else if (relateGames.size() == 3) {
            setBeanData(false,relatedHolder.llThreeGame, relatedHolder.llThreeGame1, relateGames.get(0), relatedHolder.itemView.getContext(), relatedHolder.threeGameImgGame1, relatedHolder.threeGameImgSign1, relatedHolder.threeGameTxtGName1, relatedHolder.threeGameTxtWord1, relatedHolder.txtTitle.getText().toString(), 0);
            setBeanData(false,relatedHolder.llThreeGame, relatedHolder.llThreeGame2, relateGames.get(1), relatedHolder.itemView.getContext(), relatedHolder.threeGameImgGame2, relatedHolder.threeGameImgSign2, relatedHolder.threeGameTxtGName2, relatedHolder.threeGameTxtWord2, relatedHolder.txtTitle.getText().toString(), 1);
            setBeanData(false,relatedHolder.llThreeGame, relatedHolder.llThreeGame3, relateGames.get(2), relatedHolder.itemView.getContext(), relatedHolder.threeGameImgGame3, relatedHolder.threeGameImgSign3, relatedHolder.threeGameTxtGName3, relatedHolder.threeGameTxtWord3, relatedHolder.txtTitle.getText().toString(), 2);
        } else if (relateGames.size() == 4) {
            setBeanData(false,relatedHolder.llFourGame, relatedHolder.llFourGame1, relateGames.get(0), relatedHolder.itemView.getContext(), relatedHolder.fourGameImgGame1, relatedHolder.fourGameImgSign1, relatedHolder.fourGameTxtGName1, relatedHolder.fourGameTxtWord1, relatedHolder.txtTitle.getText().toString(), 0);
            setBeanData(false,relatedHolder.llFourGame, relatedHolder.llFourGame2, relateGames.get(1), relatedHolder.itemView.getContext(), relatedHolder.fourGameImgGame2, relatedHolder.fourGameImgSign2, relatedHolder.fourGameTxtGName2, relatedHolder.fourGameTxtWord2, relatedHolder.txtTitle.getText().toString(), 1);
            setBeanData(false,relatedHolder.llFourGame, relatedHolder.llFourGame3, relateGames.get(2), relatedHolder.itemView.getContext(), relatedHolder.fourGameImgGame3, relatedHolder.fourGameImgSign3, relatedHolder.fourGameTxtGName3, relatedHolder.fourGameTxtWord3, relatedHolder.txtTitle.getText().toString(), 2);
            setBeanData(false,relatedHolder.llFourGame, relatedHolder.llFourGame4, relateGames.get(3), relatedHolder.itemView.getContext(), relatedHolder.fourGameImgGame4, relatedHolder.fourGameImgSign4, relatedHolder.fourGameTxtGName4, relatedHolder.fourGameTxtWord4, relatedHolder.txtTitle.getText().toString(), 3);
        } else if (relateGames.size() == 5) {
            // The five-game block gets an explicit size: fiveWidth wide and hight less 43dp and
            // 8dp tall, with a 12dp top margin and an 8dp bottom margin.
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(fiveWidth,hight-OrgUtils.dpToPx(43f,relatedHolder.itemView.getContext())-SizeUtils.dp2px(relatedHolder.itemView.getContext(),8f));
            layoutParams.setMargins(0,SizeUtils.dp2px(relatedHolder.itemView.getContext(),12f),0,SizeUtils.dp2px(relatedHolder.itemView.getContext(),8f));
            relatedHolder.llFiveGame.setLayoutParams(layoutParams);
            // Only the first of the five cells passes isOne as true, so it loads its thumbnail
            // without the 9dp radius argument.
            setBeanData(true,relatedHolder.llFiveGame, relatedHolder.llFiveGame1, relateGames.get(0), relatedHolder.itemView.getContext(), relatedHolder.fiveGameImgGame1, relatedHolder.fiveGameImgSign1, relatedHolder.fiveGameTxtGName1, null, relatedHolder.txtTitle.getText().toString(), 0);
            setBeanData(false,relatedHolder.llFiveGame, relatedHolder.llFiveGame2, relateGames.get(1), relatedHolder.itemView.getContext(), relatedHolder.fiveGameImgGame2, relatedHolder.fiveGameImgSign2, relatedHolder.fiveGameTxtGName2, null, relatedHolder.txtTitle.getText().toString(), 1);
            setBeanData(false,relatedHolder.llFiveGame, relatedHolder.llFiveGame3, relateGames.get(2), relatedHolder.itemView.getContext(), relatedHolder.fiveGameImgGame3, relatedHolder.fiveGameImgSign3, relatedHolder.fiveGameTxtGName3, null, relatedHolder.txtTitle.getText().toString(), 2);
            setBeanData(false,relatedHolder.llFiveGame, relatedHolder.llFiveGame4, relateGames.get(3), relatedHolder.itemView.getContext(), relatedHolder.fiveGameImgGame4, relatedHolder.fiveGameImgSign4, relatedHolder.fiveGameTxtGName4, null, relatedHolder.txtTitle.getText().toString(), 3);
            setBeanData(false,relatedHolder.llFiveGame, relatedHolder.llFiveGame5, relateGames.get(4), relatedHolder.itemView.getContext(), relatedHolder.fiveGameImgGame5, relatedHolder.fiveGameImgSign5, relatedHolder.fiveGameTxtGName5, null, relatedHolder.txtTitle.getText().toString(), 4);
        } else if (relateGames.size() >= 6) {
            setBeanData(false,relatedHolder.llSixGame, relatedHolder.llSixGame1, relateGames.get(0), relatedHolder.itemView.getContext(), relatedHolder.sixGameImgGame1, relatedHolder.sixGameImgSign1, relatedHolder.sixGameTxtGName1, null, relatedHolder.txtTitle.getText().toString(), 0);
            setBeanData(false,relatedHolder.llSixGame, relatedHolder.llSixGame2, relateGames.get(1), relatedHolder.itemView.getContext(), relatedHolder.sixGameImgGame2, relatedHolder.sixGameImgSign2, relatedHolder.sixGameTxtGName2, null, relatedHolder.txtTitle.getText().toString(), 1);
            setBeanData(false,relatedHolder.llSixGame, relatedHolder.llSixGame3, relateGames.get(2), relatedHolder.itemView.getContext(), relatedHolder.sixGameImgGame3, relatedHolder.sixGameImgSign3, relatedHolder.sixGameTxtGName3, null, relatedHolder.txtTitle.getText().toString(), 2);
            setBeanData(false,relatedHolder.llSixGame, relatedHolder.llSixGame4, relateGames.get(3), relatedHolder.itemView.getContext(), relatedHolder.sixGameImgGame4, relatedHolder.sixGameImgSign4, relatedHolder.sixGameTxtGName4, null, relatedHolder.txtTitle.getText().toString(), 3);
            setBeanData(false,relatedHolder.llSixGame, relatedHolder.llSixGame5, relateGames.get(4), relatedHolder.itemView.getContext(), relatedHolder.sixGameImgGame5, relatedHolder.sixGameImgSign5, relatedHolder.sixGameTxtGName5, null, relatedHolder.txtTitle.getText().toString(), 4);
            setBeanData(false,relatedHolder.llSixGame, relatedHolder.llSixGame6, relateGames.get(5), relatedHolder.itemView.getContext(), relatedHolder.sixGameImgGame6, relatedHolder.sixGameImgSign6, relatedHolder.sixGameTxtGName6, null, relatedHolder.txtTitle.getText().toString(), 5);
        }

    }

    /**
     * 这个位置数据传入太多，需优化
     * 设置相关游戏、他人游戏条目内容
     */
    private void setBeanData(boolean isOne,LinearLayout showLayout,LinearLayout linearLayout, final RelateGamesBean bean, Context context, ImageView gamePicIv, ImageView flagIv, TextView gameNameTv, TextView gameWordNum,final String profile_name,final int position) {
        // Skips the item entirely when the bean or any required view is null, leaving showLayout
        // as the caller left it. gameWordNum alone is optional.
        if (showLayout == null || gamePicIv == null || gameNameTv == null || flagIv == null||linearLayout==null||bean==null)return;
        // Every item in a group sets the same container visible. Repeating this is harmless.
        showLayout.setVisibility(View.VISIBLE);
        // isOne loads the thumbnail without the 9dp radius argument that the smaller cells pass.
        if (isOne){
            ImageLoad.getInstance().loadImage(context, 1, bean.getRealThumb(), gamePicIv,true);
        }else ImageLoad.getInstance().loadImage(context, 1, bean.getRealThumb(), gamePicIv,SizeUtils.dp2px(context,9),true);
        gameNameTv.setText(bean.getGname());
        // The word count is the localized label followed directly by the bean's released word
        // total.
        if (gameWordNum!=null)gameWordNum.setText(OrgUtils.getString(R.string.detail_word_num)+bean.getReleaseWordSum());
        // getSign returns -1 when no flag applies, and the badge is then hidden. It is evaluated
        // twice, once to test and once to set.
        if (getSign(bean) != -1) {
            flagIv.setImageResource(getSign(bean));
            flagIv.setVisibility(View.VISIBLE);
        }else {
            flagIv.setVisibility(View.GONE);
        }
        // Each bind installs a fresh listener carrying this game's index, its name, the card title
        // and its slot in the card (0 to 5).
        linearLayout.setOnClickListener(new OnRelateclickListen(bean.getGindex(),bean.getGname(),profile_name,position));
    }

    /**
     * Identical to the LinearLayout overload but for RelativeLayout cells. The Java compiler picks
     * between the two overloads from the declared type of the cell argument.
     */
    private void setBeanData(boolean isOne,LinearLayout showLayout,RelativeLayout relativeLayout, final RelateGamesBean bean, Context context, ImageView gamePicIv, ImageView flagIv, TextView gameNameTv, TextView gameWordNum,final String profile_name,final int position) {
        if (showLayout == null || gamePicIv == null || gameNameTv == null || flagIv == null||relativeLayout==null||bean==null)return;
        showLayout.setVisibility(View.VISIBLE);
        if (isOne){
            ImageLoad.getInstance().loadImage(context, 1, bean.getRealThumb(), gamePicIv,true);
        }else ImageLoad.getInstance().loadImage(context, 1, bean.getRealThumb(), gamePicIv,SizeUtils.dp2px(context,9),true);
        gameNameTv.setText(bean.getGname());
        if (gameWordNum!=null)gameWordNum.setText(OrgUtils.getString(R.string.detail_word_num)+bean.getReleaseWordSum());
        if (getSign(bean) != -1) {
            flagIv.setImageResource(getSign(bean));
            flagIv.setVisibility(View.VISIBLE);
        }else {
            flagIv.setVisibility(View.GONE);
        }
        relativeLayout.setOnClickListener(new OnRelateclickListen(bean.getGindex(),bean.getGname(),profile_name,position));
    }

    //设置发布链接内容
    public void setLinksHolderData(LinksHolder linksHolder) {
        // intentToRelateLink receives the raw link string as stored, HTML and all, not a parsed
        // URL.
        linksHolder.txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.intentToRelateLink(detailRelateData.getLink());
                }
                HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                map.put("$element_content","全部");
                map.put("profile_name","相关链接");
                OrgSensors.elementActiveClick(v,map);
            }
        });
        // Caps the text at lineLink lines, 13 in the example above, so it fits within hight.
        linksHolder.txtContent.setMaxLines(lineLink);
        // Alone, the link card spans the width at its content height. Alongside game cards it
        // takes their width and hight, and it always keeps the 16dp right margin.
        if (getItemCount() == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(linksHolder.itemView.getContext(), 16), 0);
            linksHolder.itemView.setLayoutParams(layoutParams);
        } else {
            float allWidth = OrgUtils.getDimens(R.dimen.dimens_25dp);
            float margin = allWidth * 2;
            int width = ScreenUtils.getScreenWidth(linksHolder.itemView.getContext()) - (int)margin;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, hight);
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(linksHolder.itemView.getContext(), 16), 0);
            linksHolder.itemView.setLayoutParams(layoutParams);
        }
        // Nothing is set when the link is empty. getItemCount creates this card only when the link
        // is non-empty.
        if (!TextUtils.isEmpty(detailRelateData.getLink())) {
            // A transparent highlight means a tapped link shows no coloured press box.
            linksHolder.txtContent.setHighlightColor(OrgUtils.getColor(android.R.color.transparent));
            // Set first as plain parsed HTML. It is replaced below when the parse yields a
            // Spannable.
            linksHolder.txtContent.setText(Html.fromHtml(detailRelateData.getLink()));
            CharSequence htmlText= Html.fromHtml(detailRelateData.getLink());
            if(htmlText instanceof Spannable) {
                int end = htmlText.length();
                // A second parse of the same string supplies the URLSpans and their offsets. The
                // text is identical, so the offsets line up with htmlText.
                Spannable sp = (Spannable) Html.fromHtml(detailRelateData.getLink());
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
                // clearSpans removes every span from the copy, not only the links. Any bold or
                // other HTML styling is dropped, and only the MyURLSpan links added below remain.
                style.clearSpans();//should clear old spans
                // Each URLSpan is replaced by a MyURLSpan covering the same range, with exclusive
                // bounds so text typed at either edge is not linked.
                for (URLSpan url : urls) {
                    MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), linksHolder.itemView.getContext());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                linksHolder.txtContent.setText(style);
            }else linksHolder.txtContent.setText(Html.fromHtml(detailRelateData.getLink()));
            // A movement method is needed for taps on the spans to reach their click handling.
            linksHolder.txtContent.setMovementMethod(CustomMovementMethod.getInstance());
        }
    }

    /**
     * Flags are checked in priority order: complete, fine, classic, new, update. A game with
     * several flags shows only the first badge, and -1 means no badge.
     */
    private int getSign(RelateGamesBean data) {
        if (data.isIfComplate()) {
            return R.mipmap.mark_finish;
        } else if (data.isIfFine()) {
            return R.mipmap.mark_recommend;
        } else if (data.isIfClassic()) {
            return R.mipmap.mark_classic;
        } else if (data.isIfNew()) {
            return R.mipmap.mark_new;
        } else if (data.isIfUpdate()) {
            return R.mipmap.mark_update;
        } else return -1;
    }

    /**
     * Implemented by the owner of the adapter. Each method is called only when a callback has been
     * set.
     */
    static interface RelateCallBack {
        /**
         * Receives -1 from the related card, or the isStudio() value from the other-games card.
         */
        void intentToRelate(int studioid);

        void intentToRelateLink(String link);

        void intentToGame(String gindex, String gName);
    }

    /**
     * Can be set after binding, because every listener reads mCallBack at click time.
     */
    public void setRelateCallBack(RelateCallBack callBack) {
        mCallBack = callBack;
    }

    static class LinksHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_back_ll)
        LinearLayout llBack;
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

        public LinksHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 'More' is always visible on the link card. RelatedHolder instead starts it hidden
            // and leaves the decision to bind.
            txtMore.setVisibility(View.VISIBLE);
            txtMore.setText(OrgUtils.getString(R.string.chanel_type_all));
            DetailsNewFragmentControl.setIconSize(txtMore);
            txtTitle.setText(OrgUtils.getString(R.string.gamedetail_game_relate_link_title));
        }
    }

    static class RelatedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_details_back)
        ImageView imgBack;
        @BindView(R.id.fragment_details_back_view)
        View viewBack;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.realatelayout_onegame_ll)
        LinearLayout llOneGame;
        @BindView(R.id.realatelayout_twogame_ll)
        LinearLayout llTwoGame;
        @BindView(R.id.fragment_details_realatelayout_main_two_onegame)
        RelativeLayout llTwoGame1;
        @BindView(R.id.fragment_details_realatelayout_main_two_twogame)
        RelativeLayout llTwoGame2;
        @BindView(R.id.realatelayout_threegame_ll)
        LinearLayout llThreeGame;
        @BindView(R.id.fragment_details_realatelayout_main_three_onegame)
        LinearLayout llThreeGame1;
        @BindView(R.id.fragment_details_realatelayout_main_three_twogame)
        LinearLayout llThreeGame2;
        @BindView(R.id.fragment_details_realatelayout_main_three_threegame)
        LinearLayout llThreeGame3;
        @BindView(R.id.realatelayout_fourgame_ll)
        LinearLayout llFourGame;
        @BindView(R.id.fragment_details_realatelayout_main_four_onegame)
        LinearLayout llFourGame1;
        @BindView(R.id.fragment_details_realatelayout_main_four_twogame)
        LinearLayout llFourGame2;
        @BindView(R.id.fragment_details_realatelayout_main_four_threegame)
        LinearLayout llFourGame3;
        @BindView(R.id.fragment_details_realatelayout_main_four_fourgame)
        LinearLayout llFourGame4;
        @BindView(R.id.realatelayout_fivegame_ll)
        LinearLayout llFiveGame;
        @BindView(R.id.fragment_details_realatelayout_main_five_onegame)
        LinearLayout llFiveGame1;
        @BindView(R.id.fragment_details_realatelayout_main_five_twogame)
        LinearLayout llFiveGame2;
        @BindView(R.id.fragment_details_realatelayout_main_five_threegame)
        LinearLayout llFiveGame3;
        @BindView(R.id.fragment_details_realatelayout_main_five_fourgame)
        LinearLayout llFiveGame4;
        @BindView(R.id.fragment_details_realatelayout_main_five_fivegame)
        LinearLayout llFiveGame5;
        @BindView(R.id.five_games_bottom_four_ll)
        LinearLayout fiveGamesBottomFourLl;
        @BindView(R.id.realatelayout_sixgame_ll)
        LinearLayout llSixGame;
        @BindView(R.id.fragment_details_realatelayout_main_six_onegame)
        LinearLayout llSixGame1;
        @BindView(R.id.fragment_details_realatelayout_main_six_twogame)
        LinearLayout llSixGame2;
        @BindView(R.id.fragment_details_realatelayout_main_six_threegame)
        LinearLayout llSixGame3;
        @BindView(R.id.fragment_details_realatelayout_main_six_fourgame)
        LinearLayout llSixGame4;
        @BindView(R.id.fragment_details_realatelayout_main_six_fivegame)
        LinearLayout llSixGame5;
        @BindView(R.id.fragment_details_realatelayout_main_six_sixgame)
        LinearLayout llSixGame6;
        @BindView(R.id.realatelayout_onegame_back)
        RelativeLayout frameLayoutBack;
        @BindView(R.id.realatelayout_back_ll)
        LinearLayout llBack;

        //游戏一个
        private ImageView oneGameImgGame;
        /**
         * These child views are not bound by annotation. The constructor looks them up inside each
         * cell container.
         */
        private ImageView oneGameImgSign;
        private TextView oneGameTxtGName;
        private TextView oneGameTxtWord;
        //游戏两个
        private ImageView twoGameImgGame1;
        private ImageView twoGameImgSign1;
        private TextView twoGameTxtGName1;
        private ImageView twoGameImgGame2;
        private ImageView twoGameImgSign2;
        private TextView twoGameTxtGName2;
        //游戏三个
        private ImageView threeGameImgGame1;
        private ImageView threeGameImgSign1;
        private TextView threeGameTxtGName1;
        private TextView threeGameTxtWord1;
        private ImageView threeGameImgGame2;
        private ImageView threeGameImgSign2;
        private TextView threeGameTxtGName2;
        private TextView threeGameTxtWord2;
        private ImageView threeGameImgGame3;
        private ImageView threeGameImgSign3;
        private TextView threeGameTxtGName3;
        private TextView threeGameTxtWord3;
        //游戏四个
        private ImageView fourGameImgGame1;
        private ImageView fourGameImgSign1;
        private TextView fourGameTxtGName1;
        private TextView fourGameTxtWord1;
        private ImageView fourGameImgGame2;
        private ImageView fourGameImgSign2;
        private TextView fourGameTxtGName2;
        private TextView fourGameTxtWord2;
        private ImageView fourGameImgGame3;
        private ImageView fourGameImgSign3;
        private TextView fourGameTxtGName3;
        private TextView fourGameTxtWord3;
        private ImageView fourGameImgGame4;
        private ImageView fourGameImgSign4;
        private TextView fourGameTxtGName4;
        private TextView fourGameTxtWord4;
        //游戏五个
        private ImageView fiveGameImgGame1;
        private ImageView fiveGameImgSign1;
        private TextView fiveGameTxtGName1;
        private ImageView fiveGameImgGame2;
        private ImageView fiveGameImgSign2;
        private TextView fiveGameTxtGName2;
        private ImageView fiveGameImgGame3;
        private ImageView fiveGameImgSign3;
        private TextView fiveGameTxtGName3;
        private ImageView fiveGameImgGame4;
        private ImageView fiveGameImgSign4;
        private TextView fiveGameTxtGName4;
        private ImageView fiveGameImgGame5;
        private ImageView fiveGameImgSign5;
        private TextView fiveGameTxtGName5;
        //游戏五个的底部图片
        private ImageView fiveGameImgBack1;
        private ImageView fiveGameImgBack2;
        private ImageView fiveGameImgBack3;
        private ImageView fiveGameImgBack4;
        private ImageView fiveGameImgBack5;
        //游戏六个
        private ImageView sixGameImgGame1;
        private ImageView sixGameImgSign1;
        private TextView sixGameTxtGName1;
        private ImageView sixGameImgGame2;
        private ImageView sixGameImgSign2;
        private TextView sixGameTxtGName2;
        private ImageView sixGameImgGame3;
        private ImageView sixGameImgSign3;
        private TextView sixGameTxtGName3;
        private ImageView sixGameImgGame4;
        private ImageView sixGameImgSign4;
        private TextView sixGameTxtGName4;
        private ImageView sixGameImgGame5;
        private ImageView sixGameImgSign5;
        private TextView sixGameTxtGName5;
        private ImageView sixGameImgGame6;
        private ImageView sixGameImgSign6;
        private TextView sixGameTxtGName6;


        public RelatedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtMore.setText(OrgUtils.getString(R.string.chanel_type_all));
            DetailsNewFragmentControl.setIconSize(txtMore);
            // Hidden until setRelatedHolderData decides from the game count whether 'more'
            // applies.
            txtMore.setVisibility(View.GONE);
            // Every cell layout reuses the same child ids, so each lookup is scoped to its own
            // cell container. Searching itemView instead would return the first match for every
            // cell.
            oneGameImgGame = llOneGame.findViewById(R.id.game_iv);
            oneGameImgSign = llOneGame.findViewById(R.id.iv_is_finish);
            oneGameTxtGName = llOneGame.findViewById(R.id.game_name_tv);
            oneGameTxtWord = llOneGame.findViewById(R.id.game_word_num_tv);
            twoGameImgGame1 = llTwoGame1.findViewById(R.id.game_iv);
            twoGameImgSign1 = llTwoGame1.findViewById(R.id.iv_is_finish);
            twoGameTxtGName1 = llTwoGame1.findViewById(R.id.game_name_tv);
            twoGameImgGame2 = llTwoGame2.findViewById(R.id.game_iv);
            twoGameImgSign2 = llTwoGame2.findViewById(R.id.iv_is_finish);
            twoGameTxtGName2 = llTwoGame2.findViewById(R.id.game_name_tv);
            threeGameImgGame1 = llThreeGame1.findViewById(R.id.game_iv);
            threeGameImgSign1 = llThreeGame1.findViewById(R.id.iv_is_finish);
            threeGameTxtGName1 = llThreeGame1.findViewById(R.id.game_name_tv);
            threeGameTxtWord1 = llThreeGame1.findViewById(R.id.game_word_num_tv);
            threeGameImgGame2 = llThreeGame2.findViewById(R.id.game_iv);
            threeGameImgSign2 = llThreeGame2.findViewById(R.id.iv_is_finish);
            threeGameTxtGName2 = llThreeGame2.findViewById(R.id.game_name_tv);
            threeGameTxtWord2 = llThreeGame2.findViewById(R.id.game_word_num_tv);
            threeGameImgGame3 = llThreeGame3.findViewById(R.id.game_iv);
            threeGameImgSign3 = llThreeGame3.findViewById(R.id.iv_is_finish);
            threeGameTxtGName3 = llThreeGame3.findViewById(R.id.game_name_tv);
            threeGameTxtWord3 = llThreeGame3.findViewById(R.id.game_word_num_tv);
            fourGameImgGame1 = llFourGame1.findViewById(R.id.game_iv);
            fourGameImgSign1 = llFourGame1.findViewById(R.id.iv_is_finish);
            fourGameTxtGName1 = llFourGame1.findViewById(R.id.game_name_tv);
            fourGameTxtWord1 = llFourGame1.findViewById(R.id.game_word_num_tv);
            fourGameImgGame2 = llFourGame2.findViewById(R.id.game_iv);
            fourGameImgSign2 = llFourGame2.findViewById(R.id.iv_is_finish);
            fourGameTxtGName2 = llFourGame2.findViewById(R.id.game_name_tv);
            fourGameTxtWord2 = llFourGame2.findViewById(R.id.game_word_num_tv);
            fourGameImgGame3 = llFourGame3.findViewById(R.id.game_iv);
            fourGameImgSign3 = llFourGame3.findViewById(R.id.iv_is_finish);
            fourGameTxtGName3 = llFourGame3.findViewById(R.id.game_name_tv);
            fourGameTxtWord3 = llFourGame3.findViewById(R.id.game_word_num_tv);
            fourGameImgGame4 = llFourGame4.findViewById(R.id.game_iv);
            fourGameImgSign4 = llFourGame4.findViewById(R.id.iv_is_finish);
            fourGameTxtGName4 = llFourGame4.findViewById(R.id.game_name_tv);
            fourGameTxtWord4 = llFourGame4.findViewById(R.id.game_word_num_tv);
            fiveGameImgGame1 = llFiveGame1.findViewById(R.id.game_iv);
            fiveGameImgSign1 = llFiveGame1.findViewById(R.id.iv_is_finish);
            fiveGameTxtGName1 = llFiveGame1.findViewById(R.id.game_name_tv);
            fiveGameImgGame2 = llFiveGame2.findViewById(R.id.game_iv);
            fiveGameImgSign2 = llFiveGame2.findViewById(R.id.iv_is_finish);
            fiveGameTxtGName2 = llFiveGame2.findViewById(R.id.game_name_tv);
            fiveGameImgGame3 = llFiveGame3.findViewById(R.id.game_iv);
            fiveGameImgSign3 = llFiveGame3.findViewById(R.id.iv_is_finish);
            fiveGameTxtGName3 = llFiveGame3.findViewById(R.id.game_name_tv);
            fiveGameImgGame4 = llFiveGame4.findViewById(R.id.game_iv);
            fiveGameImgSign4 = llFiveGame4.findViewById(R.id.iv_is_finish);
            fiveGameTxtGName4 = llFiveGame4.findViewById(R.id.game_name_tv);
            fiveGameImgGame5 = llFiveGame5.findViewById(R.id.game_iv);
            fiveGameImgSign5 = llFiveGame5.findViewById(R.id.iv_is_finish);
            fiveGameTxtGName5 = llFiveGame5.findViewById(R.id.game_name_tv);
            fiveGameImgBack1 = llFiveGame5.findViewById(R.id.game_iv_btm);
            fiveGameImgBack2 = llFiveGame5.findViewById(R.id.game_iv_btm);
            fiveGameImgBack3 = llFiveGame5.findViewById(R.id.game_iv_btm);
            fiveGameImgBack4 = llFiveGame5.findViewById(R.id.game_iv_btm);
            fiveGameImgBack5 = llFiveGame5.findViewById(R.id.game_iv_btm);
            sixGameImgGame1 = llSixGame1.findViewById(R.id.game_iv);
            sixGameImgSign1 = llSixGame1.findViewById(R.id.iv_is_finish);
            sixGameTxtGName1 = llSixGame1.findViewById(R.id.game_name_tv);
            sixGameImgGame2 = llSixGame2.findViewById(R.id.game_iv);
            sixGameImgSign2 = llSixGame2.findViewById(R.id.iv_is_finish);
            sixGameTxtGName2 = llSixGame2.findViewById(R.id.game_name_tv);
            sixGameImgGame3 = llSixGame3.findViewById(R.id.game_iv);
            sixGameImgSign3 = llSixGame3.findViewById(R.id.iv_is_finish);
            sixGameTxtGName3 = llSixGame3.findViewById(R.id.game_name_tv);
            sixGameImgGame4 = llSixGame4.findViewById(R.id.game_iv);
            sixGameImgSign4 = llSixGame4.findViewById(R.id.iv_is_finish);
            sixGameTxtGName4 = llSixGame4.findViewById(R.id.game_name_tv);
            sixGameImgGame5 = llSixGame5.findViewById(R.id.game_iv);
            sixGameImgSign5 = llSixGame5.findViewById(R.id.iv_is_finish);
            sixGameTxtGName5 = llSixGame5.findViewById(R.id.game_name_tv);
            sixGameImgGame6 = llSixGame6.findViewById(R.id.game_iv);
            sixGameImgSign6 = llSixGame6.findViewById(R.id.iv_is_finish);
            sixGameTxtGName6 = llSixGame6.findViewById(R.id.game_name_tv);
        }
    }

    /**
     * The ordinals 0, 1 and 2 are the view type values. getItemViewType and onCreateViewHolder
     * both use ordinal(), so reordering the constants changes the values in both places at once.
     */
    public enum ITEM_TYPE {
        RELATE_TYPE, OTHER_TYPE, LINK_TYPE;
    }

    //游戏条目的点击事件
    private class OnRelateclickListen implements View.OnClickListener {
        /**
         * Captured when the card is bound, so a click reports the game and title as they were at
         * that bind.
         */
        private String gindex;
        private String gname;
        private String profileName;
        private int position;

        public OnRelateclickListen(String gindex, String gname,String profileName,int position) {
            this.gindex = gindex;
            this.gname = gname;
            this.profileName = profileName;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens the game through the callback when one is set, then logs the game index, the
            // slot position and the card title as the click's properties.
            if (mCallBack != null) {
                mCallBack.intentToGame(gindex, gname);
            }
            HashMap<String,String> map = OrgSensors.getPreMapPropertier();
            map.put("$element_content",gindex);
            map.put("$element_position",String.valueOf(position));
            map.put("profile_name",profileName);
            OrgSensors.elementActiveClick(v,map);
        }
    }
}
