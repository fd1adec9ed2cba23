/*
 * Feeds a RecyclerView with important-update entries followed by one trailing footer item.
 * getItemViewType maps each entry's order value to one of four holder types and gives type 5 to
 * the extra last position. onCreateViewHolder inflates a layout per type, and onBindViewHolder
 * casts to the matching holder and calls its setData. Each entry holder looks up seven
 * image/content/name slots and clears them with clearPart. It then fills as many as the entry's
 * game list reaches through setDataPart, which loads the image, sets the texts and attaches a
 * click that opens the game. All holders read the shared importantData list through the outer
 * instance.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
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

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.ActivityControl;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

/**
 * @file ChannelHallImpotantAdapter
 * @brief 重要更新
 */

public class ChannelHallImpotantAdapter extends RecyclerView.Adapter {

    /**
     * The list passed in by the caller is stored as is, not copied, so later changes to it show up
     * in counts and binds. The entry at adapter position p is element p. The position after the
     * last element is the footer, which has no entry.
     */
    private List<ImportantData.UpdataDataBean> importantData;
    private Context mContext;
    /**
     * Set once in the constructor by getOneWeight and not recalculated when the screen size
     * changes.
     */
    private int weightOne = 0;
    private int type;


    /**
     * The Context is kept and used for screen-width measurement, image loading and opening games
     * from clicks. getOneWeight runs here, so the context must be usable at construction.
     */
    public ChannelHallImpotantAdapter(List<ImportantData.UpdataDataBean> importantData, Context context) {
        this.importantData = importantData;
        this.mContext = context;
        getOneWeight();
    }

