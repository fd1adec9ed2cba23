/*
 * Shows a drop-down popup of up to six radio options below an anchor view, checks the option whose
 * text matches a target string, and reports the user's pick through an onHideEvent listener. The
 * constructor builds the view tree and the popup once. show() fills and animates the options, and
 * hide() plays an out animation and then dismisses after 300 ms. The dismiss listener runs on
 * every dismissal: it calls CommonConstant.check on the text view with true, then onDisMiss. A
 * click on the backdrop layout cancels, and a click on an option reports that option and hides the
 * popup.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.popwinscreen;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.CustomControl.MyPopWin;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.AnimationUtil;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.CommonConstant;
import main.opalyer.rbrs.utils.ScreenUtils;

public class PopWinTimeScreen implements View.OnClickListener {

    private Context context;
    /**
     * Holds minus the panel height in pixels and is passed to both the in and out animations. For
     * example, 266.5 dp on a density-2 screen gives -533.
     */
    private int fromYDelta;
    private MyPopWin popupWindow;
    /**
     * Slots 0–5 map to s1_rb..s6_rb in order, and the slot index is the third argument that
     * onClick passes to onHide.
     */
    RadioButton[] radioButtons;
    private RadioGroup sRg;
    private RelativeLayout timePopuScreenLl;
    private TranslateAnimation mShowAction;

    public void setOnHideEvent(PopWinTimeScreen.onHideEvent onHideEvent) {
        this.onHideEvent = onHideEvent;
    }

    private PopWinTimeScreen.onHideEvent onHideEvent;
    private View mainView;
    private int height;

    private TextView textView;

    /**
     * In onHide, state is 1 for slots 0–2 and 2 for slots 3–5, str is the button's text and i is
     * the slot index. onCancel follows a backdrop click, and onDisMiss follows any dismissal.
     */
    public interface onHideEvent {
        void onHide(int state, String str, int i);

        void onCancel();

        void onDisMiss();
    }

    public PopWinTimeScreen(Context context, TextView view) {
        this.context = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.home_first_rank_condtion_selector, null, false);
        height = OrgUtils.dpToPx(266.5f, context);
        fromYDelta = -height;

        // Both the root view and the radio group start hidden; show() makes them visible so the
        // group's in animation plays each time the popup opens.
        mainView.setVisibility(View.GONE);
        this.textView = view;
        radioButtons = new RadioButton[6];
        radioButtons[0] = (RadioButton) mainView.findViewById(R.id.s1_rb);
        radioButtons[1] = (RadioButton) mainView.findViewById(R.id.s2_rb);
        radioButtons[2] = (RadioButton) mainView.findViewById(R.id.s3_rb);
        radioButtons[3] = (RadioButton) mainView.findViewById(R.id.s4_rb);
        radioButtons[4] = (RadioButton) mainView.findViewById(R.id.s5_rb);
        radioButtons[5] = (RadioButton) mainView.findViewById(R.id.s6_rb);
        timePopuScreenLl = (RelativeLayout) mainView.findViewById(R.id.time_popu_screen_ll);

        sRg = (RadioGroup) mainView.findViewById(R.id.s_rg);
        sRg.setVisibility(View.GONE);

        radioButtons[0].setOnClickListener(this);
        radioButtons[1].setOnClickListener(this);
        radioButtons[2].setOnClickListener(this);
        radioButtons[3].setOnClickListener(this);
        radioButtons[4].setOnClickListener(this);
        radioButtons[5].setOnClickListener(this);
        timePopuScreenLl.setOnClickListener(this);

        popupWindow = new MyPopWin(
                ScreenUtils.getScreenWidth(context),
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mainView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(-10);
        // On older Android versions a PopupWindow only dismisses on an outside touch or the back
        // key if it has a background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {

                // Passes true here, where show() passes false when opening.
                CommonConstant.check(textView, "", true, null);
                if (onHideEvent != null) onHideEvent.onDisMiss();
            }
        });

    }

    public void show(View view, String[] sArray, String Target) {

        // Does nothing while the popup is already showing, so a repeated call neither re-fills nor
        // re-animates the options.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);

            mainView.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtil.createInAnimation(popupWindow.getContentView().getContext(), fromYDelta);

            sRg.setAnimation(animation);
            sRg.setVisibility(View.VISIBLE);

            // All six slots are hidden first, then only the first sArray.length are shown. sArray
            // must have at most six entries, or the second loop indexes past radioButtons.
            for (int i = 0; i < radioButtons.length; i++) {
                radioButtons[i].setVisibility(View.GONE);
            }

            for (int i = 0; i < sArray.length; i++) {
                radioButtons[i].setVisibility(View.VISIBLE);
            }

            CommonConstant.check(textView, "", false, null);

            // Runs over all six slots. For slots beyond sArray.length, sArray[i] throws and the
            // exception is logged, so those hidden buttons keep their earlier text and checked
            // state. For example, a 3-entry sArray updates only slots 0–2. The match on Target is
            // exact text, and if no option matches, every visible option ends up unchecked.
            for (int i = 0; i < radioButtons.length; i++) {
                try {
                    radioButtons[i].setText(sArray[i]);
                    if (Target.equals(radioButtons[i].getText().toString())) {
                        radioButtons[i].setChecked(true);
                    } else {
                        radioButtons[i].setChecked(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The out animation starts at once, but the views stay visible and the popup stays
            // showing until the delayed runnable runs 300 ms later, which gives the animation time
            // to play.
            Animation animation = AnimationUtil.createOutAnimation(popupWindow.getContentView().getContext(), fromYDelta);

            sRg.startAnimation(animation);

            sRg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainView.setVisibility(View.GONE);
                    sRg.setVisibility(View.GONE);
                    popupWindow.dismiss();
                }
            }, 300);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the backdrop layout reports a cancel before hiding, so onCancel comes before
        // the onDisMiss from the dismiss listener.
        if (v.getId() == timePopuScreenLl.getId()) {
            if (onHideEvent != null) onHideEvent.onCancel();
            hide();
        }
        // Slot 0 reports and hides only when it is checked. Slots 1–5 always hide, and they report
        // only when checked.
        if (v.getId() == radioButtons[0].getId() && radioButtons[0].isChecked() == true) {
            if (onHideEvent != null)
                onHideEvent.onHide(1, radioButtons[0].getText().toString(), 0);
            hide();
        }
        if (v.getId() == radioButtons[1].getId()) {
            if (radioButtons[1].isChecked() == true) {
                if (onHideEvent != null)
                    onHideEvent.onHide(1, radioButtons[1].getText().toString(), 1);
            }
            hide();
        }
        if (v.getId() == radioButtons[2].getId()) {
            if (radioButtons[2].isChecked() == true) {
                if (onHideEvent != null)
                    onHideEvent.onHide(1, radioButtons[2].getText().toString(), 2);
            }
            hide();
        }
        // From slot 3 onward the state argument changes from 1 to 2.
        if (v.getId() == radioButtons[3].getId()) {
            if (radioButtons[3].isChecked() == true) {
                if (onHideEvent != null)
                    onHideEvent.onHide(2, radioButtons[3].getText().toString(), 3);
            }
            hide();
        }
        if (v.getId() == radioButtons[4].getId()) {
            if (radioButtons[4].isChecked() == true) {
                if (onHideEvent != null)
                    onHideEvent.onHide(2, radioButtons[4].getText().toString(), 4);
            }
            hide();
        }
        if (v.getId() == radioButtons[5].getId()) {
            if (radioButtons[5].isChecked() == true) {
                if (onHideEvent != null)
                    onHideEvent.onHide(2, radioButtons[5].getText().toString(), 5);
            }
            hide();
        }
    }

}
