/*
 * Runs a resend countdown on a TextView. getIdCode disables the view and greys its text, then
 * starts a java.util.Timer that fires once a second. Each tick posts UI work to a main-looper
 * Handler, which shows and decrements the count and, once the count drops below zero, re-enables
 * the view with a resend label and stops the timer. The handler and count are static, so a second
 * call while a countdown runs replaces the values both tasks share.
 */
package main.opalyer.business.loginnew.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.login.data.LoginConstant;

public class CodeUtils {
    static Handler handler;
    static int count;

    public static void getIdCode(TextView textView) {
        handler = new Handler(Looper.getMainLooper());
        Timer timer = new Timer();
        count = LoginConstant.MAX_SECOUND;
        MyTimerTask task = new MyTimerTask(textView);
        task.timer = timer;
        // The first delay is count milliseconds and the period is 1000 ms; ticks run on the
        // Timer's own thread, so the view is touched only through the main-looper handler.
        timer.schedule(task, count, 1000);
    }

    static class MyTimerTask extends TimerTask {
        TextView textView;
        Timer timer;

        public MyTimerTask(TextView tv) {
            textView = tv;
            textView.setEnabled(false);
            textView.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
        }

        @Override
        public void run() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Counts down inclusively: starting from N the label shows N down to 0, and
                    // the reset happens on the following tick.
                    if (count >= 0) {
                        String msg = "已发送（" + count + "）";
                        textView.setText(msg);
                        textView.setTextColor(OrgUtils.getColor(R.color.text_color_999999));
                        --count;
                    } else {
                        textView.setText("重新发送");
                        textView.setEnabled(true);
                        textView.setTextColor(OrgUtils.getColor(R.color.color_fd751e));
                        // Cancels this task and then its Timer so no further ticks are queued.
                        cancel();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }, 0);
        }
    }
}
