/*
 * Builds a dialog that shows one badge's details for an item from either followed-people list, and
 * opens a linked page when the badge's game line is tapped. The constructor inflates the card
 * layout, finds its views in initLayout, fills them in initdata from the item and then wraps the
 * card in a MaterialDialog; ShowDialog only displays it. type selects how the item is cast (1 to
 * FocusData.FollowBean, 2 to FollowMeData.FansBean). badgeType selects whether the badge's system
 * part (1) or its game part (any other value) is shown. onClick reads the item field and intentUid
 * that initdata set.
 */
package main.opalyer.business.myconcern.myconcencernedpeople;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FocusData;
import main.opalyer.business.myconcern.myconcencernedpeople.data.FollowMeData;

public class APopFocusBadge implements View.OnClickListener{
    private Context mContext;
    private CardView view;
    private MaterialDialog dialog;
    private ImageView imgHead;
    private TextView txtBadgeNameTitle;
    private TextView txtBadgeName;
    private TextView txtGameName;
    private TextView txtOpenTime;
    private TextView txtContent;
    /**
     * The raw item. Depending on type, at most one of dataFocus and dataFollowMe is set from it.
     */
    private Object data;
    private FocusData.FollowBean dataFocus;
    private FollowMeData.FansBean dataFollowMe;
    private int badgeType;
    private int type;
    /**
     * Author uid taken from a badge with b_type 3. It stays 0 otherwise, and 0 makes onClick open
     * the game page instead of the user page.
     */
    private int intentUid=0;

