/*
 * Builds dialogs from a given content view or layout resource, and some constructors also set the
 * window's size and gravity. An InflateException while setting content is printed and swallowed,
 * which leaves the dialog without that content. The isShow flag is set only by the four-argument
 * gravity constructor. When it is true, onBackPressed ignores the back key, while touching outside
 * still cancels. Every other constructor leaves it false, so back behaves as in Dialog.
 */
package main.opalyer.CustomControl;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.yzw.kk.R;

/**
 * 自定义Dialog类
 */
public class MyDialog extends Dialog {
	private boolean isShow=false;
	public MyDialog(Activity context, View contentView, int themeResId) {
		this(context, contentView, themeResId, true);
	}

	/**
	 * Back-key cancelling is always enabled here; the cancelable argument only controls cancelling
	 * by an outside touch.
	 */
	public MyDialog(Activity context, View contentView, int themeResId, boolean cancelable) {
		super(context, themeResId);
		try {
			setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (InflateException e) {
			e.printStackTrace();
		}
		setCancelable(true);
		setCanceledOnTouchOutside(cancelable);
	}

	public MyDialog(Activity context, int res) {
		// Uses the fixed update_dialog theme and blocks cancelling by outside touch; back still
		// cancels.
		super(context, R.style.update_dialog);
		try {
			setContentView(res);
		} catch (InflateException e) {
			e.printStackTrace();
		}
		setCanceledOnTouchOutside(false);
	}

	public MyDialog(Activity context, int res, int gravity) {
		// Delegates with isShow false, so back cancels and outside touches do not.
		this(context, res, gravity, false);
	}
	
	@Override
	public void onBackPressed() {
		if (!isShow) {
			super.onBackPressed();
		}
	}
	
	public MyDialog(Activity context, int res, int gravity, boolean isShow){
		super(context, R.style.update_dialog);
		try {
			setContentView(res);
		} catch (InflateException e) {
			e.printStackTrace();
		}
		// 获取对话框当前的参数值
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// The window spans the full width, wraps its content height and sits at the given Gravity
		// value, such as Gravity.BOTTOM.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		params.gravity = gravity;
		dialogWindow.setAttributes(params);
		
		// Both branches reduce to setCanceledOnTouchOutside(isShow) plus storing isShow.
		if(isShow){
			this.setCanceledOnTouchOutside(true);
			this.isShow=isShow;
		}else{
			this.setCanceledOnTouchOutside(false);
			this.isShow=isShow;
		}
	}
	
	public MyDialog(Activity context, int width, int height, int layout,
					int style) {
		super(context, style);

		try {
			setContentView(layout);
		} catch (InflateException e) {
			e.printStackTrace();
		}
		// 获取对话框当前的参数值
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();

		// width and height go straight to the window, so they may be pixel sizes or LayoutParams
		// constants such as MATCH_PARENT.
		params.width = width;
		params.height = height;
		params.gravity = Gravity.CENTER;

		dialogWindow.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}

}
