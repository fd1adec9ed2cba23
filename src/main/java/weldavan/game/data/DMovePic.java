/*
 * Groups the animated parts of one moving picture with its name and storage path; dispose releases
 * each part's textures.
 */
package weldavan.game.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动图(单个)
 *
 */
public class DMovePic
{
    public List<Dparts>				parts;
    
    public String						path;					//实际存储位置的路径 
    public String						moveName;
    
    public DMovePic()
    {
    	this.parts = new ArrayList<Dparts>();
    }

    public void dispose()
    {
    	if(this.parts != null)
    	{
    		// Each part is disposed but the list itself is kept, so the parts stay in it with
    		// their frame lists set to null.
    		for(Dparts curDparts : this.parts)
    		{
    			curDparts.dispose();
    		}
    	}
    }
    

    public void startNamePlay(String p_strIndex)
    {
    	
    }
    
    public void stopPlay(String p_strIndex, int p_NameType)
    {
    	
    }
}
