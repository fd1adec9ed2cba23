package engine.GameFlowers;

import java.io.File;
import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;

public class GameRache {
	public static String CachePath=OrgConfigPath.PathBase+"GameInfoCache/";
	
	public static String TAG="GameRache";
	public static int    CacheVer=13;
	public static long   cacheSize=0;
	/**
	 * 86400 seconds is one day: this is 30 days, DOWN_CACHE_TIME 12 hours.
	 */
	public static final int    CACHE_TIME=86400*30;
	public static final int    DOWN_CACHE_TIME=86400/2;
	public static void  MakerDir(){
		// Rebuilt on each call so the folder follows the current PathBase.
		CachePath=OrgConfigPath.PathBase+"GameInfoCache/";
		File file=new File(CachePath);
		if(!file.exists()){
			file.mkdirs();
	}
			
	}
	/**
	 * Writes the user data (login and balances) to the record that MyApplication.recCommonVar
	 * reads back, so a changed balance survives a restore.
	 */
	public static void WriteOrgLoginInfor(){
		try {
			if (MyApplication.userData == null || MyApplication.AppContext == null) {
				return;
			}
			String path = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/logintemp.oge";
			MyApplication.userData.saveData(path, new ArrayList<Byte>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