    private void getOneWeight() {
        // Screen width minus 50 dp in pixels, divided by three with integer division. Example: on
        // a 1080-pixel-wide screen where 50 dp is 150 px, (1080 - 150) / 3 = 310.
        weightOne = (ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 50)) / 3;
    }


    @Override
    public int getItemCount() {
        // One more than the entry count, for the footer. An empty list still yields 1, so the
        // adapter shows only the footer.
        return importantData.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is checked first, so the footer always gets type 5 whatever the list
        // holds. Example: with 3 entries the count is 4, and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return 5;
        }

        if (position >= 0 && position < importantData.size()) {
            // The entry's order value is used directly as the view type when it is 1 to 4;
            // anything else falls back to type 1.
            if (importantData.get(position).getOrder() >= 1 && importantData.get(position).getOrder() <= 4) {
                return importantData.get(position).getOrder();
            } else {
                return 1;
            }
        }

        // Reached only for positions outside both the footer and the entry range, for example a
        // negative position.
        return 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder returning, for each type, the holder class tested
        // here. Changing one mapping without the other causes a ClassCastException at bind time.
        // getItemViewType is recomputed for each branch, so types 2 to 5 repeat the same lookup up
        // to five times.
        if (getItemViewType(position) == 1) {
            ImportantOneHolder oneHolder = (ImportantOneHolder) holder;
            oneHolder.setData(position);
        } else if (getItemViewType(position) == 2) {
            ImportantTwoHolder twoHolder = (ImportantTwoHolder) holder;
            twoHolder.setData(position);
        } else if (getItemViewType(position) == 3) {
            ImportantThreeHolder threeHolder = (ImportantThreeHolder) holder;
            threeHolder.setData(position);
        } else if (getItemViewType(position) == 4) {
            ImportantFourHolder fourHolder = (ImportantFourHolder) holder;
            fourHolder.setData(position);
        } else if (getItemViewType(position) == 5) {
            ProgressHolder progressHolder = (ProgressHolder) holder;
            progressHolder.setData(position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of types 1 to 5 inflates its own layout, and each entry holder then expects the
        // seven slot ids inside it. Inflating with parent and false takes layout parameters from
        // the parent without attaching the view. The setData methods replace those parameters
        // later.
        if (viewType == 1) {//重要1
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_important_three, parent, false);
            return new ImportantOneHolder(view);
        } else if (viewType == 2) {//重要2
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_important_one, parent, false);
            return new ImportantTwoHolder(view);
        } else if (viewType == 3) {//重要3
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_important_two, parent, false);
            return new ImportantThreeHolder(view);
        } else if (viewType == 4) {//重要4
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_newchannel_item_important_four, parent, false);
            return new ImportantFourHolder(view);
        } else if (viewType == 5) {//底部占位
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            return new ProgressHolder(view);
        }
        // getItemViewType only produces types 1 to 5, so this branch is reached only if a caller
        // passes some other type.
        return null;
    }


    /**
     * Holder for view type 1. Its seven RelativeLayout slots are bound once by Butter Knife. The
     * text and image views inside each slot are looked up again on every setData call and kept in
     * the fields below.
     */
    class ImportantOneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_one)
        RelativeLayout rlOne;
        @BindView(R.id.rl_two)
        RelativeLayout rlTwo;
        @BindView(R.id.rl_four)
        RelativeLayout rlFour;
        @BindView(R.id.rl_five)
        RelativeLayout rlFive;
        @BindView(R.id.rl_three)
        RelativeLayout rlThree;
        @BindView(R.id.rl_six)
        RelativeLayout rlSix;
        @BindView(R.id.rl_seven)
        RelativeLayout rlSeven;

        /**
         * These content, name and image fields stay null until the first setData call. Each later
         * call assigns them again from the current slot layouts.
         */
        TextView txtContentOne;
        TextView txtContentTwo;
        TextView txtContentThree;
        TextView txtContentFour;
        TextView txtContentFive;
        TextView txtContentSix;
        TextView txtContentSeven;

        TextView txtGnameOne;
        TextView txtGnameTwo;
        TextView txtGnameThree;
        TextView txtGnameFour;
        TextView txtGnameFive;
        TextView txtGnameSix;
        TextView txtGnameSeven;

        ImageView imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix, imgSeven;


        public ImportantOneHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinder. The call fails at
            // construction if the inflated layout lacks any of the seven slot ids.
            ButterKnife.bind(this, itemView);

        }

        /**
         * Binds the entry at position into this holder. It sizes the item, clears all seven slots
         * and fills one slot for each game in the entry's list, up to seven.
         */
        public void setData(int position) {

            // Positions outside the entry list, such as the footer position, leave the view
            // exactly as it was.
            if (position < 0 || position >= importantData.size()) {
                return;
            }
            // Resets alpha to fully opaque on every bind, so a holder reused from another position
            // always starts from that value.
            itemView.setAlpha(1.0f);
            // Width is screen width minus three times the dimension value, and height keeps a
            // 334:355 ratio with integer division. Example: 1080 px screen, dimension 30 px, so
            // width = 1080 - 90 = 990 and height = 990 * 355 / 334 = 1052.
            float leftAndRight = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 3.0f;
            int width = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) leftAndRight;
            int height = width * 355 / 334;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // A new LayoutParams is created on every bind. Only position 0 gets the 10 dp left
            // margin, so a recycled holder moved to another position loses that margin.
            if (position == 0) {
                params.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }
            itemView.setLayoutParams(params);

            // All seven slots use the same child ids, so each lookup is scoped to its own
            // RelativeLayout to reach that slot's views.
            txtContentOne = (TextView) rlOne.findViewById(R.id.txt_important_part_content);//内容
            txtContentTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_content);
            txtContentThree = (TextView) rlThree.findViewById(R.id.txt_important_part_content);
            txtContentFour = (TextView) rlFour.findViewById(R.id.txt_important_part_content);
            txtContentFive = (TextView) rlFive.findViewById(R.id.txt_important_part_content);
            txtContentSix = (TextView) rlSix.findViewById(R.id.txt_important_part_content);
            txtContentSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_content);
//             7个游戏标题
            txtGnameOne = (TextView) rlOne.findViewById(R.id.txt_important_part_gname);
            txtGnameTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_gname);
            txtGnameThree = (TextView) rlThree.findViewById(R.id.txt_important_part_gname);
            txtGnameFour = (TextView) rlFour.findViewById(R.id.txt_important_part_gname);
            txtGnameFive = (TextView) rlFive.findViewById(R.id.txt_important_part_gname);
            txtGnameSix = (TextView) rlSix.findViewById(R.id.txt_important_part_gname);
            txtGnameSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_gname);
