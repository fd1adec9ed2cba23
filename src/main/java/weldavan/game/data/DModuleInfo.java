/*
 * Describes how one named texture region is drawn in a frame. Position, z, scale, rotation,
 * opacity and mirroring are read from a packed int array. The mirror type picks the order of the
 * quad's texture coordinates, which are stored as an 8-float buffer.
 */
package weldavan.game.data;

import meltera.root.shape.ToolsUtil;

import java.nio.FloatBuffer;

public class DModuleInfo
{
    public String moduleName;

    public int z;
	public int x;
	public int y;
	public float zoomX;
	public float zoomY;
	public int rotate;
	public int opacity;							//这个地方，这个透明度默认值为255
	public int mirrorType;
	
	public FloatBuffer coordinateBuffer;		//float型的，长度为8的坐标缓冲区，用于指定文件在的图片中的哪个区域
	
	
	
	/**
	 * 
	 * @param name
	 * @param paraArray		 	0：z    1：x			2：y		3：zoomX*100		4：zoomY*100		5：rotate	6：opacity		7：mirrorType(0:无镜像		1：水平镜像	2：垂直镜像		3：水平垂直镜像)
	 */
	public DModuleInfo(String name, int[] paraArray)
	{
		// Defaults are set first so that a null or short array leaves the other fields at x=y=0,
		// zoom 1, opacity 255 and no mirror.
		this.initParam();
		
		this.moduleName = name;
		
		if(paraArray != null)
		{
			if(paraArray.length > 0)
			{
				this.z = paraArray[0];
			}
			if(paraArray.length > 1)
			{
				this.x = paraArray[1];
			}
			if(paraArray.length > 2)
			{
				this.y = paraArray[2];
			}
			if(paraArray.length > 3)
			{
				// Scale arrives in percent, so 150 becomes 1.5f; the float multiply keeps 50 from
				// turning into 0 through integer division.
				this.zoomX = paraArray[3] * 1.0f/100;
			}
			if(paraArray.length > 4)
			{
				this.zoomY = paraArray[4] * 1.0f/100;
			}
			if(paraArray.length > 5)
			{
				this.rotate = paraArray[5];
			}
			if(paraArray.length > 6)
			{
				this.opacity = paraArray[6];
			}
			if(paraArray.length > 7)
			{
				this.mirrorType = paraArray[7];
			}
		}
		
		
		
		
		
    	// Unmirrored corners run (0,0),(1,0),(1,1),(0,1); type 1 replaces each v with 1-v, type 2
    	// each u with 1-u, and type 3 does both.
    	float[] FrameCoordinateStandard;
    	
    	//根据镜像类型来设置坐标其中顺序
    	if(this.mirrorType == 1)					//如果当前的镜像类型为1，那么equals to  水平镜像
    	{
    		FrameCoordinateStandard = new float[] { 0, 1,   1, 1,   1, 0,   0, 0 };
    	}
    	else if(this.mirrorType == 2)			//如果当前的镜像类型为2，那么equals to  垂直镜像
    	{
    		FrameCoordinateStandard = new float[] { 1, 0,   0, 0,   0, 1,   1, 1 };
    	}
    	else if(this.mirrorType == 3)			//如果当前的镜像类型为3，那么equals to  水平镜像+垂直镜像		等于顺时针旋转180度
    	{
    		FrameCoordinateStandard = new float[] { 1, 1,   0, 1,   0, 0,   1, 0 };
    	}
    	else															//其他镜像类型，那么equals to  无镜像
    	{
    		// Any type other than 1, 2 or 3, including 0, uses the unmirrored order.
    		FrameCoordinateStandard = new float[] { 0, 0,   1, 0,   1, 1,   0, 1 };
    	}
		this.coordinateBuffer = ToolsUtil.getInstance().formatFloatData(FrameCoordinateStandard, false);
		
	}

	
	private void initParam()
	{
		this.x = 0;
		this.y = 0;
		this.zoomX = 1.0f;
		this.zoomY = 1.0f;
		this.rotate = 0;
		this.opacity = 255;
		this.mirrorType = 0;
		this.z = 0;
	}
}
