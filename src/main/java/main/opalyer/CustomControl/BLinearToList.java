/*
 * A vertical LinearLayout that builds one child per adapter row, all at once and without view
 * reuse, since getView gets a null convertView and a null parent. Each row except the last is
 * wrapped together with a one-dp divider below it. The last row gets a divider too only when isEnd
 * is false.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;

public class BLinearToList extends LinearLayout
{
	private boolean     isEnd;
	private BaseAdapter adapter;

	public BLinearToList(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	public BLinearToList(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	public View addLine(View view)
	{
		View line = new View(view.getContext());
		int margin = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, view.getResources().getDisplayMetrics()));
		LayoutParams lineParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, margin);
		line.setLayoutParams(lineParams);
		line.setBackgroundColor(OrgUtils.getColor(R.color.view_background_eeeeee));
		LinearLayout lay = new LinearLayout(view.getContext());
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.addView(view);
		lay.addView(line);
		return lay;
	}


	 /**
	  * Needs an adapter from setAdapter first. Nothing here observes the adapter, so call this
	  * again after its data changes; each call removes and rebuilds all rows.
	  */
	 public void bindLinearLayout()
	 {
		 this.removeAllViews();
		 int count = adapter.getCount();
		 for (int i = 0; i < count; i++)
		 {
			 View view = adapter.getView(i, null, null);
			 // With three rows and isEnd true, rows 0 and 1 get dividers and row 2 does not.
			 if(i != count - 1) view = addLine(view);
			 if ((!isEnd) && (i==(count-1))) view = addLine(view);
			 this.addView(view, i);
		 }
	 }

    public BaseAdapter getAdpater() {        return adapter;    }

    public void setAdapter(BaseAdapter adapter,boolean isEnd)
	 {
		 this.adapter=adapter;
		 this.isEnd=isEnd;
		 bindLinearLayout();
	 }
	 
	
}
