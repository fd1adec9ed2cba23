/*
 * Keeps a per-user draft of a reply to a game comment on disk, one file per game index, comment id
 * and logged-in user id, in a directory under the app's config path. MakerDir recomputes that
 * directory and creates it, and callers run it before reading or writing a draft. WriteCommInfo
 * stores a version int followed by the text. ReadCommInfo returns the text only when the stored
 * version equals CacheVer, and ClearstateCache deletes the file on a background thread.
 */
package main.opalyer.business.gamedetail.sendcomment.ui;

import java.io.File;
import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.rbrs.OWRFile;

public class CommentReplyRache {

	public static String CommentReplyRachePath = OrgConfigPath.PathBase +"CommentReplyRache/";
	/**
	 * Written as the first int of every draft file; any other stored value makes ReadCommInfo
	 * return an empty string, discarding that draft.
	 */
	public static int CacheVer = 12;

	public static void ClearstateCache(final int gindex, final String cid)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(CommentReplyRachePath + gindex+ "_" + cid + "_"
								+ MyApplication.userData.login.uid + "_cache");
				if (file.exists()) {
					OWRFile.deleteDir(file);
				}
			}
		}).start();
	}
	
	public static void MakerDir()
	{
		
		CommentReplyRachePath =  OrgConfigPath.PathBase +"CommentReplyRache/";
		File file = new File(CommentReplyRachePath);
		if (!file.exists()) {
			file.mkdirs();
		}
				
	}
	
	public static boolean isEmpty(String messageCache)
	{
		boolean isEmpty=true;
		File file = new File(CommentReplyRachePath + messageCache);
		if (file.exists()) {
			isEmpty = false;
		}		

		return isEmpty;
		
	}
	
	
	public static String  ReadCommInfo(int _gindex,String cid)
	{
		String content = "";
		String cache_path = CommentReplyRachePath + _gindex+ "_" + cid + "_" + MyApplication.userData.login.uid + "_cache";
		try {
			File file = new File(cache_path);
			if (file.exists()) {
				OWRFile f = new OWRFile(cache_path);
				// A version mismatch returns an empty string, which callers treat the same as
				// having no draft.
				if (f.read_int32() != CacheVer)
					return "";
				content= f.read_string();

			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return content;
		
	}
	
	public static void WriteCommInfo(int _gindex, String cid,String content)
	{
		String cache_path = CommentReplyRachePath + _gindex+ "_" + cid + "_" + MyApplication.userData.login.uid + "_cache";
		try {
			File file = new File(cache_path);
			if (file.exists()) {
				// Any old file is removed before the new bytes are written.
				file.delete();
			}
			ArrayList<Byte> listByte = new ArrayList<Byte>();

			OWRFile.writeInt(CacheVer, listByte);
			OWRFile.writeString(content, listByte);
			OWRFile.writeFile(cache_path, listByte);
		} catch (Exception err) {
			err.printStackTrace();
		}
		
	}
	
}
