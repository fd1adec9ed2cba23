/*
 * Checks a finished download against its resource map. CheckMapStatus reads map.oge under the base
 * path and collects each resource's size and position; CheckResStatus then reads every resource
 * from those positions and compares its MD5 with the hash in a file list, either a DDownFileList
 * or a DDownOverData depending on the constructor used. CheckMapStatus has to run first, since
 * with empty lists the resource loop does nothing and only the game.oge check decides the result.
 */
package main.opalyer.business.downgame.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.EncryptUtils;

/**
 * @function 下载完成文件校验
 */
public class BDownCheck{
    /* 下载文件列表 */
    private DDownFileList data;
    /* 文件路径 */
    private String FilePath;
    /* map pos  */
    private List<Integer> posList;
    /* map size*/
    private List<Integer> sizeList;
    /* dataOver */
    private DDownOverData dataOver;

    private String TAG = "BDownCheck";

    /**
     * Used with type_good true: hashes come from data.files and resources are read under
     * data.BasePath.
     */
    public BDownCheck(DDownFileList data){
        this.data = data;
        this.FilePath = data.BasePath;
        posList = new ArrayList<>();
        sizeList = new ArrayList<>();
    }

    /**
     * @function overCheck
     */
    public BDownCheck(DDownOverData dataOver){
        // Used with type_good false: hashes and types come from dataOver.files under
        // dataOver.path.
        this.dataOver = dataOver;
        this.FilePath = dataOver.path;
        posList = new ArrayList<>();
        sizeList = new ArrayList<>();
    }

    /**
     * @function 读取map中的资源信息
     */
    public boolean CheckMapStatus(boolean good_sign){
        // Each call appends to posList and sizeList, so calling it twice on one object doubles the
        // entries. A missing map.oge or any read error returns false.
        try {
            /* map.oge文件的存在 */
            if(!new File(FilePath+"map.oge").exists()){
                return false;
            }
            /* 资源信息获取 */
            OWRFile file = new OWRFile(FilePath+"map.oge");
            /* 头信息 */
            file.readMs();
            // Skips the header string and one integer before the resource count.
            file.read_int32();
            /* 资源总数 */
            int filesCount = file.read_int32();
            /* 地址记录 */
            for(int index = 0 ; index < filesCount ; index++){
                // Each record holds two strings that are skipped, then the resource's size and its
                // position, in that order.
                file.read_string();
                file.read_string();
                int size = file.read_int32();
                sizeList.add(size);
                int pos = file.read_int32();
                posList.add(pos);
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @function 检查游戏资源的完整性
     */
    public boolean CheckResStatus(Boolean type_good){
        if(type_good == true){
            try {
                /* game.oge的存在 */
                if(!new File(FilePath+"game.oge").exists()){
                    return false;
                }

                /* 资源的获取和判定 */
                String md5Data = "";
                for(int index = 0 ; index < posList.size() ; index++){
                    // Entry i of the map is matched with files.get(i), so the map and the file
                    // list must list resources in the same order; a null read fails the check.
                    byte []data = OWRFile.ReadRes(FilePath , posList.get(index) , sizeList.get(index));
                    if(data == null){
                        return false;
                    }

                    md5Data = this.data.files.get(index).md5.toLowerCase().replaceAll(".mp3", "");
                    String md5 = EncryptUtils.encryptMD5ToString(data).toLowerCase();
                    if(!md5.equals(md5Data)){
                        if(this.data.files.get(index).type == 1){
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
            return  true;
        }else {
            try {
                /* game.oge的存在 */
                File file = new File(FilePath + "game.oge");
                OLog.d(TAG, "res game_name:"+this.dataOver.title);
                if (!file.exists()) {
                    return false;
                }

                /* 资源的获取和判定 */
                for (int index = 0; index < posList.size(); index++) {
                    String md5Data = "";
                    md5Data = this.dataOver.files.get(index).md5.toLowerCase().replaceAll(".mp3", "");
                    byte[] data = OWRFile.ReadRes(FilePath, posList.get(index), sizeList.get(index));
                    String md5 = EncryptUtils.encryptMD5ToString(data).toLowerCase();
                    if (!md5.equals(md5Data.toLowerCase())) {
                        // Here a mismatch fails the check only for an entry whose type is 1;
                        // entries of any other type may differ.
                        if (this.dataOver.files.get(index).type == 1) {
                            return false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }
}
