/*
 * Converts between FrameInfo objects and save text: ParseFrameInfo reads a server string or a
 * local file through YunLoadFile and copies each section into a FrameInfo. The DeParaseFrameInfo
 * overloads serialize a frame back through YunsaveFile.
 */
package engine.game.Cloud;

import engine.game.Cloud.data.FrameInfo;
import engine.game.Cloud.file.YunLoadFile;
import engine.game.Cloud.file.YunsaveFile;

import java.io.File;

/**
 * 用于封装存档数据，便于操作
 */
public class OperationFrame {

    private FrameInfo convertToFrameInfo(YunLoadFile file,int index)
    {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.Header = file.getHeader();
        frameInfo.logic = file.getLogic();
        frameInfo.canvas = file.getCanvas();
        frameInfo.music = file.getMusic();
        frameInfo.thumbnail = file.getThumbnail();
        frameInfo.SystemDefine = file.getSystemDefine();
        frameInfo.RePlay = file.getRePlay();
        frameInfo.movePic = file.getMovePicInfo();
        frameInfo.mallItems = file.getMallInfo();
        frameInfo.animData = file.getAnimData();
        // Stored one-based, so slot 0 becomes index 1.
        frameInfo.index = index+1;

        return frameInfo;
    }

    public FrameInfo ParseFrameInfo(int index,String content,boolean isWeb)
    {
        YunLoadFile file = null;
        // When isWeb is true, content is the save text itself; otherwise it is a file path, and a
        // missing file gives null.
        if(isWeb)
        {
            file = new YunLoadFile(content,true);
        }
        else
        {
            File file1 = new File(content);
            if(file1.exists())
                file = new YunLoadFile(content);
            else
                return null;
        }
        return convertToFrameInfo(file,index);
    }

    public String DeParaseFrameInfo(FrameInfo frameInfo)
    {
        YunsaveFile file = new YunsaveFile();
        return file.getSFrameInfo(frameInfo);
    }

    /**
     * Passes the compress flag through; saveDisk uses true.
     */
    public String DeParaseFrameInfo(FrameInfo frameInfo,boolean compress)
    {
        YunsaveFile file = new YunsaveFile();
        return file.getSFrameInfo(frameInfo,compress);
    }
}