    /**
     * initLayout must run before initdata, which writes into the views that initLayout finds. The
     * dialog is built only after the card is filled.
     */
    public APopFocusBadge(Context context,Object badgeData,int _badgeType,int _type){
        this.data=badgeData;
        this.mContext=context;
        this.badgeType=_badgeType;
        this.type=_type;
        // Inflated with no parent, so the card is attached to the dialog later through
        // addContentView.
        view= (CardView) LayoutInflater.from(context).inflate(R.layout.pop_comment_badge_layout,null);
        initLayout();
        initdata();
        dialog=new MaterialDialog.Builder(context).build();
        // The card is added with MATCH_PARENT in both directions as extra content of the built
        // dialog.
        dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initLayout(){
        imgHead= (ImageView) view.findViewById(R.id.badges_img);
        txtBadgeNameTitle = (TextView)view.findViewById(R.id.badges_gamenametitle);
        txtBadgeName= (TextView) view.findViewById(R.id.badges_name);
        txtGameName= (TextView) view.findViewById(R.id.badges_gamename);
        txtOpenTime= (TextView) view.findViewById(R.id.badges_opentime);
        txtContent= (TextView) view.findViewById(R.id.badges_content);
    }

    /**
     * Returns early and leaves the layout unfilled when data is null, when a type 1 or 2 item has
     * no badge, or when the chosen system or game part is null. A type other than 1 or 2 fills
     * nothing.
     */
    private void initdata(){
        if (data==null)
            return;
        // The object must match type, or the cast throws ClassCastException.
        if (type==1){
            dataFocus= (FocusData.FollowBean) data;
            if (dataFocus.getBadge()==null)
                return;
        }else if (type==2){
            dataFollowMe= (FollowMeData.FansBean) data;
            if (dataFollowMe.getBadge()==null)
                return;
        }
        if (badgeType==1) {
            if (type==1){
                if (dataFocus.getBadge().getSystem()==null)
                    return;
                txtBadgeName.setText(dataFocus.getBadge().getSystem().getB_name());
                // b_type 1 shows the my_badge_office_badge string and hides the title row. b_type
                // 3 shows fans_badge, stores the author uid and makes the line clickable so it
                // opens that user's page. Any other value leaves the game line as the layout
                // defines it.
                if (dataFocus.getBadge().getSystem().getB_type()==1) {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.my_badge_office_badge));
                }else if (dataFocus.getBadge().getSystem().getB_type()==3) {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.fans_badge));
                    intentUid=dataFocus.getBadge().getSystem().getB_author_uid();
                    txtGameName.setOnClickListener(this);
                }
                // When a get time is present, the text is the focuslist_item_popbadgegettime
                // prefix followed by the time. Everything from character offset 5 to the end is
                // drawn in grey (170, 170, 170), so the first five characters keep the default
                // colour. When there is no get time, the time row is hidden.
                if (!TextUtils.isEmpty(dataFocus.getBadge().getSystem().getGet_time())) {
                    String time=OrgUtils.getString(R.string.focuslist_item_popbadgegettime)+dataFocus.getBadge().getSystem().getGet_time();
                    SpannableStringBuilder builder=new SpannableStringBuilder(time);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.rgb(170, 170, 170));
                    builder.setSpan(greenSpan, 5, time.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtOpenTime.setText(builder);
                }else{

                    txtOpenTime.setVisibility(View.GONE);
                }
                txtContent.setText(dataFocus.getBadge().getSystem().getDescription());
                // A scrolling movement method lets a description longer than its view be scrolled
                // inside it.
                txtContent.setMovementMethod(new ScrollingMovementMethod());
                ImageLoad.getInstance().loadImage(mContext,2,dataFocus.getBadge().getSystem().getBig_pic(),imgHead,false);
            }else if (type==2){
                if (dataFollowMe.getBadge().getSystem()==null)
                    return;
                txtBadgeName.setText(dataFollowMe.getBadge().getSystem().getB_name());
                if (dataFollowMe.getBadge().getSystem().getB_type()==1) {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.my_badge_office_badge));
                }else if (dataFollowMe.getBadge().getSystem().getB_type()==3){
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.fans_badge));
                    intentUid=dataFollowMe.getBadge().getSystem().getB_author_uid();
                    txtGameName.setOnClickListener(this);
                }
                if (!TextUtils.isEmpty(dataFollowMe.getBadge().getSystem().getGet_time())) {
                    String time=OrgUtils.getString(R.string.focuslist_item_popbadgegettime)+dataFollowMe.getBadge().getSystem().getGet_time();
                    SpannableStringBuilder builder=new SpannableStringBuilder(time);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.rgb(170, 170, 170));
                    builder.setSpan(greenSpan, 5, time.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtOpenTime.setText(builder);
                }else{
                    txtOpenTime.setVisibility(View.GONE);
                }
                txtContent.setText(dataFollowMe.getBadge().getSystem().getDescription());
                txtContent.setMovementMethod(new ScrollingMovementMethod());
                ImageLoad.getInstance().loadImage(mContext,2,dataFollowMe.getBadge().getSystem().getBig_pic(),imgHead,false);
            }
        }else {

            // Game part. b_type 2 shows the game name and makes it clickable. intentUid stays 0
            // there, so onClick opens the game detail page with that game's index and name. b_type
            // 1 and 3 behave as in the system part.
            if (type==1){
                if (dataFocus.getBadge().getGame()==null)
                    return;
                txtBadgeName.setText(dataFocus.getBadge().getGame().getB_name());
                if (dataFocus.getBadge().getGame().getB_type()==2) {
                    txtGameName.setOnClickListener(this);
                    txtGameName.setText(dataFocus.getBadge().getGame().getGname());
                } else if (dataFocus.getBadge().getGame().getB_type()==1)  {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.my_badge_office_badge));
                }else if (dataFocus.getBadge().getGame().getB_type()==3)  {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.fans_badge));
                    intentUid=dataFocus.getBadge().getGame().getB_author_uid();
                    txtGameName.setOnClickListener(this);
                }

                // Same time formatting as the system branch: grey from offset 5, or the row is
                // hidden when the time is empty.
                if (!TextUtils.isEmpty(dataFocus.getBadge().getGame().getGet_time())) {
                    String time=OrgUtils.getString(R.string.focuslist_item_popbadgegettime)+dataFocus.getBadge().getGame().getGet_time();
                    SpannableStringBuilder builder=new SpannableStringBuilder(time);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.rgb(170, 170, 170));
                    builder.setSpan(greenSpan, 5, time.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtOpenTime.setText(builder);
                }else{
                    txtOpenTime.setVisibility(View.GONE);
                }
                txtContent.setText(dataFocus.getBadge().getGame().getDescription());
                txtContent.setMovementMethod(new ScrollingMovementMethod());
                ImageLoad.getInstance().loadImage(mContext,2,dataFocus.getBadge().getGame().getBig_pic(),imgHead,false);
            }else if (type==2){
                if (dataFollowMe.getBadge().getGame()==null)
                    return;
                txtBadgeName.setText(dataFollowMe.getBadge().getGame().getB_name());
                if (dataFollowMe.getBadge().getGame().getB_type()==2) {
                    txtGameName.setText(dataFollowMe.getBadge().getGame().getGname());
                    txtGameName.setOnClickListener(this);
                } else if (dataFollowMe.getBadge().getGame().getB_type()==1)  {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.my_badge_office_badge));
                }else if (dataFollowMe.getBadge().getGame().getB_type()==3)  {
                    txtBadgeNameTitle.setVisibility(View.GONE);
                    txtGameName.setText(OrgUtils.getString(R.string.fans_badge));
                    intentUid=dataFollowMe.getBadge().getGame().getB_author_uid();
                    txtGameName.setOnClickListener(this);
                }

                if (!TextUtils.isEmpty(dataFollowMe.getBadge().getGame().getGet_time())) {
                    String time=OrgUtils.getString(R.string.focuslist_item_popbadgegettime)+dataFollowMe.getBadge().getGame().getGet_time();
                    SpannableStringBuilder builder=new SpannableStringBuilder(time);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.rgb(170, 170, 170));
                    builder.setSpan(greenSpan, 5, time.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtOpenTime.setText(builder);
                }else{
                    txtOpenTime.setVisibility(View.GONE);
                }
                txtContent.setText(dataFollowMe.getBadge().getGame().getDescription());
                txtContent.setMovementMethod(new ScrollingMovementMethod());
                ImageLoad.getInstance().loadImage(mContext,2,dataFollowMe.getBadge().getGame().getBig_pic(),imgHead,false);

            }

        }

    }

    /**
     * Shows the dialog unless it is already showing, so repeated calls leave a single visible
     * dialog.
     */
    public void ShowDialog(){
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Only taps on the game line are handled. The branch follows which item field initdata set,
     * checking dataFocus first, and the dialog is cancelled before the next activity starts. When
     * intentUid is 0, DetailRevisionNewPager opens with gindex and gName from the badge's game
     * part, with gindex turned into a string. Otherwise FriendlyActivity opens with the uid as a
     * string, so 1234 becomes "1234".
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.badges_gamename) {
            if (dataFocus != null) {
                dialog.cancel();
                if (intentUid == 0) {
                    Intent intent = new Intent(mContext, DetailRevisionNewPager.class);
                    intent.putExtra("gindex", "" + dataFocus.getBadge().getGame().getB_gindex());
                    intent.putExtra("gName", dataFocus.getBadge().getGame().getGname());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, FriendlyActivity.class);
                    intent.putExtra("uid", "" + intentUid);
                    mContext.startActivity(intent);
                }
            } else if (dataFollowMe != null) {
                dialog.cancel();
                if (intentUid == 0) {
                    Intent intent = new Intent(mContext, DetailRevisionNewPager.class);
                    intent.putExtra("gindex", "" + dataFollowMe.getBadge().getGame().getB_gindex());
                    intent.putExtra("gName", dataFollowMe.getBadge().getGame().getGname());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, FriendlyActivity.class);
                    intent.putExtra("uid", "" + intentUid);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
