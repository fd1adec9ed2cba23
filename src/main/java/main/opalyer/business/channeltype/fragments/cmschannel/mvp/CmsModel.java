/*
 * Fetches CMS XML over HTTP with synchronous GET requests from DefaultHttp, so each method blocks
 * until the response arrives; the presenter calls downTiems on an IO thread. downLoadXml parses a
 * module list into ModuleData objects, while downTiems retries downloadXMLFile, which saves a
 * layout file to disk.
 */
package main.opalyer.business.channeltype.fragments.cmschannel.mvp;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.channeltype.fragments.cmschannel.data.ModuleData;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.StringUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CmsModel {
    public CmsModel() {
    }

    public List<ModuleData> downLoadXml(String url) {
        List<ModuleData> moduleDatas = new ArrayList<>();
        try {
            // The whole response is read as one string before parsing, and the request is sent
            // with no parameters.
            InputStream inputStream = StringUtils.stringInputStream(new DefaultHttp().createGet().url(url).setParam(new HashMap<String, String>()).getResultSynBeString());
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            // Steps past the start of the document so the loop begins at the first real event.
            xmlPullParser.next();
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Only module start tags are collected, and getAttributeValue returns null
                        // for a missing attribute; other tags, text and end tags are skipped.
                        if (TextUtils.equals(xmlPullParser.getName(), "module")) {
                            ModuleData moduleData = new ModuleData(
                                    xmlPullParser.getAttributeValue(null, "file_name"),
                                    xmlPullParser.getAttributeValue(null, "download_url"),
                                    xmlPullParser.getAttributeValue(null, "file_md5"),
                                    xmlPullParser.getAttributeValue(null, "main_file"));
                            moduleDatas.add(moduleData);
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
            inputStream.close();
        } catch (Exception e) {
            // Any failure returns the modules parsed up to that point, possibly an empty list,
            // never null.
            e.printStackTrace();
        }
        return moduleDatas;
    }

    public boolean downTiems(String desPath, String fileUrl) {
        boolean isFinish = false;
        // Up to five attempts with no delay between them; returns true at the first successful
        // write and false if all five fail.
        for (int i = 0; i < 5; i++) {
            boolean isDownloaded = downloadXMLFile(desPath, fileUrl);
            if (isDownloaded == true) {
                isFinish = true;
                break;
            }
        }
        return isFinish;
    }

    /*
    * 下载自界面布局xml文件
    * */
    public boolean downloadXMLFile(String desFileName, String fileUrl) {
        try {
            // Creates the parent directory of the target path first; if that fails nothing is
            // downloaded.
            boolean isOk = FileUtils.createOrExistsDir(FileUtils.getDirName(desFileName));
            if (isOk == false) {
                return isOk;
            }
            long tt = System.currentTimeMillis();
            HashMap<String, String> params = new HashMap<>();
            // The current time in milliseconds is sent as a time parameter together with
            // setCache(0), so each request carries a different value.
            params.put("time", "" + tt);
            String result = new DefaultHttp().createGet().setCache(0).url(fileUrl).setParam(params).getResultSynBeString();
            byte[] bytesTmp = StringUtils.string2byte(result);
            // The result of writing the bytes becomes the return value; null bytes or any
            // exception gives false.
            if (bytesTmp != null) {
                return OWRFile.writeFile(desFileName, bytesTmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
