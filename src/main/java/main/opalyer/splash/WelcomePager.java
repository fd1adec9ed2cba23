/*
 * Shows one of three welcome images chosen by an int flag, and only on the last image shows a
 * button that reports completion through OnFinishEvent. The listener comes from setOnFinishEvent
 * or, failing that, from a host activity that implements the interface.
 */
package main.opalyer.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.yzw.kk.R;

/**
 * One page of the welcome pager. Call setFlag before the page is added: the flag is kept in the
 * arguments, which onCreateView reads to pick the page, so a recreated page shows the same one.
 */
public class WelcomePager extends Fragment implements View.OnClickListener {

    private OnFinishEvent onFinishEvent;
    private int flag;

    @Override
    public void onClick(View v) {
        // Only the finish button reaches onFinish; with no listener the click does nothing.
        if (v.getId()==R.id.welcome_item_img_btn)
        {
            if (onFinishEvent!=null)
            {
                onFinishEvent.onFinish();
            }
        }
    }

    public interface OnFinishEvent {
        void onFinish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_f, null);
        ImageView icon= (ImageView) view.findViewById(R.id.welcome_item_img);
        ImageButton btn= (ImageButton) view.findViewById(R.id.welcome_item_img_btn);
        btn.setOnClickListener(this);
        // The arguments override the field, so a page the system recreates without setFlag gets
        // its flag back; with no arguments the field keeps its value, 0 by default.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        // A listener set earlier is kept; otherwise the host activity is used if it implements
        // OnFinishEvent, which restores the link after recreation.
        if (onFinishEvent == null && getActivity() instanceof OnFinishEvent) {
            onFinishEvent = (OnFinishEvent) getActivity();
        }
        // Flags 0 and 1 show the first two images with the button hidden; any other value, such as
        // 2 or -1, shows the third image with the button, so only that page can end the sequence.
        if (flag==0)
        {
            icon.setImageResource(R.mipmap.welcome1);
            btn.setVisibility(View.GONE);
        }
        else if (flag==1)
        {
            btn.setVisibility(View.GONE);
            icon.setImageResource(R.mipmap.welcome2);
        }
        else {
            btn.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.welcome3);
        }
        return view;
    }

    public void setFlag(int flag) {
        this.flag = flag;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        setArguments(bundle);
    }

    public void setOnFinishEvent(OnFinishEvent onFinishEvent) {
        this.onFinishEvent = onFinishEvent;
    }

}
