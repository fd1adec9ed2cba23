/*
 * Fetches album data over HTTP for the presenter, which calls it from the io scheduler. Both
 * methods send a GET to apiBaseNew with the login token and an action name, then re-serialize the
 * reply's data through Gson into the typed holder. They call check() on the holder and return it.
 * A null result, an unsuccessful reply and any thrown exception all end in null, which is the only
 * failure signal callers get.
 */
package main.opalyer.homepager.first.album.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.homepager.first.album.data.DAlbumInfo;
import main.opalyer.homepager.first.album.data.DAlbumTags;

/**
 * 画集
 */

public class AlbumModel implements IAlbumModel
{
    @Override
    public DAlbumInfo getAlbumInfo(final String pid, final int page)
    {
        try
        {
            HashMap<String, String> data = new HashMap<>();
            // page is sent as its decimal text, so 2 becomes "2".
            data.put("page", page + "");
            data.put("pid", pid);
            data.put("token", MyApplication.userData.login.token);
            data.put("action", "get_album_info_by_pid");
            // AlbumPresenter calls this on Schedulers.io(), off the main thread.
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(data)
                    .getResultSyn();
            if (result!=null)
            {
                if (result.isSuccess())
                {
                    Gson        gson        = new Gson();
                    // getData() is turned back into JSON text and parsed again so Gson can map it
                    // onto DAlbumInfo by its SerializedName keys; fromJson yields null when the
                    // data is JSON null.
                    DAlbumInfo albumInfo =   gson.fromJson(gson.toJson(result.getData()),DAlbumInfo.class);
                    if (albumInfo!=null)
                    {
                        albumInfo.check();
                    }

                    return albumInfo;
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public DAlbumTags ongetAlbumTags()
    {
        try
        {
            HashMap<String, String> data = new HashMap<>();
            data.put("token", MyApplication.userData.login.token);
            data.put("action", "get_album_tags");
            DResult result = new DefaultHttp().createGet()
                    .url(MyApplication.webConfig.apiBaseNew)
                    .setParam(data)
                    .getResultSyn();
            if (result!=null)
            {
                if (result.isSuccess())
                {
                    Gson          gson       = new Gson();
                    DAlbumTags albumTags =   gson.fromJson(gson.toJson(result.getData()),DAlbumTags.class);
                    if (albumTags!=null)
                    {
                        albumTags.check();
                    }

                    return albumTags;
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
