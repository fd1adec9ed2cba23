/*
 * Inflates a tip layout, puts the given text in it and adds it to a caller-supplied RelativeLayout
 * at full width and height. A click on the layout's background view removes that same inflated
 * view from the parent. The inflater made in the constructor is reused for every show call.
 */
package main.opalyer.splash.EveryDayTip;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

/**
 * Full-screen tip overlay; tapping its background removes it again.
 */
public class EveryDayTip {
    LayoutInflater inflater;

    public EveryDayTip(Context context) {
        // The context must be an Activity; any other Context makes this cast throw.
        inflater = ((Activity) context).getLayoutInflater();
    }

    public void show(RelativeLayout view, String info, Context context) {
        View v = inflater.inflate(R.layout.org_toast_tip_layout, null);
        TextView info_tv = (TextView) v.findViewById(R.id.tip_text);
        info_tv.setText(info);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);

        v.setY(0);
        v.setX(0);
        ((RelativeLayout)v.findViewById(R.id.tip_back_bg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p) {
                view.removeView(v);
            }
        });

        view.addView(v, params);
    }
}
