/*
 * Builds a popup dialog in which the user picks how many flowers to send to a game (one, a
 * per-game preset, or a typed count), sends them and animates the result. The constructor starts
 * two daemon threads: one loads the preset count and one fetches the user's sent-flower record,
 * and each reports back through its own Handler. Those handlers, and the send-result handler
 * tip_getFlower, are bound to the looper of the thread that builds the dialog, so their view
 * updates run there. onClick changes chooseID and the highlighted option, sendFlower registers a
 * callback on SendFlower and then sends, and destory clears pending messages when the dialog goes
 * away.
 */
package main.opalyer.business.H5GamePlayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tendcloud.tenddata.TCAgent;
import com.yzw.kk.R;

import engine.GameFlowers.DGameUserFlower;
import engine.GameFlowers.SendFlower;
import engine.oplayer.OrgPlayerActivity;
import engine.rbrs.DGameDataAll;
import engine.rbrs.XGameValue;

import java.util.HashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.rbrs.utils.ScreenUtils;

public class ApopSendFlowerForH5 implements View.OnClickListener, Animation.AnimationListener{
	private LayoutInflater inflater;
	private LinearLayout view;
	private MaterialDialog dialog;
	private Context context;
	private TextView haveFlowerTxt, haveSendedFlowerTxt, toShopTxt, chooseOneFlowerTxt, chooseTenFlowerTxt,
			sendOneFlowerSucessTxt, sendTenFlowerSucessTxt, remindTxt, sendDiyFlowerSucessTxt, sendFlowerTxt;
	private EditText chooseDiyFlowerEdi;
	private LinearLayout chooseDiyFlowerLL;
	/**
	 * The selected option drives chooseBack highlighting, the send count in sendFlower and which
	 * label gamEffects animates.
	 */
	private int chooseID;					//0-自定义 1-1朵  2-setFlower朵
	private int gindex;
	private int setFlower = 10;
	private DGameUserFlower getUserFlowerCount;
	private OnSendFinish onsendFinish;
	/**
	 * Spendable total is restFlowers parsed as a float plus restRainbow; for example, "12" and 3
	 * give 15. The remind label compares the chosen count against it.
	 */
	private float count;
	private String groupId = "";
	private String idRecord = "";
	private AnimationSet animationComplex;
	private DGameDataAll dataAll;
	private int place;
	/**
	 * Last custom count that was sent successfully, kept so gamEffects can show it as "+n".
	 */
	private int sentDiyFlower;
	/**
	 * Runs on the constructing thread's looper, so it cannot run until the constructor has
	 * returned, and by then initLayout has set chooseTenFlowerTxt.
	 */
	Handler getDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(dataAll != null){
				String gamePath;
				// A save id selects the mod folder; for example, gindex 5 and idRecord "abc" give
				// PathBase + "5_mod_abc/", and otherwise the path is PathBase + "5/".
				if (!"".equals(idRecord) && idRecord != null) {
					gamePath = OrgConfigPath.PathBase + gindex + "_mod_" + idRecord + "/";
				} else {
					gamePath = OrgConfigPath.PathBase + gindex + "/";
				}
				int n = SendFlower.ReadDownOverFlowersCon(gamePath);
				// A preset count of 1 or less falls back to 10; for example, 3 stays 3, and 0 or 1
				// becomes 10.
				if (n > 1) {
					setFlower = n;
				} else {
					setFlower = 10;
				}
				chooseTenFlowerTxt.setText("  x" + setFlower);
			}
		}
	};
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (haveSendedFlowerTxt != null) {
				haveSendedFlowerTxt.setVisibility(View.VISIBLE);
				// Shown sent count is num minus tanhuaFlowerNum; for example, 30 and 5 display 25.
				haveSendedFlowerTxt.setText(OrgUtils.getString(context ,R.string.send_flower_have_send) + (getUserFlowerCount.num - getUserFlowerCount.tanhuaFlowerNum)+ OrgUtils.getString(context , R.string.share_duo));
			}
		};
	};

	public interface OnSendFinish{
		public void OnFinish(int n);
	}

	/**快速构造
	 * @param tem_context   上下文
	 * @param index			游戏ID
	 * @param horVer		true--横屏   false--竖屏
	 * @param tem_groupId	组id
	 * @param tem_idRecord  存档ID
	 * @param place			所在类型
	 */
	public ApopSendFlowerForH5(Context tem_context, final int index, boolean horVer, String tem_groupId, String tem_idRecord, int place){
		// The fetch threads started below capture index and read gindex and idRecord, so these
		// fields are assigned before they start.
		gindex = index;
		// The dialog opens with the single-flower option selected.
		chooseID = 1;
		context = tem_context;
		groupId = tem_groupId;
		idRecord = tem_idRecord;
		this.place = place;
		getSetFlower();
		getHaveSendedFlower(index);
		inflater = (LayoutInflater) tem_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (horVer) {
			LinearLayout landscapePlayerSendFlower = (LinearLayout)inflater.inflate(R.layout.menu_pop_sendflower_land, null);
			view = (LinearLayout) landscapePlayerSendFlower.findViewById(R.id.menu_pop_sendflower);
		}else {
			LinearLayout portraitPlayerSendFlower = (LinearLayout)inflater.inflate(R.layout.menu_pop_sendflower, null);
			view = (LinearLayout) portraitPlayerSendFlower.findViewById(R.id.menu_pop_sendflower);
		}

		animationComplex = new AnimationSet(true);
		initLayout();
		dialog = new MaterialDialog.Builder(context).build();
		dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
		// The width is set on the window's attribute object. Landscape uses 1.1 times the screen
		// height (720 gives 792), and portrait uses 0.89 times the width (1080 gives 961).
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		if (horVer) {
			p.width = (int)(ScreenUtils.getScreenHeight(context) * 1.1);
		}else {
			p.width = (int)(ScreenUtils.getScreenWidth(context) * 0.89);
		}
		p.gravity = Gravity.CENTER;
		dialog.getWindow().setWindowAnimations(R.style.popMenuAnim);
	}

	/**
	 * Resets all three options to the grey border, then gives the orange border only to the option
	 * matching chooseID. Any other id leaves all three grey.
	 */
	private void chooseBack() {
		chooseDiyFlowerLL.setBackgroundResource(R.drawable.tv_shape_corner_grey_side);
		chooseOneFlowerTxt.setBackgroundResource(R.drawable.tv_shape_corner_grey_side);
		chooseTenFlowerTxt.setBackgroundResource(R.drawable.tv_shape_corner_grey_side);
		if (chooseID == 0) {
			chooseDiyFlowerLL.setBackgroundResource(R.drawable.tv_shape_coner_orange_side);
		}else if (chooseID == 1) {
			chooseOneFlowerTxt.setBackgroundResource(R.drawable.tv_shape_coner_orange_side);
		}else if (chooseID == 2) {
			chooseTenFlowerTxt.setBackgroundResource(R.drawable.tv_shape_coner_orange_side);
		}
	}

	/**获取已送花数量*/
	private void getHaveSendedFlower(final int index){
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread, so the network fetch does not block it. The cache write
				// happens before the handler is told to refresh the label.
				getUserFlowerCount = SendFlower.GetUserFlowerCount(index, MyApplication.userData.login.token);
				getUserFlowerCount.WriteCache();
				handler.sendMessage(handler.obtainMessage());
			}
		};
		Thread th = new Thread(runnable);
		th.setDaemon(true);
		th.start();
	}
	/**获取送花数量*/
	private void getSetFlower(){
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Uses the shared game data when present, and otherwise an empty DGameDataAll, so
				// getDataHandler's non-null check passes either way.
				dataAll = XGameValue.dgameData;
				if (dataAll == null){
					dataAll = new DGameDataAll();
				}
				getDataHandler.sendMessage(getDataHandler.obtainMessage());
			}
		};
		Thread th = new Thread(runnable);
		th.setDaemon(true);
		th.start();
	}

	private void initLayout(){
		haveFlowerTxt = (TextView) view.findViewById(R.id.menu_pop_haveallflower_show);
		haveSendedFlowerTxt = (TextView) view.findViewById(R.id.menu_pop_sendedflower);
		toShopTxt = (TextView) view.findViewById(R.id.menu_pop_getmore);
		chooseDiyFlowerLL = (LinearLayout) view.findViewById(R.id.menu_pop_senddiyflower_ll);
		chooseDiyFlowerEdi = (EditText) view.findViewById(R.id.menu_pop_senddiyflower);
		chooseOneFlowerTxt = (TextView) view.findViewById(R.id.menu_pop_sendoneflower);
		chooseTenFlowerTxt = (TextView) view.findViewById(R.id.menu_pop_sendtenflower);
		chooseDiyFlowerEdi.setImeOptions(EditorInfo.IME_ACTION_DONE);
		sendOneFlowerSucessTxt = (TextView) view.findViewById(R.id.menu_pop_sendoneflower_sucess);
		sendTenFlowerSucessTxt = (TextView) view.findViewById(R.id.menu_pop_sendtenflower_sucess);
		sendDiyFlowerSucessTxt = (TextView) view.findViewById(R.id.menu_pop_senddiyflower_sucess);
		remindTxt = (TextView) view.findViewById(R.id.menu_pop_txt_remind);
		sendFlowerTxt = (TextView) view.findViewById(R.id.menu_pop_txt_send);
		sendOneFlowerSucessTxt.setVisibility(View.INVISIBLE);
		sendTenFlowerSucessTxt.setVisibility(View.INVISIBLE);
		sendDiyFlowerSucessTxt.setVisibility(View.INVISIBLE);
		// The reminder starts visible only when both restFlowers is "0" and the rainbow count is
		// 0.
		if (MyApplication.userData.login.restFlowers.equals("0") && MyApplication.userData.login.restRainbow == 0) {
			remindTxt.setVisibility(View.VISIBLE);
		}else {
			remindTxt.setVisibility(View.GONE);
		}
		haveFlowerTxt.setText(MyApplication.userData.login.restFlowers  + OrgUtils.getString(context , R.string.share_duo) + OrgUtils.getString(context ,R.string.flowers));
		//若已获取到送花记录，则显示已送花数量
		if (getUserFlowerCount != null) {
			haveSendedFlowerTxt.setVisibility(View.VISIBLE);
			haveSendedFlowerTxt.setText(OrgUtils.getString(context ,R.string.send_flower_have_send) + (getUserFlowerCount.num - getUserFlowerCount.tanhuaFlowerNum) + OrgUtils.getString(context ,R.string.share_duo));
		}
		count = ((TextUtils.isEmpty(MyApplication.userData.login.restFlowers)) ? 0 : Float.valueOf(MyApplication.userData.login.restFlowers));
		count += MyApplication.userData.login.restRainbow;
		// Re-checks the typed count on every edit; for example, typing 20 with count 15 shows the
		// reminder, and typing 10 hides it. Empty text leaves the reminder as it was.
		chooseDiyFlowerEdi.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				final String setDiyFlower = chooseDiyFlowerEdi.getText().toString(); // 自定义个数
				if (!TextUtils.isEmpty(setDiyFlower)) {
					float c = Float.valueOf(setDiyFlower);
					if (ApopSendFlowerForH5.this.count < c) {
						remindTxt.setVisibility(View.VISIBLE);
					}else {
						remindTxt.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		toShopTxt.setOnClickListener(this);
		chooseDiyFlowerEdi.setOnClickListener(this);
		chooseDiyFlowerLL.setOnClickListener(this);
		chooseOneFlowerTxt.setOnClickListener(this);
		chooseTenFlowerTxt.setOnClickListener(this);
		sendFlowerTxt.setOnClickListener(this);
	}

	/**根据选项进行送花*/
	private void sendFlower(){
		// The count comes from chooseID: the parsed text for 0, 1 for 1, setFlower for 2, and 0
		// for any other id.
		int flowerNum = 1;
		if (chooseID == 0) {
			final String setDiyFlower = chooseDiyFlowerEdi.getText().toString(); // 自定义个数
			if (TextUtils.isEmpty(setDiyFlower)) {
				showMsg(OrgUtils.getString(context ,R.string.send_flower_tip1));
				return;
			}
			// Parsed as an integer here, while the text watcher parses it as a float for the
			// reminder check.
			flowerNum = Integer.valueOf(setDiyFlower);
			// Counts below 1 are rejected here.
			if (flowerNum <= 0) {
				showMsg(OrgUtils.getString(context ,R.string.send_flower_tip2));
				return;
			}
		}else if (chooseID == 1) {
			flowerNum = 1;
		}else if (chooseID == 2) {
			flowerNum = setFlower;
		}else {
			flowerNum = 0;
		}
		// Captured copies fix the option and count at send time, so later clicks that change
		// chooseID do not alter what the result handler reports.
		final int sendFlowerFinal = flowerNum;
		final int sendChooseFinal = chooseID;
		// The callback is registered before SendFlowers is called, so it is in place when the send
		// reports back.
		SendFlower.SetOnSendFlowersCallBack(new SendFlower.SendFlowersCallBack() {
			@Override
			public void OnSendFlowersFinish(int tip, int result, Context tem_context) {
				// Refreshes the sent count from the server before the local display is updated
				// through the handler.
				SendFlower.GetSendFlowerCount(gindex, MyApplication.userData.login.token, false);
				try {
					// The result is passed through tip_getFlower so that the view updates run on
					// its looper. what carries tip, arg1 carries the result, and obj carries the
					// chosen option and count.
					Message m = tip_getFlower.obtainMessage();
					m.what = tip;
					m.arg1 = result;
					m.obj = new int[]{sendChooseFinal, sendFlowerFinal};
					tip_getFlower.sendMessage(m);

					HashMap<String, Object> map = new HashMap<>();
					map.put(OrgUtils.getString(tem_context, R.string.username), MyApplication.userData.login.userName);
					map.put("gindex", gindex);
					TCAgent.onEvent(tem_context, "主界面-橙光菜单", "送花成功:" + result + "朵", map);
					// The listener is called only when tip is 1, with the count requested rather
					// than the count the server returned.
					if (m.what == 1 && onsendFinish != null) {
						onsendFinish.OnFinish(sendFlowerFinal);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		SendFlower.SendFlowers(context, flowerNum, gindex, MyApplication.userData.login.token, groupId, place);
	}

	/**显示Toast信息*/
	private void showMsg(String msg){
		OrgToast.show(context,msg);
	}
	
	/**
	 * Handles each send result. On success it adds the returned count to the cached record and to
	 * the player activity's sendFlower total, refreshes both labels and plays the animation for
	 * the chosen option. Any other what value shows the failure toast.
	 */
	final Handler tip_getFlower = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				showMsg(OrgUtils.getString(context ,R.string.send_flower_send_success));
				int sendFlower = 0;
				int sendWildFlower = 0;
				try {
					sendFlower = msg.arg1;
					// The message built in sendFlower sets only what, arg1 and obj, so arg2 reads
					// 0 on that path and wildFlowerNum gains nothing.
					sendWildFlower = msg.arg2;
				} catch (Exception e) {
					e.printStackTrace();
				}
				getUserFlowerCount.num += sendFlower;
				getUserFlowerCount.wildFlowerNum += sendWildFlower*100;
				if (context instanceof OrgPlayerActivity){
					((OrgPlayerActivity)context).sendFlower += sendFlower;
				}
				int show ;
				int[] sent = (int[]) msg.obj;
				// The three branches differ only in how much freshFlowerNum grows (the typed
				// count, 1, or sent[1]) and in which view is animated.
				if (sent[0] == 0) { // 自定义个数
					int setDiyFlower = sent[1]; // 自定义个数
					sentDiyFlower = setDiyFlower;
					getUserFlowerCount.freshFlowerNum += setDiyFlower;
					// The remaining count is read from the login data as an integer at this point,
					// rather than computed from count.
					show = Integer.valueOf(MyApplication.userData.login.restFlowers);
					haveFlowerTxt.setText(show + OrgUtils.getString(context ,R.string.share_duo) + OrgUtils.getString(context ,R.string.flowers));
					haveSendedFlowerTxt.setText(OrgUtils.getString(context ,R.string.send_flower_have_send) + (getUserFlowerCount.num - getUserFlowerCount.tanhuaFlowerNum) + OrgUtils.getString(context ,R.string.share_duo));
					gamEffects(chooseDiyFlowerLL);
				}else if (sent[0] == 1) {
					getUserFlowerCount.freshFlowerNum += 1;
					show = Integer.valueOf(MyApplication.userData.login.restFlowers);
					haveFlowerTxt.setText(show + OrgUtils.getString(context ,R.string.share_duo) + OrgUtils.getString(context ,R.string.flowers));
					haveSendedFlowerTxt.setText(OrgUtils.getString(context ,R.string.send_flower_have_send) + (getUserFlowerCount.num - getUserFlowerCount.tanhuaFlowerNum) + OrgUtils.getString(context ,R.string.share_duo));
					gamEffects(chooseOneFlowerTxt);
				}else if (sent[0] == 2) {
					getUserFlowerCount.freshFlowerNum += sent[1];
					show = Integer.valueOf(MyApplication.userData.login.restFlowers);
					haveFlowerTxt.setText(show + OrgUtils.getString(context ,R.string.share_duo) + OrgUtils.getString(context ,R.string.flowers));
					haveSendedFlowerTxt.setText(OrgUtils.getString(context ,R.string.send_flower_have_send) + (getUserFlowerCount.num - getUserFlowerCount.tanhuaFlowerNum) + OrgUtils.getString(context ,R.string.share_duo));
					gamEffects(chooseTenFlowerTxt);
				}
			}else {
				showMsg(OrgUtils.getString(context ,R.string.send_flower_send_fail));
			}
			
		};
	};

	public void SetOnFinish(OnSendFinish finish){
		this.onsendFinish = finish;
	}

	public void ShowDialog(){
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**移除各handler中未处理的消息*/
	public void destory(){
		if (getDataHandler != null) {
			getDataHandler.removeCallbacksAndMessages(null);
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (tip_getFlower != null) {
			tip_getFlower.removeCallbacksAndMessages(null);
		}
	}

	/**送花动画*/
	public void gamEffects(View view){
		// Cancels an animation that is still running before a new set replaces it, so a quick
		// second success restarts the effect.
		if (animationComplex.hasStarted() && !animationComplex.hasEnded()) {
			animationComplex.cancel();
		}

		animationComplex = new AnimationSet(true);

		// X stays at a fixed offset from the single-flower option's width; for example, widths 100
		// and 80 give 20. Y moves up 20 pixels, from getY()-20 to getY()-40, while alpha fades
		// from 1 to 0 over 700 ms.
		TranslateAnimation animation = new TranslateAnimation(chooseOneFlowerTxt.getWidth() - view.getWidth(), chooseOneFlowerTxt.getWidth() - view.getWidth(), view.getY() - 20, view.getY() - 40);
		AlphaAnimation animationAlp = new AlphaAnimation(1, 0);
		animation.setDuration(700);
		animationAlp.setDuration(700);
		animationComplex.addAnimation(animation);
		animationComplex.addAnimation(animationAlp);
		animationComplex.setAnimationListener(this);
		if (view == chooseDiyFlowerLL) {
			// The custom label shows the count that was sent. The fixed option shows the current
			// setFlower.
			sendDiyFlowerSucessTxt.setText("+" + String.valueOf(sentDiyFlower));
			sendDiyFlowerSucessTxt.setVisibility(View.VISIBLE);
			sendDiyFlowerSucessTxt.startAnimation(animationComplex);

		}else if (view == chooseOneFlowerTxt) {
			// The single-flower label keeps its layout text, since the count is always one.
			sendOneFlowerSucessTxt.setVisibility(View.VISIBLE);
			sendOneFlowerSucessTxt.startAnimation(animationComplex);
		}else if (view == chooseTenFlowerTxt) {
			sendTenFlowerSucessTxt.setText("+" + String.valueOf(setFlower));
			sendTenFlowerSucessTxt.setVisibility(View.VISIBLE);
			sendTenFlowerSucessTxt.startAnimation(animationComplex);
		}

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Hides all three labels whichever one animated, so no leftover "+n" stays on screen.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		sendOneFlowerSucessTxt.setVisibility(View.INVISIBLE);
		sendTenFlowerSucessTxt.setVisibility(View.INVISIBLE);
		sendDiyFlowerSucessTxt.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		// Cancelling the dialog first also fires any listener set through setDialogCancelListener,
		// and then the recharge shop opens.
		if (v.getId() == R.id.menu_pop_getmore) { // 去商店
			dialog.cancel();
			Intent intent = new Intent();
			intent.setClass(context, RechargeShopActivity.class);
			context.startActivity(intent);
		}else if (v.getId() == R.id.menu_pop_sendoneflower) { // 选择送一朵
			chooseID = 1;
			// Shows the reminder when the spendable total cannot cover one flower, and for the
			// preset option below, when it is less than setFlower; for example, count 8 against
			// setFlower 10 shows it.
			if (count < 1) {
				remindTxt.setVisibility(View.VISIBLE);
			}else {
				remindTxt.setVisibility(View.GONE);
			}
			chooseBack();
		}else if (v.getId() == R.id.menu_pop_sendtenflower) { // 选择送setFlower朵
			chooseID = 2;
			if (count < setFlower) {
				remindTxt.setVisibility(View.VISIBLE);
			}else {
				remindTxt.setVisibility(View.GONE);
			}
			chooseBack();
		}else if (v.getId() == R.id.menu_pop_senddiyflower_ll) { // 选择自定义个数
			chooseID = 0;
			chooseBack();
		}else if (v.getId() == R.id.menu_pop_txt_send) { // 送花
			sendFlower();
		}else if (v.getId() == R.id.menu_pop_senddiyflower) {
			chooseID = 0;
			chooseBack();
		}
	}

	public void setDialogCancelListener(DialogInterface.OnCancelListener listener){
		dialog.setOnCancelListener(listener);
	}
}
