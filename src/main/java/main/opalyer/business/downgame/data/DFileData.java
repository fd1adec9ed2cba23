/*
 * Describes one resource entry of a game's file table and reads or writes it in the OWRFile binary
 * form, mapping a type of 0 to -1.
 */
package main.opalyer.business.downgame.data;

import java.util.List;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.rbrs.OWRFile;

public class DFileData
{
    private  String TAG="DFileData";
    public DFileData(String fileName,String md5,int fileSize,int  type,int startPos)
    {
        this.fileName=fileName;
        this.md5=md5;
        this.fileSize=fileSize;
        this.type=type;
        this.startPos=startPos;
    }
    /**
     * Reads name, size, then md5, which differs from the map.oge order used in GetAllFiles. With b
     * false there is no type or start position, and they default to -1 and 0.
     */
    public DFileData(OWRFile file,Boolean b)
    {
        this.fileName=file.read_string();
        this.fileSize=file.read_int32();
        this.md5=file.read_string();
        if(b) {
            this.type = file.read_int32();
            if(this.type==0)
            {this.type=-1;}
            this.startPos=file.read_int32();
        }
        else
        {
            this.type=-1;
            this.startPos=0;
        }
    }
    /**
     * Always writes the long form that the b-true constructor reads, and first changes a type of 0
     * to -1 on the object itself.
     */
    public void Write(List<Byte> list)
    {
        OWRFile.writeString(fileName,list);
        OWRFile.writeInt(fileSize, list);
        OWRFile.writeString(md5, list);
        if(this.type==0)
        {this.type=-1;}
        OWRFile.writeInt(type, list);
        OWRFile.writeInt(startPos, list);
    }
    public void display()
    {
        OLog.d(TAG, "fileName:" + fileName + "----type:" + type);
    }
    public String fileName;
    public String md5;
    public int fileSize;
    public int type=-1;
    public int startPos;
    public int downTimes=0;
}
