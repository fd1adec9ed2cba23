/*
 * Shows a modal purchase-failure dialog: a dimmed full-screen layer, a rounded white panel, an
 * error icon, one line of message text, an OK button and a close icon. The constructors pack the
 * message, the jump flag and the button label into a String array for the base class, and Bulid
 * reads that array back into fields, so Bulid must run before Init, which draws with them. Each
 * update polls the back key, the close icon and the OK button. On any of them it clears those
 * input flags and disposes the dialog, which frees every sprite and, if the jump flag is set, puts
 * a new XSGame into XVal.scene.
 */
package engine.game.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.rbrs.OBitmap;
import engine.rbrs.XGameValue;

import meltera.rt.XBitmap;
import meltera.rt.XButton;
import meltera.rt.XColor;
import meltera.rt.XInput;
import meltera.rt.XSprite;
import meltera.rt.XVal;

import weldavan.game.scene.SBase;

public class XSMallPurchaseFail extends SBase implements IKeyBoardEvent
{

	private XSprite purchaseFailBottom;// 底部灰色透明背景
	private XSprite purchaseFailBG;// 白色背景
	private XSprite purchaseFailImg;// error图片
	private XSprite msgImg;// 信息
	private XButton purchaseFailOK;// 确定
	private XSprite close;// 关闭

	private String textOK; // 确定按钮
	private String message; // 信息

	private boolean needClose;
	private boolean needJumpScene;// 是否需要跳转场景

	/**
	 * Layer order on top of this base: dim layer 7000, panel 7001, icon and text 7002, OK button
	 * and close icon 7003.
	 */
	final int baseZ = 7000;

	// 跳转到游戏
	public XSMallPurchaseFail(String message, boolean isJumpScene)
	{
		// The empty third entry makes Bulid use the default label "好的".
		super(new String[] { message, isJumpScene ? "1" : "0", "" });
	}

	public XSMallPurchaseFail(String message, boolean isJumpScene,
			String buttonMessage)
	{
		super(new String[] { message, isJumpScene ? "1" : "0" ,buttonMessage});
	}

	@Override
	public void Bulid(Object data)
	{
		if (data instanceof String[])
		{
			String[] param = (String[]) data;
			if (param != null)
			{
				if (param.length > 0)
				{
					message = param[0];
				}
				if (param.length > 1)
				{
					// Only the exact string "1" turns the jump on; the constructors write "1" or
					// "0".
					needJumpScene = param[1].equals("1") ? true : false;
				}
				
				if(param.length > 2)
				{
					// An empty label also falls back to "好的".
					textOK = param[2].length() > 0 ? param[2] : "好的";
				}
			}
		}
	}