// 7个图片
            imgOne = (ImageView) rlOne.findViewById(R.id.imageView_important_part);
            imgTwo = (ImageView) rlTwo.findViewById(R.id.imageView_important_part);
            imgThree = (ImageView) rlThree.findViewById(R.id.imageView_important_part);
            imgFour = (ImageView) rlFour.findViewById(R.id.imageView_important_part);
            imgFive = (ImageView) rlFive.findViewById(R.id.imageView_important_part);
            imgSix = (ImageView) rlSix.findViewById(R.id.imageView_important_part);
            imgSeven = (ImageView) rlSeven.findViewById(R.id.imageView_important_part);

            // Every slot is emptied before filling. A holder reused from an entry with more games
            // would otherwise keep showing the old images, texts and click targets in slots this
            // entry doesn't fill.
            clearPart(imgOne, txtContentOne, txtGnameOne);
            clearPart(imgTwo, txtContentTwo, txtGnameTwo);
            clearPart(imgThree, txtContentThree, txtGnameThree);
            clearPart(imgFour, txtContentFour, txtGnameFour);
            clearPart(imgFive, txtContentFive, txtGnameFive);
            clearPart(imgSix, txtContentSix, txtGnameSix);
            clearPart(imgSeven, txtContentSeven, txtGnameSeven);

            // An entry with no game list stops here, leaving every slot cleared.
            if (importantData.get(position).getGameData() == null) {
                return;
            }

            // For this type, name labels in slots 1, 2, 4 and 6 are hidden. setDataPart still
            // writes their text, and no shown code makes them visible again, so they stay hidden
            // for the life of the holder. The null game list check above means an entry without
            // games leaves the labels as they were.
            txtGnameOne.setVisibility(View.INVISIBLE);
            txtGnameTwo.setVisibility(View.INVISIBLE);
            txtGnameFour.setVisibility(View.INVISIBLE);
            txtGnameSix.setVisibility(View.INVISIBLE);

            // Each slot is filled only if the list reaches that index. Games past the seventh are
            // ignored, and slots beyond a short list stay cleared.
            if (importantData.get(position).getGameData().size() > 0) {
                setDataPart(imgOne, txtContentOne, txtGnameOne, importantData.get(position).getGameData().get(0));
            }

            if (importantData.get(position).getGameData().size() > 1) {
                setDataPart(imgTwo, txtContentTwo, txtGnameTwo, importantData.get(position).getGameData().get(1));
            }

            if (importantData.get(position).getGameData().size() > 2) {
                setDataPart(imgThree, txtContentThree, txtGnameThree, importantData.get(position).getGameData().get(2));
            }
            if (importantData.get(position).getGameData().size() > 3) {
                setDataPart(imgFour, txtContentFour, txtGnameFour, importantData.get(position).getGameData().get(3));
            }
            if (importantData.get(position).getGameData().size() > 4) {
                setDataPart(imgFive, txtContentFive, txtGnameFive, importantData.get(position).getGameData().get(4));
            }
            if (importantData.get(position).getGameData().size() > 5) {
                setDataPart(imgSix, txtContentSix, txtGnameSix, importantData.get(position).getGameData().get(5));
            }
            if (importantData.get(position).getGameData().size() > 6) {
                setDataPart(imgSeven, txtContentSeven, txtGnameSeven, importantData.get(position).getGameData().get(6));
            }

        }
    }


    /**
     * Holder for view type 3. It has the same seven-slot structure and bind steps as
     * ImportantOneHolder but hides a different set of name labels.
     */
    class ImportantThreeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_one)
        RelativeLayout rlOne;
        @BindView(R.id.rl_two)
        RelativeLayout rlTwo;
        @BindView(R.id.rl_three)
        RelativeLayout rlThree;
        @BindView(R.id.rl_five)
        RelativeLayout rlFive;
        @BindView(R.id.rl_six)
        RelativeLayout rlSix;
        @BindView(R.id.rl_seven)
        RelativeLayout rlSeven;
        @BindView(R.id.rl_four)
        RelativeLayout rlFour;

        TextView txtContentOne;
        TextView txtContentTwo;
        TextView txtContentThree;
        TextView txtContentFour;
        TextView txtContentFive;
        TextView txtContentSix;
        TextView txtContentSeven;

        TextView txtGnameOne;
        TextView txtGnameTwo;
        TextView txtGnameThree;
        TextView txtGnameFour;
        TextView txtGnameFive;
        TextView txtGnameSix;
        TextView txtGnameSeven;

        ImageView imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix, imgSeven;


        public ImportantThreeHolder(View itemView) {
            super(itemView);
            // Butter Knife fills the seven slot fields here, failing if any id is missing from the
            // type 3 layout.
            ButterKnife.bind(this, itemView);

        }

        /**
         * Binds the entry at position. Sizing, slot lookup, clearing and filling follow the same
         * order as in ImportantOneHolder.
         */
        public void setData(int position) {

            // The footer position or any out-of-range position returns without touching the view.
            if (position < 0 || position >= importantData.size()) {
                return;
            }
            itemView.setAlpha(1.0f);
            float leftAndRight = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 3.0f;
            int width = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) leftAndRight;
            // Same size rule as the other entry holders: height = width * 355 / 334, rounded down.
            // For example, a width of 990 gives 1052.
            int height = width * 355 / 334;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Because the params object is new on each bind, the 10 dp left margin exists only
            // while this holder shows position 0.
            if (position == 0) {
                params.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }
            itemView.setLayoutParams(params);

            txtContentOne = (TextView) rlOne.findViewById(R.id.txt_important_part_content);//内容
            txtContentTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_content);
            txtContentThree = (TextView) rlThree.findViewById(R.id.txt_important_part_content);
            txtContentFour = (TextView) rlFour.findViewById(R.id.txt_important_part_content);
            txtContentFive = (TextView) rlFive.findViewById(R.id.txt_important_part_content);
            txtContentSix = (TextView) rlSix.findViewById(R.id.txt_important_part_content);
            txtContentSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_content);
