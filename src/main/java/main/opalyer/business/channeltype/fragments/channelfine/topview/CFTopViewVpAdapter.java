/*
 * Supplies the pages of an endlessly swiping banner. Each page is a layout holding one image and
 * one game name, taken from a private copy of the list. Tapping the image reports that game's
 * index and name through the OnOpenGame callback. getCount reports a huge page count, and
 * instantiateItem folds every position back onto the list with a modulo, so swiping wraps around.
 * changeData replaces the copy in place and updates the length that the modulo uses.
 */
package main.opalyer.business.channeltype.fragments.channelfine.topview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;

public class CFTopViewVpAdapter extends PagerAdapter {
    private Context context;
    private int length;
    private LayoutInflater inflater;
    private List<DChannelMonthlyOne.ListBean.RecBean> data;

    OnOpenGame openGameEvent;
    public CFTopViewVpAdapter(Context context, List<DChannelMonthlyOne.ListBean.RecBean> data) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copying into a new list keeps later changes to the caller's list from reaching the
        // pages.
        this.data = new ArrayList<>();
        this.data.addAll(data);
        length = this.data.size();
    }


    /**
     * 更新数据
     */
    public void changeData(List<DChannelMonthlyOne.ListBean.RecBean> data) {
        this.data.clear();
        this.data.addAll(data);
        length = this.data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages, so instantiateItem, which takes position modulo length,
        // is never reached with length 0.
        if (length == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual position onto the list; for example, with 3 items position 7 becomes 1.
        final int sPosition =position % length ;

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.home_first_hall_topview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.home_first_hall_banner_img);
        ImageLoad.getInstance().loadImage(context,1, data.get(sPosition).getRealThumb(), imageView,true);
        TextView textView = (TextView) view.findViewById(R.id.home_first_hall_banner_tv);
        if (data.get(sPosition) != null && data.size() > 0) {
            ImageLoad.getInstance().loadImage(context,1, data.get(sPosition).getRealThumb(), imageView,true);
            textView.setText(data.get(sPosition).getGname());
            imageView.setOnClickListener(new selfButtonListener(sPosition));
        }
        // The added view is returned as the page key, which destroyItem removes and
        // isViewFromObject matches by identity.
        container.addView(view, 0);
        return view;
    }



    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    /**
     * Holds the list index fixed when the page was created, and reads the entry at that index only
     * when the click happens.
     */
    private class selfButtonListener implements View.OnClickListener {

        private int index;

        public selfButtonListener( int index) {

            this.index =index;
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.home_first_hall_banner_img :
                    if (index >=0 && openGameEvent !=null){
                        // gindex is stored as text and is parsed to an int before being passed on
                        // together with the name.
                        int i = Integer.valueOf(data.get(index).getGindex());
                        openGameEvent.openGame(i,data.get(index).getGname());
                    }
                    break;
            }

        }
    }

    public void setOpenGameEvent(OnOpenGame openGame){
        this.openGameEvent =openGame;
    }


    public  interface  OnOpenGame{
        void openGame(int gindex,String gname);
    }
}
