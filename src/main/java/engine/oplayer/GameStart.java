/*
 * Prepares global engine state for a downloaded game or mod and launches OrgPlayerActivity for a
 * result, from either an Activity or a Fragment. Each startGame overload looks up the
 * DDownOverData record and sets XGameValue's path, name, index and group. It stamps the record
 * with the start time, loads the record's resource hash map into XGameValue.resMap, registers that
 * map with DownWmodManager, and copies the record's fields into the Intent. The static isGameStart
 * flag makes a call return at once while another start has it set; a finally block clears it on
 * every way out.
 */
package engine.oplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import engine.rbrs.OStreamToRes;
import engine.rbrs.XGameValue;

import meltera.rt.XVal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.downgame.DownManager;
import main.opalyer.business.downgame.data.DDownOverData;
import main.opalyer.business.downwmod.DownWmodManager;

public class GameStart {
	private static String TAG = "GameStart";
	public static void recGameData(){
	    }

	/**
	 * Stores the launch values under the keys that startGame's Intent also uses. The two path keys
	 * differ only by case: gamePath holds the path argument and gamepath holds
	 * XGameValue.GamePath.
	 */
	public static void saveGameData(Bundle  bundle,String guid,int ver,int index,String path,String author){
		bundle.putString("guid",guid);
		bundle.putInt("ver",ver);
		bundle.putInt("gindex",index);
		bundle.putString("gamePath",path);
		bundle.putString("author",author);
		bundle.putString("gamename",XGameValue.GameName);
		bundle.putString("gamepath",XGameValue.GamePath);
	}

	//判断游戏是否正在启动
	public static boolean isGameStart = false;

	public static void startGameFromBack(int index, String gameName) throws  Exception{
	}


	//启动游戏
	public static void startGame(Activity activity,int index,String gameName,int back,String idRecord,String groupId) throws  Exception{
		OLog.d(TAG,"startGame");
		// Returns at once while another start has set the flag and not yet cleared it.
		if(isGameStart ){
			OLog.d(TAG,"startGame return ");
			return;
		}
		isGameStart = true;
		try {

		// If the player activity is already in front, the call does nothing.
		if(MyApplication.getCurrentActivity() instanceof OrgPlayerActivity){
			isGameStart = false;
			return;
		}

		DDownOverData down = DownManager.NewInstance().getDownOverData(index,idRecord);

		// When the record's isResInit is true, nothing is launched.
		if(down.isResInit){
			isGameStart = false;
			return;
		}

	  	XVal.isTV = false;
	  	XGameValue.isNew = true;
	  	// A null or empty idRecord selects the base game folder: index 12 gives PathBase + "12/",
	  	// while idRecord "7" gives PathBase + "12_mod_7/".
	  	if("".equals(idRecord)||idRecord==null){
	  		XGameValue.GamePath = OrgConfigPath.PathBase + index + '/';
	  	}else{
	  		XGameValue.GamePath = OrgConfigPath.PathBase + index + "_mod_" +idRecord+ '/';
	  	}
	  	XGameValue.GameName = gameName;
	  	XGameValue.GameGindex = index;
	 	XGameValue.GameGroupId = groupId;
	
	    Date curDate = new Date();
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss",Locale.CHINA);
    	String curTime = formatter.format(curDate);
    	
      	if(down != null){
			// Stores the start time, sets finishDownTime to "1" and persists the record with
			// WriteDownOverFile.
			down.LGameTime = curTime;
			down.finishDownTime = "1";
      		down.WriteDownOverFile();
      	}
    	
     	// The old map is cleared, then replaced by the record's resFiles after GetHashRes runs.
     	XGameValue.resMap.clear();
		down.GetHashRes();
		XGameValue.resMap = down.resFiles;

		// The group id is passed on even when empty; only a non-empty id is also reported,
		// together with the game index as a string.
		DownWmodManager.NewInstance().addResHashMap(XGameValue.resMap, groupId);
		if (!TextUtils.isEmpty(groupId)) {
			DownWmodManager.NewInstance().updataGroupToService(groupId, index + "");
		}
      	XGameValue.stos = new OStreamToRes();

	    Intent intent = new Intent();
	    intent.putExtra("guid", down.guid);
	    intent.putExtra("ver", down.ver);
	    intent.putExtra("gindex", down.gindex);
	    // Title and author are added only when the record has gameData; the title goes under the
	    // gamePath key and the author under auther.
	    if(down.gameData!=null) {
	    	intent.putExtra("gamePath", down.gameData.title);
	    	intent.putExtra("auther", down.gameData.author_name);
	    	intent.putExtra("from",0);
	    }

	   	// The flag is cleared before the activity starts, and the finally block clears it again on
	   	// every way out, including exceptions.
	   	isGameStart = false;
		OLog.d(TAG, "finish");

        intent.putExtra("gamename", gameName);
		intent.putExtra("idRecord",idRecord);
		intent.putExtra("groupid", groupId);
        intent.setClass(activity, OrgPlayerActivity.class);
	    // The back request code comes back to the caller's onActivityResult.
	    activity.startActivityForResult(intent, back);
		} finally {
			isGameStart = false;
		}
	}

