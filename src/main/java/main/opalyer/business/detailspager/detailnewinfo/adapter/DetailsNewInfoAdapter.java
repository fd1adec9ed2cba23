/*
 * Supplies the rows of a game details list with a fixed layout of eleven positions: ten content
 * rows chosen through DETAIL_TYPE plus a trailing load-more row. The setters only store each row's
 * data, and clearData or clearLoginData reset it; apart from setBtmVisible none of them notify the
 * RecyclerView, so callers refresh rows themselves. getItemViewType turns a position into a
 * DETAIL_TYPE ordinal, onCreateViewHolder inflates a layout and holder for that ordinal, and
 * onBindViewHolder hands the holder, the stored data and the callback to a fresh
 * DetailsNewInfoAdapterControl, which fills the views.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.support.v7.widget.RecyclerView;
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
import com.custom.widget.HeaderViewPager;
import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.InterruptRecyclerView;
import main.opalyer.CustomControl.VerticalTextView;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragmentControl;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import main.opalyer.business.detailspager.mvpmain.data.OfficialEvents;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class DetailsNewInfoAdapter extends RecyclerView.Adapter {

    /**
     * Handed to every control through setGindex and also passed to the personal-row binding; set
     * once in the constructor and never changed here.
     */
    private int gindex;
    /**
     * Used only through ordinal() as RecyclerView view-type ints, so each row's type number is its
     * place in this list; getItemViewType and onCreateViewHolder both compare against ordinal(),
     * which keeps them consistent if constants are reordered, while -1 matches none of them.
     */
    public enum DETAIL_TYPE{
        TYPE_GAME_MESSAGE,
        TYPE_GAME_TAG,
        TYPE_GAME_DETAIL,
        TYPE_GAME_EDITRECOMMEND,
        TYPE_GAMR_MINE,
        TYPE_GAME_BADGE,
        TYPE_GAME_LOVEWALL,
        TYPE_ADVERTISE,
        TYPE_GAME_COMMENT,
        TYPE_GAME_RELATED,
        TYPE_LOAD_MORE
    }
    /***
     * 加载更多
     */
    private boolean isLoadOver;

    private NewGameDetailBean detailBean;

    private List<GameLabelBean> tags;
    /**
     * Passed to the game-message and related rows; false until setHaveStudio is called and again
     * after clearData.
     */
    private boolean isHaveStudio = false;
    private List<DetailsNewStudioInfo>studioInfo;
    private CallBackDetail callBack;
    private DetailEditRecomment editRecommentdatas;
    private GameScoreBean mScoreBean;
    private DetailMineRelation mineRelationData;
    private CommentCommunicationData commentCommunicationData;
    private GameSynopsisBadge gameSynopsisBadge;
    private DetailRelateData detailRelateData;

    /**
     * Passed to the love-wall row control; clearData resets it to false.
     */
    private boolean isBtmLoveWall = false;
    /**
     * Starts as an empty list but can later be null, since clearData and setBastManList may both
     * store null; setBastManList checks for that before appending.
     */
    private ArrayList<BastManInfo>bastManList = new ArrayList<>();
    private ArrayList<WordsBean>wordsList;

    /**
     * Package-private and not cleared by clearData; passed to both the game-message and personal
     * rows.
     */
    OfficialEvents officialEvents;

    /**
     * Implemented by the host screen. The adapter itself calls none of these methods; it hands the
     * same callBack to each row's control method, which wires the views to these actions.
     */
    public interface CallBackDetail{
        void sendFlower();
        void sendVerticalTextView(VerticalTextView txtMsg);

        void getMineDataInstruction(int game_id_check_collection);

        void shareGame();

        void intentToFriend(String userCode, String username);

        void changeUpStatus(String username, int upNum, int position);

        void intentToComment();

        void intentToRelate(int position);

        void intentToRelateLink(String links);

        void intentToGame(String gameCode,String gameName);

        void changeZanStatus(boolean isCommentOnClick);

        void startForLoveVote(int position, ArrayList<BastManInfo> bastManList);

        void startMaleVoteActivity(int position, ArrayList<BastManInfo> bastManList);

        void playMusic(String url, GameLoveWallAdapter gameLoveWallAdapter);

        void stopMusic();

        void login();

        void onLoadMoreLoveWall();

        void collected(boolean isCollected);

        void showBagedDialog(int position);

        void toBestRank(String url);

        void onLoveWallHelpClick();

        void intentToFineComm();

        void intentToVote();

        void intentToTag(GameLabelBean gameLabelBean);

        void changeItem();
    }

    /**
     * Given to each new DetailsNewInfoAdapterControl in onBindViewHolder; it stays null until
     * setmScrollLayout is called, and the control receives whatever value is current at bind time.
     */
    HeaderViewPager mScrollLayout;
    /**
     * Last rolids value given to setBastManList, passed on to the love-wall row; starts empty and
     * is not reset by clearData.
     */
    private String roleId = "";

    /**
     * gindex is kept, and callback is handed to every row control on bind.
     */
    public DetailsNewInfoAdapter(CallBackDetail callback,int gindex){
        this.callBack = callback;
        this.gindex = gindex;
    }

    /**
     * 广告
     */
    private DetailAdverBean mAdverBean;

    /**
     * Stores the advert data for the row at position 7; nothing is redrawn until that row is bound
     * again.
     */
    public void setAdverBean(DetailAdverBean bean) {
        mAdverBean = bean;
    }

    /**
     * Drops all row data so the next bind shows empty rows: data beans and lists become null and
     * the flags return to false, including isLoadOver. callBack, gindex, mScrollLayout,
     * officialEvents, roleId and isBtmVisible are kept, and no notify call is made.
     */
    public void clearData() {
        isLoadOver = false;
        detailBean = null;
        isBtmLoveWall = false;
        wordsList = null;
        bastManList = null;
        gameSynopsisBadge = null;
        commentCommunicationData = null;
        mScoreBean = null;
        mineRelationData = null;
        editRecommentdatas = null;
        detailRelateData = null;
        tags = null;
        isHaveStudio = false;
        studioInfo = null;
        mAdverBean = null;
    }

    /**
     * Clears only the personal-row relation, the badge data and the score data, leaving the rest
     * of the page, and sets isLoadOver to true, unlike clearData, which sets it to false.
     */
    public void clearLoginData(){
        mineRelationData = null;
        gameSynopsisBadge = null;
        mScoreBean = null;
        isLoadOver = true;
    }

    public void setmScrollLayout(HeaderViewPager mScrollLayout) {
        this.mScrollLayout = mScrollLayout;
    }

    public void setMineRelationData(DetailMineRelation mineRelationData){
        this.mineRelationData = mineRelationData;
    }

    public void setEditRecommentdatas(DetailEditRecomment editRecommentdatas) {
        this.editRecommentdatas = editRecommentdatas;
    }

    public void setTags(List<GameLabelBean> tags) {
        this.tags = tags;
    }

    /**
     * The stored bean is read by the message, detail, personal, comment and related rows; the
     * comment row treats a null bean as isCheckRes false.
     */
    public void setDetailBean(NewGameDetailBean detailBean){
        this.detailBean = detailBean;
    }

    public void setHaveStudio(boolean isHaveStudio){
        this.isHaveStudio = isHaveStudio;
    }
    public void setStudioInfo(List<DetailsNewStudioInfo> studioInfo) {
        this.studioInfo = studioInfo;
    }


    public void setCommentCommunicationData(CommentCommunicationData commentData){
        this.commentCommunicationData = commentData;
    }

    /**
     * Badge data is cleared by both clearData and clearLoginData.
     */
    public void setGameSynopsisBadge(GameSynopsisBadge badge) {

        this.gameSynopsisBadge = badge;
    }

    public void setDetailRelateData(DetailRelateData relateData) {

        this.detailRelateData = relateData;
    }

    public void setIsBtm(boolean isBtmLoveWall) {

        this.isBtmLoveWall = isBtmLoveWall;
    }

    /**
     * Position 10 is the load-more row, since getItemCount is 11 and getItemViewType gives the
     * last position TYPE_LOAD_MORE; this is the only setter that refreshes its own row.
     */
    public void setBtmVisible(boolean isVisible){
        this.isBtmVisible = isVisible;
        notifyItemChanged(10);
    }

    /**
     * Appends pages into the kept list. Trace: with the kept list holding 3, page 1 with 5 items
     * clears it and then adds, giving 5; page 2 with 4 gives 9, and the early return keeps the
     * same list object. If the kept list is null, the passed list itself is stored, so later pages
     * are added into the caller's list object. A null argument always ends with the field null,
     * after a clear first when page is 1. rolids is stored in roleId before any of this.
     */
    public void setBastManList(ArrayList<BastManInfo> bastManList,int page,String rolids) {
        this.roleId = rolids;
        if (this.bastManList != null) {
            if (page == 1) {
                this.bastManList.clear();
            }
            if (bastManList != null) {
                this.bastManList.addAll(bastManList);
                return;
            }
        }
        this.bastManList = bastManList;
    }

    /**
     * Replaces rather than appends; clearData sets it to null.
     */
    public void setWordsList(ArrayList<WordsBean> wordsList) {
        this.wordsList = wordsList;
    }

    public void setmScoreBean(GameScoreBean b){
        mScoreBean = b;
    }

    public void setOfficialEvents(OfficialEvents officialEvents) {
        this.officialEvents = officialEvents;
    }

    /**
     * Inflates a layout for each view type with attachToRoot false, since RecyclerView attaches
     * the view itself. The comment and related types reuse the detail layout and GameDetailHolder,
     * so those three rows share a holder class; any type outside the enum gets the empty layout
     * and an EmptyHolder with no bound views.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == DETAIL_TYPE.TYPE_GAME_MESSAGE.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamemessage,parent,false);
            holder = new GameMessageHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_TAG.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_tags,parent,false);
            holder = new GameTagsHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_DETAIL.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail,parent,false);
            holder = new GameDetailHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_EDITRECOMMEND.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_edit_recomment,parent,false);
            holder = new GameEditRecommentHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAMR_MINE.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_mine,parent,false);
            holder = new GameMineHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_BADGE.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_badge,parent,false);
            holder = new GameBadgeHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_LOVEWALL.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lovewall_comment,parent,false);
            loveWallHolder = new GameLoveWallHolder(view);
            holder = loveWallHolder;
        }else if(viewType == DETAIL_TYPE.TYPE_ADVERTISE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_fragment_ad, parent, false);
            holder = new AdvertiseViewHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_COMMENT.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail,parent,false);
            holder = new GameDetailHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_GAME_RELATED.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail,parent,false);
            holder = new GameDetailHolder(view);
        }else if(viewType == DETAIL_TYPE.TYPE_LOAD_MORE.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view,parent,false);
            holder = new LoadMoreViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_empty,parent,false);
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    /**
     * Latest love-wall holder from onCreateViewHolder, replaced each time one is created; null
     * before that row is first created.
     */
    private GameLoveWallHolder loveWallHolder;

    /**
     * Passed to the load-more row on each bind; starts true, is changed only by setBtmVisible and
     * survives clearData.
     */
    boolean isBtmVisible = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailsNewInfoAdapterControl control = new DetailsNewInfoAdapterControl(mScrollLayout);
            control.setGindex(gindex);
        if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_MESSAGE.ordinal()){
            //gameMessage
            if(holder instanceof GameMessageHolder){
                control.GameMessageControl(holder,detailBean,isHaveStudio,studioInfo,callBack,officialEvents);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_TAG.ordinal()){
            if(holder instanceof GameTagsHolder ){
                control.GameTagsControl(holder,tags,callBack);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_ADVERTISE.ordinal()){
            if(holder instanceof AdvertiseViewHolder){
                control.AdvertControl(holder,mAdverBean);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_DETAIL.ordinal()){
            //gameDetail
            if(holder instanceof GameDetailHolder){
                control.GameDetailsControl(holder,detailBean,callBack);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_EDITRECOMMEND.ordinal()){
            //gameEditRecomment
            if(holder instanceof GameEditRecommentHolder) {
                control.setEditRecommentDate(holder,editRecommentdatas,callBack);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAMR_MINE.ordinal()){
            //gameMine
            if(holder instanceof GameMineHolder){
                control.MineData(holder,gindex,mineRelationData,mScoreBean,callBack,detailBean,officialEvents);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_BADGE.ordinal()){
            //gameBadge
            if(holder instanceof GameBadgeHolder) {
                control.setBadgeDate(holder,gameSynopsisBadge,callBack);
            }
        }else if (getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_LOVEWALL.ordinal()){
            //gameLoveWall
            if(holder instanceof GameLoveWallHolder){
                control.setLoveWallDate(holder,bastManList,isBtmLoveWall,wordsList,callBack,roleId);
            }
        }else if(getItemViewType(position) == DETAIL_TYPE.TYPE_GAME_COMMENT.ordinal()){
            //comment data
            control.setCommentData(holder,commentCommunicationData,callBack,
                    detailBean != null && detailBean.isCheckRes());
        }else if(getItemViewType(position)==DETAIL_TYPE.TYPE_GAME_RELATED.ordinal()){
            //relate data
            control.setRelatedData(holder,detailRelateData,callBack,
                    detailBean,isHaveStudio);
        }else if(getItemViewType(position)==DETAIL_TYPE.TYPE_LOAD_MORE.ordinal()){
            // The load-more row receives both the loading state and the visibility flag from
            // setBtmVisible.
            control.setLoadMore(holder,isLoadOver,isBtmVisible);
        }
    }

    /**
     * Reports the flag most recently set by setLoadOver, clearData or clearLoginData.
     */
    public boolean getLoadOver() {
        return isLoadOver;
    }

    /**
     * Only stores the flag; the load-more row shows it after its next bind.
     */
    public void setLoadOver(boolean isLoadOver) {

        this.isLoadOver = isLoadOver;
    }

    /**
     * Positions 0 to 9 map to the constants with the same ordinal, so position 5 gives ordinal 5,
     * TYPE_GAME_BADGE; the last position gives TYPE_LOAD_MORE, which is ordinal 10 and, with 11
     * items, also position 10. -1 is returned only for a position past 9 that is not the last,
     * which cannot occur while the count is 11.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if(position == 0){
            type = DETAIL_TYPE.TYPE_GAME_MESSAGE.ordinal();
        }else if(position == 1){
            type = DETAIL_TYPE.TYPE_GAME_TAG.ordinal();
        }else if(position == 2){
            type = DETAIL_TYPE.TYPE_GAME_DETAIL.ordinal();
        }else if(position == 3){
            type = DETAIL_TYPE.TYPE_GAME_EDITRECOMMEND.ordinal();
        }else if(position == 4){
            type = DETAIL_TYPE.TYPE_GAMR_MINE.ordinal();
        }else if(position == 5){
            type = DETAIL_TYPE.TYPE_GAME_BADGE.ordinal();
        }else if(position == 6){
            type = DETAIL_TYPE.TYPE_GAME_LOVEWALL.ordinal();
        }else if(position == 7){
            type = DETAIL_TYPE.TYPE_ADVERTISE.ordinal();
        }else if(position == 8){
            type = DETAIL_TYPE.TYPE_GAME_COMMENT.ordinal();
        }else if(position == 9){
            type = DETAIL_TYPE.TYPE_GAME_RELATED.ordinal();
        }else if(position == getItemCount()-1){
            type = DETAIL_TYPE.TYPE_LOAD_MORE.ordinal();
        }
        return type;
    }

    /**
     * Always eleven rows, whether or not their data has arrived: ten content rows plus load-more.
     * Raising this without new branches in getItemViewType would give the extra positions type -1
     * and an EmptyHolder.
     */
    @Override
    public int getItemCount() {
        /***
         * 十个功能模块加载更多
         */
        return 11;
    }

    //detail
    public static  class GameDetailHolder extends RecyclerView.ViewHolder{
        /**
         * This holder serves the detail, comment and related rows, which all inflate the same
         * layout.
         */
        @BindView(R.id.fragment_details_item_gamedetail_recyclerview)
        public InterruptRecyclerView recyclerViewGameDetail;
        public GameDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //gamemessage
    public static class GameMessageHolder extends RecyclerView.ViewHolder{
        /**
         * After binding, padding is adjusted in a posted Runnable, so the view has usually been
         * laid out by the time getLocationOnScreen is read. Example: txtLVName at x = 120 px gives
         * txtGName a left padding of 120 and a right padding of 10 dp, and gives txtAName left
         * 120, top 14 dp and bottom 17 dp. At x = 0 or less, txtGName keeps its padding while
         * txtAName still takes location[0] as its left padding. Any exception is printed and the
         * padding stays as laid out.
         */
        public GameMessageHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            txtLVName.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        int[] location = new int[2];
                        txtLVName.getLocationOnScreen(location);
                        if(location[0] > 0){
                            txtGName.setPadding(location[0],0,SizeUtils.dp2px(itemView.getContext(),10),0);
                        }
                        txtAName.setPadding(location[0],SizeUtils.dp2px(itemView.getContext(),14),0,SizeUtils.dp2px(itemView.getContext(),17));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        @BindView(R.id.fragment_details_item_gamemessage_txt_aname)  TextView txtAName ;
        @BindView(R.id.fragment_details_item_gamemessage_txt_lv)  TextView txtLVName ;
        @BindView(R.id.fragment_details_item_gamemessage_txt_gname)  TextView txtGName;
        @BindView(R.id.fragment_details_item_gamemessage_txt_lv_value)  TextView txtLV;
        @BindView(R.id.fragment_details_item_gamemessage_txt_flower_value)  TextView txtFlower;
        @BindView(R.id.fragment_details_item_gamemessage_txt_popularity_value)  TextView txtPopulartity;
        @BindView(R.id.fragment_details_item_gamemessage_txt_wordnum_value)  TextView txtWordSum;
        @BindView(R.id.fragment_details_item_gamemessage_ll_studio)   LinearLayout llStudio;
        @BindView(R.id.author_credit_txt_count) TextView countAuthorCreditTxt;
        @BindView(R.id.author_credit_txttitle) TextView titleAuthorCreditTxt;
        @BindView(R.id.author_credit_ll) LinearLayout llAuthorCredit;
        @BindView(R.id.discount_rl) RelativeLayout discountRl;
        @BindView(R.id.discount_name) TextView discountName;
        @BindView(R.id.discount_count_view) View discountCountView;
        @BindView(R.id.discount_count) public TextView discountCount;

        boolean isFinish = false;
    }
    //tag
    static class GameTagsHolder extends RecyclerView.ViewHolder{

        public GameTagsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @BindView(R.id.fragment_details_tags_recycleview) InterruptRecyclerView recyclerviewTags;
    }

    static class GameEditRecommentHolder extends RecyclerView.ViewHolder{

        /**
         * The title text, the 'more' label, its visibility and its icon size are set once here,
         * not on bind, since they do not depend on the row data; the per-bind content comes from
         * setEditRecommentDate.
         */
        public GameEditRecommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            txtTitle.setText(OrgUtils.getString(R.string.editor_fav_s));
            txtMore.setText(OrgUtils.getString(R.string.works_more));
            txtMore.setVisibility(View.VISIBLE);
            DetailsNewFragmentControl.setIconSize(txtMore);
        }
        public boolean isfinish = false;

        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_ll)
        LinearLayout llMain;
        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtComment;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

    }

    static class GameMineHolder extends RecyclerView.ViewHolder{

        /**
         * Binds its twenty-one views in the constructor; all content is filled later by MineData
         * on each bind.
         */
        public GameMineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.fragment_details_mine_invent_txt) TextView txtInvent;
        @BindView(R.id.fragment_details_item_mine_txt_needflower) TextView txtNeedFlower;
        @BindView(R.id.fragment_details_mine_login_ll) LinearLayout llLogin;
        @BindView(R.id.fragment_details_mine_ll) LinearLayout llMine;
        @BindView(R.id.fragment_details_item_mine_ll_flower) LinearLayout llSendFlower;
        @BindView(R.id.fragment_details_mine_login_txt) TextView txtLogin;
        @BindView(R.id.fragment_details_item_mine_txt_runtime) TextView txtRunTime;
        @BindView(R.id.fragment_details_item_mine_txt_runtime_next) TextView txtRunTimeNext;
        @BindView(R.id.fragment_details_item_mine_ll_prise) LinearLayout llPrise;
        @BindView(R.id.fragment_details_item_mine_ll_collect) LinearLayout llCollect;
        @BindView(R.id.fragment_details_item_mine_txt_sendflower) TextView txtSendFlower;
        @BindView(R.id.fragment_details_item_mine_txt_collect) TextView txtCollect;
        @BindView(R.id.fragment_details_mine_have_txt) TextView txtHave;
        @BindView(R.id.fragment_details_mine_view_back) View viewBack;

        @BindView(R.id.fragment_details_item_mine_img_collect) ImageView imgCollect;
        @BindView(R.id.fragment_details_item_mine_txt_prise) TextView txtPrise;
        @BindView(R.id.fragment_details_item_mine_img_prise) ImageView imgPrise;
        @BindView(R.id.fragment_details_item_mine_img_share) ImageView imgShare;
        @BindView(R.id.fragment_discount_help_ll) LinearLayout llHelpDiscount;
        @BindView(R.id.fragment_details_item_mine_ll_share) LinearLayout llShare;
        @BindView(R.id.fragment_details_mine_help_ll) LinearLayout llHelp;


        public boolean isFinish = false;
        public Long timeCheckCollect = 0L;
    }

    static class GameBadgeHolder extends RecyclerView.ViewHolder{

        /**
         * A fixed title is written once at creation; the badge list and the 'more' view are filled
         * on each bind by setBadgeDate.
         */
        public GameBadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            txtTitle.setText(OrgUtils.getString(R.string.gamedetail_game_detail_badge_title));
        }

        @BindView(R.id.fragment_details_item_comment_recyclerview) RecyclerView rlBadge;
        @BindView(R.id.fragment_details_item_gamedetail_item_title)TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_more) TextView txtMore;
    }

    public static  class  GameLoveWallHolder extends RecyclerView.ViewHolder{

        public GameLoveWallHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * rlLoveWall is public, unlike the other two fields, so it is reachable from outside the
         * package.
         */
        @BindView(R.id.fragment_details_item_lovewall_recyclerview) public RecyclerView rlLoveWall;
        @BindView(R.id.fragment_details_item_lovewall_msg_tv) VerticalTextView txtMsg;
        @BindView(R.id.fragment_details_item_lovewall_help_ll) LinearLayout llHelp;

    }

    static class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adver_banner)
        CustomBannerView mAdverBanner;

        /**
         * Height keeps a 79 : 360 ratio to screen width: a 1080 px wide screen gives 1080 * 79 /
         * 360 = 237 px and a 720 px screen gives 158 px, with the double result truncated by the
         * int cast. Width fills the parent, and the indicator margin is set to 5 before sizing.
         */
        public AdvertiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdverBanner.setIndicateMarginBottom(5);
            int height = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) * 79.0 / 360.0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mAdverBanner.setLayoutParams(params);
        }
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.loading_progress)
        Material1ProgressBar loadingProgress;
        @BindView(R.id.loading_text)
        TextView loadingText;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;

        /**
         * The colours and a size of 12 are applied once at creation to the bound container and
         * text; setTextSize with one argument reads 12 as scaled pixels.
         */
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            loadingView.setBackgroundColor(OrgUtils.getColor(R.color.color_F4F4F6));
            loadingText.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
            loadingText.setTextSize(12);
        }
    }

    /**
     * Fallback holder for view types outside DETAIL_TYPE; it binds no views, and onBindViewHolder
     * has no branch for it.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
        }

    }
}
