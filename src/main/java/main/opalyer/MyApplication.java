/*
 * Sets up the process-wide state at startup and tracks activities through its own lifecycle
 * callbacks. The constructor creates the web config and dev-environment objects. onCreate then
 * sets AppContext, reads the release flag, installs the crash handler and the notification
 * manager, and runs the SDK initializers. Created activities are appended to the static
 * allActivities list, oldest first, and removed by identity when destroyed; the finish helpers and
 * the current-activity getters read that list. A started/stopped counter detects the return to the
 * foreground and triggers an account check on a background thread, while recCommonVar and
 * saveCommonVar restore and persist config and login data through two files in the app's files
 * directory.
 */
package main.opalyer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cc.mipay.MIPayInfo;

import cn.shuzilm.core.Main;

import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.AppUtilityData;
import main.opalyer.Data.DWebConfig;
import main.opalyer.NetWork.OrgOkhttp.WebFac.OKHttpGet;
import main.opalyer.ResLoad.ImageSize;
import main.opalyer.Root.ADTDStatistical;
import main.opalyer.Root.CrashException;
import main.opalyer.Root.Notification.AppNotificationManager;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.Root.sensors.data.SensorsData;
import main.opalyer.business.DevEn.AppDevEnvironment;
import main.opalyer.business.accountcheck.AccountCheckUtils;
import main.opalyer.business.base.view.BaseAppCpmpatActivity;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.channeltype.fragments.channelrank.data.RankTidData;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.friendly.home.FriendlyActivity;
import main.opalyer.business.liveness.LivenessPager;
import main.opalyer.db.OrgGreenDaoUtil;
import main.opalyer.homepager.first.nicechioce.data.WelgareAd;
import main.opalyer.push.jpush.OrgJPush;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.AppUtils;
import main.opalyer.rbrs.utils.FileUtils;

/**
 * Description:整个项目的Application初始化数据
 */