	/**
	 * Same steps as the Activity overload. The Intent's context and the startActivityForResult
	 * call come from the fragment, so the result goes to the fragment's onActivityResult.
	 */
	public static void startGame(Fragment fragment,int index,String gameName,int back,String idRecord,String groupId) throws  Exception{
		OLog.d(TAG,"startGame ");
		if(isGameStart ){
			OLog.d(TAG,"startGame return ");
			return;
		}
		isGameStart = true;
		try {


		if(MyApplication.getCurrentActivity() instanceof OrgPlayerActivity){
			isGameStart = false;
			return;
		}

		DDownOverData down = DownManager.NewInstance().getDownOverData(index,idRecord);

		if(down.isResInit){
			isGameStart = false;
			return;
		}


		XVal.isTV = false;
		XGameValue.isNew = true;
		if("".equals(idRecord)||idRecord==null){
			XGameValue.GamePath = OrgConfigPath.PathBase + index + '/';
		}else{
			XGameValue.GamePath = OrgConfigPath.PathBase + index + "_mod_" +idRecord+ '/';
		}
		XGameValue.GameName = gameName;
		XGameValue.GameGindex = index;
		XGameValue.GameGroupId = groupId;

		Date curDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss",Locale.CHINA);
		String curTime = formatter.format(curDate);

		if(down != null){
			down.LGameTime = curTime;
			down.finishDownTime = "1";
			down.WriteDownOverFile();
		}

		XGameValue.resMap.clear();
		down.GetHashRes();
		XGameValue.resMap = down.resFiles;
		DownWmodManager.NewInstance().addResHashMap(XGameValue.resMap, groupId);
		if (!TextUtils.isEmpty(groupId)) {
			DownWmodManager.NewInstance().updataGroupToService(groupId, index + "");
		}
		XGameValue.stos = new OStreamToRes();

		Intent intent = new Intent();
		intent.putExtra("guid", down.guid);
		intent.putExtra("ver", down.ver);
		intent.putExtra("gindex", down.gindex);
		if(down.gameData!=null) {
			intent.putExtra("gamePath", down.gameData.title);
			intent.putExtra("auther", down.gameData.author_name);
			intent.putExtra("from",0);
		}

		isGameStart = false;
		OLog.d(TAG, "finish");

		intent.putExtra("gamename", gameName);
		intent.putExtra("idRecord",idRecord);
		intent.putExtra("groupid", groupId);
		// fragment.getContext() supplies the component context for OrgPlayerActivity.
		intent.setClass(fragment.getContext(), OrgPlayerActivity.class);
		fragment.startActivityForResult(intent, back);
		} finally {
			isGameStart = false;
		}
	}

}