//             7个游戏标题
            txtGnameOne = (TextView) rlOne.findViewById(R.id.txt_important_part_gname);
            txtGnameTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_gname);
            txtGnameThree = (TextView) rlThree.findViewById(R.id.txt_important_part_gname);
            txtGnameFour = (TextView) rlFour.findViewById(R.id.txt_important_part_gname);
            txtGnameFive = (TextView) rlFive.findViewById(R.id.txt_important_part_gname);
            txtGnameSix = (TextView) rlSix.findViewById(R.id.txt_important_part_gname);
            txtGnameSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_gname);
// 7个图片
            imgOne = (ImageView) rlOne.findViewById(R.id.imageView_important_part);
            imgTwo = (ImageView) rlTwo.findViewById(R.id.imageView_important_part);
            imgThree = (ImageView) rlThree.findViewById(R.id.imageView_important_part);
            imgFour = (ImageView) rlFour.findViewById(R.id.imageView_important_part);
            imgFive = (ImageView) rlFive.findViewById(R.id.imageView_important_part);
            imgSix = (ImageView) rlSix.findViewById(R.id.imageView_important_part);
            imgSeven = (ImageView) rlSeven.findViewById(R.id.imageView_important_part);

            // Clearing comes before the null check below, so an entry with no game list shows
            // seven empty, unclickable slots.
            clearPart(imgOne, txtContentOne, txtGnameOne);
            clearPart(imgTwo, txtContentTwo, txtGnameTwo);
            clearPart(imgThree, txtContentThree, txtGnameThree);
            clearPart(imgFour, txtContentFour, txtGnameFour);
            clearPart(imgFive, txtContentFive, txtGnameFive);
            clearPart(imgSix, txtContentSix, txtGnameSix);
            clearPart(imgSeven, txtContentSeven, txtGnameSeven);

            // A missing game list ends the bind with all slots already cleared.
            if (importantData.get(position).getGameData() == null) {
                return;
            }

            // This type hides the name labels of slots 2, 3, 5 and 6. Slots 1, 4 and 7 keep their
            // names visible unless the holder was changed elsewhere.
            txtGnameTwo.setVisibility(View.INVISIBLE);
            txtGnameThree.setVisibility(View.INVISIBLE);
            txtGnameFive.setVisibility(View.INVISIBLE);
            txtGnameSix.setVisibility(View.INVISIBLE);

            // Game i goes into slot i+1 only when the list has more than i elements. For example,
            // a list of 4 fills slots 1 to 4 and leaves slots 5 to 7 empty from the clearing step.
            if (importantData.get(position).getGameData().size() > 0) {
                setDataPart(imgOne, txtContentOne, txtGnameOne, importantData.get(position).getGameData().get(0));
            }

            if (importantData.get(position).getGameData().size() > 1) {
                setDataPart(imgTwo, txtContentTwo, txtGnameTwo, importantData.get(position).getGameData().get(1));
            }

            if (importantData.get(position).getGameData().size() > 2) {
                setDataPart(imgThree, txtContentThree, txtGnameThree, importantData.get(position).getGameData().get(2));
            }
            if (importantData.get(position).getGameData().size() > 3) {
                setDataPart(imgFour, txtContentFour, txtGnameFour, importantData.get(position).getGameData().get(3));
            }
            if (importantData.get(position).getGameData().size() > 4) {
                setDataPart(imgFive, txtContentFive, txtGnameFive, importantData.get(position).getGameData().get(4));
            }
            if (importantData.get(position).getGameData().size() > 5) {
                setDataPart(imgSix, txtContentSix, txtGnameSix, importantData.get(position).getGameData().get(5));
            }
            if (importantData.get(position).getGameData().size() > 6) {
                setDataPart(imgSeven, txtContentSeven, txtGnameSeven, importantData.get(position).getGameData().get(6));
            }

        }
    }


    /**
     * Holder for view type 2. It has the same seven-slot structure as the other entry holders and
     * its own set of hidden name labels.
     */
    class ImportantTwoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_one)
        RelativeLayout rlOne;
        @BindView(R.id.rl_two)
        RelativeLayout rlTwo;
        @BindView(R.id.rl_three)
        RelativeLayout rlThree;
        @BindView(R.id.rl_four)
        RelativeLayout rlFour;
        @BindView(R.id.rl_five)
        RelativeLayout rlFive;
        @BindView(R.id.rl_six)
        RelativeLayout rlSix;
        @BindView(R.id.rl_seven)
        RelativeLayout rlSeven;

        TextView txtContentOne;
        TextView txtContentTwo;
        TextView txtContentThree;
        TextView txtContentFour;
        TextView txtContentFive;
        TextView txtContentSix;
        TextView txtContentSeven;

        TextView txtGnameOne;
        TextView txtGnameTwo;
        TextView txtGnameThree;
        TextView txtGnameFour;
        TextView txtGnameFive;
        TextView txtGnameSix;
        TextView txtGnameSeven;

        ImageView imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix, imgSeven;


        public ImportantTwoHolder(View itemView) {
            super(itemView);
            // Binds the seven slot fields from the type 2 layout. A missing id fails here, when
            // the holder is created.
            ButterKnife.bind(this, itemView);

        }

        /**
         * Binds the entry at position: bounds check, sizing, per-slot view lookup, clearing, then
         * filling from the game list.
         */
        public void setData(int position) {

            // Covers the footer position, whose index equals importantData.size(), as well as any
            // other index the list doesn't have.
            if (position < 0 || position >= importantData.size()) {
                return;
            }
            itemView.setAlpha(1.0f);
            float leftAndRight = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 3.0f;
            int width = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) leftAndRight;
            int height = width * 355 / 334;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Only the first entry receives a left margin of 10 dp. Every other position gets
            // params with no margin.
            if (position == 0) {
                params.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }
            itemView.setLayoutParams(params);

            txtContentOne = (TextView) rlOne.findViewById(R.id.txt_important_part_content);//内容
            txtContentTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_content);
            txtContentThree = (TextView) rlThree.findViewById(R.id.txt_important_part_content);
            txtContentFour = (TextView) rlFour.findViewById(R.id.txt_important_part_content);
            txtContentFive = (TextView) rlFive.findViewById(R.id.txt_important_part_content);
            txtContentSix = (TextView) rlSix.findViewById(R.id.txt_important_part_content);
            txtContentSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_content);
