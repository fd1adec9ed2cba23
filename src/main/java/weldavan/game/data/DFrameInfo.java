/*
 * Holds the modules drawn for one frame, kept in ascending z order by addDModuleInfo, and lists
 * the distinct texture names they use.
 */
package weldavan.game.data;

import java.util.ArrayList;
import java.util.List;

public class DFrameInfo
{
    private List<DModuleInfo> moduleInfo;

    public DFrameInfo()
    {
        moduleInfo = new ArrayList<DModuleInfo>();
    }

    
    public void addDModuleInfo(DModuleInfo newDModuleInfo)					//函数用于按照Z-order的大小添加新的DModuleInfo
    {
    	boolean needExpand = true;
    	
    	for(int i=0; i<this.moduleInfo.size(); i++)
    	{
    		DModuleInfo curDModuleInfo = this.moduleInfo.get(i);
    		// Inserts before the first module with a larger z, so equal z values keep their
    		// insertion order; e.g. z [1,3,3] plus a z of 2 gives [1,2,3,3], while another 3 is
    		// appended.
    		if(newDModuleInfo.z < curDModuleInfo.z)
    		{
    			this.moduleInfo.add(i, newDModuleInfo);
    			needExpand = false;
    			break;
    		}
    	}
    	
    	
    	if(needExpand)
    	{
    		this.moduleInfo.add(newDModuleInfo);
    	}
    }
    
    
    public List<String> getFrameTextureNameList()
    {
    	List<String> textureNameList = new ArrayList<String>();
    	
    	
    	for(int i=0; i<this.moduleInfo.size(); i++)
    	{
    		DModuleInfo curDModuleInfo = this.moduleInfo.get(i);
    		String curTextureName = curDModuleInfo.moduleName;
    		
    		if(textureNameList.contains(curTextureName) == false)
    		{
    			textureNameList.add(curTextureName);
    		}
    	}
    	
    	
    	return textureNameList;
    }
    
    public List<DModuleInfo> getModuleInfo()
    {
        // Returns the live list; adding to it directly skips the z ordering.
        return this.moduleInfo;
    }
}
