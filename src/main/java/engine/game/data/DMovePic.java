/*
 * Parses an animation file's header and frame table while counting the bytes consumed in pos. This
 * lets it move the file's read position past embedded image data and record where that data lies
 * instead of loading it. The 1.5 format stores MD5 names for the background and frame images in
 * place of embedded data. Each part holds a list of frames, and each frame has a duration and an
 * image index.
 */
package engine.game.data;

import engine.rbrs.OWRFile;

import java.util.ArrayList;
import java.util.List;

public class DMovePic
{
	public final static String OAF_NAME="/oaf/";
	
    public String ms;
    public int decCount;
    public String decName;
    public String decContent;

	/** MOVEPIC name*/
    public String name;
    public int bgLength;

    public int patsCount;

    public List<Part> parts;

	public int patsImageCount;
	public List<PartPos> partPos;
	public int bgStartPos,bgEndPos;
	
	public class Part
	{
        public String pName;
        public int count;
        public List<PartFrame> gif = new ArrayList<PartFrame>();
		public void setData(OWRFile file)
		{
			// count must be set before this call; each frame reads two ints.
			for (int k = 0; k < count; k++)
            {
                PartFrame frame = new PartFrame(
					file.read_int32(), //读取这一PartFrame占用的时长
					file.read_int32()  //Part在patsfile中的图片位置
				);
				gif.add(frame);
			}
		}
    }
    public class PartFrame
    {
        public int frameTimes;
        public int index;
        public PartFrame(int frameTimes, int index)
        {
            this.index = index;
            this.frameTimes = frameTimes;
        }
    }
	
	/** 图片数据在文件中的起止位置 */
	public class PartPos
	{
		public int start,end;
		public PartPos(int start,int end)
		{
			this.start=start;
			this.end=end;
		}
	}
	/**
	 * Tracked so it can be assigned to m_rpos. Each string counts as a 4-byte length plus its
	 * encoded bytes.
	 */
	private int pos;
	/** 1.5文件新增格式 */
	public boolean isAnimation1_5 = false;

	public String backgroundMD5 = null;
	public List<String> frameNameMD5 = null;

	public DMovePic(OWRFile file, boolean isAnimation1_5){

		this.isAnimation1_5 = isAnimation1_5;
		pos = 0;
		ms = file.readMs();
		pos += ms.getBytes().length;

        decCount = file.read_int32();
		pos += 4;
		
        decName = file.read_string();
		pos += 4 + decName.getBytes().length;
		
        decContent = file.read_string();
		pos += 4 +decContent.getBytes().length;

		//------------------现在到了文件名
        name = file.read_string();
		pos += 4 +name.getBytes().length;

		//-----------------读取背景图
		if(isAnimation1_5){
			this.backgroundMD5 = file.read_string();
			pos += this.backgroundMD5.getBytes().length+4;
		}else{
			bgLength = file.read_int32();
			pos += 4;

			// 背景图数据不读入内存, 只记录其起止位置并跳过
			this.bgStartPos=pos;
			// The background bytes are skipped. For example, with pos 200 and bgLength 1000 the
			// data spans 200 to 1200, and reading resumes at 1200.
			pos+=bgLength;
			this.bgEndPos=pos;

			file.m_rpos = pos;
		}

		patsCount = file.read_int32();
		pos+=4;

		parts = new ArrayList<Part>();
		
        //===================
		for (int i = 0; i < patsCount; i++)
        {
            Part p = new Part();
			
            p.pName = file.read_string();
			pos += p.pName.getBytes().length+4;
			
            p.count = file.read_int32();
			pos += 4;

			p.setData(file);
			
			parts.add(p);
			// Each frame took two ints, which is 8 bytes.
			pos += 8 * p.count;
        }
		
        //~~~~~~~~~~~~~~~~~~~~~
		patsImageCount = file.read_int32();
		pos+=4;

		if(isAnimation1_5){
			this.frameNameMD5 = new ArrayList<String>();
			for (int i = 0; i < this.patsImageCount; i++)
			{
				String fileName = file.read_string();
				pos += 4 + fileName.getBytes().length;
				this.frameNameMD5.add(fileName);
			}
		}
		else
		{
			partPos = new ArrayList<PartPos>();
			for (int i = 0; i < this.patsImageCount; i++)
			{

				int img_size = file.read_int32();
				pos += 4;

				// Records where this image's bytes lie and jumps past them. For example, pos 100
				// and img_size 50 give PartPos(100,150), and reading resumes at 150.
				PartPos ps = new PartPos(pos,pos+img_size);
				pos += img_size;
				file.m_rpos = pos;
				partPos.add(ps);

			}
		}
    }
}
