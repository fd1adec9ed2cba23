/*
 * Runs one downloaded game inside the engine. onCreate reads the game's identity from the launch
 * extras or from a restored bundle and chooses the orientation from the game data file. It then
 * starts a once-a-second play timer and shows a loading dialog; when that dialog finishes,
 * changeViewhHandler swaps in the game surface. Nearly all runtime state lives in the static
 * XGameValue and XVal fields, which this activity fills on start and clears in ExitGame. Exit runs
 * from the confirm dialog through handler into ExitGame. Login and recharge pages are opened for a
 * result, and the outcome reaches a single pending LoginCallBack.
 */
package engine.oplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.yzw.kk.R;

import engine.game.Cloud.OperationCloud;
import engine.game.data.DSaveFile;
import engine.game.scene.XOStart;
import engine.game.scene.XSGame;
import engine.rbrs.MapEmbedding;
import engine.rbrs.OAudio;
import engine.rbrs.OStreamToRes;
import engine.rbrs.OWRFile;
import engine.rbrs.XGameValue;
import engine.rbrs.XServerTime;

import meltera.activity.run.MySurfaceView;
import meltera.rt.XInput;
import meltera.rt.XVal;

import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.data.PayParamForWeb;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.share.cgshare.CGShareNew;
import main.opalyer.business.share.newingameshare.InGameShare;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.localnotify.Notify;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONObject;

public class OrgPlayerActivity extends Activity
{
	public CGShareNew			cgShare;
	public InGameShare			menuShare;
	private MySurfaceView		view;
	/**
	 * Static, so one value is shared by every instance; here it is only written to and read back
	 * from the instance-state bundle.
	 */
	public static String		gamePath;

	String						gameName;

	private GameLoadDialog		loadDialog;
	private Timer				timer;

	/**
	 * guid and ver feed GameTimeStatistics; they are kept in the saved bundle so a restored
	 * activity reports the same game.
	 */
	String						guid		= "";
	int							ver			= 0, gindex = 0;

	public String				author;

	/**
	 * When empty, the game directory is PathBase + gindex; otherwise it is PathBase + gindex +
	 * "_mod_" + idRecord. For example, gindex 12 with idRecord "a" gives "12_mod_a/".
	 */
	String						idRecord	= "";
	String						groupid		= "";

	/**
	 * Static hand-off between ExitGameHandel, which stores the code, and handler, which later
	 * passes it to ExitGame once the player confirms.
	 */
	static int					exitCode	= 0;

	public final int			ANDROID_BUILD_GINGERBREAD;

	private String				TAG			= "OrgPlayerActivity";

	/**
	 * Holds at most one pending callback; onActivityResult clears it after calling it, so each
	 * registration fires at most once.
	 */
	private LoginCallBack		loginCallBack;

	/**
	 * Gate that allows one recharge page at a time: openRechargePage clears it, and onCreate and
	 * the recharge result set it again.
	 */
	private boolean				canOpenRecharge;
	// 当前游戏是否为横版

	private boolean				isLandscape;

	/**
	 * The final fields GO_LOGIN, TIME and ANDROID_BUILD_GINGERBREAD have no initializer, so they
	 * must be assigned here. TIME is compared against gameTime ticks in ExitGame.
	 */
	public OrgPlayerActivity()
	{
		ANDROID_BUILD_GINGERBREAD = 9;
		GO_LOGIN = 1;
		tag = "memory";
		TIME = 900L;

		dialog = null;
		resumeGame = null;
		gindex = 0;
		guid = "";
		ver = 0;
		gameName = "";
		idRecord = "";
		groupid = "";
		sendFlower = 0;
		toast = null;
	}

	/**
	 * Must run only once per instance, after timer exists, because a TimerTask cannot be scheduled
	 * twice. Ticks start at once, so loading time also counts toward gameTime.
	 */
	private void PopLoadingWin()
	{
		timer.schedule(task, 0, 1000);

		loadDialog = new GameLoadDialog(this);
		loadDialog.SetFinishEvent(new GameLoadDialog.OnLoadFinish()
		{
			@Override
			public void OnFinish()
			{
				// Posting the message makes the view swap run on the handler's thread rather than
				// inside the dialog callback.
				changeViewhHandler.sendMessage(changeViewhHandler.obtainMessage());
			}
		});
		loadDialog.startLoad();
	}

