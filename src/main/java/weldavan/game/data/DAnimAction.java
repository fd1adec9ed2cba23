/*
 * Plays a sequence of frames, each listing the modules to draw. nextFrame moves one frame per call
 * and, depending on loopType and the needPlay/needStop flags, either wraps to the start or stops
 * on the last frame and sets isFinished. getCurFrame reads the current frame and reset rewinds to
 * the start. makeACopy gives a new player over the same frame list, so copies keep their own
 * positions but share frame data.
 */
package weldavan.game.data;

import java.util.ArrayList;
import java.util.List;

public class DAnimAction
{
    private List<DFrameInfo>		frameList;
    
    private int curFrameIndex;
    private int loopType;		//1: loop	,	2: advance only while needPlay, loop unless needStop
    private boolean needPlay;
    private boolean needStop;
    
    private boolean supportOpacity;			//是否支持透明度
    
    
    /**
     * Set only by nextFrame when the end is reached without wrapping, and cleared only by reset.
     */
    private boolean isFinished;				//动画动作是否已经完结
    
    public DAnimAction()
    {
    	this.frameList = new ArrayList<DFrameInfo>();
    	
        this.curFrameIndex = 0;
        this.loopType = 1;
        
        this.supportOpacity = true;					//默认的，支持透明度
        
        this.isFinished = false;
    }
    
    
    
    public void addDFrameInfo(DFrameInfo frameInfo)
    {
    	this.frameList.add(frameInfo);
    }
    
    /**
     * 函数用于查询是否播放完成这个动作
     * @return
     */
    public boolean checkFinished()
    {
    	return isFinished;
    }

    
    public void dispose()
    {
    	// Clears the shared list, so copies made by makeACopy also see no frames and their
    	// getCurFrame returns null.
    	if(this.frameList != null)
    	{
    		this.frameList.clear();
    		this.frameList = null;
    	}
    }
    
    public DFrameInfo getCurFrame()
    {
    	// Returns null after dispose, and also once the index is past the end of the list.
    	if(this.frameList == null || this.frameList.size() <= this.curFrameIndex)
    	{
    		return null;
    	}
    	else
    	{
    		return this.frameList.get(this.curFrameIndex);
    	}
    }
    
    public int getLoopType()
    {
    	return this.loopType;
    }
    
    public List<String> getUsedTextureNameList()
    {
    	List<String> texNameList = new ArrayList<String>();
    	
    	if(this.frameList != null)
    	{
    		for(int i=0; i<this.frameList.size(); i++)
    		{
    			DFrameInfo curFrame = this.frameList.get(i);
    			List<String> curFrameTexNameList = curFrame.getFrameTextureNameList();
    			
    			for(int j=0; j<curFrameTexNameList.size(); j++)
    			{
    				String curTexName = curFrameTexNameList.get(j);
    				// Each name appears once, in the order it is first met across the frames.
    				if(texNameList.contains(curTexName) == false)
    				{
    					texNameList.add(curTexName);
    				}
    			}
    		}
    	}
    	
    	return texNameList;
    }
    
    public boolean isSupportOpacity()
    {
    	return this.supportOpacity;
    }
    
    public DAnimAction makeACopy()
    {
    	DAnimAction newDAnimAction = new DAnimAction();
    	
    	// loopType, position and the play/stop flags are not copied, so the copy starts at frame 0
    	// with loopType 1.
    	newDAnimAction.frameList = this.frameList;					//所有的DAnimAction实例共享相同的DFrameInfo类
    	newDAnimAction.supportOpacity = this.supportOpacity;
    	
    	return newDAnimAction;
    }
    
    public void nextFrame()
    {
    	// With loopType 2 and needPlay false the index stays put, but the end check below still
    	// runs.
    	if (this.loopType != 2 || this.needPlay)			//如果是动画动作的播放方式为2		那么必须needPlay为true才行
        {
            this.curFrameIndex += 1;
        }
        
        if (this.curFrameIndex >= this.frameList.size())
        {
            // Any loopType other than 1 or 2 advances on every call but never wraps; e.g. with 3
            // frames and loopType 3, index 2 moves to 3, is clamped back to 2 and isFinished
            // becomes true.
            if (this.loopType == 1 || (this.loopType == 2 && this.needStop == false))
            {
                this.curFrameIndex = 0;
            }
            else
            {
                this.curFrameIndex = this.frameList.size() - 1;
                this.isFinished = true;			//如果已经播放到达了最后面，那么就lock下来
            }
        }
    }

    public void reset()
    {
        this.curFrameIndex = 0;
        this.isFinished = false;
    }

    
    public void setLoopType(int loopType)
    {
    	this.loopType = loopType;
    }
    
    public void setNotSupportOpacity(boolean notSupport)			//设置这个动画动作是否支持透明度(默认支持)
    {
    	this.supportOpacity = !notSupport;
    }
    
    public void setPlay(boolean needPlay)
    {
    	this.needPlay = needPlay;
    }
    
    public void setStop(boolean needStop)
    {
    	this.needStop = needStop;
    }
}
