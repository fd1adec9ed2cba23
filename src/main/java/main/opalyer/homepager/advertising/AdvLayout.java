/*
 * Adds itself to the given parent in the constructor, then runs a once-a-second countdown through
 * a main-thread Handler. The countDown runnable lowers secondsLeft and refreshes the skip label.
 * The picture click, the skip click and the final tick all end in finish, the single exit. There
 * isFinished lets only one ending be reported and the pending tick is removed. Even the first tick
 * is posted, not run at once, so a listener set on the main thread right after construction is in
 * place before any ending.
 */
package main.opalyer.homepager.advertising;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.advertising.data.DAdvSummary;

/**
 * The start-up ad: the cached ad picture (PathBase + "_start.adv", saved by HomeAdvModel) over
 * the whole parent, with a skip button counting down the ad's seconds. It ends once, through
 * OnFinishEvent with the ad's unid as tag and how it ended as count: 0 the time ran out, 1 skip
 * was pressed, 2 the picture was clicked.
 */
public class AdvLayout extends RelativeLayout {

    public static final int FINISH_TIME_OUT = 0;
    public static final int FINISH_SKIP = 1;
    public static final int FINISH_CLICK = 2;
    /**
     * Seconds shown when the ad gives no usable stime.
     */
    private static final int DEFAULT_SECONDS = 3;

    private DAdvSummary dAdvSummary;
    private TextView txtSkip;
    private Handler handler;
    private int secondsLeft;
    private boolean isFinished = false;
    private OnFinishEvent onFinishEvent;

    public AdvLayout(RelativeLayout parent, DAdvSummary dAdvSummary, Context context) {
        super(context);
        this.dAdvSummary = dAdvSummary;
        // Ticks run on the main looper, so the countdown can change txtSkip directly.
        this.handler = new Handler(Looper.getMainLooper());
        parent.addView(this, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView imgAdv = new ImageView(context);
        imgAdv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imgAdv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // decodeFile gives null when the cached file is missing or cannot be decoded; the
        // constructor handles that case further down.
        Bitmap bitmap = BitmapFactory.decodeFile(OrgConfigPath.PathBase + "_start.adv");
        imgAdv.setImageBitmap(bitmap);
        imgAdv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(FINISH_CLICK);
            }
        });

        float density = context.getResources().getDisplayMetrics().density;
        txtSkip = new TextView(context);
        txtSkip.setTextColor(Color.WHITE);
        txtSkip.setTextSize(14);
        txtSkip.setGravity(Gravity.CENTER);
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        txtSkip.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x80000000);
        background.setCornerRadius(15 * density);
        txtSkip.setBackgroundDrawable(background);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin = (int) (16 * density);
        // With density 2 this gives 32px at the sides and bottom and 64px at the top.
        skipParams.setMargins(margin, margin * 2, margin, margin);
        addView(txtSkip, skipParams);
        txtSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(FINISH_SKIP);
            }
        });

        secondsLeft = DEFAULT_SECONDS;
        try {
            // A null stime throws inside the try and a non-number throws NumberFormatException.
            // Both keep the default of 3, as do 0 and negative values.
            int seconds = Integer.parseInt(dAdvSummary.getStime().trim());
            if (seconds > 0) {
                secondsLeft = seconds;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            // Nothing to show: the ad ends as if its time ran out.
            setVisibility(GONE);
            secondsLeft = 0;
        }
        showSeconds();
        // With stime "5" the label first shows 5, then the ticks show 4, 3, 2 and 1, and the fifth
        // tick reaches 0 and ends the ad after about five seconds. With no picture the tick is
        // queued at once and ends the ad on its first run.
        handler.postDelayed(countDown, secondsLeft == 0 ? 0 : 1000);
    }

    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (isFinished) {
                return;
            }
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish(FINISH_TIME_OUT);
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void showSeconds() {
        txtSkip.setText(OrgUtils.getString(R.string.register_jump) + " " + Math.max(secondsLeft, 0));
    }

    private void finish(int count) {
        // Only the first of click, skip or time-out is reported; any later call returns here.
        if (isFinished) {
            return;
        }
        isFinished = true;
        // Removing the pending tick stops the countdown after a click or a skip.
        handler.removeCallbacks(countDown);
        // If no listener is set by now, the ending is not reported, and with isFinished already
        // true no later call reports it.
        if (onFinishEvent != null) {
            onFinishEvent.onFinish(dAdvSummary.getUnid(), count);
        }
    }

    public void setOnFinishEvent(OnFinishEvent onFinishEvent) {
        this.onFinishEvent = onFinishEvent;
    }

    public interface OnFinishEvent {
        void onFinish(String tag, int count);
    }
}
