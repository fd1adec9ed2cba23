/*
 * Fetches the home-page advert from the server, caches it on disk and reads it back for display.
 * getAdvSummary requests the advert info, downloads its image with downPicView into a "_start.adv"
 * file, and only then writes the advert fields to a "_startadinfo" file through writeCache.
 * readCache needs both files to exist and returns the advert only while the current time lies
 * inside its start/end window. Any failed or unsuccessful step clears both files through
 * clearCache, so a stale advert is not kept.
 */
package main.opalyer.homepager.advertising.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.OrgWeb;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.ResLoad.ImageSize;
import main.opalyer.homepager.advertising.data.DAdvSummary;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

public class HomeAdvModel implements IHomeAdvModel
{
    /**
     * Serialises the fields in a fixed order (seven strings, a boolean, then the link type);
     * readCache reads them back in exactly this order, so adding or moving a field here needs the
     * same change there.
     */
    private void write(DAdvSummary _dAdvSummary, String path)
    {
        ArrayList<Byte> datas = new ArrayList<>();
        OWRFile.writeString(_dAdvSummary.getUnid(), datas);
        OWRFile.writeString(_dAdvSummary.getAname(), datas);
        OWRFile.writeString(_dAdvSummary.getAcurl(), datas);
        OWRFile.writeString(_dAdvSummary.getImg(), datas);
        OWRFile.writeString(_dAdvSummary.getStime(), datas);
        OWRFile.writeString(_dAdvSummary.getSdate(), datas);
        OWRFile.writeString(_dAdvSummary.getEdate(), datas);
        OWRFile.writeBool(_dAdvSummary.isGif(), datas);
        OWRFile.writeString(_dAdvSummary.getLinktype(), datas);
        OWRFile.writeFile(path, datas);
    }

    @Override
    public void writeCache(DAdvSummary _dAdvSummary)
    {
        // A null summary is ignored; the parent directory is created only when the cache file does
        // not exist yet.
        if (_dAdvSummary == null) return;
        String filePath = OrgConfigPath.PathBase + "_startadinfo";
        File path = new File(filePath);
        if (!path.exists() && path.getParentFile() != null) path.getParentFile().mkdirs();
        write(_dAdvSummary, filePath);
    }

    @Override
    public boolean downPicView(DAdvSummary _Imgresult)
    {
        // Returns true only when the image URL is non-empty, the download returns bytes and they
        // are written to "_start.adv"; any exception is printed and gives false.
        if (_Imgresult == null) return false;
        if (TextUtils.isEmpty(_Imgresult.getImg())) return false;

        try
        {
            File file = new File(OrgConfigPath.PathBase + "_start.adv");
            // When the URL lacks "!n", ImageSize.MaxSize is appended; this changes the summary
            // object itself, so the cache written later stores the extended URL.
            if (!_Imgresult.getImg().contains("!n"))
            {
                _Imgresult.setImg(_Imgresult.getImg() + ImageSize.MaxSize);
            }
            byte[] bytes = OrgWeb.downFile(_Imgresult.getImg());
            // The old image is deleted and the file recreated, so previous content is replaced
            // rather than appended to.
            if (file.exists())
            {
                file.delete();
            }

            file.createNewFile();
            FileOutputStream fopt = new FileOutputStream(file);
            try
            {
                // A null download returns false, and the finally block still closes the stream.
                if (bytes == null) return false;
                fopt.write(bytes);
            }
            finally
            {
                fopt.close();
            }
            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void clearCache()
    {
        // Deletion runs on a new thread, so this returns at once and the files may still exist
        // right after the call.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String advPath = OrgConfigPath.PathBase + "_start.adv";
                    FileUtils.deleteFile(OrgConfigPath.PathBase + "_startadinfo");
                    FileUtils.deleteFile(advPath);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public DAdvSummary readCache()
    {
        String filePath = OrgConfigPath.PathBase + "_startadinfo";
        File path = new File(filePath);
        File advPath = new File(OrgConfigPath.PathBase + "_start.adv");
        // Metadata without the image file, or the reverse, counts as no cache.
        boolean canContinue = path.exists() && advPath.exists();
        if (!canContinue) return null;
        OWRFile reader = new OWRFile(filePath);
        DAdvSummary dAdvSummary = new DAdvSummary();
        try
        {
            dAdvSummary.setUnid(reader.read_string());
            dAdvSummary.setAname(reader.read_string());
            dAdvSummary.setAcurl(reader.read_string());
            dAdvSummary.setImg(reader.read_string());
            dAdvSummary.setStime(reader.read_string());
            dAdvSummary.setSdate(reader.read_string());
            dAdvSummary.setEdate(reader.read_string());
            dAdvSummary.setGif(reader.read_bool());
            dAdvSummary.setLinktype(reader.read_string());

            // the cached ad is only shown inside its start/end window (seconds)
            long currentTime = System.currentTimeMillis() / 1000;
            // Non-numeric dates throw here and end in null. Example: sdate 100, edate 200 returns
            // the advert at times 100 through 200 inclusive, and null at 99 or 201.
            long edate = Long.valueOf(dAdvSummary.getEdate());
            long sdate = Long.valueOf(dAdvSummary.getSdate());
            if (edate >= currentTime && sdate <= currentTime)
            {
                return dAdvSummary;
            }
            else
            {
                return null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void getAdvSummary()
    {
        try
        {
            HashMap<String, String> param = new HashMap<>();
            // The request sends the platform value 2 and the logged-in user's token.
            param.put("platform", 2 + "");
            param.put("token", MyApplication.userData.login.token);

            String url = MyApplication.webConfig.apiApart + "ad/v2/ad/get_box_ad_info";
            DefaultHttp http = new DefaultHttp();
            DResult result = http.createGet().url(url).setParam(param).
                    getResultSyn();
            // A null result leaves any existing cache untouched, while a result that is not
            // successful clears it.
            if (result == null) return;
            if (!result.isSuccess()) {clearCache();return;}
            try
            {
                Gson gson = new Gson();
                // The data object is converted back to JSON and parsed again to build a typed
                // DAdvSummary.
                String json = gson.toJson(result.getData());
                DAdvSummary dAdvSummary = gson.fromJson(json, DAdvSummary.class);
                if (dAdvSummary == null) {clearCache();return;}
                dAdvSummary.check();
                // The gif flag is set from whether the image URL contains "gif".
                dAdvSummary.setGif(dAdvSummary.getImg().contains("gif"));
                // The image is saved before the metadata, so readCache's two-file check only
                // passes once both steps succeeded.
                boolean isLoadPicOK = downPicView(dAdvSummary);
                if (isLoadPicOK)
                {
                    writeCache(dAdvSummary);
                }
                else
                {
                    clearCache();
                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // Any failure while parsing, checking or downloading also clears the cache.
                clearCache();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
