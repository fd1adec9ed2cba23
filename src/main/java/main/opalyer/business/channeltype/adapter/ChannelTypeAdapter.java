/*
 * Lays out a RecyclerView of games for a channel type page, in this order: a spacer row, an
 * optional header of recently updated games, a sortable title row, one row per game, and a
 * load-more footer. getItemViewType returns a layout id, and onCreateViewHolder both inflates that
 * layout and uses it to choose the holder class. onBindViewHolder maps positions back to mList
 * indexes by subtracting the header count. The title row keeps its selection state in a shared
 * HeadTitleData and reports changes through IChannelTypeChange. Long disclaimers and comments are
 * cut to 60 characters, and a clickable marker at the end expands or collapses them in place.
 */
package main.opalyer.business.channeltype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.CustomControl.ScrollListenerHorizontalScrollView;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.channeltype.IChannelTypeChange;
import main.opalyer.business.channeltype.data.DDiligentUpdatas;
import main.opalyer.business.channeltype.data.DSecondTplTagGame;
import main.opalyer.homepager.first.hall.data.HeadTitleData;

public class ChannelTypeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The game rows, held by reference as passed in; the adapter writes cached short texts and
     * temporary markers back into its beans.
     */
    private List<DSecondTplTagGame.GamesBean> mList;
    /**
     * Host callbacks for loading more, opening a game and opening the updates page; click paths
     * check it for null, the footer bind does not.
     */
    private ILoadCallback mCallback;
    /**
     * Shared title-row state: gameType (0 to 4) picks the highlighted sort, X is the sort
     * direction for gameType 2, and scrollX is the strip's scroll offset; setHeadTitleData can
     * replace it.
     */
    private HeadTitleData  headTitleData;
    /**
     * One animation instance is shared by both refresh icons; startMove replaces its listener on
     * every call.
     */
    private Animation rotateAnimation;
    private IChannelTypeChange change;
    /**
     * When this has at least one entry, an extra header row is inserted at position 1 and every
     * later row moves down by one.
     */
    private DDiligentUpdatas updatas;


    /**
     * The animation is loaded once here from the given context, not per tap.
     */
    public ChannelTypeAdapter(Context mContext, List<DSecondTplTagGame.GamesBean> list, ILoadCallback callback,IChannelTypeChange change,DDiligentUpdatas updatas)
    {
        this.mContext = mContext;
        this.change = change;
        this.mCallback = callback;
        this.mList = list;
        this.updatas=updatas;
        headTitleData = new HeadTitleData();
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_scale_big);
    }

    /**
     * Spacer, title and footer add 3 rows to the game count, and the updates header adds a fourth;
     * for example, 10 games with updates give 14 rows.
     */
    @Override
    public int getItemCount()
    {
        if(updatas!=null&&updatas.getList()!=null&&updatas.getList().size()>0)
        {
         return mList.size()+4;
        }else
        {
           return  mList.size()+3;
        }

    }

    /**
     * With updates and 10 games: 0 is the spacer, 1 the updates header, 2 the title, 3 to 12 are
     * games and 13 is the footer. Without updates: 0 spacer, 1 title, 2 to 11 games, 12 footer.
     */
    @Override
    public int getItemViewType(int position) {

        if(updatas!=null&&updatas.getList()!=null&&updatas.getList().size()>0)
        {
            if (position == 0) {
                return R.layout.xrecyclerviwe_empty_footer;
            } else if (position == 1) {
                return R.layout.channel_type_new_header_updata_ll;
            } else if (position == 2) {
                return R.layout.channel_type_new_title;
            } else if (position == (mList.size() + 3)) {
                return R.layout.home_first_rank_item_footer;
            } else {
                return R.layout.channel_type_new_item;
            }
        }else
        {
            if (position == 0) {
                return R.layout.xrecyclerviwe_empty_footer;
            } else if (position == 1) {
                return R.layout.channel_type_new_title;
            } else if (position == (mList.size() + 2)) {
                return R.layout.home_first_rank_item_footer;
            } else {
                return R.layout.channel_type_new_item;
            }
        }


    }

    /**
     * Game rows turn the adapter position into an mList index by subtracting the header rows
     * before them, 3 with updates and 2 without; for example, position 5 with updates binds mList
     * index 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ChanelTypeVH) {
            if(updatas!=null&&updatas.getList()!=null&&updatas.getList().size()>0
                    && position >= 3 && position < mList.size() + 3)
            {
                ((ChanelTypeVH) holder).setData(position - 3);
            }else if (position >= 2 && position < mList.size() + 2)
            {
                ((ChanelTypeVH) holder).setData(position - 2);
            }

        } else if (holder instanceof LoadMoreVH) {
            // The footer asks for more data each time it is bound, that is, each time it scrolls
            // into view, and hands the callback its progress bar and text so the host can show the
            // loading state.
            mCallback.loadMore(((LoadMoreVH) holder).footerProgressBar, ((LoadMoreVH) holder).footerTv);
        } else if (holder instanceof StickViewVH) {
            ((StickViewVH) holder).setData();
        }else if(holder instanceof UpdatasVH)
        {
            ((UpdatasVH) holder).setData();
        }
    }

    /**
     * Because the view type is itself a layout resource id, it can be inflated directly;
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if(viewType == (R.layout.channel_type_new_title))
        {
            return new StickViewVH(view);
        }
        if (viewType == R.layout.channel_type_new_item) {
            return new ChanelTypeVH(view);
        } else if (viewType == R.layout.home_first_rank_item_footer) {
            return new LoadMoreVH(view);
        }else if(viewType == R.layout.channel_type_new_header_updata_ll)
        {
            return  new UpdatasVH(view);
        }
        // Anything else, which in practice is the spacer layout, gets an empty holder with no
        // views bound.
        return new EmptyVH(view);
    }

    /**
     * 空的ViewHolder
     */
    class EmptyVH extends RecyclerView.ViewHolder {

        public EmptyVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up all its child views once in the constructor, so each later bind only sets content
     * on views it already holds.
     */
    class ChanelTypeVH extends RecyclerView.ViewHolder {

        ImageView typeNewItemCoverIv;
        TextView typeNewItemNameTv;
        ImageView typeNewItemTempIv;
        TextView typeNewItemWordTv;
        TextView typeNewItemFlowerTv;
        TextView typeNewItemAuthorTv;
        LinearLayout typeNewItemGameLv;
        ImageView typeNewItemEditorIcon;
        TextView typeNewItemEditorNameTv;
        TextView typeNewItemEditorTv;
        RelativeLayout typeNewItemEditorRv;
        CircleImageView typeNewItemCommOneIcon;
        TextView typeNewItemCommOneNameTv;
        TextView typeNewItemCommOneLevelTv;
        TextView typeNewItemCommOneTv;
        RelativeLayout typeNewItemCommentOneRv;
        CircleImageView typeNewItemCommTwoIcon;
        TextView typeNewItemCommTwoNameTv;
        TextView typeNewItemCommTwoLevelTv;
        TextView typeNewItemCommTwoTv;
        RelativeLayout typeNewItemCommentTwoRv;

        public ChanelTypeVH(View itemView) {
            super(itemView);
            typeNewItemCoverIv = (ImageView) itemView.findViewById(R.id.type_new_item_cover_iv);
            typeNewItemNameTv = (TextView) itemView.findViewById(R.id.type_new_item_name_tv);
            typeNewItemTempIv = (ImageView) itemView.findViewById(R.id.type_new_item_temp_iv);
            typeNewItemWordTv = (TextView) itemView.findViewById(R.id.type_new_item_word_tv);
            typeNewItemFlowerTv = (TextView) itemView.findViewById(R.id.type_new_item_flower_tv);
            typeNewItemAuthorTv = (TextView) itemView.findViewById(R.id.type_new_item_author_tv);
            typeNewItemGameLv = (LinearLayout) itemView.findViewById(R.id.type_new_item_game_lv);
            typeNewItemEditorIcon = (ImageView) itemView.findViewById(R.id.type_new_item_editor_icon);
            typeNewItemEditorNameTv = (TextView) itemView.findViewById(R.id.type_new_item_editor_name_tv);
            typeNewItemEditorTv = (TextView) itemView.findViewById(R.id.type_new_item_editor_tv);
            typeNewItemEditorRv = (RelativeLayout) itemView.findViewById(R.id.type_new_item_editor_rv);
            typeNewItemCommOneIcon = (CircleImageView) itemView.findViewById(R.id.type_new_item_comm_one_icon);
            typeNewItemCommOneNameTv = (TextView) itemView.findViewById(R.id.type_new_item_comm_one_name_tv);
            typeNewItemCommOneLevelTv = (TextView) itemView.findViewById(R.id.type_new_item_comm_one_level_tv);
            typeNewItemCommOneTv = (TextView) itemView.findViewById(R.id.type_new_item_comm_one_tv);
            typeNewItemCommentOneRv = (RelativeLayout) itemView.findViewById(R.id.type_new_item_comment_one_rv);
            typeNewItemCommTwoIcon = (CircleImageView) itemView.findViewById(R.id.type_new_item_comm_two_icon);
            typeNewItemCommTwoNameTv = (TextView) itemView.findViewById(R.id.type_new_item_comm_two_name_tv);
            typeNewItemCommTwoLevelTv = (TextView)  itemView.findViewById(R.id.type_new_item_comm_two_level_tv);
            typeNewItemCommTwoTv = (TextView)  itemView.findViewById(R.id.type_new_item_comm_two_tv);
            typeNewItemCommentTwoRv = (RelativeLayout) itemView.findViewById(R.id.type_new_item_comment_two_rv);
        }

        /**
         * The position passed here is already an mList index, not an adapter position.
         */
        public void setData(int position) {
            if (null == mList.get(position)) return;
            final DSecondTplTagGame.GamesBean bean = mList.get(position);
            //游戏名称
            typeNewItemNameTv.setText((bean.getGname()));
            //游戏图片
            if (bean.getRealThumb() != null) {
                ImageLoad.getInstance().loadImage(mContext, 1, bean.getRealThumb(), typeNewItemCoverIv, true);
            }

            // The listener is set again on every bind so that it captures this row's bean rather
            // than one from an earlier bind of the recycled view.
            typeNewItemGameLv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.openGame(bean.getGname(), bean.getGindex());
                    }
                }
            });

            // Joins the localized author label and the name with a full-width colon.
            typeNewItemAuthorTv.setText(OrgUtils.getString(mContext, R.string.tv_text_author) + "：" + bean.getAuthorUname());
            typeNewItemWordTv.setText(OrgUtils.numToString(bean.getWordSum()));
            typeNewItemFlowerTv.setText(OrgUtils.numToString(bean.getFlower()));

            // The editor block is shown only when both the name and the disclaimer text are
            // non-empty; every other case hides it again, which matters because the row may be
            // recycled from a game that showed one.
            if (bean.getDisclaimerName() != null && !"".equals(bean.getDisclaimerName())) {
                typeNewItemEditorRv.setVisibility(View.VISIBLE);
                typeNewItemEditorNameTv.setText(bean.getDisclaimerName());

                if (bean.getDisclaimer() != null && !"".equals(bean.getDisclaimer())) {
                    // true selects the disclaimer branch of getChangeTxt; -1 is ignored on that
                    // branch.
                    getChangeTxt(typeNewItemEditorTv, position, true, -1);
                } else {
                    typeNewItemEditorRv.setVisibility(View.GONE);
                }
            } else {
                typeNewItemEditorRv.setVisibility(View.GONE);
            }

            // Both comment blocks are hidden first so that a recycled row never keeps comments
            // from another game; only the first two entries of the list are then shown.
            typeNewItemCommentOneRv.setVisibility(View.GONE);
            typeNewItemCommentTwoRv.setVisibility(View.GONE);
            if (bean.getFineComment() == null) {
                return;
            } else {
                if (bean.getFineComment().size() > 0) {
                    if (bean.getFineComment().get(0) != null) {
                        typeNewItemCommentOneRv.setVisibility(View.VISIBLE);
                        typeNewItemCommOneNameTv.setText(bean.getFineComment().get(0).getUsername());
                        // 0 tells getChangeTxt to use the first fine comment of this game.
                        getChangeTxt(typeNewItemCommOneTv, position, false, 0);
                        typeNewItemCommOneLevelTv.setText("Lv." + bean.getFineComment().get(0).getUserLevel());

                        if (bean.getFineComment().get(0).getAvatar() != null) {
                            ImageLoad.getInstance().loadImage(mContext, 3, bean.getFineComment().get(0).getAvatar(), typeNewItemCommOneIcon, true);
                        }
                    }
                }

                if (bean.getFineComment().size() > 1) {
                    if (bean.getFineComment().get(1) != null) {
                        typeNewItemCommentTwoRv.setVisibility(View.VISIBLE);
                        typeNewItemCommTwoNameTv.setText(bean.getFineComment().get(1).getUsername());
                        getChangeTxt(typeNewItemCommTwoTv, position, false, 1);
                        typeNewItemCommTwoLevelTv.setText("Lv." + bean.getFineComment().get(1).getUserLevel());

                        if (bean.getFineComment().get(1).getAvatar() != null) {
                            ImageLoad.getInstance().loadImage(mContext, 3, bean.getFineComment().get(1).getAvatar(), typeNewItemCommTwoIcon, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载更多的ViewHolder
     */
    static class LoadMoreVH extends RecyclerView.ViewHolder {
        /**
         * The footer's progress bar and text are public so the host's loadMore callback can update
         * them directly.
         */
        public ProgressBar footerProgressBar;
        public TextView footerTv;

        public LoadMoreVH(View itemView) {
            super(itemView);
            footerProgressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            footerTv = (TextView) itemView.findViewById(R.id.footer_tv);
        }

    }


    /**
     * 更新数据
     */
    class UpdatasVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Button that opens the full updates page through intentToUpdatas.
         */
        private LinearLayout morell;
        private LinearLayout llitemUpdata1;
        private LinearLayout llitemUpdata2;
        private LinearLayout llitemUpdata3;
        private LinearLayout llitemUpdata4;
        private ImageView imgitemUpdata1;
        private ImageView imgitemUpdata2;
        private ImageView imgitemUpdata3;
        private ImageView imgitemUpdata4;
        private TextView txtGnameitemUpdata1;
        private TextView txtGnameitemUpdata2;
        private TextView txtGnameitemUpdata3;
        private TextView txtGnameitemUpdata4;
        private TextView txtAnameitemUpdata1;
        private TextView txtAnameitemUpdata2;
        private TextView txtAnameitemUpdata3;
        private TextView txtAnameitemUpdata4;

        public UpdatasVH(View itemView) {
            super(itemView);
            morell = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_more_b);
            llitemUpdata1 = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_1);
            llitemUpdata2 = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_2);
            llitemUpdata3 = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_3);
            llitemUpdata4 = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_4);
            // The four slots reuse the same child ids, so each child is looked up inside its own
            // slot container rather than in itemView.
            imgitemUpdata1 = (ImageView) llitemUpdata1.findViewById(R.id.iv_channel_typr_new_updata_item);
            imgitemUpdata2 = (ImageView) llitemUpdata2.findViewById(R.id.iv_channel_typr_new_updata_item);
            imgitemUpdata3 = (ImageView) llitemUpdata3.findViewById(R.id.iv_channel_typr_new_updata_item);
            imgitemUpdata4 = (ImageView) llitemUpdata4.findViewById(R.id.iv_channel_typr_new_updata_item);
            txtGnameitemUpdata1 = (TextView) llitemUpdata1.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            txtGnameitemUpdata2 = (TextView) llitemUpdata2.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            txtGnameitemUpdata3 = (TextView) llitemUpdata3.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            txtGnameitemUpdata4 = (TextView) llitemUpdata4.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            txtAnameitemUpdata1 = (TextView) llitemUpdata1.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
            txtAnameitemUpdata2 = (TextView) llitemUpdata2.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
            txtAnameitemUpdata3 = (TextView) llitemUpdata3.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
            txtAnameitemUpdata4 = (TextView) llitemUpdata4.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
        }

        /**
         * Slot 1 is always shown, while slots 2 to 4 are shown only when the list has that many
         * entries; for example, with 2 entries slots 3 and 4 are set to GONE. The adapter creates
         * this row only when the list is non-empty.
         */
        private void setData() {
            if (updatas == null || updatas.getList() == null) {
                return;
            } else {
                if (updatas.getList().size() > 0) {
                    ImageLoad.getInstance().loadImage(mContext, 1, updatas.getList().get(0).getReal_thumb(), imgitemUpdata1, false);
                    txtGnameitemUpdata1.setText(updatas.getList().get(0).getGname());
                    txtAnameitemUpdata1.setText(updatas.getList().get(0).getAuthor_uname());
                }
                if (updatas.getList().size() > 1) {
                    llitemUpdata2.setVisibility(View.VISIBLE);
                    txtGnameitemUpdata2.setText(updatas.getList().get(1).getGname());
                    txtAnameitemUpdata2.setText(updatas.getList().get(1).getAuthor_uname());
                    ImageLoad.getInstance().loadImage(mContext, 1, updatas.getList().get(1).getReal_thumb(), imgitemUpdata2, false);
                } else {
                    llitemUpdata2.setVisibility(View.GONE);
                }
                if (updatas.getList().size() > 2) {
                    llitemUpdata3.setVisibility(View.VISIBLE);
                    txtGnameitemUpdata3.setText(updatas.getList().get(2).getGname());
                    txtAnameitemUpdata3.setText(updatas.getList().get(2).getAuthor_uname());
                    ImageLoad.getInstance().loadImage(mContext, 1, updatas.getList().get(2).getReal_thumb(), imgitemUpdata3, false);
                } else {
                    llitemUpdata3.setVisibility(View.GONE);
                }
                if (updatas.getList().size() > 3) {
                    llitemUpdata4.setVisibility(View.VISIBLE);
                    txtGnameitemUpdata4.setText(updatas.getList().get(3).getGname());
                    txtAnameitemUpdata4.setText(updatas.getList().get(3).getAuthor_uname());
                    ImageLoad.getInstance().loadImage(mContext, 1, updatas.getList().get(3).getReal_thumb(), imgitemUpdata4, false);
                } else {
                    llitemUpdata4.setVisibility(View.GONE);
                }
                // All five listeners point at this holder, and onClick tells them apart by view
                // id.
                llitemUpdata1.setOnClickListener(this);
                llitemUpdata2.setOnClickListener(this);
                llitemUpdata3.setOnClickListener(this);
                llitemUpdata4.setOnClickListener(this);
                morell.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.channel_type_new_header_updata_more_b) {
                if(mCallback!=null){mCallback.intentToUpdatas();}
            } else if (v.getId() == R.id.channel_type_new_header_updata_1) {
                if(mCallback!=null){
                    mCallback.openGame(updatas.getList().get(0).getGname(),updatas.getList().get(0).getGindex());
                }
            } else if (v.getId() == R.id.channel_type_new_header_updata_2) {
                if(mCallback!=null){
                    mCallback.openGame(updatas.getList().get(1).getGname(),updatas.getList().get(1).getGindex());
                }
            } else if (v.getId() == R.id.channel_type_new_header_updata_3) {
                if(mCallback!=null){
                    mCallback.openGame(updatas.getList().get(2).getGname(),updatas.getList().get(2).getGindex());
                }
            } else if (v.getId() == R.id.channel_type_new_header_updata_4) {
                if(mCallback!=null){
                    mCallback.openGame(updatas.getList().get(3).getGname(),updatas.getList().get(3).getGindex());
                }
            }
        }
    }


    /**
     * 标题ViewHolder
     */
    class StickViewVH extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind through the ViewBinder, which also routes
         * taps on five of them to onClick.
         */
        @BindView(R.id.type_new_title_speed_lv)
        LinearLayout typeNewTitleSpeedLv;
        @BindView(R.id.type_new_title_update_tv)
        TextView typeNewTitleUpdateTv;
        @BindView(R.id.type_new_title_level_tv)
        TextView typeNewTitleLevelTv;
        @BindView(R.id.type_new_title_level_lv)
        LinearLayout typeNewTitleLevelLv;
        @BindView(R.id.type_new_title_update_lv)
        LinearLayout typeNewTitleUpdateLv;
        @BindView(R.id.type_new_title_over_tv)
        TextView typeNewTitleOverTv;
        @BindView(R.id.type_new_title_name_tv)
        TextView typeNewTitleNameTv;
        @BindView(R.id.type_new_title_update_iv)
        ImageView typeNewTitleUpdateIv;
        @BindView(R.id.type_new_title_speed_tv)
        TextView typeNewTitleSpeedTv;
        @BindView(R.id.type_new_title_level_iv)
        ImageView typeNewTitleLevelIv;
        @BindView(R.id.type_new_title_scroll)
        ScrollListenerHorizontalScrollView typeNewTitleScroll;
        @BindView(R.id.type_new_title_new_tv)
        TextView typeNewTitleNewTv;
        @BindView(R.id.type_new_title_speed_iv)
        ImageView typeNewTitleSpeedIv;

        public StickViewVH(View itemView) {
            super(itemView);
            // Must run before the next line, because typeNewTitleScroll is null until binding.
            ButterKnife.bind(this, itemView);
            typeNewTitleScroll.setHandler(new Handler(Looper.getMainLooper()));
        }

        /**
         * 按当前选中的排序刷新标题UI
         */
        private void refreshTitleLayout() {
            // Every option is first reset to its unselected look (transparent background, grey
            // text, normal icons), and then only the one matching gameType is highlighted. This
            // makes the drawing depend on headTitleData alone.
            typeNewTitleSpeedLv.setBackgroundResource(R.color.transparent);
            typeNewTitleNewTv.setBackgroundResource(R.color.transparent);
            typeNewTitleLevelLv.setBackgroundResource(R.color.transparent);
            typeNewTitleUpdateLv.setBackgroundResource(R.color.transparent);
            typeNewTitleOverTv.setBackgroundResource(R.color.transparent);
            typeNewTitleSpeedTv.setTextColor(OrgUtils.getColor(mContext, R.color.grey_font_light_9FA1A5));
            typeNewTitleNewTv.setTextColor(OrgUtils.getColor(mContext, R.color.grey_font_light_9FA1A5));
            typeNewTitleLevelTv.setTextColor(OrgUtils.getColor(mContext, R.color.grey_font_light_9FA1A5));
            typeNewTitleUpdateTv.setTextColor(OrgUtils.getColor(mContext, R.color.grey_font_light_9FA1A5));
            typeNewTitleOverTv.setTextColor(OrgUtils.getColor(mContext, R.color.grey_font_light_9FA1A5));
            typeNewTitleLevelIv.setImageResource(R.mipmap.aclassicalgame_score_normal);
            typeNewTitleSpeedIv.setImageResource(R.mipmap.module_refresh);
            typeNewTitleUpdateIv.setImageResource(R.mipmap.module_refresh);

            // Restores the saved horizontal offset, because the row is rebuilt on each bind and
            // would otherwise jump back to the start.
            typeNewTitleScroll.setScrollX(headTitleData.scrollX);

            // 0 highlights speed, 1 new, 2 level, 3 update and 4 over; any other value leaves
            // every option unselected.
            switch (headTitleData.gameType) {
                case 0:
                    typeNewTitleSpeedTv.setTextColor(OrgUtils.getColor(mContext, R.color.white));
                    typeNewTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);
                    typeNewTitleSpeedLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);

                    break;
                case 1:
                    typeNewTitleNewTv.setTextColor(OrgUtils.getColor(mContext, R.color.white));
                    typeNewTitleNewTv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 2:
                    // X equal to 0 shows the up arrow and any other value the down arrow.
                    if (headTitleData.X == 0) {
                        typeNewTitleLevelIv.setImageResource(R.mipmap.channel_new_tid_up);
                    } else {
                        typeNewTitleLevelIv.setImageResource(R.mipmap.channel_new_tid_down);
                    }
                    typeNewTitleLevelTv.setTextColor(OrgUtils.getColor(mContext, R.color.white));
                    typeNewTitleLevelLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 3:
                    typeNewTitleUpdateIv.setImageResource(R.mipmap.module_refresh_selected);
                    typeNewTitleUpdateTv.setTextColor(OrgUtils.getColor(mContext, R.color.white));
                    typeNewTitleUpdateLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 4:
                    typeNewTitleOverTv.setTextColor(OrgUtils.getColor(mContext, R.color.white));
                    typeNewTitleOverTv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
            }
        }

        /**
         * Speed and update (0 and 3) redraw the row and spin their icon, and the change is
         * reported only when the spin ends. New, level and over report at once and do not redraw
         * here, so their highlight changes only on a later bind. Level flips X first and passes it
         * on; for example, X 0 becomes 1 and channelTypeChange receives 1.
         */
        @OnClick({R.id.type_new_title_speed_lv, R.id.type_new_title_new_tv, R.id.type_new_title_level_lv, R.id.type_new_title_update_lv, R.id.type_new_title_over_tv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.type_new_title_speed_lv:
                    headTitleData.gameType = 0;
                    refreshTitleLayout();
                    startMove(typeNewTitleSpeedIv);
                    break;
                case R.id.type_new_title_new_tv:
                    headTitleData.gameType = 1;
                    if (change != null) {
                        change.channelTypeChange(headTitleData, 0);
                    }
                    break;
                case R.id.type_new_title_level_lv:
                    headTitleData.gameType = 2;
                    if (headTitleData.X == 0) {
                        headTitleData.X = 1;
                    } else {
                        headTitleData.X = 0;
                    }
                    if (change != null) {
                        change.channelTypeChange(headTitleData, headTitleData.X);
                    }
                    break;
                case R.id.type_new_title_update_lv:
                    headTitleData.gameType = 3;
                    refreshTitleLayout();
                    startMove(typeNewTitleUpdateIv);
                    break;
                case R.id.type_new_title_over_tv:
                    headTitleData.gameType = 4;
                    if (change != null) {
                        change.channelTypeChange(headTitleData, 0);
                    }
                    break;
            }
        }

        public void setData() {
            // When scrolling stops, the offset is saved into headTitleData and reported, so a
            // later refreshTitleLayout restores it.
            typeNewTitleScroll.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType, int scrollX) {
                    if (scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
                        if (headTitleData == null) return;
                        headTitleData.scrollX = scrollX;
                        if (change != null) {
                            change.scrollXChange(headTitleData);
                        }
                    }
                }
            });

            // Draws the selection after the listener is attached.
            refreshTitleLayout();
        }

    }

    /**
     * Replaces the shared state and rebinds every row; the title row reads headTitleData each time
     * it draws, so the new object takes effect at once.
     */
    public void setHeadTitleData(HeadTitleData headTitleData) {
        this.headTitleData = headTitleData;
        notifyDataSetChanged();
    }


    /**
     * 刷新
     */
    private void startMove(View view) {
        // clearAnimation stops an icon that is still spinning from an earlier tap before it
        // restarts.
        view.clearAnimation();
        view.startAnimation(rotateAnimation);
        // Because the one animation is shared, setting the listener here replaces any earlier one.
        // The report at the end always uses the headTitleData current at that moment and direction
        // 0.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (change != null) {
                    change.channelTypeChange(headTitleData, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 设置可展开/收起的文本，超过60字时截断
     */
    private void getChangeTxt(TextView txt, int index, boolean edi, int loc) {
        // edi true uses the game's disclaimer, false uses comment number loc. Text over 60
        // characters is cut to 60, followed by "..." and the four-character expand marker; for
        // example, 75 characters become 67. The short form is cached on the bean (disclaimerSmall
        // or fineCommentSmall) so a collapse can restore it.
        String text;
        if (edi) {
            if (mList.get(index).getDisclaimer().length() > 60) {
                mList.get(index).disclaimerSmall = mList.get(index).getDisclaimer().substring(0, 60) + "..." + "【展开】";
                text = mList.get(index).disclaimerSmall;
            } else {
                text = mList.get(index).getDisclaimer();
            }
        } else {
            if (mList.get(index).getFineComment().get(loc).getComment().length() > 60) {
                mList.get(index).getFineComment().get(loc).fineCommentSmall = mList.get(index).getFineComment().get(loc).getComment().substring(0, 60) + "..." + "【展开】";
                text = mList.get(index).getFineComment().get(loc).fineCommentSmall;
            } else {
                text = mList.get(index).getFineComment().get(loc).getComment();
            }
        }

        // A clickable span only gets taps when the TextView uses LinkMovementMethod, so it is set
        // after each new text.
        txt.setText(getClickableSpan(txt, text, index, edi, loc));
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        txt.setVisibility(View.VISIBLE);
    }

    /**
     * The span covers the last four characters, where the expand or collapse marker sits. A tap
     * collapses when the shown text contains the collapse marker and expands otherwise. Each new
     * text is built by calling this method again, so the marker stays clickable.
     */
    private SpannableString getClickableSpan(final TextView txt, String text, final int p, final boolean edi, final int loc) {
        SpannableString spanStr = new SpannableString(text);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txt.getText().toString().indexOf("【收起】") != -1) {
                    if (edi) {
                        txt.setText(mList.get(p).disclaimerSmall);
                        // The second setText replaces the plain text with a version whose collapse
                        // marker works again as a link.
                        txt.setText(getClickableSpan(txt, mList.get(p).disclaimerSmall, p, edi, loc));
                    } else {
                        txt.setText(mList.get(p).getFineComment().get(loc).fineCommentSmall);
                        txt.setText(getClickableSpan(txt, mList.get(p).getFineComment().get(loc).fineCommentSmall, p, edi, loc));
                    }
                    txt.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    if (edi) {
                        // Appends the collapse marker only if it is not already there, so that
                        // text with the marker is built for display.
                        if (mList.get(p).getDisclaimer().indexOf("【收起】") == -1) {
                            mList.get(p).setDisclaimer(mList.get(p).getDisclaimer() + "【收起】");
                        }
                        txt.setText(getClickableSpan(txt, mList.get(p).getDisclaimer(), p, edi, loc));
                        // The four marker characters are removed again right after display, so the
                        // bean keeps its original full text.
                        mList.get(p).setDisclaimer(mList.get(p).getDisclaimer().substring(0, mList.get(p).getDisclaimer().length() - 4));
                    } else {
                        if (mList.get(p).getFineComment().get(loc).getComment().indexOf("【收起】") == -1) {
                            mList.get(p).getFineComment().get(loc).setComment(mList.get(p).getFineComment().get(loc).getComment() + "【收起】");
                        }
                        txt.setText(getClickableSpan(txt, mList.get(p).getFineComment().get(loc).getComment(), p, edi, loc));
                        mList.get(p).getFineComment().get(loc).setComment(mList.get(p).getFineComment().get(loc).getComment().substring(0, mList.get(p).getFineComment().get(loc).getComment().length() - 4));
                    }
                    txt.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        };
        // Only text that carries a marker gets a span; text of 60 characters or fewer stays plain
        // and cannot be tapped.
        if (text.indexOf("【收起】") != -1 || text.indexOf("【展开】") != -1) {
            spanStr.setSpan(new Clickable(clickListener), text.length() - 4, text.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanStr;
    }

    /**
     * 展开全文
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        /**
         * ClickableSpan's onClick is what LinkMovementMethod calls on a tap, and this class
         * forwards it to the wrapped listener.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the marker in a fixed blue-grey with no underline, overriding the default link
            // look.
            ds.setColor(Color.rgb(116, 124, 164));
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

    public interface ILoadCallback {
        /**
         * Called each time the footer row is bound, with the footer's progress bar and text.
         */
        void loadMore(ProgressBar progressBar, TextView textView);

        /**
         * Receives the game name and index from whichever row or update slot was tapped.
         */
        void openGame(String gname,String gindex);

        void intentToUpdatas();
    }
}
