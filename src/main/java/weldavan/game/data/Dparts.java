/*
 * Plays one animated part made of DCell frames, each shown for its own number of ticks. nextFrame
 * counts ticks and steps through frames, wrapping or holding on the last frame depending on type
 * and the play/stop flags. getCurrentFrame reads the current frame and dispose deletes every frame
 * texture.
 */
package weldavan.game.data;

import meltera.root.shape.TextureUtil;

import java.util.ArrayList;
import java.util.List;

public class Dparts
{
    public int type;
    public List<DCell> frames;

    private int currentFrame;
    private int currentDuration;
    
    private boolean needPlay;
    private boolean needStop;

    public Dparts(int type)
    {
        this.currentFrame = 0;
        this.currentDuration = 0;
        this.type = type;
        this.frames = new ArrayList<DCell>();
        this.needPlay = false;
        this.needStop = false;
    }

    public void dispose()
    {
    	if(this.frames != null)
    	{
    		for(int i=0; i<this.frames.size(); i++)
    		{
    			TextureUtil.getInstance().deleteTexture(this.frames.get(i).texture.ID);
    		}
    		
    		this.frames.clear();
    		this.frames = null;
    	}
    }
    
    public DCell getCurrentFrame()
    {
    	if(this.frames == null || this.frames.size() <= this.currentFrame)
    	{
    		return null;
    	}
    	else
    	{
    		return this.frames.get(this.currentFrame);
    	}
    }
    
    
    public void nextFrame()
    {
    	// Calls on a disposed part, or with the index past the end, return without doing anything.
    	if(this.frames == null || this.frames.size() <= this.currentFrame)
    	{
    		return;
    	}
    	
    	DCell curFrameCell = this.frames.get(this.currentFrame);
    	
        if (this.type != 2 || this.needPlay)					//如果是单播放帧，只有needPlay为true的时候才行
        {
            this.currentDuration += 1;
            // E.g. with durations [3,1] and type 1, calls 1 and 2 stay on frame 0, call 3 moves to
            // frame 1, and call 4 passes the end and wraps to 0; a duration of 0 or 1 advances on
            // every call.
            if (this.currentDuration >= curFrameCell.duration)
            {
                this.currentDuration = 0;
                this.currentFrame += 1;
            }
        }
        
        if (this.currentFrame >= this.frames.size())
        {
            // Type 2 with needStop set, or any other type, holds the last frame; unlike
            // DAnimAction, no finished flag is set.
            if (this.type == 1 || (this.type == 2 && this.needStop == false))
            {
                this.currentFrame = 0;
            }
            else
            {
                this.currentFrame = this.frames.size() - 1;
            }
        }
    }
    
    public void reset()
    {
        this.currentFrame = 0;
        this.currentDuration = 0;
    }
    
    public void setPlay(boolean needPlay)
    {
    	this.needPlay = needPlay;
    	
    	// setPlay and setStop always leave needPlay and needStop opposite to each other.
    	this.needStop = !this.needPlay;
    }
    
    public void setStop(boolean needStop)
    {
    	this.needStop = needStop;
    	
    	this.needPlay = !this.needStop;
    }
}
