package main.opalyer.business.H5GamePlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import main.opalyer.SplashActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;

/**
 * Starts the H5 (online) player, H5GameActicity, with the extras it reads. From an activity it is
 * started for a result (request DetailRevisionNewPager.REQUEST_CODE_TO_PLAY), so the starter learns
 * of praise and flowers given while playing; from the splash's guide it asks
 * SplashActivity.REQUEST_CODE_BACK_COLLECTION, on whose answer the splash opens My games. From any
 * other context it is started in a new task.
 */
public class H5GameStart {

    /**
     * Plays a game without a dub/beautify group. type is the quality (0 default, 1 low, 2 high),
     * shareBitmap the path of the picture used when sharing, gameImage the cover.
     */
    public static void GameSrart(Context context, int gindex, String shareBitmap, String gameName, String autorName,
                                 int type, String gameImage, boolean isLand) {
        GameSrartGroup(context, gindex, shareBitmap, gameName, autorName, type, gameImage, "", "", "", 0, "", isLand);
    }

    /**
     * Plays a game with the dub/beautify group groupID at groupVer, for game version gameVer.
     * idRecord is the local save record to resume ("" for none), segPath the group's segment path.
     */
    public static void GameSrartGroup(Context context, int gindex, String shareBitmap, String gameName, String autorName,
                                      int type, String gameImage, String idRecord, String groupID, String groupVer,
                                      int gameVer, String segPath, boolean isLand) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, H5GameActicity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gindex", String.valueOf(gindex));
        bundle.putString("share_bitmap", shareBitmap);
        bundle.putString("game_name", gameName);
        bundle.putString("game_image", gameImage);
        bundle.putString("autor_name", autorName);
        bundle.putBoolean("isLand", isLand);
        bundle.putInt("type", type);
        bundle.putString("idRecord", idRecord);
        bundle.putString("groupID", groupID);
        bundle.putString("groupVer", groupVer);
        bundle.putInt("gameVer", gameVer);
        bundle.putString("seg_path", segPath);
        intent.putExtras(bundle);
        if (context instanceof SplashActivity) {
            ((Activity) context).startActivityForResult(intent, SplashActivity.REQUEST_CODE_BACK_COLLECTION);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, DetailRevisionNewPager.REQUEST_CODE_TO_PLAY);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
