/*
 * Screen that shows the activity_muccy_book_web layout and looks up its SDK WebView: onCreate sets
 * the layout, then init finds the view and calls setListener, which does nothing.
 */
package main.opalyer.business.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.yzw.kk.R;

import main.opalyer.business.base.view.BaseAppCpmpatActivity;

public class MuccyWebActivity extends BaseAppCpmpatActivity {

    private WebView muccyWebview;

    @Override
    protected void init() {
        findview();
        setListener();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, since findview reads the WebView from it.
        setContentView(R.layout.activity_muccy_book_web);
        init();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findview() {
        muccyWebview = (WebView)findViewById(R.id.muccy_webview);
    }

    @Override
    protected void clickEvent(int id) {

    }
}