//             7个游戏标题
            txtGnameOne = (TextView) rlOne.findViewById(R.id.txt_important_part_gname);
            txtGnameTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_gname);
            txtGnameThree = (TextView) rlThree.findViewById(R.id.txt_important_part_gname);
            txtGnameFour = (TextView) rlFour.findViewById(R.id.txt_important_part_gname);
            txtGnameFive = (TextView) rlFive.findViewById(R.id.txt_important_part_gname);
            txtGnameSix = (TextView) rlSix.findViewById(R.id.txt_important_part_gname);
            txtGnameSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_gname);
// 7个图片
            imgOne = (ImageView) rlOne.findViewById(R.id.imageView_important_part);
            imgTwo = (ImageView) rlTwo.findViewById(R.id.imageView_important_part);
            imgThree = (ImageView) rlThree.findViewById(R.id.imageView_important_part);
            imgFour = (ImageView) rlFour.findViewById(R.id.imageView_important_part);
            imgFive = (ImageView) rlFive.findViewById(R.id.imageView_important_part);
            imgSix = (ImageView) rlSix.findViewById(R.id.imageView_important_part);
            imgSeven = (ImageView) rlSeven.findViewById(R.id.imageView_important_part);

            // Resets image, click listener and both texts of each slot, so data from an earlier
            // entry bound to this recycled holder does not remain.
            clearPart(imgOne, txtContentOne, txtGnameOne);
            clearPart(imgTwo, txtContentTwo, txtGnameTwo);
            clearPart(imgThree, txtContentThree, txtGnameThree);
            clearPart(imgFour, txtContentFour, txtGnameFour);
            clearPart(imgFive, txtContentFive, txtGnameFive);
            clearPart(imgSix, txtContentSix, txtGnameSix);
            clearPart(imgSeven, txtContentSeven, txtGnameSeven);

            // A null game list ends the bind here, with all slots already empty.
            if (importantData.get(position).getGameData() == null) {
                return;
            }

            // For type 2, the name labels of slots 1, 2, 4 and 5 are hidden. Their text is still
            // set by setDataPart but doesn't show.
            txtGnameOne.setVisibility(View.INVISIBLE);
            txtGnameTwo.setVisibility(View.INVISIBLE);
            txtGnameFour.setVisibility(View.INVISIBLE);
            txtGnameFive.setVisibility(View.INVISIBLE);

            // Slots fill in list order from index 0 up to at most index 6. An empty list fills
            // none, and games beyond the seventh are not shown.
            if (importantData.get(position).getGameData().size() > 0) {
                setDataPart(imgOne, txtContentOne, txtGnameOne, importantData.get(position).getGameData().get(0));
            }

            if (importantData.get(position).getGameData().size() > 1) {
                setDataPart(imgTwo, txtContentTwo, txtGnameTwo, importantData.get(position).getGameData().get(1));
            }

            if (importantData.get(position).getGameData().size() > 2) {
                setDataPart(imgThree, txtContentThree, txtGnameThree, importantData.get(position).getGameData().get(2));
            }
            if (importantData.get(position).getGameData().size() > 3) {
                setDataPart(imgFour, txtContentFour, txtGnameFour, importantData.get(position).getGameData().get(3));
            }
            if (importantData.get(position).getGameData().size() > 4) {
                setDataPart(imgFive, txtContentFive, txtGnameFive, importantData.get(position).getGameData().get(4));
            }
            if (importantData.get(position).getGameData().size() > 5) {
                setDataPart(imgSix, txtContentSix, txtGnameSix, importantData.get(position).getGameData().get(5));
            }
            if (importantData.get(position).getGameData().size() > 6) {
                setDataPart(imgSeven, txtContentSeven, txtGnameSeven, importantData.get(position).getGameData().get(6));
            }

        }
    }


    /**
     * Holder for view type 4. Its seven-slot structure and bind sequence match the other entry
     * holders.
     */
    class ImportantFourHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_one)
        RelativeLayout rlOne;
        @BindView(R.id.rl_two)
        RelativeLayout rlTwo;
        @BindView(R.id.rl_three)
        RelativeLayout rlThree;
        @BindView(R.id.rl_four)
        RelativeLayout rlFour;
        @BindView(R.id.rl_five)
        RelativeLayout rlFive;
        @BindView(R.id.rl_six)
        RelativeLayout rlSix;
        @BindView(R.id.rl_seven)
        RelativeLayout rlSeven;

        TextView txtContentOne;
        TextView txtContentTwo;
        TextView txtContentThree;
        TextView txtContentFour;
        TextView txtContentFive;
        TextView txtContentSix;
        TextView txtContentSeven;

        TextView txtGnameOne;
        TextView txtGnameTwo;
        TextView txtGnameThree;
        TextView txtGnameFour;
        TextView txtGnameFive;
        TextView txtGnameSix;
        TextView txtGnameSeven;

        ImageView imgOne, imgTwo, imgThree, imgFour, imgFive, imgSix, imgSeven;


        public ImportantFourHolder(View itemView) {
            super(itemView);
            // Butter Knife fills the seven RelativeLayout fields from the type 4 layout, which
            // must contain all seven slot ids.
            ButterKnife.bind(this, itemView);

        }

        /**
         * Binds the entry at position into the seven slots, following the same steps and order as
         * the other entry holders.
         */
        public void setData(int position) {
            // Returns without changes for the footer position or any index not in the list.
            if (position < 0 || position >= importantData.size()) {
                return;
            }
            itemView.setAlpha(1.0f);
            float leftAndRight = OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp) * 3.0f;
            int width = ScreenUtils.getScreenWidth(itemView.getContext()) - (int) leftAndRight;
            int height = width * 355 / 334;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Params are rebuilt on every bind, so only a holder showing position 0 carries the 10
            // dp left margin.
            if (position == 0) {
                params.setMargins(SizeUtils.dp2px(itemView.getContext(), 10), 0, 0, 0);
            }
            itemView.setLayoutParams(params);

            txtContentOne = (TextView) rlOne.findViewById(R.id.txt_important_part_content);//内容
            txtContentTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_content);
            txtContentThree = (TextView) rlThree.findViewById(R.id.txt_important_part_content);
            txtContentFour = (TextView) rlFour.findViewById(R.id.txt_important_part_content);
            txtContentFive = (TextView) rlFive.findViewById(R.id.txt_important_part_content);
            txtContentSix = (TextView) rlSix.findViewById(R.id.txt_important_part_content);
            txtContentSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_content);
