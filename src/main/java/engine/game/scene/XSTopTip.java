/*
 * Shows a message on a banner centred at the top of the screen for about three seconds. Init fits
 * the banner image to the requested width, zooms it by 0.75 on screens that are not 1280 wide, and
 * draws the text on it. update disposes the banner once 3000 ms have passed since Init or the last
 * resetShowTime, and after that isReleased returns true.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XColor;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

import java.util.List;

public class XSTopTip extends SBase {
    private String message;
    private XSprite tip;
    private long startTime;
    private int targetWidth;

    final int Z=9000;
    public XSTopTip(String msg, int width){
        // The message and width travel as a String array that Bulid splits back out. A width that
        // is not an integer throws NumberFormatException there.
        super(new String[]{msg,width+""});
    }

    @Override
    public void Bulid(Object object) {
        String[] pams=(String[])object;
        message=pams[0];
        targetWidth=Integer.parseInt(pams[1]);
    }

    @Override
    public void Init() {

        String path = "system/shop/";
        String fullPath = path + "HP_tip_bg.png";
        Bitmap bitmap = XBitmap.ABitmap(fullPath);
        int mHeight=16;
        int fontSize=24;
        if(bitmap.getWidth()!=targetWidth) {
            bitmap=getTargetWidthBitmap(bitmap, targetWidth);
        }

        // The zoom comes after stretching, so on these screens a 400 target ends up about 300
        // wide, with smaller text and offset to match.
        if(XVal.GWidth==1280){

        }else{
            mHeight=12;
            fontSize=18;
            bitmap=OBitmap.getZoomBitmap(bitmap,0.75f,false);
        }

        tip = new XSprite( bitmap);

        tip.x = (XVal.GWidth - tip.width) / 2;
        tip.y = 10;
        tip.setZ(Z+50);
        // Centres the text horizontally: a 400 wide banner with 200 wide text gives an x offset of
        // 100.
        int mWidth = (tip.width - XGameValue.font.GetStringWidth(message,fontSize))/2;
        tip.drawText(message, mWidth, mHeight, new XColor(255, 255, 255), fontSize, 0,null);
        startTime = System.currentTimeMillis();

    }
    // stretches only the middle third so the rounded ends keep their shape
    private Bitmap getTargetWidthBitmap(Bitmap bitmap,int targetWidth){
        int OldWidth=bitmap.getWidth();
        int OldHeight=bitmap.getHeight();
        // With a 300 wide source and a 500 target, the pieces are 100 wide and the middle one
        // becomes 500 - 200 = 300, so 100 + 300 + 100 fills the target.
        List<Bitmap> bts=OBitmap.split(bitmap,3,1,OldWidth/3,OldHeight,OldWidth/3,OldHeight);
        if(bts.size()>=3){
            bts.set(1,OBitmap.zomm(bts.get(1),targetWidth-OldWidth*2/3,OldHeight,false));
        }
        Bitmap bt=Bitmap.createBitmap(targetWidth,OldHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bt);
        int curX=0;
        for(int i=0;i<bts.size();i++){
            canvas.drawBitmap(bts.get(i),curX,0,null);
            curX+=bts.get(i).getWidth();
            if(bts.get(i)!=null&&!bts.get(i).isRecycled()){
                bts.get(i).recycle();
            }
        }
        bts.clear();
        // Both the pieces and the source are recycled, so only the returned bitmap may be used
        // afterwards.
        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
        }
        return bt;
    }
    @Override
    public void update() {
        if (tip == null) return;
        long time = System.currentTimeMillis() - this.startTime;
        if (time > 3000) {
            dispose();
        }
    }

    @Override
    public void dispose() {
        if (this.tip != null) {
            tip.dispose();
            tip = null;
        }
        startTime = 0;
    }

    public boolean isReleased() {
        return tip == null;
    }

    public void fadeTo(float alpha, int time) {
        if (tip != null) {
            tip.fadeTo(alpha, time);
        }
    }

    public void resetShowTime() {
        startTime = System.currentTimeMillis();
    }
}
