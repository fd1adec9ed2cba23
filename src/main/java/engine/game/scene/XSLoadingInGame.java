/*
 * Builds a centred loading animation from twelve images, load_1 to load_12, as one action with one
 * frame per image. It starts hidden, callers toggle it through setVisible and query it with
 * isShow, and this scene's own update does nothing.
 */
package engine.game.scene;

import android.graphics.Bitmap;

import meltera.rt.XAnim;
import meltera.rt.XBitmap;
import meltera.rt.XVal;

import weldavan.game.data.DAnimAction;
import weldavan.game.data.DFrameInfo;
import weldavan.game.data.DModuleInfo;
import weldavan.game.scene.SBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏加载动画
 * 
 */
public class XSLoadingInGame extends SBase {
	private XAnim loadAnim;

	@Override
	public void Init() {
		// The first image's size sets the animation's size and its centred position.
		Bitmap bm=XBitmap.ABitmap("system/loading/"+"load_1"+".png");
		int w=bm.getWidth();
		int h=bm.getHeight();
		loadAnim=new XAnim(w,h,null,false);
		loadAnim.x=(XVal.GWidth-w)/2;
		loadAnim.y=(XVal.GHeight-h)/2;
		loadAnim.setZ(20000);
		loadAnim.addTexture("load_"+1,bm);
		for(int i=2;i<=12;i++){
			String aname="load_"+i;
			bm=XBitmap.ABitmap("system/loading/"+aname+".png");
			loadAnim.addTexture(aname,bm);
		}
		DAnimAction danim=new DAnimAction();
		for(int i=1;i<=12;i++){
			String aname="load_"+i;
			DFrameInfo dframe=new DFrameInfo();
				// Each frame shows just its own texture with no offset or rotation.
				dframe.addDModuleInfo(new DModuleInfo(aname, new int[]{
					0, 0,         //offset
					0,           //rotate
					100, 100,       //zoom
					0,           //reverse
					255,         //alpha
					0
				}));
			
			danim.addDFrameInfo(dframe);
		}
		
		List<DAnimAction> alist=new ArrayList<DAnimAction>();
		alist.add(danim);
		loadAnim.setAnimInfo(alist);
		loadAnim.addShowAction(0, 1);
		// Hidden until a caller invokes setVisible(true).
		loadAnim.visible =false;
	}

	@Override
	public void dispose() {
		if(loadAnim != null){
			loadAnim.dispose();
			loadAnim = null;
		}
	}
	
	/**
	 * 返回当前的动画是否处于显示状态
	 */
	public boolean isShow(){
		if(loadAnim != null){
			return loadAnim.visible;
		}
		return false;
	}
	
	public void setVisible(boolean visible){
		if(loadAnim != null){
			loadAnim.visible = visible;
		}
		
	}

	@Override
	public void update() {
	}
}
