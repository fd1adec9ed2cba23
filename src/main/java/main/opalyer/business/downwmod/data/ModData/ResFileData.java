/*
 * Holds one resource inside a mod: its name, MD5, type, size, download state and the offset of its
 * bytes in the ".oge" file. Two record layouts exist. readData and writeData use name, md5, type,
 * startPos, fileSize, downType for the local file. readDataModBin uses name, md5, fileSize, type
 * for the downloaded mod description and leaves startPos and downType unchanged.
 */
package main.opalyer.business.downwmod.data.ModData;

import android.text.TextUtils;

import java.util.List;

import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.OWRFileStream;

public class ResFileData {
    public String fileName = "";
    public String fileMd5 = "";
    public int startPos;  //资源在oge文件中的起始位置
    public String fileType = "";
    public int fileSize;
    public int downType = -1;
    public int downTimes = 0;

    public ResFileData() {

    }

    /**
     * Size of the record writeData emits: the string bytes plus 24. The 24 covers three 4-byte
     * ints and 4 bytes per string, which holds only if writeString puts a 4-byte length before
     * each string. "a.png", a 32-char MD5 and "bin" give 5+32+3+24 = 64.
     */
    public int getSizeLen() {
        int size = 0;
        size += fileName.getBytes().length;
        size += fileMd5.getBytes().length;
        size += fileType.getBytes().length;
        size += 3 * 4 + 4 * 3;
        return size;
    }

    public void readData(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        OWRFileStream ofs = new OWRFileStream(path);
        readData(ofs);
    }

    public void readData(OWRFileStream ofs) {
        fileName = ofs.read_string();
        fileMd5 = ofs.read_string();
        fileType = ofs.read_string();
        startPos = ofs.read_int32();
        fileSize = ofs.read_int32();
        downType = ofs.read_int32();
    }

    public void readDataModBin(OWRFile ofs) {
        fileName = ofs.read_string();
        fileMd5 = ofs.read_string();
        fileSize = ofs.read_int32();
        fileType = ofs.read_string();
    }

    public void readDataModBin(OWRFileStream ofs) {
        fileName = ofs.read_string();
        fileMd5 = ofs.read_string();
        fileSize = ofs.read_int32();
        fileType = ofs.read_string();
    }

    public void writeData(List<Byte> bytes) {
        OWRFile.writeString(fileName, bytes);
        OWRFile.writeString(fileMd5, bytes);
        OWRFile.writeString(fileType, bytes);
        OWRFile.writeInt(startPos, bytes);
        OWRFile.writeInt(fileSize, bytes);
        OWRFile.writeInt(downType, bytes);
    }
}
