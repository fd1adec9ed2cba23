/*
 * Tracks how much of a play session counts as effective play time for one game, keeps it in a
 * small per-game, per-user record file guarded by a header and password, and reports it to the
 * runtime service. SetGameTimeStatistics must run first: it fixes the file path, password and uid,
 * loads any stored total and schedules an upload. Each update() tick moves one unit from the
 * budget that addTimeIncrement refills into timeEffective, and writeData saves that total and
 * schedules another upload. Uploads run on UpLoadThreadPool, fetch a key cached locally for an
 * hour, sign the collected data and, on success, subtract what was sent and clear the game
 * directory. update() and the upload task's success branch both lock on the instance while
 * changing the counters.
 */
package engine.oplayer;

import android.text.TextUtils;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import main.box.root.UnLock;
import main.opalyer.Data.OrgHasnMap;
import main.opalyer.MyApplication;
import main.opalyer.Root.Base64Encode;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.UpLoad.UpLoadThreadPool;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.RSAUtils;
import main.opalyer.rbrs.utils.EncryptUtils;
import main.opalyer.rbrs.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTimeStatistics
{
	public  static final String TAG = "time_statistics";
	/**
	 * Lazily created shared instance; NewInstance uses double-checked locking so only the first
	 * callers contend for the class lock.
	 */
	private static GameTimeStatistics gameTimeStatistics = null;
	/**
	 * Full path of this game's record file, set by SetGameTimeStatistics; readData and writeData
	 * need it set first.
	 */
	private String                    fileGts;
	/**
	 * Counts every update() call, whether or not that tick was effective.
	 */
	public  int                       timeTotal;
	/**
	 * Accumulated effective time; restored from the record file by readData and reduced by the
	 * amount a successful upload sent.
	 */
	public  int                       timeEffective;
	/**
	 * Remaining budget of effective ticks; update() drains it by one per call and addTimeIncrement
	 * refills it to 30.
	 */
	public  int                       timeIncrement;
	public  int                       gindex;
	public  String                    guid;
	public  int                       ver;

	/**
	 * Header written first in both the record file and the rc key cache; any read that does not
	 * find it abandons the file.
	 */
	private final String fileMagic  = "ORGGTS";
	/**
	 * Derived in SetGameTimeStatistics and stored after the header; a file whose stored value
	 * differs is ignored, so records written under another derivation are never counted.
	 */
	private       String passward   = "";
	private       String uid   = "";
	public        String groupid  = "";
	public        String idRecord  = "";

	public static final String GINDEX_KEY = "gindex";
	public static final String GUID_KEY   = "guid";
	public static final String VER_KEY    = "ver";

	public static GameTimeStatistics NewInstance()
	{
		if (gameTimeStatistics == null)
		{
			synchronized (GameTimeStatistics.class)
			{
				if (gameTimeStatistics == null)
				{
					gameTimeStatistics = new GameTimeStatistics();
				}
			}
		}

		return gameTimeStatistics;
	}

	/**
	 * The lowercase MD5 hex of data+uid+ts is RSA-encrypted with the public key parsed from key,
	 * Base64-encoded, then URL-encoded twice. Exceptions are only printed, and the method returns
	 * whatever keys held at that point, "" if encryption failed.
	 */
	public String getRsaKeyCheck(String key,String data,String uid,String ts)
	{
		String temp          = data+uid+ts;
		String md5_temp      = EncryptUtils.encryptMD5ToString(temp);
		String md5_temp_to_low = md5_temp.toLowerCase();
		String keys          = "";
		try
		{

			byte[]       afterencrypt = RSAUtils.encryptData(md5_temp_to_low.getBytes(), RSAUtils.loadPublicKey(key));
			//加密后的数据 进行base64加密
			keys =  Base64Encode.encode(afterencrypt);
			keys = URLEncoder.encode(keys,"utf-8");
			keys = URLEncoder.encode(keys,"utf-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return keys;
	}

	/**
	 * Called once per tick: while budget remains, one unit moves from timeIncrement to
	 * timeEffective. Example: after addTimeIncrement, 30 calls add 30 to timeEffective and the
	 * 31st only raises timeTotal.
	 */
	public synchronized void update()
	{
		if (timeIncrement > 0)
		{
			timeIncrement--;
			timeEffective++;
		}
		timeTotal++;
		OLog.d(TAG,"时间增量:"+timeIncrement);
		OLog.d(TAG,"有效时长:"+timeEffective);
	}

	/**
	 * Resets the budget to 30 rather than adding to it, so repeated calls before it drains never
	 * grant more than 30 ticks; guid is only logged.
	 */
	public void addTimeIncrement(String guid)
	{
		OLog.d(TAG, guid);
		timeIncrement = 30;
	}

	/**
	 * Leaves timeEffective untouched so time not yet saved can still be written by writeData.
	 */
	public void dispose()
	{
		timeTotal = 0;
		timeIncrement = 0;
	}

	//写入数据
	public void writeData()
	{
		// Nothing is written or uploaded while no effective time exists.
		if (timeEffective == 0)
		{
			OLog.d(TAG,"timeEffective is 0, no write.");
			return;
		}

		OLog.d(TAG,"write OLog start "+fileGts+":"+timeEffective);
		// Record layout, read back in the same order by readData and getAllGTSData: header,
		// password, uid, effective time, gindex.
		ArrayList<Byte> dta = new ArrayList<>();
		OWRFile.writeMs(fileMagic, dta);
		OWRFile.writeString(passward, dta);
		OWRFile.writeString(uid, dta);
		OWRFile.writeInt(timeEffective, dta);
		OWRFile.writeInt(gindex,dta);
		OWRFile.writeFile(fileGts, dta);
		OLog.d(TAG,"write OLog end ,start upload");
		// false skips the UV and PV reports, which only the load path through
		// SetGameTimeStatistics can request.
		upLoadData(false);
	}

	/**
	 * Must precede the other instance methods: it resets the three counters, takes uid from the
	 * logged-in user, derives passward and fixes fileGts before readData loads and uploads.
	 */
	public void SetGameTimeStatistics(String guid, int ver, int gindex, boolean uvUpload ,String groupid, String idRecord)
	{
		this.guid = guid;
		this.ver = ver;
		this.gindex = gindex;
		this.groupid = groupid;
		this.idRecord = idRecord;
		timeIncrement = 0;
		timeEffective = 0;
		timeTotal = 0;
		this.uid = MyApplication.userData.login.uid;

		passward = UnLock.Get3(OrgJni.getGtsPassward(), OrgJni.getGtsKey());
		String filedir = "";
		// A record directory is used only when both groupid and idRecord are set. Example: gindex
		// 12 with idRecord "a" gives filesDir/12_mod_a/, otherwise filesDir/12/; getAllGTSData,
		// upLoadUV and the upload cleanup rebuild the same path.
		if (TextUtils.isEmpty(groupid) || TextUtils.isEmpty(idRecord))
		{
			filedir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"/";
		}
		else
		{
			filedir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"_mod_"+idRecord+"/";
		}
		File file = new File(filedir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// One file per guid and user inside the game directory, e.g. guid g and uid 7 give
		// g_7.gts.
		fileGts = filedir + guid + "_" + uid + ".gts";
		File file1 = new File(fileGts);
		if (file1.exists()) {
			OLog.d(TAG, "存在");
		}
		readData(uvUpload);
		OLog.d(TAG, "passward loaded");
		OLog.d(TAG, "fileGts:" + fileGts);


	}

	/**
	 * Replaces timeEffective with the stored value when the file exists and passes both checks; a
	 * wrong header or password returns before any upload is scheduled, while a missing file still
	 * schedules one.
	 */
	public void readData(boolean uvUpload)
	{
		File file = new File(fileGts);
		if (file.exists())
		{
			OWRFile owrFile = new OWRFile(fileGts, false);
			String mag = owrFile.readMs();
			if (!mag.equals(fileMagic))
			{
				owrFile.close_read();
				return;
			}
			String pass = owrFile.read_string();
			if (!pass.equals(passward))
			{
				owrFile.close_read();
				return;
			}
			// uid and gindex are read only to advance through the record; these locals shadow the
			// fields.
			String uid   = owrFile.read_string();
			int    time  = owrFile.read_int32();
			int gindex  = owrFile.read_int32();
			timeEffective = time;
			owrFile.close_read();
		}
		upLoadData(uvUpload);
	}
	/**
	 * Returns the cached server key from filesDir/rc, or "" when the file is an hour (3,600,000
	 * ms) old or more, fails its header or password check, or cannot be read. A missing file also
	 * gives "", since File.lastModified returns 0 for it and the age check fails first.
	 */
	public String getResKeyFromLocal()
	{
		String keys     = "";
		try
		{
			String filename = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/rc";
			File file = new File(filename);
			long now = System.currentTimeMillis();
			if (now - file.lastModified() >= 1000 * 60 * 60*1)
			{
				OLog.d(TAG, "resKey_time_out 1h");
				return "";
			}
			if (file.exists())
			{
				OWRFile owrFile = new OWRFile(filename, false);
				String  mag     = owrFile.readMs();
				if (!mag.equals(fileMagic))
				{
					owrFile.close_read();
					return keys;
				}
				String pass = owrFile.read_string();
				if (!pass.equals(passward))
				{
					owrFile.close_read();
					return keys;
				}
				String key = owrFile.read_string();
				keys = key;
				OLog.d(TAG, "resKey_tet_from_local");
				owrFile.close_read();

			}


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return keys;

	}

	//获取后台Key
	public String getRsaKey()
	{
		// Prefers the cached key; otherwise asks runtimeKey/getkey and, on status 1, takes data as
		// the key and rewrites rc, which also restarts its one-hour window. Returns "" when the
		// endpoint is not configured, the request yields nothing or the status is not 1.
		String resKey = getResKeyFromLocal();
		if (!TextUtils.isEmpty(resKey))
		{
			return resKey;
		}
		String keys = "";
		try
		{
			if (TextUtils.isEmpty(MyApplication.webConfig.runtimeKey))
			{
				OLog.d(TAG, "服务器接口还没准备好呢");
				return keys;
			}
			OrgHasnMap map = new OrgHasnMap()
					.put("uid", uid)
					.put("mTvDate", getDate())
					.put("check", "andoroid")
					.put("token", MyApplication.userData.login.token);
			String result = new DefaultHttp().createGet()
					.url(MyApplication.webConfig.runtimeKey + "/getkey")
					.setCache(0)
					.setParam(map.getHashMap())
					.getResultSynBeString();
			if (result == null)
			{
				return keys;
			}
			try
			{
				JSONObject json = new JSONObject(result);
				if (json.optInt("status") == 1)
				{
					keys = json.optString("data");
					OLog.d(TAG, "resKey_get_from_net");
					String filename = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/rc";
					ArrayList<Byte> dta =new ArrayList<>();
					OWRFile.writeMs(fileMagic, dta);
					OWRFile.writeString(passward, dta);
					OWRFile.writeString(keys, dta);
					OWRFile.writeFile(filename, dta);
					OLog.d(TAG, "resKey_local_write");
				}
			}
			catch (JSONException e)
			{

				e.printStackTrace();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return keys;
	}

	//获取数据
	private JSONObject getAllGTSData()
	{
		// Builds {"run":{"<gindex>":time}} from every file in the game directory that passes the
		// header and password checks and belongs to the current uid. Each match writes the same
		// key, so with several matching files the last one listed wins. Example: gindex 12 and a
		// stored time of 95 give {"run":{"12":95}}.
		JSONObject alldata = new JSONObject();
		try
		{
			String filedir = "";
			if (TextUtils.isEmpty(groupid) || TextUtils.isEmpty(idRecord))
			{
				filedir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"/";
			}
			else
			{
				filedir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"_mod_"+idRecord+"/";
			}

			File file = new File(filedir);

			String[] fileList = file.list();
			JSONObject run = new JSONObject();
			for (int i = 0; i < fileList.length; i++)
			{
				if (file.exists())
				{
					OWRFile owrFile = new OWRFile(filedir + fileList[i], false);
					String mag = owrFile.readMs();
					if (!mag.equals(fileMagic))
					{
						owrFile.close_read();
						continue;
					}
					String pass = owrFile.read_string();
					if (!pass.equals(passward))
					{
						owrFile.close_read();
						continue;
					}

					String uid = owrFile.read_string();
					int time = owrFile.read_int32();
					// Skips the stored gindex; the JSON key always comes from the field.
					owrFile.read_int32();
					owrFile.close_read();
					if (uid.equals(this.uid))
					{
						run.put(String.valueOf(this.gindex), time);
					}
				}
			}
			alldata.put("run", run);
			// null, not an empty run, tells callers there is nothing to send; an exception on any
			// single file, including a missing directory whose list() is null, also yields null
			// for the whole batch.
			if (run.length() == 0)
			{
				OLog.d(TAG,"json run 没有数据，停止上传");
				return null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		OLog.d(TAG,alldata.toString());
		return alldata;

	}

	/**
	 * Returns at once without network. Otherwise queues a task that optionally reports UV then PV,
	 * obtains the key, collects the data and posts it to runtimeKey/runtime with a check built
	 * from the same data string, uid and timestamp. Fields such as uid and groupid are read when
	 * the task runs, not when it is queued.
	 */
	public void upLoadData(boolean uvUpload)
	{
		if (!NetworkUtils.isConnected(MyApplication.AppContext))
		{
			OLog.d(TAG, "game_time_flle_no_net_failed");
			return;
		}

		try
		{
			synchronized (this)
			{
				UpLoadThreadPool.NewInstance().addTask(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							if (uvUpload)
							{
								upLoadUV();
								upLoadPv();
							}
							String key =  getRsaKey();
							if (TextUtils.isEmpty(key))
							{
								OLog.d(TAG, "resKey_is_null");
								return;
							}

							JSONObject alldata = getAllGTSData();
							if (alldata == null)
							{
								OLog.d(TAG, "本地数据异常,上传数据停止");
								return;
							}
							// Seconds, not milliseconds; the same string goes into both ts and the
							// check.
							long ts = System.currentTimeMillis()/1000;
							OrgHasnMap map = new OrgHasnMap()
									.put("data", alldata.toString())
									.put("uid", uid)
									.put("group_id",groupid)
									.put("ts", String.valueOf(ts))
									.put("check", getRsaKeyCheck(key, alldata.toString(), uid, String.valueOf(ts)))
									.put("platform", "1");
							String result = new DefaultHttp().createPost()
									.url(MyApplication.webConfig.runtimeKey + "/runtime")
									.setCache(0)
									.setParam(map.getHashMap(),false)
									.getResultSynBeString();
							if (result != null)
							{
								try
								{
									JSONObject object = new JSONObject(result);
									if (object.getInt("status") == 1)
									{
										//上传成功清除本地数据
										synchronized (GameTimeStatistics.this)
										{
											// Example for the subtraction below: 95 was uploaded
											// and update() has since raised timeEffective to 100,
											// so 5 remains; the floor at 0 covers a counter reset
											// by SetGameTimeStatistics in the meantime.
											timeIncrement = 0;
											// Keeps the effective time gained since the files were read.
											timeEffective = Math.max(0, timeEffective - alldata.getJSONObject("run").optInt(String.valueOf(gindex)));
										}
										String filedir = "";
										if (TextUtils.isEmpty(groupid) || TextUtils.isEmpty(idRecord))
										{
											filedir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"/";
										}
										else
										{
											filedir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"_mod_"+idRecord+"/";
										}
										File file = new File(filedir);
										if (file.exists())
										{
											OLog.d(TAG, "game_time_flle_delete_success");
											// Clears the uploaded records from the game directory,
											// passing "uv.oge", the ending of the per-user file
											// upLoadUV uses to remember its last report day.
											OWRFile.deleteDirKeepSelf(file,"uv.oge");
										}
										else
										{
											OLog.d(TAG, "game_time_flle_no_exist");
										}

									}
									else
									{
										OLog.d(TAG,"game_time_up_load_failed");
									}
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}

							}
							else
							{
								OLog.d(TAG,"game_time_flle_upload_failed");
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							OLog.e(TAG,"error："+e.toString());
						}
					}
				});
			}
		}
		catch (InternalError e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts one page-view report to runtimeKey/set_game_pv_post; the outcome is only logged and
	 * never retried.
	 */
	public void upLoadPv()
	{
		try
		{
			OrgHasnMap map = new OrgHasnMap()
					.put("gindex", String.valueOf(gindex))
					.put("uid", uid)
					.put("group_id",  groupid)
					.put("platform", "1");
			String result = new DefaultHttp().createPost()
					.url(MyApplication.webConfig.runtimeKey + "/set_game_pv_post")
					.setCache(0)
					.setParam(map.getHashMap())
					.getResultSynBeString();
			if (result != null)
			{
				try
				{
					JSONObject json = new JSONObject(result);
					if (json.optInt("status") == 1)
					{
						OLog.d(TAG, "upload pv success");

					}
					else
					{
						OLog.d(TAG, "upload pv failed");
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts a UV report to runtimeKey/set_match_game_uv only when shouldUpLoadUv allows it for the
	 * per-user file uid_uv.oge in the game directory.
	 */
	private void upLoadUV()
	{
		try {
			if (TextUtils.isEmpty(MyApplication.webConfig.runtimeKey))
			{
				OLog.d(TAG, "服务器接口还没准备好呢");
			}
			String uvfilePath = "";
			if (TextUtils.isEmpty(groupid) || TextUtils.isEmpty(idRecord))
			{
				uvfilePath = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"/";
			}
			else
			{
				uvfilePath = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/"+gindex+"_mod_"+idRecord+"/";
			}
			uvfilePath = uvfilePath + uid + "_uv.oge";
			boolean shouldUpLoadUV = shouldUpLoadUv(uvfilePath);
			if (shouldUpLoadUV)
			{
				OLog.d(TAG,"upload uv");
				OrgHasnMap map = new OrgHasnMap()
						.put("gindex",String.valueOf(gindex))
						.put("uid",uid)
						.put("group_id", groupid)
						.put("platform","1");
				String result = new DefaultHttp().createPost()
						.url(MyApplication.webConfig.runtimeKey+"/set_match_game_uv")
						.setCache(0)
						.setParam(map.getHashMap())
						.getResultSynBeString();
				if (result == null) {
					return ;
				}
					JSONObject object = new JSONObject(result);
					if (object.getInt("status") == 1) {
						OLog.d(TAG,"upload uv success");
					}
					else {
						OLog.d(TAG,"upload uv failed");
					}

			}
			else
			{
				OLog.d(TAG,"not upload uv");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			OLog.e(TAG,"upload uv error"+e.toString());
		}
	}

	/**
	 * Local date as year:month:day in the default time zone; this day granularity sets how often
	 * UV is reported.
	 */
	public String getDate()
	{
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		SimpleDateFormat sp = new SimpleDateFormat("yyyy:MM:dd");
		return sp.format(date);

	}

	/**
	 * Returns true at most once per day and user for a given file: a stored date and uid matching
	 * today and the current uid give false; otherwise, or when the file is missing or unreadable,
	 * it rewrites the file with today and the uid and returns true. The file is written before the
	 * report is posted, so a failed post is not repeated until the date or uid changes.
	 */
	public boolean shouldUpLoadUv(String filename)
	{
		boolean i = false;
		File file = new File(filename);
		try
		{
			if (file.exists())
			{
				OWRFile owrFile = new OWRFile(filename, false);
				String date;
				String uid;
				try
				{
					date = owrFile.read_string();
					uid = owrFile.read_string();
				}
				finally
				{
					// Closes the reader even when a read throws; the outer catch then treats the
					// file as stale.
					owrFile.close_read();
				}

				if (date.equals(getDate()) && uid.equals(this.uid))
				{

				}
				else
				{
					file.delete();
					ArrayList<Byte> dta = new ArrayList<>();
					OWRFile.writeString(getDate(), dta);
					OWRFile.writeString(this.uid, dta);
					OWRFile.writeFile(filename, dta);
					i = true;
				}

			}
			else
			{
				ArrayList<Byte> dta = new ArrayList<>();
				OWRFile.writeString(getDate(), dta);
				OWRFile.writeString(this.uid, dta);
				OWRFile.writeFile(filename, dta);
				i = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ArrayList<Byte> dta = new ArrayList<>();
			OWRFile.writeString(getDate(), dta);
			OWRFile.writeString(this.uid, dta);
			OWRFile.writeFile(filename, dta);
			OLog.e(TAG,"文件读取错误");
			i = true;
		}

		return i;

	}
}