	/**
	 * Reads the header of Game.bin0: after readMs it skips one int32, then reads width and height.
	 * For example, 1280x720 gives true, 720x1280 gives false, and a square size counts as
	 * landscape. Any read failure falls back to true.
	 */
	private boolean isLandscapeGame(int gindex, String idRecord)
	{
		try
		{
			String gamePath;
			if ("".equals(idRecord) || idRecord == null)
				gamePath = OrgConfigPath.PathBase + gindex + "/Data/Game.bin0";
			else
				gamePath = OrgConfigPath.PathBase + gindex + "_mod_" + idRecord + "/Data/Game.bin0";
			OWRFile wrFile = new OWRFile(gamePath);
			wrFile.readMs();
			wrFile.read_int32();
			int width = wrFile.read_int32();
			int height = wrFile.read_int32();
			wrFile.close_read();
			return width >= height;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Rebuilds the static engine state after the process is restored from a bundle. If no download
	 * record exists it returns early and leaves every static untouched.
	 */
	private void startGameFromBack()
	{
		try
		{
			XVal.isTV = false;

			XGameValue.isNew = true;

			DDownOverData downOverData = DownManager.NewInstance().getDownOverData(gindex, idRecord);
			if (downOverData == null)
			{
				return;
			}

			if ("".equals(idRecord) || null == idRecord)
			{
				XGameValue.GamePath = OrgConfigPath.PathBase + gindex + "/";
			} else
			{
				XGameValue.GamePath = OrgConfigPath.PathBase + gindex + "_mod_" + idRecord + "/";
			}

			XGameValue.GameName = gameName;
			XGameValue.GameGindex = gindex;
			XGameValue.GameGroupId = groupid;

			// GetHashRes runs before resFiles is taken, and the old map is cleared first so
			// entries from a previous game do not remain.
			XGameValue.resMap.clear();
			downOverData.GetHashRes();
			XGameValue.resMap = downOverData.resFiles;

			XGameValue.stos = new OStreamToRes();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The isShowing and !isGaming guard makes repeated finish messages build the surface only
	 * once. isGaming is set before the view is created.
	 */
	Handler	changeViewhHandler	= new Handler()
								{
									@Override
									public void handleMessage(Message msg)
									{
										if (loadDialog.isShowing() && !XGameValue.isGaming)
										{
											loadDialog.cancel();
											loadDialog.destory();

											System.gc();

											XVal.FPS = 30;
											XVal.isTV = false;

											XGameValue.isGaming = true;
											XGameValue.isGameLaunch = true;

											// XVal.context is this activity, set in onCreate. The
											// surface starts at the XOStart scene with the
											// engine's GWidth x GHeight size.
											view = new MySurfaceView((Activity) XVal.context, XVal.GWidth,
													XVal.GHeight, XOStart.class);

											view.setFocusable(true);
											view.requestFocus();
											setContentView(view);
										}
									}
								};

	/**
	 * Tears down a session in a set order. Play time is credited first, then audio stops and
	 * canRun is cleared, then cloud data is uploaded for logged-in users. Engine objects and
	 * static resources are disposed, and finally a result intent is returned. The statics are
	 * reset so the next launch starts clean.
	 */
	public void ExitGame(int code)
	{
		XGameValue.isGaming = false;

		// Only games that already have an important-game record get this session's seconds added
		// to their stored time.
		if (OrgGreenDaoUtil.queryImportantGame(gindex) != null)
		{
			ImportantGames imGame = OrgGreenDaoUtil.queryImportantGame(gindex);
			imGame.setGameTime(imGame.getGameTime() + XGameValue.gameTime);
			Notify.insertOrReplaceImportantGames(imGame);
		}

		OAudio.StopSE();
		OAudio.StopBGM();
		OAudio.StopBGS();
		OAudio.StopVoice();

		XVal.canRun = false;

		// Cloud updates and the extended-variable save run only while logged in; a guest's pending
		// variables are not written here.
		if (MyApplication.userData.login.isLogin)
		{
			if (DSaveFile.needSaveVarEx)
			{
				DSaveFile.SaveIVarsEx(false);
				DSaveFile.needSaveVarEx = false;
			}
			OperationCloud.getIntenface().updateExTimeNow();
			OperationCloud.getIntenface().updateEx(1);
			OperationCloud.getIntenface().UpLoadSaveHistory();
		}

		// OutOfMemoryError is caught as well, so the remaining cleanup still runs after a failing
		// dispose.
		try
		{
			if (XVal.manualUpdate != null)
			{
				XVal.manualUpdate.dispose();

				XVal.manualUpdate = null;
			}

			if (XVal.scene != null)
			{
				XVal.scene = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}

		OperationCloud.getIntenface().Dispose();

		MapEmbedding.dispose();

		if (XGameValue.logic != null)
		{
			XGameValue.logic.Dispose();
			XGameValue.logic = null;
		}
		if (XGameValue.canvas != null)
		{
			XGameValue.canvas = null;
		}
		if (XGameValue.font != null)
		{
			XGameValue.font.Dispose();
			XGameValue.font = null;
		}

		if (XGameValue.data != null)
		{

			XGameValue.data.saveMallLocalItems();
			XGameValue.data.Dispose();

			XGameValue.data = null;
		}

		if (XGameValue.resMap != null)
		{
			XGameValue.resMap.clear();
		}

		if (XGameValue.oafs != null)
		{
			XGameValue.oafs.clear();
		}
		if (XGameValue.oaf2 != null)
		{
			XGameValue.oaf2.clear();
		}
		// The isRecycled check keeps an already recycled bitmap from being recycled again.
		if (XGameValue.saveBitmap != null && !XGameValue.saveBitmap.isRecycled())
		{
			XGameValue.saveBitmap.recycle();
			XGameValue.saveBitmap = null;
		}

		XGameValue.stos = null;

		XGameValue.GamePath = "";
		XGameValue.isNew = false;
		XVal.IsUserBitmapFont = true;
		if (XGameValue.statistics != null)
		{
			XGameValue.statistics.writeData();
			XGameValue.statistics.dispose();
			XGameValue.statistics = null;
		}
		XServerTime.getInstance().dispose();
		GameTimeStatistics.NewInstance().writeData();
		GameTimeStatistics.NewInstance().dispose();
		try
		{
			// onDestroy also cancels the timer; nulling it here makes that second cancel skip.
			if (null != timer)
			{
				timer.cancel();
				timer = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		Intent it = new Intent();
		it.putExtra("gindex", XGameValue.GameGindex);
		it.putExtra("name", XGameValue.GameName);
		it.putExtra("type", code);
		it.putExtra("idRecord", idRecord);
		it.putExtra("groupid", groupid);
		it.putExtra("flower", sendFlower);
		System.gc();
		// The timer ticks every 1000 ms, so 900 ticks is about 15 minutes. A session of 900 or
		// more ticks returns RESULT_OK; 899 returns RESULT_CANCELED. Both carry the same extras.
		if (TIME <= XGameValue.gameTime)
		{
			((Activity) XVal.context).setResult(RESULT_OK, it);
		} else
		{
			((Activity) XVal.context).setResult(RESULT_CANCELED, it);
		}
		// Reset only after the result has been chosen, since the comparison above reads it.
		XGameValue.gameTime = 0;
		this.finish();
		// Cleared after finish, so any later code that casts XVal.context must not run for this
		// session.
		XVal.context = null;
		OLog.d(TAG, "exitgame finish");
	}

	/**
	 * Shows the exit dialog built in InitReBoxDoalog unless it is already visible, so
	 * InitReBoxDoalog must run first.
	 */
	public void ReBoxDialog(String content)
	{
		if (!dialog.isShowing())
			dialog.show();

	}

	/**
	 * Carries the prompt text in msg.obj, so ExitGameHandel can be called from any thread that can
	 * post to this handler.
	 */
	Handler	exitHandler	= new Handler()
						{
							@Override
							public void handleMessage(Message msg)
							{
								String content = (String) msg.obj;
								ReBoxDialog(content);
							}
						};

	Handler	handlerPopResume	= new Handler()
								{
									@Override
									public void handleMessage(Message msg)
									{
										if (!resumeGame.isShowing())
										{
											resumeGame.show();
										}
									}
								};

	/**
	 * Loads the data stored under 9999, the same value onSaveInstanceState saves under. It
	 * replaces the current scene with a fresh XSGame, then deletes that save so the resume offer
	 * is not repeated.
	 */
	Handler	handlerResumeGame	= new Handler()
								{
									@Override
									public void handleMessage(Message msg)
									{
										DSaveFile.LoadData(9999);
										if (XVal.scene != null)
										{
											XVal.scene.dispose();
										}
										XVal.scene = new XSGame();
										DSaveFile.deleteSaveFile(9999);
									}
								};

	/**
	 * Static, so every instance shares it. Clearing BackButton 50 ms after key-up leaves the flag
	 * set briefly for the engine to read.
	 */
	static Handler	handlerbackupHandler	= new Handler()
									{
										@Override
										public void handleMessage(Message msg)
										{
											XInput.BackButton = false;
										}
									};

	final int	GO_LOGIN;
	final long	TIME;
	public Dialog	dialog		= null, resumeGame = null;

	/**
	 * Builds both dialogs lazily and only once. Because they use XVal.context, this must run after
	 * onCreate has set it.
	 */
	void InitReBoxDoalog()
	{
		if (dialog == null)
		{
			dialog = new MaterialDialog.Builder(XVal.context)
					.title(com.cjj.R.string.app_name)
					.content(OrgUtils.getString(R.string.exit_game_1) + XGameValue.GameName + OrgUtils.getString(R.string.exit_game_2))
					.negativeColor(OrgUtils.getColor(R.color.grey_9FA1A5)).negativeText(R.string.cancel).onNegative(new SingleButtonCallback()
					{
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action)
						{
							dialog.dismiss();
						}
					}).positiveColor(OrgUtils.getColor(R.color.orange_2)).positiveText(R.string.yes).onPositive(new SingleButtonCallback()
					{
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action)
						{
							try
							{
								// isfinish stops onWindowFocusChanged from requesting the sensor
								// orientation again while the activity is leaving in portrait.
								isfinish = true;
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							XGameValue.isGaming = false;

							// The 50 ms delay lets the orientation request and the isGaming change
							// take effect before handler calls ExitGame(exitCode).
							handler.sendMessageDelayed(handler.obtainMessage(), 50);
						}
					}).build();
		}
		// Choosing "start from beginning" deletes the 9999 save, so that progress is discarded;
		// choosing "resume" hands off to handlerResumeGame.
		if (resumeGame == null)
		{
			resumeGame = new MaterialDialog.Builder(XVal.context).title(com.cjj.R.string.app_name).content(OrgUtils.getString(R.string.resume_game_progress))
					.negativeColor(OrgUtils.getColor(R.color.grey_9FA1A5)).negativeText(R.string.start_from_beginning).onNegative(new SingleButtonCallback()
					{
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action)
						{
							dialog.dismiss();
							DSaveFile.deleteSaveFile(9999);
						}
					}).positiveColor(OrgUtils.getColor(R.color.orange_2)).positiveText(R.string.resume).onPositive(new SingleButtonCallback()
					{
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action)
						{
							handlerResumeGame.sendMessage(handlerResumeGame.obtainMessage());
						}
					}).build();
		}
	}

	/**
	 * An empty or null markText is replaced by a default prompt that names the game. The code is
	 * stored in the static exitCode until the player confirms.
	 */
	public void ExitGameHandel(int code, String markText)
	{
		if (TextUtils.isEmpty(markText))
			markText = "是否退出 " + "【" + XGameValue.GameName + "】 ?";

		exitCode = code;
		Message msg = exitHandler.obtainMessage();
		msg.obj = markText;
		exitHandler.sendMessage(msg);

	}

	private String	tag				= "memory";

	/**
	 * Adds up the flowers reported by recharge results during the session; ExitGame returns the
	 * total under "flower".
	 */
	public int		sendFlower		= 0;

	/** 显示剩余内存 **/

	public void displayBriefMemory(final Context context)
	{
		if (context == null)
			return;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		Log.i(tag, "系统剩余内存:" + (Formatter.formatFileSize(context, info.availMem)));
		Log.i(tag, "系统剩余内存:" + (info.availMem));

		if (android.os.Build.VERSION.SDK_INT >= 16)
		{
			all = Formatter.formatFileSize(context, info.totalMem);
		}
		availableMemory = Formatter.formatFileSize(context, info.availMem);

		((Activity) XVal.context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				OrgToast.show(XVal.context, "total:" + all + "\n可用:" + availableMemory);
			}
		});

	}

	/**
	 * Static fields so the Runnable below can read the values written just before it is posted.
	 */
	static String	all;

	static String	availableMemory;

	private Toast	toast	= null;

	/**
	 * Runs on the Timer's background thread once a second, so gameTime counts elapsed seconds, not
	 * frames.
	 */
	TimerTask		task	= new TimerTask()
							{

								@Override
								public void run()
								{
									XGameValue.gameTime++;
									GameTimeStatistics.NewInstance().update();
								}
							};

	/**
	 * requestWindowFeature must come before any content is set; here it runs from onCreate well
	 * before changeViewhHandler calls setContentView. On KitKat and later, immersive sticky mode
	 * hides both system bars.
	 */
	public void Init()
	{

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else
		{
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}

	}

	/**
	 * Final step of the confirmed exit path; it reads the static exitCode stored by
	 * ExitGameHandel.
	 */
	Handler		handler		= new Handler()
							{
								@Override
								public void handleMessage(Message msg)
								{
									ExitGame(exitCode);
								}
							};

	Runnable	updateGame	= new Runnable()
							{
								@Override
								public void run()
								{
								}

							};

	boolean		isfinish	= false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
		{
			if (handler != null && !isfinish)
			{
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (isLandscape)
						{
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
							{
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
							}
						} else
						{
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
							{
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
							}
						}
					}
				}, 1000);
			}
			if (XGameValue.isGaming)
			{
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				{
					this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				}
			}
		}
	}

	/**
	 * Returns only heap the VM has not yet claimed. For example, a 256 MB max with 100 MB total
	 * gives 156 MB; free space inside the claimed heap is not counted.
	 */
	public long getCurAvailableMemory()
	{
		long maxMemory = Runtime.getRuntime().maxMemory();
		long totalMemory = Runtime.getRuntime().totalMemory();
		return (maxMemory - totalMemory);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		OLog.d(TAG, "onCreate");
		XVal.context = this;

		if (savedInstanceState != null)
		{ // 从Bundle中获取数据
			OLog.d(TAG, "exitgame");
			((MyApplication) this.getApplication()).recCommonVar(savedInstanceState);
			guid = savedInstanceState.getString("guid");
			ver = savedInstanceState.getInt("ver");
			gindex = savedInstanceState.getInt("gindex");
			gamePath = savedInstanceState.getString("gamePath");
			author = savedInstanceState.getString("auther");
			gameName = savedInstanceState.getString("gamename", OrgUtils.getString(com.cjj.R.string.app_name));

			idRecord = savedInstanceState.getString("idRecord");
			groupid = savedInstanceState.getString("groupid");

			// A restored process has lost its static engine state, so it is rebuilt here before
			// anything reads it.
			startGameFromBack();

		} else
		{
			// On a fresh launch each extra has a default, so a missing key gives an empty string
			// or 0 rather than null.
			Bundle b = this.getIntent().getExtras();
			guid = b.getString("guid", "");
			ver = b.getInt("ver", 0);
			gindex = b.getInt("gindex", 0);
			gamePath = b.getString("gamePath", "");
			author = b.getString("auther", "");
			gameName = b.getString("gamename", OrgUtils.getString(com.cjj.R.string.app_name));

			idRecord = b.getString("idRecord", "");
			groupid = b.getString("groupid", "");
		}
		XGameValue.GameGindex = gindex;
		XGameValue.GameGroupId = groupid;
		XGameValue.GameName = gameName;
		XGameValue.authorName = author;
		XGameValue.startTracking = false;
		// Lets engine code tell a restored launch from a fresh one.
		XGameValue.isStartFromBack = (savedInstanceState != null);
		XGameValue.canShowResume = true;
		XGameValue.canShowVersionConfirm = true;
		canOpenRecharge = true;

		XVal.DEBUG = false;

		// 获取当前的横竖屏状态
		// 判断游戏是否为横版
		isLandscape = isLandscapeGame(gindex, idRecord);
		if (isLandscape)
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
			{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		} else
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
			{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}
		}

		Init();

		// A daemon timer does not keep the process alive. It must exist before PopLoadingWin
		// schedules on it.
		timer = new Timer(true);
		XGameValue.gameTime = 0;
		GameTimeStatistics.NewInstance().SetGameTimeStatistics(guid, ver, gindex, true, groupid, idRecord);

		PopLoadingWin();
		InitReBoxDoalog();
		try
		{
			new Thread(updateGame).start();
		} catch (InternalError e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		final int GO_LOGIN = 1, ACTIVITY_RECHARGE_CODE = 39;
		if (requestCode == GO_LOGIN)
		{
			if (loginCallBack != null)
			{
				loginCallBack.callBack(0);
				loginCallBack = null;
			}
		} else if (requestCode == ACTIVITY_RECHARGE_CODE)
		{
			canOpenRecharge = true;
			boolean isFlowerSend = (resultCode == 48);
			if (isFlowerSend && null != data)
			{
				sendFlower += data.getIntExtra("flower", 0);
			}

			if (loginCallBack != null)
			{
				loginCallBack.callBack(resultCode == 48 ? 1 : 0);
				loginCallBack = null;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected void onResume()
	{
		if (isLandscape)
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
			{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		} else
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
			{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}
		}
		super.onResume();
		if (XGameValue.startTracking)
		{
			OrgSensors.appPlay(this, 2, "" + XGameValue.GameGindex, XGameValue.GameName, "" + GameTimeStatistics.NewInstance().ver, (null != XGameValue.dgameData) ? ("" + XGameValue.dgameData.author_uid) : null,
					(null != XGameValue.dgameData) ? (XGameValue.dgameData.author_name) : (XGameValue.authorName), 0, MyApplication.userData.login.isLogin ? XGameValue.statusAlreadyHave : -2, MyApplication.userData.login.isLogin ? XGameValue.statusHPFree : -2,
					MyApplication.userData.login.isLogin ? XGameValue.statusLimitFree : -2, 0);
		}

		Log.d(TAG, "onResume");
		OAudio.AudioStart();

		if (menuShare != null)
		{
			menuShare.cancelLoadingDialog();

		}
		if (cgShare != null)
		{
			cgShare.cancelLoadingDialog();
		}

		if (null != loadDialog)
		{
			loadDialog.isOnFront = true;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.d(TAG, "onPause");
		OrgSensors.appEndPlay(this, 2, "" + XGameValue.GameGindex, XGameValue.GameName, "" + GameTimeStatistics.NewInstance().ver, (null != XGameValue.dgameData) ? ("" + XGameValue.dgameData.author_uid) : null,
				(null != XGameValue.dgameData) ? (XGameValue.dgameData.author_name) : (XGameValue.authorName), 0, MyApplication.userData.login.isLogin ? XGameValue.statusAlreadyHave : -2, MyApplication.userData.login.isLogin ? XGameValue.statusHPFree
						: -2, MyApplication.userData.login.isLogin ? XGameValue.statusLimitFree : -2, GameTimeStatistics.NewInstance().timeEffective);

		OAudio.AudioStop();
		if (null != loadDialog)
		{
			Log.d("WEB", "onPauseAAA");
			loadDialog.isOnFront = false;
		}
		if (XGameValue.isGaming && DSaveFile.needSaveVarEx)
		{
			DSaveFile.SaveIVarsEx(true);
			DSaveFile.needSaveVarEx = false;
			DSaveFile.lastSaveVarExStartTime = System.currentTimeMillis();
		}
		if (XGameValue.data != null)
		{

			XGameValue.data.saveMallLocalItems();

		}
		try
		{
			if (XVal.scene != null)
				GameTimeStatistics.NewInstance().writeData();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.d(TAG, "onRestart");
		if (null != loadDialog)
		{
			loadDialog.isOnFront = true;
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.d(TAG, "onStart");

	}

	@Override
	protected void onDestroy()
	{
		if (null != timer)
		{
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		OLog.d(TAG, "onRestoreInstanceState  rec data");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		OLog.d(TAG, "onCreate  save data");
		((MyApplication) this.getApplication()).saveCommonVar(outState);
		outState.putString("guid", guid);
		outState.putInt("ver", ver);
		outState.putInt("gindex", gindex);
		outState.putString("gamePath", gamePath);
		outState.putString("auther", author);
		outState.putString("gamename", gameName);
		outState.putString("idRecord", idRecord);
		outState.putString("groupid", groupid);

		if (XGameValue.logic != null && XGameValue.logic.Story != null)
		{
			if (XGameValue.logic.Pos >= 0)
				DSaveFile.SaveData(9999);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{

		handlerbackupHandler.sendMessageDelayed(this.handlerbackupHandler.obtainMessage(), 50);
		{
			XInput.HomeButton = false;
			XInput.MenuButton = false;
		}

		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
		{
			XInput.OnTouchEnterKey = true;
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (loadDialog == null)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				XInput.BackButton = true;
				XInput.MenuButton = false;
				XInput.HomeButton = false;
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_HOME)
			{
				XInput.HomeButton = true;
				XInput.MenuButton = false;
				XInput.BackButton = false;
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MENU)
			{
				XInput.HomeButton = false;
				XInput.MenuButton = true;
				XInput.BackButton = false;
			} else
			{
				XInput.MenuButton = false;
				XInput.HomeButton = false;
				XInput.BackButton = false;
			}
		} else
		{
			return false;
		}

		return false;
	}

	/**
	 * Reuses one Toast, so quick repeated calls replace the text instead of queuing several
	 * toasts.
	 */
	public void showTextToast(final String msg)
	{
		((Activity) XVal.context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (toast == null)
				{
					toast = Toast.makeText(XVal.context, msg, Toast.LENGTH_SHORT);
				} else
				{
					toast.setText(msg);
				}

				toast.show();
			}
		});
	}

	/**
	 * callBackCode is 0 after login, or after a recharge without result 48; it is 1 after a
	 * recharge with result 48.
	 */
	public interface LoginCallBack
	{
		void callBack(int callBackCode);
	}

	/**
	 * Replaces any callback still pending, so only the latest caller is told.
	 */
	public void setLoginCallBack(LoginCallBack loginCallBack)
	{
		this.loginCallBack = loginCallBack;
	}

	/**
	 * Request code 1 matches the GO_LOGIN branch in onActivityResult.
	 */
	public void openLogin()
	{
		final int GO_LOGIN = 1;
		Intent it = new Intent();
		it.setClass(this, LoginNewActivity.class);
		this.startActivityForResult(it, GO_LOGIN);
	}

	/**
	 * Shows a network error and returns when there is no network or the shop URL is empty. It also
	 * returns without a message while another recharge page is open. Unknown types get an empty
	 * title.
	 */
	public void openRechargePage(String rechargeType, int preProNo, JSONObject goodsData)
	{
		String titleName = "";
		boolean isPortrait = false;
		if (!(NetworkUtils.isAvailable(this) && NetworkUtils.isConnected(this) && !TextUtils.isEmpty(MyApplication.webConfig.newPayGameShopUrl)))
		{
			((Activity) XVal.context).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					OrgToast.show(XVal.context, OrgUtils.getString(R.string.webpat_neterror));
				}
			});
			return;

		}

		if (!canOpenRecharge)
		{
			return;
		}
		canOpenRecharge = false;

		if (rechargeType.equals("flower"))
		{
			titleName = "浏览器-引擎送花";
		} else if (rechargeType.equals("mall"))
		{
			titleName = "浏览器-购买";
		} else if (rechargeType.equals("story"))
		{
			titleName = "浏览器-购买剧情锁";
		}

		final int ACTIVITY_RECHARGE_CODE = 39;

		Intent it = new Intent(this, BaseWebActivity.class);
		Bundle ee = new Bundle();
		ee.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.newPayGameShopUrl, "充值"));
		// isPortrait is true when GWidth exceeds GHeight and is passed to the page as "island".
		isPortrait = XVal.GWidth > XVal.GHeight;
		ee.putBoolean("island", isPortrait);

		ee.putString("place", "" + preProNo);
		ee.putString("pay_title", titleName);
		ee.putString("pay_params", PayParamForWeb.setParams("" + XGameValue.GameGindex, XGameValue.GameName, rechargeType, goodsData));
		it.putExtras(ee);
		this.startActivityForResult(it, ACTIVITY_RECHARGE_CODE);
	}

	/**
	 * Posts to handlerPopResume so the resume dialog is shown on that handler's thread, whatever
	 * thread calls this.
	 */
	public void popResumeGameDialog()
	{
		handlerPopResume.sendMessage(handlerPopResume.obtainMessage());
	}

}
