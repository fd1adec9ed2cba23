/*
 * RecyclerView adapter that turns each DetailMessageData into one card of a game's detail page.
 * There are three card layouts. An update card is used for a type-2 message when the bean has
 * update records or leave info to show. A single-card layout is used when the list has one item,
 * and a fixed-size normal card is used otherwise. The constructor decides once, from the credit
 * status, whether leave info is shown, and both getItemViewType and GameUpInfoHolder.setData read
 * that flag. Text cards are measured after layout and cut to 14 lines with a "more" link; every
 * click goes to the ShowPopDialogEvent listener.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.detailnewinfo.DetailsNewFragmentControl;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMessageData;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameDetailAdapter extends RecyclerView.Adapter{
    /**
     * Cards in display order, held by reference; binding writes each item's isFinish flag back
     * into these objects.
     */
    private List<DetailMessageData> messages;
    /**
     * Source of upDataInfo for the update card; getItemViewType reads it for every type-2 message.
     */
    private NewGameDetailBean detailBean ;
    /**
     * Click target, null until setShowPopDialogEvent is called; every click handler in this
     * adapter checks it and ignores the click while it is null.
     */
    private ShowPopDialogEvent mEvent;
    private int ITEM_TYPE_ONE =1;
    private int ITEM_TYPE_NORMOL =2;

    public static int ITEM_TYPE_UPINFO =3;

    /**
     * Set only in the constructor. It decides both whether a type-2 message can get the update
     * card and whether setData shows the leave block.
     */
    private boolean isShowLeaveMsg =false;

    public GameDetailAdapter(List<DetailMessageData> messages,NewGameDetailBean bean) {
        super();
        this.messages = messages;
        this.detailBean =bean;

        // Leave info is shown only for credit status 3, 4, 5, 6 or 8. A null bean, null
        // upDataInfo, null status or any other status value such as 7 keeps the flag false.
        if(bean!=null) {
            if (bean.upDataInfo != null) {
                if (bean.upDataInfo.userCreditStatus != null) {
                    if    (bean.upDataInfo.userCreditStatus.getStatus()==3||
                                bean.upDataInfo.userCreditStatus.getStatus()==4||
                                bean.upDataInfo.userCreditStatus.getStatus()==5 ||
                             bean.upDataInfo.userCreditStatus.getStatus()==6||
                            bean.upDataInfo.userCreditStatus.getStatus()==8 ) {
                        isShowLeaveMsg =true;
                    }
                }


            }
        }


    }

    @Override
    public int getItemCount() {
        // The count is taken straight from messages, so the list must be non-null before the
        // adapter is attached.
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A type-2 message becomes the update card only when upDataInfo exists and there are
        // update records or leave info. For example, type 2 with upGameBean null and the leave
        // flag false falls through to the size check below.
        if(messages.get(position).type ==2){
            if(detailBean.upDataInfo!=null){
                if(detailBean.upDataInfo.upGameBean!=null ||isShowLeaveMsg){
                    return ITEM_TYPE_UPINFO;
                }

            }

        }
        // A lone card uses the single-card layout; in a list of two or more, every card that is
        // not an update card is NORMOL.
        if(this.getItemCount() ==1){
            return ITEM_TYPE_ONE;
        }

        return ITEM_TYPE_NORMOL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int pos) {
        // The holder's class picks the branch, matching the layout onCreateViewHolder inflated for
        // the view type.
        if(holder1 instanceof GameDetailHolder){
            final GameDetailHolder holder =(GameDetailHolder) holder1;
            if(pos>=0 ||pos<messages.size()){
                // The content view is given a height of 14 lines, the same count at which the
                // posted measurement below truncates the text.
                holder.txtContent.setLines(14);
                holder.txtMore.setText(OrgUtils.getString(R.string.works_more));
                DetailsNewFragmentControl.setIconSize(holder.txtMore);
                // "more" starts hidden on every bind; either the measurement or the type 4/5 check
                // below makes it visible again.
                holder.txtMore.setVisibility(View.GONE);
                holder.txtContent.setText(messages.get(pos).message);
                holder.txtTitle.setText(messages.get(pos).name);

                // Every normal card is screen width minus 50dp wide and 410dp tall. For example, a
                // 1080px screen at density 3 gives 1080 − 150 = 930px by 1230px. Only the last
                // card also gets a 16dp right margin.
                if(pos ==messages.size()-1){
                    holder.itemView.setAlpha(1);
                    int width = ScreenUtils.getScreenWidth(holder.itemView.getContext()) - SizeUtils.dp2px(holder.itemView.getContext(),50);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,SizeUtils.dp2px(holder.itemView.getContext(),410));
                    params.setMargins(0,0,SizeUtils.dp2px(holder.itemView.getContext(),16),0);
                    holder.itemView.setLayoutParams(params);
                }else {
                    // Alpha is set to 1 in both branches, so a reused view is fully opaque
                    // whatever value it had before.
                    holder.itemView.setAlpha(1);
                    int width = ScreenUtils.getScreenWidth(holder.itemView.getContext()) - SizeUtils.dp2px(holder.itemView.getContext(),50);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,SizeUtils.dp2px(holder.itemView.getContext(),410));
                    holder.itemView.setLayoutParams(params);
                }

                // The tag records the position this view was last bound to. The Runnable compares
                // it with its own pos and gives up if the holder has since been rebound to another
                // item.
                holder.txtContent.setTag(pos);
                // Clearing the flag lets the Runnable measure this bind's text even if an earlier
                // bind of the same message had already finished.
                messages.get(pos).isFinish = false;
                // Posted so the measuring runs after layout, when getLineCount and getLayout
                // reflect the text just set. Once the message's isFinish flag is set, this
                // Runnable returns at once for that message until the next bind clears it.
                holder.txtContent.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The tag is stored as an Integer by setTag(pos) and unboxed here for
                            // the comparison.
                            if(pos!=(int)holder.txtContent.getTag()){
                                return;
                            }


                            if(messages.get(pos).isFinish) {
                                return;
                            }
                            // Types 4 and 5 are never truncated; the check after the post shows
                            // "more" for them straight away.
                            if (messages.get(pos).type == 5 || messages.get(pos).type == 4) {
                                return;
                            }

                            // The full message is set again before counting lines, so the count
                            // comes from untruncated text even if an earlier run shortened this
                            // view.
                            holder.txtContent.setText(messages.get(pos).message);

                            // getLineEnd(13) is the character offset where the 14th line ends. For
                            // a message laid out in 20 lines with that offset at 300, the view
                            // shows characters 0–296 plus "...", dropping three characters to make
                            // room for the dots.
                            if (holder.txtContent.getLineCount() > 14) {
                                int endIndex = holder.txtContent.getLayout().getLineEnd(13);
                                CharSequence truncatedText =
                                        messages.get(pos).message.subSequence(0, endIndex - 3);
                                String str = truncatedText + "...";
                                holder.txtContent.setText(str);
                                holder.txtMore.setVisibility(View.VISIBLE);
                            }else {
                                holder.txtMore.setVisibility(View.GONE);
                            }

                            // Marks the message as measured, so any later run for the same bind
                            // returns at the isFinish check.
                            messages.get(pos).isFinish = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                // This runs during the bind, before the posted Runnable, so types 4 and 5 show
                // "more" whatever their length.
                if(messages.get(pos).type ==5 ||messages.get(pos).type ==4){
                    holder.txtMore.setVisibility(View.VISIBLE);
                }


                // Besides opening the dialog for this position, "more" reports the click to
                // OrgSensors with the link's text and the card's name.
                holder.txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mEvent!=null){
                            mEvent.ShowPopDialog(pos);
                            HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                            String s= holder.txtMore.getText().toString();
                            map.put("$element_content",s);
                            map.put("profile_name",messages.get(pos).name);
                            OrgSensors.elementActiveClick(v,map);
                        }
                    }
                });

                // Tapping the content opens the same dialog but sends no tracking event.
                holder.txtContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mEvent!=null){
                            mEvent.ShowPopDialog(pos);
                        }
                    }
                });
            }


        }else if(holder1 instanceof GameOneHolder){
            final GameOneHolder holder =(GameOneHolder)holder1;
            if(pos>=0 ||pos<messages.size()){
                holder.txtMore.setText(OrgUtils.getString(R.string.works_more));
                DetailsNewFragmentControl.setIconSize(holder.txtMore);
                // Only the single-card layout hides viewBack. Its llBack gets 16dp left and right
                // padding and 3dp top padding.
                holder.viewBack.setVisibility(View.GONE);
                holder.llBack.setPadding(SizeUtils.dp2px(holder.itemView.getContext(),16),SizeUtils.dp2px(holder.itemView.getContext(),3),SizeUtils.dp2px(holder.itemView.getContext(),16),0);
                holder.txtContent.setText(messages.get(pos).message);
                holder.txtTitle.setText(messages.get(pos).name);


                // Here the finished flag lives on the holder rather than on the message. The
                // Runnable below also skips the tag check and the text reset used by the normal
                // card.
                holder.isfinish = false;
                holder.txtContent.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(holder.isfinish) {
                                return;
                            }
                            if (messages.get(pos).type == 5 || messages.get(pos).type == 4) {
                                return;
                            }

                            // Same 14-line cut as the normal card. There is no else branch here,
                            // so this Runnable only ever shows "more" and never hides it.
                            if (holder.txtContent.getLineCount() > 14) {
                                int endIndex = holder.txtContent.getLayout().getLineEnd(13);
                                CharSequence truncatedText =
                                        messages.get(pos).message.subSequence(0, endIndex - 3);
                                String str = truncatedText + "...";
                                holder.txtContent.setText(str);
                                holder.txtMore.setVisibility(View.VISIBLE);
                            }

                            holder.isfinish = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                // Types 4 and 5 always show "more", as on the normal card.
                if(messages.get(pos).type ==5 ||messages.get(pos).type ==4){
                    holder.txtMore.setVisibility(View.VISIBLE);
                }


                // Same dialog and OrgSensors tracking as the normal card's "more" link.
                holder.txtMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mEvent!=null){
                            mEvent.ShowPopDialog(pos);

                            HashMap<String,String> map = OrgSensors.getPreMapPropertier();
                            String s= holder.txtMore.getText().toString();
                            map.put("$element_content",s);
                            map.put("profile_name",messages.get(pos).name);
                            OrgSensors.elementActiveClick(v,map);
                        }
                    }
                });



                // The content tap opens the dialog without tracking.
                holder.txtContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mEvent!=null){
                            mEvent.ShowPopDialog(pos);
                        }
                    }
                });
            }
        }else if(holder1 instanceof GameUpInfoHolder){
            // The update card binds itself, because setData needs the adapter's detailBean,
            // messages, leave flag and listener.
            GameUpInfoHolder holder =(GameUpInfoHolder) holder1;
            holder.setData(pos);
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than NORMOL and UPINFO, including ITEM_TYPE_ONE, falls through to the
        // single-card layout.
        if(viewType ==ITEM_TYPE_NORMOL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail_item, parent,false);
            return new GameDetailHolder(view);
        }else if(viewType ==ITEM_TYPE_UPINFO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_upinfo_item, parent,false);
            return new GameUpInfoHolder(view);
        }


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_gamedetail_item_one, parent,false);
        return new GameOneHolder(view);
    }


    /**
     * Handlers read mEvent when clicked rather than when bound, so setting or replacing the
     * listener takes effect on already bound cards.
     */
    public void setShowPopDialogEvent(ShowPopDialogEvent mEvent) {
        this.mEvent = mEvent;
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated text views.
     */
    static class GameDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

        public GameDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Holder for the single-card layout. isfinish marks that its text has already been measured.
     * onBindViewHolder resets it when the holder is bound again.
     */
    static class GameOneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;
        @BindView(R.id.view_back_comm)
        View viewBack;
        @BindView(R.id.ll_back_commm)
        LinearLayout llBack;

        private boolean isfinish =false;

        public GameOneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Unlike the other holders this is a non-static inner class, so setData can read the adapter's
     * detailBean, messages, isShowLeaveMsg and mEvent.
     */
    public class GameUpInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.upgameinfo1_ll)
        RelativeLayout upGameInfoRL;
        @BindView(R.id.upgameinfo2_ll)
        RelativeLayout upGameInfoRL2;
        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;
        @BindView(R.id.fragment_details_back_ll)
        LinearLayout llBack;

        @BindView(R.id.leave_ll)
        RelativeLayout rlLeave;

        /**
         * These views are not annotated; the constructor finds them inside the bound containers.
         */
        private TextView txtTimeLeave;
        private TextView txtLeaveStatus;
        private TextView txtLeaveReason;
        private TextView txtLeaveEdit;

        /**
         * The two record blocks use the same child ids, so each is told apart only by which
         * container, upGameInfoRL or upGameInfoRL2, was searched.
         */
        private TextView txtTimeUpGame1;
        private TextView txtTimeUpGame2;

        private TextView txtUpGameContent1;
        private TextView txtUpGameContent2;

        public TextView txtChooseStatus1;
        private TextView txtChooseStatus2;

        public RelativeLayout llUpGameChoose1;
        private RelativeLayout llUpGameChoose2;

        private View viewBack1;

        private LinearLayout llUpGameChooseYes;
        private LinearLayout llUpGameChooseNo;


        public GameUpInfoHolder(View view) {
            super(view);
            // The annotated containers must be bound before the lookups below, which search inside
            // rlLeave, upGameInfoRL and upGameInfoRL2.
            ButterKnife.bind(this, itemView);

            txtTimeLeave =(TextView) rlLeave.findViewById(R.id.leave_time_txt);
            txtLeaveStatus = (TextView)rlLeave.findViewById(R.id.leave_status_txt);
            txtLeaveReason = (TextView)rlLeave.findViewById(R.id.leave_reason_txt);

            txtLeaveEdit = (TextView)rlLeave.findViewById(R.id.edit_txt);

            txtTimeUpGame1= (TextView)upGameInfoRL.findViewById(R.id.upgame_time_txt);
            txtTimeUpGame2 = (TextView)upGameInfoRL2.findViewById(R.id.upgame_time_txt);

            txtUpGameContent1 = (TextView) upGameInfoRL.findViewById(R.id.upcontent_txt);
            txtUpGameContent2 = (TextView) upGameInfoRL2.findViewById(R.id.upcontent_txt);

            txtChooseStatus1 = (TextView)upGameInfoRL.findViewById(R.id.upgameresult_txt);
            txtChooseStatus2 = (TextView) upGameInfoRL2.findViewById(R.id.upgameresult_txt);

            llUpGameChoose1 = (RelativeLayout)upGameInfoRL.findViewById(R.id.upgamechooserl);
            llUpGameChoose2 = (RelativeLayout) upGameInfoRL2.findViewById(R.id.upgamechooserl);

            viewBack1 =upGameInfoRL.findViewById(R.id.back_upinfo_back_view);

           // The yes/no choice is looked up only in the first record block; the second block's
           // chooser is hidden here and again in setData.
           llUpGameChooseYes = (LinearLayout) llUpGameChoose1.findViewById(R.id.upinfo_yes);
            llUpGameChooseNo =(LinearLayout) llUpGameChoose1.findViewById(R.id.upinfo_no);

            // The title and the "more" text never change per bind, so they are set once; the
            // second record block starts hidden.
            txtTitle.setText( OrgUtils.getString(R.string.introduce_game_daily_up));
            txtMore.setText(OrgUtils.getString(R.string.works_more));
            txtMore.setVisibility(View.VISIBLE);
            llUpGameChoose2.setVisibility(View.GONE);
            upGameInfoRL2.setVisibility(View.GONE);
        }

        public void setData(final int pos){
            // Without upDataInfo nothing is bound, and the views keep the constructor defaults or
            // the previous binding's content.
            if (detailBean.upDataInfo==null) {
                return;
            }

           // A lone card only gets padding. Otherwise the card is sized like a normal card, at
           // screen width minus 50dp by 410dp, with a 16dp left margin, and the last card also
           // gets a 16dp right margin.
           if( messages.size()==1){
               llBack.setPadding(SizeUtils.dp2px(itemView.getContext(),16),SizeUtils.dp2px(itemView.getContext(),3),SizeUtils.dp2px(itemView.getContext(),16),0);
           }else{
               if (pos == messages.size() - 1) {
                   itemView.setAlpha(1);
                   int width = ScreenUtils.getScreenWidth(itemView.getContext()) - SizeUtils.dp2px(itemView.getContext(), 50);
                   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, SizeUtils.dp2px(itemView.getContext(), 410));
                   params.setMargins(SizeUtils.dp2px(itemView.getContext(), 16), 0, SizeUtils.dp2px(itemView.getContext(), 16), 0);
                   itemView.setLayoutParams(params);
               } else {
                   itemView.setAlpha(1);
                   int width = ScreenUtils.getScreenWidth(itemView.getContext()) - SizeUtils.dp2px(itemView.getContext(), 50);
                   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, SizeUtils.dp2px(itemView.getContext(), 410));
                   params.setMargins(SizeUtils.dp2px(itemView.getContext(), 16), 0, 0, 0);
                   itemView.setLayoutParams(params);
               }
           }


            // isHas stays true unless leave info is shown with a reason longer than 180 bytes in
            // the default charset. In that case the record blocks are hidden even when records
            // exist. For example, 61 characters at 3 bytes each in UTF-8 gives 183 bytes, which
            // hides the records.
            boolean isHas = true;
            if(isShowLeaveMsg){
                rlLeave.setVisibility(View.VISIBLE);
                viewBack1.setVisibility(View.VISIBLE);
                // When leave info is shown the first record gets 2 lines. Otherwise it gets 5
                // lines, or 13 when there is exactly one record.
                txtUpGameContent1.setMaxLines(2);

                txtTimeLeave.setText(detailBean.upDataInfo.userCreditStatus.getBeginTime() + " " + OrgUtils.getString(R.string.totime)+ " " + detailBean.upDataInfo.userCreditStatus.getEndTime());

                // Status 3 shows one label. Statuses 4, 5 and 8 append a second string and colour
                // everything from index 3 to the end with text_color_ff4949. Status 6 takes the
                // last branch.
                if(detailBean.upDataInfo.userCreditStatus.getStatus() ==3 ){
                    String show = OrgUtils.getString(R.string.levesing);
                    txtLeaveStatus.setText(show);
                }else if(detailBean.upDataInfo.userCreditStatus.getStatus() ==4 ||detailBean.upDataInfo.userCreditStatus.getStatus() ==5 ||detailBean.upDataInfo.userCreditStatus.getStatus() ==8 ){
                    String show = OrgUtils.getString(R.string.levesingfinish) + OrgUtils.getString(R.string.overtime);
                    SpannableString builder = new SpannableString(show);
                    builder.setSpan(new ForegroundColorSpan(OrgUtils.getColor(itemView.getContext(),R.color.text_color_ff4949)),3,show.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtLeaveStatus.setText(builder);
                }else{
                    String show = OrgUtils.getString(R.string.levesingfinish);
                    txtLeaveStatus.setText(show);
                }
                String reason = detailBean.upDataInfo.userCreditStatus.getReason();
                isHas = reason.getBytes().length<=180;
                txtLeaveReason.setText(OrgUtils.getString(R.string.leave_reason)+"："+ reason);

                String editor = detailBean.upDataInfo.userCreditStatus.getEditor();
                // An empty or null editor falls back to the app_name string from com.cjj.R.
                if(TextUtils.isEmpty(editor)){
                    editor=OrgUtils.getString(com.cjj.R.string.app_name);
                }
                txtLeaveEdit.setText(OrgUtils.getString(R.string.edit_user)+"："+ editor);
            }else {
                txtUpGameContent1.setMaxLines(5);
                rlLeave.setVisibility(View.GONE);
                viewBack1.setVisibility(View.INVISIBLE);
            }



            // The second block is hidden first and is shown again only with two or more records
            // and no leave info, so a reused holder never keeps a stale second record.
            upGameInfoRL2.setVisibility(View.GONE);
            // The first record block needs a non-null upGameBean, a non-empty record list and
            // isHas; otherwise both blocks are hidden and "more" becomes INVISIBLE.
            if(detailBean.upDataInfo.upGameBean!=null && detailBean.upDataInfo.upGameBean.getRecords()!=null&& detailBean.upDataInfo.upGameBean.getRecords().size()>0 && isHas) {


                upGameInfoRL.setVisibility(View.VISIBLE);


                // With two or more records "more" is visible, but the second record is filled in
                // only when leave info is not shown.
                if (detailBean.upDataInfo.upGameBean.getRecords().size() > 1) {
                    txtMore.setVisibility(View.VISIBLE);

                    if(!isShowLeaveMsg){
                        upGameInfoRL2.setVisibility(View.VISIBLE);

                        txtTimeUpGame2.setText(detailBean.upDataInfo.upGameBean.getRecords().get(1).getUpdateTime());
                        txtUpGameContent2.setText(detailBean.upDataInfo.upGameBean.getRecords().get(1).getContent());

                        // behaviorStatus 1 shows the effective label, 2 shows the uneffective
                        // label, and any other value hides the label.
                        if (detailBean.upDataInfo.upGameBean.getRecords().get(1).getBehaviorStatus() == 1) {

                            txtChooseStatus2.setText(OrgUtils.getString(R.string.effective));
                            txtChooseStatus2.setVisibility(View.VISIBLE);
                        } else if (detailBean.upDataInfo.upGameBean.getRecords().get(1).getBehaviorStatus() == 2) {
                            txtChooseStatus2.setVisibility(View.VISIBLE);
                            txtChooseStatus2.setText(OrgUtils.getString(R.string.uneffective));

                        } else {
                            txtChooseStatus2.setVisibility(View.GONE);
                        }
                        llUpGameChoose2.setVisibility(View.GONE);

                        txtUpGameContent2.setMaxLines(5);
                    }

                } else {
                    txtMore.setVisibility(View.INVISIBLE);
                    if(!isShowLeaveMsg) {
                        txtUpGameContent1.setMaxLines(13);
                    }
                }

                txtTimeUpGame1.setText(detailBean.upDataInfo.upGameBean.getRecords().get(0).getUpdateTime());
                txtUpGameContent1.setText(detailBean.upDataInfo.upGameBean.getRecords().get(0).getContent());
                // A first record with behaviorStatus 0 shows the yes/no chooser instead of a
                // label; any other value hides the chooser.
                if (detailBean.upDataInfo.upGameBean.getRecords().get(0).getBehaviorStatus() != 0) {

                    if (detailBean.upDataInfo.upGameBean.getRecords().get(0).getBehaviorStatus() == 1) {

                        txtChooseStatus1.setText(OrgUtils.getString(R.string.effective));
                        txtChooseStatus1.setVisibility(View.VISIBLE);
                    } else if (detailBean.upDataInfo.upGameBean.getRecords().get(0).getBehaviorStatus() == 2) {
                        txtChooseStatus1.setVisibility(View.VISIBLE);
                        txtChooseStatus1.setText(OrgUtils.getString(R.string.uneffective));
                    } else {
                        txtChooseStatus1.setVisibility(View.GONE);
                    }

                    llUpGameChoose1.setVisibility(View.GONE);
                } else {
                    llUpGameChoose1.setVisibility(View.VISIBLE);
                    txtChooseStatus1.setVisibility(View.GONE);

                    // When the chooser is visible, the second record's content is limited to 2
                    // lines.
                    txtUpGameContent2.setMaxLines(2);
                }

            }
            else{
                upGameInfoRL.setVisibility(View.GONE);
                txtMore.setVisibility(View.INVISIBLE);
            }


            // Listeners are reattached on every bind. Yes sends situation 1 and No sends situation
            // 2 for the first record's id, both with type 0.
            llUpGameChooseYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mEvent!=null){
                        mEvent.changeUpStatus(detailBean.upDataInfo.upGameBean.getRecords().get(0).getId(), 1,0);
                    }
                }
            });

            llUpGameChooseNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEvent != null && detailBean.upDataInfo.upGameBean != null && detailBean.upDataInfo.upGameBean.getRecords() != null && detailBean.upDataInfo.upGameBean.getRecords().size() > 0) {
                        mEvent.changeUpStatus(detailBean.upDataInfo.upGameBean.getRecords().get(0).getId(), 2,0);
                    }

                }
            });

            // "more" and the llBack area both open the update dialog with the leave flag. Only
            // "more" also reports the click with this card's name.
            txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mEvent!=null) {
                        mEvent.ShowUpGameDialog(isShowLeaveMsg);
                        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                        String s = txtMore.getText().toString();
                        map.put("$element_content", s);
                        map.put("profile_name", messages.get(pos).name);
                        OrgSensors.elementActiveClick(v, map);
                    }
                }
            });

            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mEvent!=null) {
                        mEvent.ShowUpGameDialog(isShowLeaveMsg);
                    }
                }
            });


        }
    }

    /**
     * Callbacks from the adapter's cards; every call is made only after the adapter has checked
     * that a listener is set.
     */
    public interface ShowPopDialogEvent{
        /**
         * Receives the adapter position of the tapped normal or single card.
         */
        void ShowPopDialog(int position);
        /**
         * Receives the adapter's isShowLeaveMsg flag, which the constructor decided from the
         * credit status.
         */
        void ShowUpGameDialog(boolean isLeaveMsg);

        /**
         * @param situation 1 有效
         *                  2 无效
         */
        void changeUpStatus(String id, int situation,int type);
    }


}
