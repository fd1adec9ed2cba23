/*
 * Draws a horizontal bar whose filled length is value scaled against maxvalue, plus a bitmap
 * marker placed by shotValue as a percentage of the width. With direciton false the fill grows
 * from the right edge leftward and the marker is measured from the right. With true both are
 * measured from the left, and the marker is skipped when shotValue is 0. setValue runs the onSet
 * listener before storing and redraws; getValue runs the onGet listener on every read.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yzw.kk.R;

import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.OColor;
import main.opalyer.rbrs.utils.SizeUtils;

public class BCSendScoreProgressBar extends View
{
	private Paint pBack      ;
	private Paint pMain      ;
	private Paint pShack     ;

	public  boolean direciton;
	private int  shotValue;
	private int  value               ;
	private int  maxvalue            ;
	private int  round   = 10        ;
	private float border = (float) 1.5;

	private onSetValue eventSet;
	private onGetValue eventGet;
	private Bitmap bmpBitmap;

	public interface onSetValue{
		void onSet();
	}

	public interface onGetValue{
		void onGet();
	}

	public BCSendScoreProgressBar(Context context) {
		super(context);
		Init(context);
	}

	public BCSendScoreProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context);
	}

	public void Init(Context context) {
		// Replaces the 1.5 field default with one dp in pixels.
		border = SizeUtils.dp2px(context, 1);
		pBack = new Paint();
		pMain = new Paint();
		pShack = new Paint();
		pBack.setColor(new OColor(255, 255, 255).GetColor());
		pMain.setColor(new OColor(210, 105, 30).GetColor());
		pShack = new Paint();
		bmpBitmap = OBitmap.LoadBitmap(getResources(), R.drawable.light);

	}

	/**
	 * Builds new paints and does not redraw; it returns this for chaining.
	 */
	public BCSendScoreProgressBar SetColor(OColor pBack    , OColor pMain)
	{
        this.pBack = new Paint()         ;
		this.pMain = new Paint()         ;
		this.pBack.setColor(pBack.GetColor()      );
		this.pMain.setColor(pMain.GetColor()      );
		this.pShack= new Paint()        ;
		return  this;
	}

	/**
	 * Pixel length of the fill: width 300, value 50 and maxvalue 100 give 150, and maxvalue 0
	 * gives 0 instead of dividing by zero. The width times value product is int arithmetic, so
	 * very large values overflow.
	 */
	public int  completeValue ()  {  return maxvalue == 0 ? 0 : getWidth() * value / maxvalue ; }
	public int getMaxvalue   ()  {  return maxvalue      ;  }
    public int getShotValue()    {    return shotValue;    }
	public int  getValue   () {

       if (eventGet != null)
		 { eventGet.onGet();  }
	   	
		return value         ;
	}


	@Override
	protected void onDraw(Canvas canvas) {

		if (!direciton) {

			int compValue = getWidth() - completeValue() ;

			// The range test compares with 100 whatever maxvalue is, and any value above 100 fills
			// the whole bar.
			if(value <= 100 && value >= 0) {

				canvas.drawRoundRect(new RectF(compValue + border, border, getWidth() - border, getHeight() - border), round, round, pMain);

			}else if(value >100){

				canvas.drawRoundRect(new RectF(border, border, getWidth() - border, getHeight() - border) , round, round, pMain);

			}else if(value<0 ) {

				canvas.drawRoundRect(new RectF(border, border, 0, getHeight() - border), round, round, pMain);

			}
			// The marker spans ten percent of the width and ends shotValue percent from the right,
			// so width 300 and shotValue 30 give 210..240.
			canvas.drawBitmap(bmpBitmap, null, new RectF(getWidth() - getWidth() * shotValue / 100, border, getWidth() - getWidth() * (shotValue - 10) / 100, getHeight() - border), pShack);

		} else {

			if(value <=100 && value >=0) {

				canvas.drawRoundRect(new RectF(border, border, (float) completeValue() - border, getHeight() - border), round, round, pMain);

			}else if(value > 100){

				canvas.drawRoundRect(new RectF(border, border, getWidth() - border, getHeight() - border), round, round, pMain);

			}else if( value < 0){

				canvas.drawRoundRect(new RectF(border, border, 0, getHeight() - border), 5, 5, pMain);

			}

			if (shotValue != 0) {

				// The same marker measured from the left: shotValue 30 on width 300 spans 60..90.
				canvas.drawBitmap(bmpBitmap, null, new RectF(getWidth() * (shotValue - 10) / 100, border, getWidth() * shotValue / 100, getHeight() - border), pShack);

			}


		}
  	}

	/**
	 * Does not invalidate; the new maximum shows on the next redraw, such as the one setValue
	 * triggers.
	 */
	public BCSendScoreProgressBar setMaxvalue(int maxvalue )
	{
		this.maxvalue = maxvalue;
		return this;
	}

	public void setOnSetValueListener(onSetValue eventSet) {  this.eventSet = eventSet;}
	public void setOnGetValueListener(onGetValue eventGet) {  this.eventGet = eventGet;}

	public void setShotValue(int shotValue)    {  this.shotValue = shotValue;        invalidate();  }
	public BCSendScoreProgressBar setValue(int value)
	{

		if(eventSet != null) eventSet.onSet();
		this.value = value                             ;
		invalidate()                                   ;
		return this                                    ;

	}

}
