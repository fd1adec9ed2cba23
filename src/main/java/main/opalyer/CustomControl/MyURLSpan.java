package main.opalyer.CustomControl;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import main.opalyer.business.ActivityControl;

/**
 * Link span that opens its URL inside the app (game detail, channel, user page or the in-app web
 * page, as ActivityControl decides) instead of handing it to an outside browser.
 */
public class MyURLSpan extends URLSpan {

    private final Context context;

    public MyURLSpan(String url, Context context) {
        super(url);
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Context target = context != null ? context : widget.getContext();
        ActivityControl.openUrl(target, getURL(), true);
    }
}
