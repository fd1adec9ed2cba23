// Stand-in for the Xiaomi game-centre SDK's text view: a TextView, optionally clickable.
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MiTextView extends TextView {

    public MiTextView(Context context) {
        super(context);
    }

    public MiTextView(Context context, View.OnClickListener clickListener) {
        super(context);
        setOnClickListener(clickListener);
    }
}
