/*
 * Connects a task label and a close icon, found in a supplied parent view, to one click handler.
 * Each click is routed by view id to one of two abstract actions that subclasses implement.
 */
package main.opalyer.homepager.first.hall.hallliveness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

public abstract class HallLivenessView implements View.OnClickListener{

    /**
     * The parent view must contain both tv_task and iv_close_tips. Clicks on any other view id
     * fall through the switch with no effect.
     */
    public HallLivenessView(View parentView){

        TextView tvTask = (TextView)parentView.findViewById(R.id.tv_task);
        ImageView ivClose = (ImageView)parentView.findViewById(R.id.iv_close_tips);
        tvTask.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_task:
                jumpToLiveness();
                break;
            case R.id.iv_close_tips:
                removeHallTips();
                break;
        }
    }

    /**
     *  跳转到今日任务
     */
    public abstract void jumpToLiveness();

    /**
     * 关闭首页活跃度进度提示
     */
    public abstract void removeHallTips();
}
