/*
 * Builds a popup that shows a flower amount and a score, with eight star images that fade out in a
 * loop at staggered delays. The constructor inflates the layout, binds the view fields through
 * ButterKnife, fills in the numbers and sets up a Dialog that fills the screen width and sits 16dp
 * above its default spot. The dialog is created in the constructor, so showDialog and cancelDialog
 * only toggle it, each checking isShowing first so repeated calls do nothing.
 */
package main.opalyer.business.share.sucessdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ShareSucessDialog {

    /**
     * Created once in the constructor and reused by the show and cancel methods.
     */
    private Dialog shareSucessDialog;

    @BindView(R.id.message_flower_count_txt)
    TextView txtFlower;
    @BindView(R.id.iv_reward_star_five)
    ImageView mIvStarFive;
    @BindView(R.id.iv_reward_star_three)
    ImageView mIvStarThere;
    @BindView(R.id.message_score_count_txt)
    TextView txtScore;
    @BindView(R.id.iv_reward_star_six)
    ImageView mIvStarSix;
    @BindView(R.id.iv_reward_star_four)
    ImageView mIvStarFour;
    @BindView(R.id.iv_reward_star_one)
    ImageView mIvStarOne;
    @BindView(R.id.iv_reward_star_seven)
    ImageView mIvStarSeven;
    @BindView(R.id.iv_reward_star_eight)
    ImageView mIvStarEight;
    @BindView(R.id.iv_reward_star_two)
    ImageView mIvStarTwo;
    @BindView(R.id.message_flower_ll)
    LinearLayout llFlower;

    public ShareSucessDialog(Context context,double flower,int score){
        View view = LayoutInflater.from(context).inflate(R.layout.share_sucess_dialog,null);
        // Must run before any bound field is touched; all the lines below depend on the views it
        // assigns.
        ButterKnife.bind(this,view);
        // A zero or negative flower amount hides the whole flower row, so only the score is shown.
        if (flower<=0){
            llFlower.setVisibility(View.GONE);
        }
        // Differing offsets stagger the stars, so they do not all blink together; stars one and
        // seven start at once and star eight 150ms later.
        setAnimStar(mIvStarOne,0);
        setAnimStar(mIvStarTwo,80);
        setAnimStar(mIvStarThere,120);
        setAnimStar(mIvStarFour,50);
        setAnimStar(mIvStarFive,120);
        setAnimStar(mIvStarSix,80);
        setAnimStar(mIvStarSeven,0);
        setAnimStar(mIvStarEight,150);

        // The double is shown with Java's default formatting, so a flower value of 5 is displayed
        // as "5.0".
        txtFlower.setText(flower+"");
        txtScore.setText(score+"");

        shareSucessDialog = new Dialog(context, R.style.Theme_dialog);
        shareSucessDialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT));
        // Tapping anywhere on the content closes the dialog, in addition to touching outside it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareSucessDialog!=null){
                    shareSucessDialog.cancel();
                }
            }
        });
        Window dialogWindow = shareSucessDialog.getWindow();
        if (dialogWindow != null ) {
            WindowManager.LayoutParams lp =  dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context);
            // Moves the window up by 16dp, converted to pixels for this screen.
            lp.y = -SizeUtils.dp2px(context, 16);
            shareSucessDialog.setCancelable(true);
            shareSucessDialog.setCanceledOnTouchOutside(true);
            dialogWindow.setAttributes(lp);
        }

    }

    /**
     * Fades the view from opaque to transparent over 500ms, repeated Integer.MAX_VALUE times with
     * the default restart mode, so it keeps blinking while the dialog is shown; offset delays the
     * start in milliseconds.
     */
    private void setAnimStar(View view , long offset){
        AlphaAnimation aa =new AlphaAnimation(1.0f,0);
        aa.setDuration(500);
        aa.setRepeatCount(Integer.MAX_VALUE);
        aa.setStartOffset(offset);
        view.startAnimation(aa);
    }

    /**
     * Cancels only if the dialog is currently showing.
     */
    public void cancelDialog(){
        if (shareSucessDialog==null){
            return;
        }
        if (shareSucessDialog.isShowing()){
            shareSucessDialog.cancel();
        }
    }

    /**
     * Shows only if the dialog is not already showing, so repeated calls never stack a second
     * show.
     */
    public void showDialog(){
        if (shareSucessDialog==null){
            return;
        }
        if (!shareSucessDialog.isShowing()){
            shareSucessDialog.show();
        }
    }
}