public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
	public static final String KEY_SHUMENG_APIKEY = "YOUR_SHUMENG_API_KEY";
	private  String TAG = "MyApplication";
	/**
	 * Set in onCreate from getApplicationContext(); the static helpers that read it fail or return
	 * defaults if called before then.
	 */
	public static Context           AppContext;
	/**
	 * Stays false unless getRelease finds a versionName without "debug".
	 */
	public static boolean           isRelease = false;
	public static DWebConfig        webConfig;
	public static AppUtilityData	userData;
	public static AppUtils.AppInfo appInfo;
	/**
	 * Ordered oldest first: new activities are appended in onActivityCreated, so the last element
	 * is the top of the stack.
	 */
	public static List<Activity> allActivities = new ArrayList<>();
	/**
	 * Number of activities currently started and not yet stopped; 0 means nothing of the app is
	 * visible.
	 */
	public static int            mFinalCount;
	public static RankTidData     rankTidData;
	public static AppDevEnvironment appDevEnvironment;
	public static String          SHUMENG_DID = "";
	public static WelgareAd welgareAd;
	public static SensorsData sensorsData;
	static        AppNotificationManager notificationManager;

	/**
	 * True until the first splash-plus-main start sequence has triggered the startup account
	 * check.
	 */
	private boolean isFirst = true;
	/**
	 * Set true when the started count has just become 1, so the next start can skip the entries
	 * that belong to that transition.
	 */
	public boolean isBackground = false;

	public final String WEBC_KEY      = "webc";
	public final String LOGIN_KEY     = "login";
	public final String DOWN_OVER_KEY = "down_over";
	public final String DOWN_ING_KEY  = "down_ing";


	/**
	 * Runs before attachBaseContext and onCreate, so webConfig and appDevEnvironment are non-null
	 * as early as possible.
	 */
	public MyApplication() {
		OLog.d(TAG, "MyApplication init");
		webConfig = new DWebConfig();
		appDevEnvironment = new AppDevEnvironment();
	}

	/**
	 * Finishes the top activity and drops it from the list at once; returns false when the list is
	 * empty.
	 */
	public static boolean finishActivity() {
		if (allActivities.size() > 0) {
			allActivities.get(allActivities.size() - 1).finish();
			allActivities.remove(allActivities.size() - 1);
			return true;
		}
		return false;
	}

	/**
	 * Index size-i-1 runs from the last entry down to index 1, so every activity except the oldest
	 * is finished; entries leave the list later through onActivityDestroyed.
	 */
	public static void finishAllActivity() {
		for (int i = 0; i < allActivities.size() - 1; i++) {
			allActivities.get(allActivities.size() - i - 1).finish();
		}
	}

	//获取指定pid的进程名
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	/**
	 * Prefers the channel reported by TCAgentData and falls back to the TD_CHANNEL_ID manifest
	 * meta-data; "unknown chanel" is returned only when the package lookup fails.
	 */
	public static String getChanel(Context context) {
		String channel = TCAgentData.getChannel(context);
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return appInfo.metaData.getString("TD_CHANNEL_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "unknown chanel";
		}
	}

	public static boolean getIsSaveLogDodel() {
		try {
			// True for non-release builds, or for release builds whose channel is "t"; any
			// exception, such as AppContext not yet set, yields false.
			return !isRelease || getChanel(AppContext).equals("t");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static AppNotificationManager getNotificationManager() {
		return notificationManager;
	}

	public static void setNotificationManager(AppNotificationManager notificationManager) {
		MyApplication.notificationManager = notificationManager;
	}

	/**
	 * Throws when the list is empty; callers must be sure at least one activity was created.
	 */
	public static Context getCurrentActivity() {
		return allActivities.get(allActivities.size() - 1);
	}

	/**
	 * The activity just below the top, or null when fewer than two are tracked.
	 */
	public static Activity getCurrentPerActivity() {
		if (allActivities.size() >= 2) {
			return allActivities.get(allActivities.size() - 2);
		} else {
			return null;
		}
	}

	public static Activity getFirstActivity() {
		if (allActivities != null && allActivities.size() > 0) {
			return allActivities.get(0);
		}
		return null;
	}

	/**
	 * Title of the activity below the top, used as the page the user came from; empty when fewer
	 * than two activities exist or the lookup throws.
	 */
	public static String getPageSource() {
		String pageName = "";
		try {
			if (allActivities == null)
				return pageName;
			if (allActivities.size() <= 1)
				return pageName;
			pageName = OrgSensors.getTitle(allActivities.get(allActivities.size() - 2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageName;
	}

	private void initSDK() {
		// One failing step skips the rest of this block, so the order matters: sensorsData must
		// exist before OrgSensors.init, and AppContext must already be set by onCreate.
		try {
			String chanel = getChanel(this);
			//talkingDataSDK
			TCAgentData.init(this, chanel);
			//google  statistics
			ADTDStatistical.init(this, chanel);
			OrgJPush.newInstance().init(AppContext);
			sensorsData = new SensorsData();//参数初始化
			OrgSensors.init(AppContext, sensorsData);
			OrgSensors.trackInstallation(AppContext);
			Main.init(AppContext, KEY_SHUMENG_APIKEY);
			OrgGreenDaoUtil.initDataBase(AppContext);
			initX5Core();
		} catch (Exception ne) {
			ne.printStackTrace();
		}

		// Kept in its own try so MIPay still initializes when an earlier SDK throws.
		try {
			MIPayInfo.initMIPay(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***********
	 * 初始化TBSCore
	 */
	private void initX5Core() {
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onViewInitFinished(boolean success) {
				// x5內核初始化完成的回调
				OLog.d("x5 core init", " " + success);
			}

			@Override
			public void onCoreInitFinished() {
			}
		};
		//x5内核初始化接口
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

	/**
	 * With from=false the search runs newest first and finishes the most recent match instead of
	 * the oldest.
	 */
	private void removeOneActivity(Activity activity, String className, boolean from) {
		int idx = -1;
		int size;
		if (from) {
			// Only acts when the incoming activity is of className. The search covers every
			// entry and finishes the oldest match.
			if (activity.getClass().getName().equals(className)) {
				size = allActivities.size();
				for (int i = 0; i < size; i++) {
					if (allActivities.get(i).getClass().getName().equals(className)) {
						allActivities.get(i).finish();
						idx = i;
						break;
					}
				}
				if (idx >= 0) {
					allActivities.remove(idx);
				}
			}
		} else {
			if (activity.getClass().getName().equals(className)) {
				size = allActivities.size();
				idx = size - 1;
				for (int i = size - 1; i >= 0; i--) {
					if (allActivities.get(i).getClass().getName().equals(className)) {
						allActivities.get(i).finish();
						idx = i;
						break;
					}
				}
				if (idx >= 0) {
					allActivities.remove(idx);
				}
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// load.
		MultiDex.install(this);
	}

	/**
	 * Finishes every tracked activity, then kills the process, so no lifecycle cleanup after this
	 * point can be relied on.
	 */
	public void exit() {
		for (Activity activity : allActivities) {
			activity.finish();
		}

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public void getRelease() {
		try {
			// A versionName that contains "debug" marks a non-release build; if the lookup throws,
			// isRelease keeps its previous value.
			isRelease = !(getPackageManager().getPackageInfo(getPackageName(), 0).versionName.contains("debug"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();    //Resources是个单例
		Configuration configuration = new Configuration();
		// Forcing fontScale to 1 on every call keeps the layout independent of the system
		// font-size setting.
		configuration.fontScale = 1;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.d(TAG, "onActivityCreated");
		// When the new activity belongs to one of these classes, its oldest tracked instance is
		// finished and removed before the new one is appended, so each of these screens has a
		// single instance in the stack.
		removeOneActivity(activity, FriendlyActivity.class.getName(), true);
		removeOneActivity(activity, ChannelTypeActivity.class.getName(), true);
		removeOneActivity(activity, LivenessPager.class.getName(), true);
		allActivities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Matches by reference, so an entry already removed by finishActivity or removeOneActivity
		// is simply not found.
		int idx = -1;
		try {
			for (int i = 0; i < allActivities.size(); i++) {
				if (allActivities.get(i) == activity) {
					idx = i;
					break;
				}
			}
			if (idx >= 0) {
				allActivities.remove(idx);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	//Activity 可见时计数加一
	@Override
	public void onActivityStarted(Activity activity) {
		mFinalCount++;
		// A count of 1 means the app went from no visible activity to one: a cold start or a
		// return from the background.
		if (mFinalCount == 1) {
			// Safe here because onActivityCreated has already appended the starting activity.
			Context activityTemp = getCurrentActivity();
			if (activityTemp instanceof BaseAppCpmpatActivity) {
				((BaseAppCpmpatActivity) activityTemp).isFromBackToForeward = true;
			}
			isBackground = true;
		} else {
			Log.e("cc", allActivities.size() + "");
			// Clears the flag on every entry except the newest, or except the newest two right
			// after a 0-to-1 transition, so only the activity that came back to the foreground
			// keeps it.
			for (int i = 0; i < (isBackground ? allActivities.size() - 2 : allActivities.size() - 1); i++) {
				Activity activity1 = allActivities.get(i);
				if (activity1 != null && activity1 instanceof BaseAppCpmpatActivity) {
					((BaseAppCpmpatActivity) activity1).isFromBackToForeward = false;
				}
			}
			isBackground = false;
		}
		Log.e("----->onActivityStarted", "" + mFinalCount);
		// On first launch the splash screen starts (count 1) and the main screen starts before the
		// splash stops (count 2), so the startup check runs once here; afterwards it runs each
		// time the count goes from 0 back to 1.
		if (isFirst && mFinalCount == 2) {
			Log.e("----->", "splash + main");
			new Thread(new Runnable() {
				@Override
				public void run() {
					AccountCheckUtils.checkAccount();
				}
			}).start();
			isFirst = false;
		} else if (!isFirst && mFinalCount == 1) {
			Log.e("------>", "main");
			new Thread(new Runnable() {
				@Override
				public void run() {
					AccountCheckUtils.checkAccount();

				}
			}).start();
		}
	}

	//Activity 不可见时计数减一
	@Override
	public void onActivityStopped(Activity activity) {
		mFinalCount--;
		Log.e("----->onActivityStopped", "" + mFinalCount);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		OLog.d(TAG, "onConfigurationChanged");
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onCreate() {
		super.onCreate();
		// Creates the shared HTTP client before any SDK or screen issues requests.
		OKHttpGet.getInstance().getOkHttpClient();
		// Registered before any activity exists, so every created activity lands in allActivities.
		registerActivityLifecycleCallbacks(this);

		// Must precede getRelease, the crash handler and initSDK, which use AppContext directly or
		// through getChanel.
		AppContext = getApplicationContext();
		OLog.d(TAG, "onCreate" + getProcessName(AppContext, android.os.Process.myPid()));

		getRelease();

		CrashException.getInstance().init(AppContext);

		//通知栏设置管理类初始化
		notificationManager = new AppNotificationManager(AppContext);
		initSDK();

		initCamera();
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void initCamera() {
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}

	// recover
	public void recCommonVar(Bundle savedInstanceState) {
		try {
			OLog.d(TAG, "recCommonVar");
			// web config初始化
			webConfig = new DWebConfig();
			appInfo = AppUtils.getAppInfo(AppContext);
			// 客户端开发环境
			appDevEnvironment.getEnvironment(AppContext);

			String temp = this.getFilesDir().getAbsolutePath() + "/webctemp.oge";
			if (FileUtils.isFileExists(temp)) {
				OWRFile file = new OWRFile(temp);
				webConfig.getData(file);
				file.close_read();
			}
			webConfig.check();
			temp = this.getFilesDir().getAbsolutePath() + "/logintemp.oge";
			// Replaced unconditionally, so a missing login file leaves a fresh, empty
			// AppUtilityData.
			userData = new AppUtilityData();
			if (FileUtils.isFileExists(temp)) {
				OWRFile file = new OWRFile(temp);
				userData.getData(file);
			}
			ImageSize.getImageSize(getBaseContext()); //获取设备大小、静态参数
			// Download lists are read from storage only while the completed list is still empty,
			// so repeated calls do not reload them.
			if (DownManager.NewInstance().getDownOverDatas().size() == 0) {
				DownManager.NewInstance().readDownOverList();
				DownManager.NewInstance().readDowningList();
			}
		} catch (Exception nes) {
			nes.printStackTrace();
		}

	}

	// save
	public void saveCommonVar(Bundle out) {
		OLog.d(TAG, "saveCommonVar");
		String temp;
		ArrayList<Byte> buf = new ArrayList<Byte>();
		temp = this.getFilesDir().getAbsolutePath() + "/webctemp.oge";
		webConfig.setData(temp, buf);
		buf = new ArrayList<Byte>();
		temp = this.getFilesDir().getAbsolutePath() + "/logintemp.oge";
		userData.saveData(temp, buf);
		OLog.d(TAG, "saveCommonVar success");
	}
}
