/*
 * Drives a RecyclerView of ranked games: each RankGameData in the list becomes a row, and one
 * extra footer row at the end shows either a loading spinner or a no-more text. The board type
 * passed to the constructor decides what each row shows. Type 5 shows best ranking, weeks and
 * flowers; other types show one figure chosen by a derived rankType, which setRankType can
 * override. Callers fill the list with addData or reAddData, set the bottom flag with setBottoom,
 * and notify the adapter themselves. Row taps and favourite taps go to the RankEvent listener, and
 * row taps also send an analytics event carrying the current condition.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

import com.yzw.kk.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.ImageView16b9;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameData;
import main.opalyer.rbrs.utils.ScreenUtils;

public class CommonGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the games, not the footer. Adapter position therefore equals list index for every
     * game row, and position list.size() is the footer.
     */
    private List<RankGameData> list;
    private int type;//榜单类型
    /**
     * Read only when the footer binds, so a change made through setBottoom shows after the footer
     * row is rebound.
     */
    private boolean isBottoom;//是否加载到底部
    private RankEvent rankevent;
    /**
     * Chooses the figure and icon of the hot text on boards other than type 5. It is derived from
     * type in the constructor and replaced by setRankType.
     */
    private int rankType;//显示内容的类型

    /**
     * Pixel size shared by all three tag icons, computed once from the screen width when the
     * adapter is built.
     */
    private int tagWidth,tagHeight;//标签大小

    /**
     * A tid that is neither null nor empty is what isChannel treats as a channel list.
     */
    private String tid;

    /**
     * Only rows bound after this call pick up the new rankType; rows already on screen keep their
     * text until they are rebound.
     */
    public void setRankType(int rankType,String tid) {
        this.rankType = rankType;
        this.tid = tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    private String condition;

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public enum GAME_ITEM_TYPE{
        NORMAL_TYPE,//正常
        PROGRESS_TYPE//进度条
    }


    /**
     * The tag size is fixed here, so a later change in screen width does not resize the tag icons.
     */
    public CommonGamesAdapter(int type,String tid){
        super();
        this.type = type;
        this.tid  = tid;
        list = new ArrayList<>();

        int[] sign = getTagSize();
        tagWidth = sign[0];
        tagHeight= sign[1];

        // Maps board type to content format: 6 or 7 give 2 (popularity), 8 or 9 give 8 (likes), 16
        // gives 13 (release date), and any other type gives 1 (flowers).
        switch (type){ //内容显示格式
            case 6:
            case 7:
                rankType=2;
                break;
            case 8:
            case 9:
                rankType=8;
                break;
            case 16:
                rankType=13;
                break;
            default:
                rankType=1;
                break;
        }
    }

    /*计算标签大小*/
    private int[] getTagSize(){
        int[] sign = new int[2];

        int tStationListItemWidth=ScreenUtils.getScreenWidth(MyApplication.AppContext);//屏幕宽度
        // Example on a 1080 px wide screen: the item height is 1080 × 0.36 × 0.5625 = 218.7,
        // truncated to 218. The tag height is 218 × 0.247 = 53.8, so 53, and the width is 53 ×
        // 1.888 = 100.06, so 100. sign[0] holds the width and sign[1] the height.
        int tStationListItemHeight=(int)(tStationListItemWidth*0.36f*0.5625f);

        sign[1]= (int)(tStationListItemHeight*0.247);
        sign[0]=(int)(sign[1]*1.888f);

        return sign;
    }

    /**
     * True exactly when tid is neither null nor empty.
     */
    private boolean isChannel(){
        if (TextUtils.isEmpty(tid)){
            return false;
        }

        return true;
    }

    /**
     * Appends to the end and ignores a null argument. It does not notify the RecyclerView, so the
     * caller must notify the inserted range or the whole data set.
     */
    public void addData(List<RankGameData> newlist){
        if (newlist==null){
            return;
        }

        if (list==null){
            list = new ArrayList<>();
        }

        list.addAll(newlist);

    }

    @Override
    public int getItemCount() {
        // One more than the game count, to make room for the footer, so an empty list still yields
        // a single row: the footer.
        return list==null ? 0 :list.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the normal one, which here can only be the progress type,
        // inflates the loading footer.
        if (viewType==GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()){
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_totalstation_common_item,parent,false);
            return new CommonViewHolder(layout);
        }

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view,parent,false);
        return new LoadMoreViewHolder(layout);
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last game is the footer; every other position is a game row.
        if (position==list.size()){
            return GAME_ITEM_TYPE.PROGRESS_TYPE.ordinal();
        }

        return GAME_ITEM_TYPE.NORMAL_TYPE.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommonViewHolder){
            // A CommonViewHolder is only created for positions below list.size(), so list.get
            // below stays within the list.
            if (position<0||position>=getItemCount()){
                return;
            }

            // Final, so the click listeners set further down act on the game bound here, not on
            // whatever the recycled holder shows later.
            final RankGameData data = list.get(position);



            /*添加标签*/
            //获取标签资源
            List<Integer> sign = getSignIcons(data,type);
            Context context = holder.itemView.getContext();
            ImageLoad imageLoad;

            // Holders are recycled, so every bind resets the rank badge size and the rank number's
            // visibility. The first three rows get a 20×23 dp medal with no number; all others get
            // a 20×20 dp background with the number drawn on it.
            if (position>=0&&position<3){//前三甲特殊处理
                RelativeLayout.LayoutParams rankIvParams = new RelativeLayout.LayoutParams(
                        OrgUtils.dpToPx(20,context),
                        OrgUtils.dpToPx(23,context)
                );
                rankIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((CommonViewHolder) holder).rankIv.setLayoutParams(rankIvParams);//重置位置

                ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);//奖牌时隐藏名次排名
            }
            if (position==0){//金牌
                ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_first);

            }else if(position==1) {//银牌
                ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_second);
            }else if(position==2){//铜牌
                ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_third);
            }else {//普通序号

                RelativeLayout.LayoutParams rankIvParams = new RelativeLayout.LayoutParams(
                        OrgUtils.dpToPx(20,context),
                        OrgUtils.dpToPx(20,context));

                rankIvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((CommonViewHolder) holder).rankIv.setLayoutParams(rankIvParams);//重置位置
                ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTv.setVisibility(View.VISIBLE);//开启数字排名
                ((CommonViewHolder) holder).rankIv.setImageResource(R.drawable.rank_no_bg);

                // Type 5 shows the rank stored in the data rather than the row position, so its
                // numbers need not follow the row order.
                if (type==5){//月票榜
                    if (data.bookRanking>=100){
                        ((CommonViewHolder) holder).rankTv.setTextSize(8);
                    }else {
                        ((CommonViewHolder) holder).rankTv.setTextSize(12);
                    }

                    ((CommonViewHolder) holder).rankTv.setText(String.valueOf(data.bookRanking));//排名
                }else {
                    // Three-digit ranks use the smaller 8 text size to fit the badge. Position 99
                    // shows 100 at size 8, while position 98 shows 99 at size 12.
                    if (position+1>=100){
                        ((CommonViewHolder) holder).rankTv.setTextSize(8);
                    }else {
                        ((CommonViewHolder) holder).rankTv.setTextSize(12);
                    }

                    ((CommonViewHolder) holder).rankTv.setText(String.valueOf(position+1));//排名

                }

            }


            /*图片显示*/
            imageLoad=ImageLoad.getInstance();//图片
            // Loads data.realThumb into rankCommomIv through the shared ImageLoad instance, on
            // every bind, so a recycled row gets the new game's image.
            imageLoad.loadImage(context,1,data.realThumb,((CommonViewHolder) holder).rankCommomIv,false);
            /*End*/

            String tagStr = data.getTagText();
            // A null or empty tag text hides the label, so a recycled row does not keep the
            // previous game's text.
            if (TextUtils.isEmpty(tagStr)){//没有标签隐藏
                ((CommonViewHolder) holder).rankCommomTagTv.setVisibility(View.GONE);
            }else {
                ((CommonViewHolder) holder).rankCommomTagTv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankCommomTagTv.setText(tagStr);
            }

            /*重置标签大小*/
            LinearLayout.LayoutParams  paramsImgs= new LinearLayout.LayoutParams(tagWidth,tagHeight);
            // The top margin is a quarter of the tag height, so a 53 px height gives 13 px. One
            // params object is shared by all three icons. getSignIcons returns at most three ids,
            // which the branches below place in order and hide the unused views.
            paramsImgs.setMargins(0,(int) (tagHeight*0.25f),0,0);
            ((CommonViewHolder) holder).rankTag1Iv.setLayoutParams(paramsImgs);
            ((CommonViewHolder) holder).rankTag2Iv.setLayoutParams(paramsImgs);
            ((CommonViewHolder) holder).rankTag3Iv.setLayoutParams(paramsImgs);

            /*填充标签*/
            if (sign.isEmpty()){//没有一个标签
                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);
            }else if (sign.size()==1){//只有一个标签
                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);

                ((CommonViewHolder) holder).rankTag1Iv.setImageResource(sign.get(0));
            }else if (sign.size()==2){//有两个标签
                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);

                ((CommonViewHolder) holder).rankTag1Iv.setImageResource(sign.get(0));
                ((CommonViewHolder) holder).rankTag2Iv.setImageResource(sign.get(1));
            }else if(sign.size()==3){//三个标签
                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.VISIBLE);

                ((CommonViewHolder) holder).rankTag1Iv.setImageResource(sign.get(0));
                ((CommonViewHolder) holder).rankTag2Iv.setImageResource(sign.get(1));
                ((CommonViewHolder) holder).rankTag3Iv.setImageResource(sign.get(2));
            }

            /*填充游戏名字*/
            ((CommonViewHolder) holder).rankProGamenameTv.setText(data.gname);

            // Type 5 rows sit the author text closer to the name (2 dp above, 6 dp below) than
            // other boards do (4 dp, 10 dp). The -2 values are WRAP_CONTENT in both directions.
            if(type==5){//月票榜
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        -2,
                        -2
                );
                params.setMargins(0,OrgUtils.dpToPx(2,context),0,OrgUtils.dpToPx(6,context));
                params.addRule(RelativeLayout.BELOW,R.id.rank_pro_gamename_tv);
                ((CommonViewHolder) holder).rankAuthorTv.setLayoutParams(params);
            }else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        -2,
                        -2
                );
                params.setMargins(0,OrgUtils.dpToPx(4,context),0,OrgUtils.dpToPx(10,context));
                params.addRule(RelativeLayout.BELOW,R.id.rank_pro_gamename_tv);
                ((CommonViewHolder) holder).rankAuthorTv.setLayoutParams(params);
            }

            /*填充游戏作者名称*/
            ((CommonViewHolder) holder).rankAuthorTv.setText(data.uname);

            /*添加收藏状态*/
            Drawable drawable = OrgUtils.getDrawable(R.mipmap.ic_mine_collect);
            Drawable drawable1=null;
            // The favourite icon is tinted orange when the logged-in user's favourite list
            // contains this gindex and grey otherwise. It is recomputed on every bind, so a rebind
            // after a favourite change shows the new state.
            if (MyApplication.userData.login.isFavListCotains(data.gindex)){
                drawable1 = OrgUtils.tintDrawable(drawable, ColorStateList.valueOf(OrgUtils.getColor(R.color.color_orange_F66F0C)));
            }else {
                drawable1 = OrgUtils.tintDrawable(drawable, ColorStateList.valueOf(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9)));
            }
            ((CommonViewHolder) holder).rankColSignIv.setImageDrawable(drawable1);


            //月票榜
            if(type==5){

                // Type 5 uses the row's views differently: rankNoTv shows the best ranking,
                // rankHotProTv shows the weeks on the list, and rankWordProTv shows the flower
                // count next to a flower icon bounded to 12 dp.
                Drawable drawableJewel = context.getResources().getDrawable(R.mipmap.rank_list_flower);
                drawableJewel.setBounds(0,0,OrgUtils.dpToPx(12,context),OrgUtils.dpToPx(12,context));//设置宽高

                ((CommonViewHolder) holder).rankWordProTv.setCompoundDrawables(drawableJewel,null,null,null);
                ((CommonViewHolder) holder).rankNoTv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankNoTv.setText(OrgUtils.getString(R.string.best_ranking)+" "+ OrgUtils.getString(R.string.No_)+" "+data.bestRanking+" "+OrgUtils.getString(R.string.ming));

                ((CommonViewHolder) holder).rankHotProTv.setText(OrgUtils.getString(R.string.last_bang)+" "+data.listWeek+" "+OrgUtils.getString(R.string.week));

                ((CommonViewHolder) holder).rankWordProTv.setText("");
                // The flower text is cleared first and only filled when flower is non-null and
                // made of digits only, so any other string leaves it empty.
                if (data.flower!=null){
                    if( TextUtils.isDigitsOnly(data.flower)){
                        ((CommonViewHolder) holder).rankWordProTv.setText(" "+OrgUtils.numToStringOne(data.flower));
                    }
                }


            }else { //其他榜单

                ((CommonViewHolder) holder).rankNoTv.setVisibility(View.GONE);
                //内容部分
                Drawable drawableHot = null;
                // Chooses the icon for the hot figure by rankType. A value outside these cases
                // leaves drawableHot null, and the text then shows with no icon.
                switch (rankType){//判断内容合适的图标
                    case 1:
                        drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_flower);
                        break;
                    case 2:
                        drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_popular);
                        break;
                    case 6:
                        drawableHot = context.getResources().getDrawable(R.mipmap.share_count);
                        break;
                    case 7:
                        drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_comment);
                        break;
                    case 8:
                        drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_praise);
                        break;
                    case 13:
                        drawableHot = context.getResources().getDrawable(R.mipmap.home_self_forfriend);
                        break;
                }
                if (drawableHot!=null){//设置大小
                    drawableHot.setBounds(0,0,OrgUtils.dpToPx(12,context),OrgUtils.dpToPx(12,context));//设置宽高
                }

                // The figure text depends on both type and rankType. Types 1 and 2 follow the same
                // rules, as do types 6 to 9. A combination not listed here sets no text in this
                // bind.
                if ( type==1){
                    if (rankType==1){//鲜花个数
                        if (data.flower!=null){
                            ((CommonViewHolder) holder).rankHotProTv.setText(" "+OrgUtils.numToStringOne(data.flower));
                        }
                    }else if (rankType == 2){//人气个数
                        if (data.rankFmtvalue!=null){
                            ((CommonViewHolder) holder).rankHotProTv.setText(" "+data.rankFmtvalue);
                        }

                    }else if (rankType == 6){//分享个数
                        ((CommonViewHolder) holder).rankHotProTv.setText(" "+ OrgUtils.numToStringOne(String.valueOf(data.rankShare)));
                    }
                }else if (type==6||type==7||type==8||type==9){
                    if (rankType==2){//人气个数
                        if (data.rankFmtvalue!=null){
                            ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}",data.rankFmtvalue));
                        }
                    }else if (rankType==7){//评论数

                        if (data.rankComment!=null){
                            String str = MessageFormat.format(" {0}", OrgUtils.numToStringOne(String.valueOf(data.rankComment)));
                            ((CommonViewHolder) holder).rankHotProTv.setText(str);
                        }

                    }else if(rankType==8){//点赞个数

                        if (data.rankLike!=null){
                            String str = MessageFormat.format(" {0}", OrgUtils.numToStringOne(String.valueOf(data.rankLike)));
                            ((CommonViewHolder) holder).rankHotProTv.setText(str);
                        }
                    }
                }else if (type == 2){

                    if (rankType==1){//鲜花个数
                        if (data.flower!=null){
                            ((CommonViewHolder) holder).rankHotProTv.setText(" "+OrgUtils.numToStringOne(data.flower));
                        }
                    }else if (rankType == 2){//人气个数
                        if (data.rankFmtvalue!=null){
                            ((CommonViewHolder) holder).rankHotProTv.setText(" "+data.rankFmtvalue);
                        }

                    }else if (rankType == 6){//分享个数
                        ((CommonViewHolder) holder).rankHotProTv.setText(" "+ OrgUtils.numToStringOne(String.valueOf(data.rankShare)));
                    }




                }else if (type == 16){


                    // Type 16 starts with rankType 13, which shows fReleaseDate when it is
                    // non-empty; with rankType 1 it shows flowers instead.
                    if (rankType==1){
                        if (data.flower!=null){
                            ((CommonViewHolder) holder).rankHotProTv.setText(" "+OrgUtils.numToStringOne(data.flower));
                        }
                    }else if (rankType == 13){//发布时间
                        if (!TextUtils.isEmpty(data.fReleaseDate)){
                            ((CommonViewHolder) holder).rankHotProTv.setText(" "+data.fReleaseDate);
                        }

                    }



                }

                ((CommonViewHolder) holder).rankHotProTv.setCompoundDrawables(drawableHot,null,null,null);//修置图标大小

                /*添加字数*/
                Drawable drawableWord = context.getResources().getDrawable(R.mipmap.newhall_word);
                // setCompoundDrawables draws with the bounds already set on the drawable, which is
                // why every icon gets its 12 dp bounds before it is attached. The word count comes
                // from releaseWordSum through numToStringFour.
                drawableWord.setBounds(0,0,OrgUtils.dpToPx(12,context),OrgUtils.dpToPx(12,context));//设置宽高

                ((CommonViewHolder) holder).rankWordProTv.setCompoundDrawables(drawableWord,null,null,null);
                ((CommonViewHolder) holder).rankWordProTv.setText(" "+OrgUtils.numToStringFour(data.releaseWordSum));
            }


            /*监听收藏*/
            ((CommonViewHolder) holder).rankColSignLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are replaced on every bind. With no RankEvent set, tapping the
                    // favourite area does nothing.
                    if (rankevent!=null){
                        rankevent.colGame(data.gname,data.gindex);
                    }
                }
            });

            /*监听整个点击事件*/
            ((CommonViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rankevent!=null){
                        rankevent.onOpengame(data.gname,data.gindex);

                        // Sent only when a listener is set. It records the gindex, the position
                        // captured at bind time, and the condition string, which is null until
                        // setCondition is called.
                        HashMap<String,String> hashMap = OrgSensors.getPreMapPropertier();
                        hashMap.put("$element_content",data.gindex);
                        hashMap.put("$element_position",String.valueOf(position));
                        hashMap.put("click_key","condition");
                        hashMap.put("click_value",condition);
                        OrgSensors.elementActiveClick(v,hashMap);
                    }
                }
            });
        }else if (holder instanceof LoadMoreViewHolder){
            // The footer reads isBottoom when it binds: true hides the spinner and shows the
            // no-more text, while false shows the spinner with the loading text.
            if (isBottoom){//已经滑倒底部
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.no_more_load);
            }else {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.loading_text);
            }
        }
    }


    /*获取标签水印*/
    public List<Integer> getSignIcons(RankGameData data,int type){
        // Counts the icons placed by the completed and recommended/classic rules; that count
        // decides how many of the new and updated icons still fit.
        int haveworkmark =0;//占位标记

        // For every type except 2, a completed game has ifUpdate cleared on the data object
        // itself. The change therefore persists into later binds and into any other code reading
        // that RankGameData.
        if (type!=2&&data.ifComplate&&data.ifUpdate){
            data.ifUpdate = false;
        }

        List<Integer> list = new ArrayList<>();

        if (data.ifComplate&&!(type==2)){//完结
            list.add(R.mipmap.rank_fin);
            haveworkmark++;
        }
        // Recommended takes precedence over classic, so at most one of the two is added.
        if (data.ifFine){//推荐
            haveworkmark++;
            list.add(R.mipmap.rank_rec);
        }else if (data.ifClassic){//经典
            haveworkmark++;
            list.add(R.mipmap.rank_clssic);
        }

        // Type 2 never adds the completed icon, so both new and updated can follow, which gives at
        // most three icons.
        if(type==2){//类型2特殊处理
            if (data.ifNew){//最新
                list.add(R.mipmap.rank_new);
            }

            if (data.ifUpdate){//更新
                list.add(R.mipmap.rank_up);
            }
        }else {

            // When two icons are already placed, only one of new or updated is added, with new
            // first, keeping the total at three. Example: a type 1 game that is completed,
            // recommended and new gives fin, rec, new.
            if(haveworkmark>=2){//标签占用了两个格子
                if (data.ifNew){//最新
                    list.add(R.mipmap.rank_new);
                }else if (data.ifUpdate){//更新
                    list.add(R.mipmap.rank_up);
                }
            }else {
                // With fewer than two placed, both may be added. If the one placed icon is the
                // completed one, ifUpdate was cleared above, so the total still never exceeds
                // three.
                if (data.ifNew){//最新
                    list.add(R.mipmap.rank_new);
                }
                if (data.ifUpdate){//更新
                    list.add(R.mipmap.rank_up);
                }
            }
        }




        return list;
    }

    public boolean isBottoom(){
        return isBottoom;
    }

    /**
     * Finds the first row whose gindex equals the decimal text of id and refreshes only that row.
     * With no match, position stays -1 and nothing is notified. Exceptions are printed and
     * swallowed.
     */
    public void notifyItemChangedFromGindex(int id){
        try {
            int position=-1;
            for (int i=0;i<list.size();i++){
                if (String.valueOf(id).equals(list.get(i).gindex)){
                    position=i;
                    break;
                }
            }
            if (position<0||position>=getItemCount()){
                return;
            }
            notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setBottoom(boolean bottoom) {
        isBottoom = bottoom;
    }

    /**
     * The constructor's ButterKnife.bind fills these fields through the matching ViewBinder, so
     * each id must exist in the inflated row layout.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rank_iv)
        ImageView rankIv;
        @BindView(R.id.rank_tv)
        TextView rankTv;
        @BindView(R.id.rank_commom_iv)
        ImageView16b9 rankCommomIv;
        @BindView(R.id.rank_commom_tag_tv)
        TextView rankCommomTagTv;
        @BindView(R.id.rank_tag_1_iv)
        ImageView rankTag1Iv;
        @BindView(R.id.rank_tag_2_iv)
        ImageView rankTag2Iv;
        @BindView(R.id.rank_tag_3_iv)
        ImageView rankTag3Iv;
        @BindView(R.id.rank_pro_gamename_tv)
        TextView rankProGamenameTv;
        @BindView(R.id.rank_word_pro_tv)
        TextView rankWordProTv;
        @BindView(R.id.rank_hot_pro_tv)
        TextView rankHotProTv;
        @BindView(R.id.rank_col_sign_iv)
        public ImageView rankColSignIv;
        @BindView(R.id.rank_author_tv)
        TextView rankAuthorTv;
        @BindView(R.id.rank_no_tv)
        TextView rankNoTv;
        @BindView(R.id.rank_col_sign_ll)
        LinearLayout rankColSignLL;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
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
         * Built by onCreateViewHolder only for the footer slot; its views are filled by the
         * LoadMoreViewHolder ViewBinder.
         */
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces all rows with the given list, or leaves the list empty when the argument is null.
     * Like addData, it does not notify the RecyclerView.
     */
    public void reAddData(List<RankGameData> list){
        if (this.list==null){
            this.list = new ArrayList<>();
        }else {
            this.list.clear();
        }

        if (list!=null){
            this.list.addAll(list);
        }
    }

    public void setRankevent(RankEvent rankevent) {
        this.rankevent = rankevent;
    }

    /**
     * colGame receives favourite taps and onOpengame receives row taps, each with the game's name
     * and its gindex.
     */
    public interface RankEvent{
        void colGame(String gameName,String gameId);

        void onOpengame(String gameName,String gameId);
    }


}
