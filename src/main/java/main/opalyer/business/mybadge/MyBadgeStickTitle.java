/*
 * Drives the sticky section header on the badge list. Given a section index from the scroll
 * listener, it sets that section's title text, background color and medal icon, or hides the
 * header when the index has no section. The views are looked up once at construction, and the
 * titles are read then from a string-array resource.
 */
package main.opalyer.business.mybadge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

public class MyBadgeStickTitle {
    private View titleView;
    private LinearLayout myBadgeContainTitleLl;
    private ImageView myBadgeContainIconIv;
    private TextView myBadgeContainTitleTv;
    private Context context;
    /**
     * Indexed 0 to 3 by setTitleStatus, so the resource array needs at least four entries.
     */
    private String[] titles;

    public MyBadgeStickTitle(Context context, View titleView) {
        this.context = context;
        this.titleView = titleView;
        titles = context.getResources().getStringArray(R.array.my_badge_title);
        initView();
    }

    private void initView() {
        myBadgeContainIconIv = (ImageView) titleView.findViewById(R.id.my_badge_contain_icon_iv);
        myBadgeContainTitleTv = (TextView) titleView.findViewById(R.id.my_badge_contain_title_tv);
        myBadgeContainTitleLl = (LinearLayout) titleView.findViewById(R.id.my_badge_contain_title_ll);
    }

    public void setTitleStatus(int position) {
        // Only indexes 0 to 3 have a section. For example, a first visible position of 1 arrives
        // as -1 and hides the header.
        if (position < 0 || position > 3) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // Each case pairs its title with a fixed color and icon: 0 gold, 1 silver, 2 copper
            // and 3 office.
            switch (position) {

                case 0:
                    myBadgeContainTitleTv.setText(titles[0]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(254, 209, 86));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_gold);
                    break;
                case 1:
                    myBadgeContainTitleTv.setText(titles[1]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(86, 185, 254));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_silver);
                    break;
                case 2:
                    myBadgeContainTitleTv.setText(titles[2]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(254, 141, 107));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_copper);
                    break;
                case 3:
                    myBadgeContainTitleTv.setText(titles[3]);
                    myBadgeContainTitleLl.setBackgroundColor(Color.rgb(253, 178, 34));
                    myBadgeContainIconIv.setImageResource(R.mipmap.my_badge_office);
                    break;
            }

        }
    }
}