//             7个游戏标题
            txtGnameOne = (TextView) rlOne.findViewById(R.id.txt_important_part_gname);
            txtGnameTwo = (TextView) rlTwo.findViewById(R.id.txt_important_part_gname);
            txtGnameThree = (TextView) rlThree.findViewById(R.id.txt_important_part_gname);
            txtGnameFour = (TextView) rlFour.findViewById(R.id.txt_important_part_gname);
            txtGnameFive = (TextView) rlFive.findViewById(R.id.txt_important_part_gname);
            txtGnameSix = (TextView) rlSix.findViewById(R.id.txt_important_part_gname);
            txtGnameSeven = (TextView) rlSeven.findViewById(R.id.txt_important_part_gname);
// 7个图片
            imgOne = (ImageView) rlOne.findViewById(R.id.imageView_important_part);
            imgTwo = (ImageView) rlTwo.findViewById(R.id.imageView_important_part);
            imgThree = (ImageView) rlThree.findViewById(R.id.imageView_important_part);
            imgFour = (ImageView) rlFour.findViewById(R.id.imageView_important_part);
            imgFive = (ImageView) rlFive.findViewById(R.id.imageView_important_part);
            imgSix = (ImageView) rlSix.findViewById(R.id.imageView_important_part);
            imgSeven = (ImageView) rlSeven.findViewById(R.id.imageView_important_part);

            // Each slot is emptied first, so slots past the end of a short game list show nothing
            // and respond to no clicks.
            clearPart(imgOne, txtContentOne, txtGnameOne);
            clearPart(imgTwo, txtContentTwo, txtGnameTwo);
            clearPart(imgThree, txtContentThree, txtGnameThree);
            clearPart(imgFour, txtContentFour, txtGnameFour);
            clearPart(imgFive, txtContentFive, txtGnameFive);
            clearPart(imgSix, txtContentSix, txtGnameSix);
            clearPart(imgSeven, txtContentSeven, txtGnameSeven);

            // Entries with no game list stop here after clearing.
            if (importantData.get(position).getGameData() == null) {
                return;
            }

            // Type 4 hides the same name labels as type 2: slots 1, 2, 4 and 5.
            txtGnameOne.setVisibility(View.INVISIBLE);
            txtGnameTwo.setVisibility(View.INVISIBLE);
            txtGnameFour.setVisibility(View.INVISIBLE);
            txtGnameFive.setVisibility(View.INVISIBLE);

            // Fills slot i+1 from game i whenever the list is longer than i. Example: a list of 9
            // fills all seven slots and ignores the last two games.
            if (importantData.get(position).getGameData().size() > 0) {
                setDataPart(imgOne, txtContentOne, txtGnameOne, importantData.get(position).getGameData().get(0));
            }

            if (importantData.get(position).getGameData().size() > 1) {
                setDataPart(imgTwo, txtContentTwo, txtGnameTwo, importantData.get(position).getGameData().get(1));
            }

            if (importantData.get(position).getGameData().size() > 2) {
                setDataPart(imgThree, txtContentThree, txtGnameThree, importantData.get(position).getGameData().get(2));
            }
            if (importantData.get(position).getGameData().size() > 3) {
                setDataPart(imgFour, txtContentFour, txtGnameFour, importantData.get(position).getGameData().get(3));
            }
            if (importantData.get(position).getGameData().size() > 4) {
                setDataPart(imgFive, txtContentFive, txtGnameFive, importantData.get(position).getGameData().get(4));
            }
            if (importantData.get(position).getGameData().size() > 5) {
                setDataPart(imgSix, txtContentSix, txtGnameSix, importantData.get(position).getGameData().get(5));
            }
            if (importantData.get(position).getGameData().size() > 6) {
                setDataPart(imgSeven, txtContentSeven, txtGnameSeven, importantData.get(position).getGameData().get(6));
            }
        }
    }


    /**
     * Holder for the trailing footer item, type 5. It binds a text view and a progress bar but
     * only changes the item's size and visibility.
     */
    class ProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_tv)
        TextView footerTv;
        @BindView(R.id.footer_pb)
        Material1ProgressBar footerPb;

        public ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is not used. The footer is made 20 dp wide with wrap-content height and hidden.
         * Because it is INVISIBLE rather than GONE, it still takes up its 20 dp after the last
         * entry while showing nothing.
         */
        public void setData(int position) {
            LinearLayout.LayoutParams buttomParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(itemView.getContext(), 20)
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(buttomParams);
            itemView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills one slot from one game: it loads the image, writes the update title and game name, and
     * makes the image open that game when tapped. It is called only after clearPart, so any slot
     * it skips stays empty.
     */
    public void setDataPart(ImageView imgView, TextView txtContent, TextView txtGname, final ImportantData.UpdataDataBean.GameDataBean gameData) {

        // A null image view or a null game leaves the slot as clearPart left it. txtContent and
        // txtGname are not checked and must not be null.
        if (imgView == null || gameData == null) {
            return;
        }

        // The image is loaded from the game's getLinkhref value into imgView through the shared
        // ImageLoad instance, using the adapter's context.
        ImageLoad.getInstance().loadImage(mContext, 1, gameData.getLinkhref(), imgView, true);
        txtContent.setText(gameData.getUpdatetitle());
        txtGname.setText(gameData.getGname());
        // The listener captures this gameData, which is final. A tap opens the game by name and
        // gindex with the important-update title string as the extra argument. Rebinding the slot
        // replaces this listener.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityControl.openGame(mContext, gameData.getGname(), gameData.getGindex(), OrgUtils.getString(R.string.channelhall_title_important));

            }
        });

    }

    /**
     * Resets one slot to empty: no image, no click handler and empty texts. It doesn't change
     * label visibility. A null image view skips the whole reset; the text views are not checked
     * and must not be null.
     */
    private void clearPart(ImageView imgView, TextView txtContent, TextView txtGname) {
        if (imgView == null) {
            return;
        }
        imgView.setImageDrawable(null);
        // Removing the listener keeps a slot left empty by a shorter game list from still opening
        // the game it showed before.
        imgView.setOnClickListener(null);
        txtContent.setText("");
        txtGname.setText("");
    }
}
