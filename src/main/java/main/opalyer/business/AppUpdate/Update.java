/*
 * Compares dotted version strings to decide two things: whether the server has a newer client, and
 * whether the post-upgrade message should appear once. The once-only check stores the version name
 * in ufrist.oge under the base config path and rewrites it whenever it returns true.
 */
package main.opalyer.business.AppUpdate;

import android.content.Context;

import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

public class Update{
	private static String TAG="Update";
	
	/**
	 * Returns true when v1 is lower than v2, comparing each part as an integer; missing parts of
	 * v1 count as 0 and extra parts of v1 are ignored. For example, "1.2" against "1.2.1" gives 0
	 * < 1, so true, while "1.10" against "1.9" gives 10 > 9, so false. A non-numeric part throws
	 * and gives false.
	 */
	private boolean VerBettleNow(String v1,String v2)
	{
		try {
			OLog.d(TAG,v1);
			OLog.d(TAG,v2);
			
			String[] lanv=v1.split("\\.");
			String[] nowv=v2.split("\\.");
			
			for (int i = 0; i < nowv.length; i++) {
				int lan = i < lanv.length ? Integer.valueOf(lanv[i]) : 0;
				if (lan<Integer.valueOf(nowv[i])) {
					return true;
				}else if (lan>Integer.valueOf(nowv[i])) {
					return false;
				}
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		
	}
	
	public boolean AppIsNeedPopUpdateMsg(Context acontext)
	{
		try {
			boolean can=true;
			// With no file yet, can stays true, so the first run shows the message and creates the
			// file.
			String fristpath=OrgConfigPath.PathBaseLocation+"ufrist.oge";
			if (FileUtils.isFileExists(fristpath)) {
				OWRFile owrFile=new OWRFile(fristpath);
				String ver=owrFile.read_string();
				owrFile.close_read();
				// The message shows only when the stored version is lower than the running one.
				if (!VerBettleNow(ver, MyApplication.appInfo.getVersionName())) {
					can=false;
				}
			}
			if (can) {
				
				ArrayList<Byte> bytes=new ArrayList<>();
				OWRFile.writeString(MyApplication.appInfo.getVersionName(), bytes);
				OWRFile.writeBool(false, bytes);
				OWRFile.writeBool(false, bytes);
				OWRFile.writeFile(fristpath, bytes);
			}
			return can;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * True only when the running version name is lower than v2.
	 */
	public boolean AppIsNeedUpdate(String v2)
	{
		try {

			String v1=MyApplication.appInfo.getVersionName();
			if (VerBettleNow(v1, v2)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		
	}
}
