/*
 * Feeds a RecyclerView with one row per InvestGameData, followed by a single loading footer.
 * getItemViewType marks the position equal to the list size as the footer, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands each holder to its own setData. Game
 * rows are sized from the screen width and mOffset, and show the cover, name and flower count. A
 * tap on the cover opens the game's detail page. The footer shows a loading text, or, once
 * isButtom is set, becomes an invisible narrow spacer.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.text.MessageFormat;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import main.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGameData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;
import main.opalyer.rbrs.utils.StringUtils;

public class InvestorGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference from the caller; positions 0 to size-1 index it directly, so the footer's
     * position is size.
     */
    private List<InvestGameData> mGameDataList;
    private int mOffset = 0;
    private Context mContext;
    public boolean isButtom = false;

    public InvestorGameAdapter(List<InvestGameData> gameDataList, Context context) {
        mGameDataList = gameDataList;
        mContext = context;
        // Left inset for the first row: 14% of the screen width less the 14dp dimen, truncated.
        // For example, with a 1080 px screen and a 42 px dimen, 151.2 - 42 = 109.2 gives 109.
        mOffset = (int) (ScreenUtils.getScreenWidth(mContext) * 0.14f - OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the normal one, which here means the progress type, gets the
        // footer layout.
        if (viewType == EditorFavAdapter.GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_invest_game_layout, parent, false);
            return new InvestGameHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            return new ProgressHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The one position past the last game is the footer; every other position is a game.
        if (position == mGameDataList.size()) {
            return EditorFavAdapter.GAME_ITEM_TYPE.PROGRESS_TYPE.ordinal();
        }
        return EditorFavAdapter.GAME_ITEM_TYPE.NORMAL_TYPE.ordinal();
    }

    public class InvestGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_iv)
        ImageView mGameIv;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView mGameAuthorNameTv;

        public InvestGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            float dimens = OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp);
            // Half of what is left after subtracting the offset, the 14dp dimen and the 26dp
            // dimen. For example, 1080 - 109 - 42 - 78 = 851, and 851 times 0.5 is 425.5, cast
            // down to 425.
            int width = (int) ((ScreenUtils.getScreenWidth(itemView.getContext()) - mOffset -
                    (int) dimens -
                    OrgUtils.getDimens(R.dimen.rank_26dp)) * 0.5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Params are built fresh on each bind, so a recycled view that once held position 0
            // loses the margin again at other positions.
            if (position == 0) {
                params.setMargins(mOffset, 0, 0, 0);
            }
            itemView.setLayoutParams(params);
            itemView.setAlpha(1.0f);

            final InvestGameData gameData = mGameDataList.get(position);
            ImageLoad.getInstance().loadImage(mContext, 1, gameData.getRealThumb(), mGameIv, true);
            mGameNameTv.setText(gameData.getGname());
            // Text reads as the income label, the flower count shortened by numToStringFour, and
            // the flower unit, separated by spaces.
            mGameAuthorNameTv.setText(MessageFormat.format("{0} {1} {2}", OrgUtils.getString(R.string
                            .invest_income_no_colon),
                    OrgUtils.numToStringFour(gameData.getFlowerNum()), OrgUtils.getString(R.string.invest_income_flower)));

            // The listener is replaced on every bind and captures the final gameData, so a
            // recycled row opens the game it currently shows.
            mGameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int gindex = gameData.getGindex();
                    String gName = gameData.getGname();

                    // A gindex of 0 or a missing name ends the click without opening anything.
                    if (gindex == 0 || gName == null) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // The detail page receives the index as a string under "gindex" and the name
                    // under "gName".
                    bundle.putString("gindex", StringUtils.numberToStr(gindex));
                    bundle.putString("gName", gameData.getGname());
                    ActivityControl.startActivity(mContext, DetailRevisionNewPager.class, bundle);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvestGameHolder) {
            ((InvestGameHolder) holder).setData(position);
        } else if (holder instanceof ProgressHolder) {
            ((ProgressHolder) holder).setData();
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer; a null list shows nothing at all, not even the footer.
        return mGameDataList != null ? mGameDataList.size() + 1 : 0;
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_pb)
        Material1ProgressBar mFootPro;

        @BindView(R.id.footer_tv)
        TextView mFootText;

        public ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            // At the end, the footer stays in the layout at 40dp wide but INVISIBLE, so it keeps
            // its space without showing.
            if (isButtom) {
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(mContext, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.INVISIBLE);
            } else {
                float dimens = OrgUtils.getDimens(R.dimen.nice_choice_cell_14dp) * 2;
                int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
                screenWidth -= (int) dimens;
                // Integer steps give a square 9/16 of half the width left after two 14dp insets.
                // For example, 1080 - 84 = 996, /2 = 498, /16 = 31, *9 = 279.
                screenWidth = screenWidth / 2 / 16 * 9;
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);

                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);
                mFootText.setText(R.string.loading_text);
            }
        }
    }

    /**
     * The flag is read only when the footer is bound, so a change shows once that row binds again.
     */
    public void setButtom(boolean isButtom) {
        this.isButtom = isButtom;
    }
}
