package main.opalyer.Root;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts for messages to the user. Callers include JavaScript bridges and worker threads,
 * so a call off the main thread is posted to the main looper.
 */
public class OrgToast {

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void show(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The plain toast, near the bottom: yOffset pixels above the bottom edge.
     */
    public static void showBtm(final Context context, final String msg, final int yOffset) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                toast.show();
            }
        });
    }

    /**
     * A centred toast with its own background drawable and text colour, width by height pixels;
     * a width of 0 fits the text.
     */
    public static void showDifferentBackColor(final Context context, final String msg, final int backgroundRes,
                                              final int textColor, final int width, final int height) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                TextView textView = new TextView(context);
                textView.setText(msg);
                textView.setTextColor(textColor);
                textView.setBackgroundResource(backgroundRes);
                textView.setGravity(Gravity.CENTER);
                int padding = height / 3;
                textView.setPadding(padding, 0, padding, 0);
                if (width > 0) {
                    textView.setWidth(width);
                }
                textView.setHeight(height);
                Toast toast = new Toast(context);
                toast.setView(textView);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
