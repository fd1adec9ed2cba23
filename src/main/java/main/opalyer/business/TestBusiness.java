/*
 * Inflates the test layout into the base activity's fill container, plays a circular reveal on
 * view v, and shows text passed in the intent. onCreate wires the reveal to a click on v, then
 * posts one delayed click so the reveal plays once on its own, then reads the extras. The
 * overrides of init, findview, setListener and clickEvent only call the base class.
 */
package main.opalyer.business;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yzw.kk.R;

import main.opalyer.Data.TranBundleData;
import main.opalyer.business.base.BaseBusinessActivity;

public class TestBusiness extends BaseBusinessActivity {


    public RelativeLayout view;


    public TextView textView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        // With attachToRoot true, inflate returns fill itself, so the lookup below searches the
        // whole container.
        View content = inflater.inflate(R.layout.test, fill, true);
        view = (RelativeLayout) content.findViewById(R.id.test_layout);


        textView = ButterKnife.findById(view,R.id.tv);

        final View v = findViewById(R.id.v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The reveal is centred one fifth across and down, with the radius growing
                    // from 0 to the width; a 500x300 view reveals from (100,60) out to 500. It is
                    // skipped below API 21.
                    Animator ani = ViewAnimationUtils.createCircularReveal(
                            view, view.getWidth() / 5, view.getHeight() / 5, 0, view.getWidth());
                    ani.setInterpolator(new AccelerateDecelerateInterpolator());
                    ani.setDuration(300);
                    ani.start();
                }

            }
        });

        // Posted with a 100 ms delay on the main looper, so the click runs after onCreate returns;
        // callOnClick needs API 15.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    v.callOnClick();
                }
            }
        }, 100);


        getData();
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            // Text is shown only for bundle data of type 1; missing extras or other types leave
            // textView unchanged.
            TranBundleData serializable = (TranBundleData) extras.getSerializable("extra_bundle");
            if (serializable!=null){
                if (serializable.type == 1){
                    textView.setText(serializable.content);
                }
            }
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void findview() {
        super.findview();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }



    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }
}