	@Override
	public void Init()
	{
		// The speed indicator is hidden while the dialog is up.
		if (XGameValue.canvas.speedFast != null)
		{
			XGameValue.canvas.speedFast.setVisible(false);
		} // 加速图片

		needClose = false;
		int fontSize;
		float scale;
		// 720p 缩放比例
		if (XVal.GWidth == 1280)
		{
			fontSize = 24;
			scale = 1.3333334f;
		}
		else
		{
			fontSize = 18;
			scale = 1.0f;
		}

		int width = (int) (390.0f * scale);
		int hight = (int) (300.0f * scale);

		int w = (int) (72.0f * scale);// error图片的宽
		int cw = (int) (18.0f * scale);// close图片的宽
		int bw = (int) (186.0f * scale);// button的宽
		int bh = (int) (45.0f * scale);// button的高

		int over = (int) (36.0f * scale);// error图片距离上面的距离
		int overMSG = (int) (36.0f * scale);// 信息距离图片的距离
		int overB = (int) (36.0f * scale);// 信息距离button的距离
		int overClose = (int) (24.0f * scale);// 关闭距离白色背景的距离基准

		// 底部半透明背景
		XColor color = new XColor(0, 0, 0, 128);
		purchaseFailBottom = new XSprite(XVal.GWidth, XVal.GHeight, color);
		purchaseFailBottom.setZ(baseZ);
		purchaseFailBottom.visible = true;

		// 白色背景
		Bitmap whiteBitmap = OBitmap.createColorBitmap(width, hight, Color.WHITE);
		whiteBitmap = OBitmap.getRoundCorner(whiteBitmap, 6);// 圆角
		purchaseFailBG = new XSprite(whiteBitmap);
		purchaseFailBG.x = (XVal.GWidth - purchaseFailBG.width) / 2;
		purchaseFailBG.y = (XVal.GHeight - purchaseFailBG.height) / 2;
		purchaseFailBG.setZ(baseZ + 1);

		// error 图片
		Bitmap errorBitmap = XBitmap.ABitmap("system/shop/fail_icon.png");
		// The zoom factor is target width over source width, so the icon comes out exactly w
		// pixels wide, 96 at 1280, whatever the asset size.
		errorBitmap = OBitmap.getZoomBitmap(errorBitmap, w * 1.0f
				/ errorBitmap.getWidth(), false);
		purchaseFailImg = new XSprite(errorBitmap);
		purchaseFailImg.x = (XVal.GWidth - purchaseFailImg.width) / 2;
		purchaseFailImg.y = purchaseFailBG.y + over;
		purchaseFailImg.setZ(baseZ + 2);

		// 提示语句
		XColor strcolor = new XColor(46, 47, 49);
		int strwidth = XGameValue.font.GetStringWidth(message, fontSize);
		int strhight = fontSize + 5;
		// The extra 5 pixels of width and height leave room so glyphs are not clipped at the
		// bitmap edges.
		Bitmap Bitmap = XBitmap.CBitmap(strwidth + 5, strhight);
		msgImg = new XSprite(Bitmap);
		// Centring uses the measured text width, not the padded bitmap width.
		msgImg.x = (XVal.GWidth - strwidth) / 2;
		msgImg.y = purchaseFailImg.y + purchaseFailImg.height + overMSG;
		msgImg.setZ(baseZ + 2);
		msgImg.drawText(message, 0, 0, strcolor, fontSize, 0, null);

		// 确定按钮
		Bitmap nomalB = OBitmap.createColorBitmap(bw, bh, 0xffffac28);
		nomalB = OBitmap.getRoundCorner(nomalB, bh / 2);// 圆角
		Bitmap clickB = OBitmap.createColorBitmap(bw, bh, 0xffea9f29);
		clickB = OBitmap.getRoundCorner(clickB, bh / 2);// 圆角

		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		paint.setColor(new XColor(255, 255, 255).CColor());

		int tw = XGameValue.font.GetStringWidth(textOK, fontSize);
		int th = XGameValue.font.getFontHeight(fontSize);

		Canvas c = new Canvas(nomalB);
		// The x value centres the label, and the y value is the baseline for Canvas.drawText,
		// pushed down by fontSize plus half the spare button height. The same label is drawn on
		// both bitmaps so the text stays visible while pressed.
		c.drawText(textOK, (bw - tw) / 2, fontSize + (bh - th) / 2, paint);
		c = new Canvas(clickB);
		c.drawText(textOK, (bw - tw) / 2, fontSize + (bh - th) / 2, paint);

		purchaseFailOK = new XButton(nomalB, clickB, "", null, false, true, 0,
				null);
		purchaseFailOK.setX((XVal.GWidth - purchaseFailOK.width()) / 2);
		purchaseFailOK.setY(msgImg.y + msgImg.height + overB);
		purchaseFailOK.setZ(baseZ + 3);

		// 关闭按钮
		Bitmap closeB = XBitmap.ABitmap("system/shop/close.png");
		closeB = OBitmap.getZoomBitmap(closeB, cw * 1.0f
				/ closeB.getWidth(), false);
		close = new XSprite(closeB);
		// The icon sits overClose pixels in from the panel's top-right corner, at 32 with 1280
		// scaling.
		close.x = purchaseFailBG.x + purchaseFailBG.width - overClose - close.width;
		close.y = purchaseFailBG.y + overClose;
		close.setZ(baseZ + 3);
	}

	public boolean checkNeedClose()
	{
		return this.needClose;
	}

	@Override
	public boolean onUpDateKeyBoard()
	{
		return false;
	}

	@Override
	public void update()
	{
		// needClose is recomputed from scratch each frame, so it is true only on a frame when one
		// of the three triggers fires.
		this.needClose = XInput.BackButton;
		if (close != null)
		{
			 this.needClose = close.isClick() || this.needClose;
		}
            
		if(purchaseFailOK != null)
		{
			// The OK button is updated before its click state is read. The ternary keeps true from
			// the earlier triggers and otherwise takes the button's click.
			purchaseFailOK.update();
			 this.needClose = this.needClose == false ? purchaseFailOK.isClick(): true;
		}
		if (this.needClose)
		{
			// The back and touch flags are consumed here so they do not carry into later input
			// checks.
			XInput.BackButton = false;
			XInput.OnTouchDown = false;
			this.dispose();
		}
	}

	@Override
	public void dispose()
	{
		// Each sprite is freed and set to null, which also makes update skip the close and OK
		// checks afterwards.
		if (purchaseFailBottom != null)
		{
			purchaseFailBottom.dispose();
			purchaseFailBottom = null;
		}

		if (purchaseFailBG != null)
		{
			purchaseFailBG.dispose();
			purchaseFailBG = null;
		}
		
		if(purchaseFailImg != null)
		{
			purchaseFailImg.dispose();
			purchaseFailImg = null;
		}
		
		if(msgImg != null)
		{
			msgImg.dispose();
			msgImg = null;
		}
		
		if(purchaseFailOK != null)
		{
			purchaseFailOK.dispose();
			purchaseFailOK = null;
		}
		
		if(close != null)
		{
			close.dispose();
			close = null;
		}

		// The scene switch runs inside dispose, so it happens only after the sprites are released.
		if (needJumpScene)
		{// 跳转到游戏
			XVal.scene = new XSGame();
		}
	}
}
