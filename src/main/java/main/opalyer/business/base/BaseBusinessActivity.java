/*
 * Base screen for business pages: it inflates a shared frame holding a toolbar and a fill
 * container, hides the left and right title buttons, paints the status bar white and makes the
 * toolbar's navigation icon send a result and finish with the exit transition. Subclasses put
 * their own view in through setLayout and their text in through setTitle, and may change the title
 * width and the result code sent back. A global layout listener calls onNavigationBarStatusChanged
 * only after a posted runnable has set mLayoutComplete, and onDestroy removes that listener.
 */
package main.opalyer.business.base;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.rbrs.utils.SizeUtils;

public class BaseBusinessActivity extends BaseAppCpmpatActivity implements ViewTreeObserver.OnGlobalLayoutListener {
	protected Toolbar toolbar;
	protected RelativeLayout fill;
	protected TextView leftFun, titleTv, rightFun;
	protected View viewLine;
	private View content;
	private String title;
	private String TAG = "BaseBusinessActivity";
	/**
	 * Sent to setResult when the navigation icon is tapped, unless setResult is true; it starts at
	 * 0 and is changed through setResultCode.
	 */
	protected int resultCode = 0;
	/**
	 * Turns true only when the runnable posted to the content view runs, and until then
	 * onGlobalLayout returns at once.
	 */
	private boolean mLayoutComplete;
	/**
	 * When true, the navigation click skips setResult, so a result set elsewhere is kept.
	 */
	public boolean setResult = false;

	@Override
	protected void init() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this comes
		// before inflation; finishAfterTransition later plays the Slide exit transition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
			getWindow().setExitTransition(new Slide());
		}
		// Every subclass shares this frame, and its own content goes into fill through setLayout.
		content = LayoutInflater.from(this).inflate(R.layout.business_comment_layout, null);
		setContentView(content);
		content.post(new Runnable() {
			@Override
			public void run() {
				mLayoutComplete = true;
			}
		});
		content.getViewTreeObserver().addOnGlobalLayoutListener(this);
		leftFun = (TextView) findViewById(R.id.title_head_left);
		// Both title buttons start hidden, and setListener passes this activity as their click
		// listener.
		leftFun.setVisibility(View.GONE);
		rightFun = (TextView) findViewById(R.id.title_head_right);
		rightFun.setVisibility(View.GONE);
		fill = (RelativeLayout) findViewById(R.id.fill_Layout);
		fill.setVisibility(View.VISIBLE);
		setStatusBarColor(getResources().getColor(R.color.white));
		// setTooBar looks up views in the inflated frame, so it has to run after setContentView.
		setTooBar();

	}

	private void setTooBar() {
		toolbar = (Toolbar) findViewById(R.id.title_head_comment_layout);
		titleTv = (TextView) findViewById(R.id.title_head_comment_title);
		viewLine = findViewById(R.id.view_line_main);
		// The toolbar's own title is cleared so that the text shows only in titleTv, which
		// setTitle fills.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.mipmap.back_grey);
		Map<String, String> map = new HashMap<>();
		map.put("$element_content", "返回");
		// The toolbar's last child is read after setNavigationIcon, then logged and passed to
		// OrgSensors.clickProperties with the map as its properties.
		Log.e("-->sa.", toolbar.getChildAt(toolbar.getChildCount()-1).toString());
		OrgSensors.clickProperties(toolbar.getChildAt(toolbar.getChildCount()-1), map);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// resultCode is sent only while setResult is false; the finish then runs through
				// ActivityCompat.
				if (!setResult) {
					setResult(resultCode);
				}
				ActivityCompat.finishAfterTransition(BaseBusinessActivity.this);
			}
		});
	}


	@Override
	protected void setListener() {
		leftFun.setOnClickListener(this);
		rightFun.setOnClickListener(this);

	}

	@Override
	protected void findview() {
	}

	@Override
	protected void clickEvent(int id) {
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		} else {
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// removeOnGlobalLayoutListener exists only from API 16, so older versions skip the
			// removal.
			if (content != null && Build.VERSION.SDK_INT >= 16) {
				content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

		}
	}

	/**
	 * Compares the bottom of the visible window frame with the root view's height. A root height
	 * of 1920 and a frame bottom of 1794 give 126, so it returns true, and equal values return
	 * false. Null content or any exception also returns false.
	 */
	protected boolean onNavigationBarStatusChanged() {
		try {
			if (content != null) {
				Rect rect = new Rect();
				content.getWindowVisibleDisplayFrame(rect);
				int contentViewInvisibleHeight = rect.bottom;
				int rootViewHeight = content.getRootView().getHeight();
				return (rootViewHeight - contentViewInvisibleHeight) > 0;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Converts the dp width to pixels and centers titleTv in the toolbar at that fixed width, with
	 * a wrapped height.
	 */
	public void setTitleWidth(int dp) {
		Toolbar.LayoutParams lp = new Toolbar.LayoutParams(SizeUtils.dp2px(this, dp), Toolbar.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		titleTv.setLayoutParams(lp);
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Each call adds one more child to fill and keeps the earlier ones.
	 */
	public void setLayout(View layout) {
		fill.addView(layout);
	}

	@Override
	public void setTitle(CharSequence title) {
		// The text goes into the custom title view and is also passed to the activity's own
		// setTitle.
		titleTv.setText(title);
		super.setTitle(title);
	}

	@Override
	public void onGlobalLayout() {
		if (!mLayoutComplete) {
			return;
		}
		onNavigationBarStatusChanged();
	}
}
