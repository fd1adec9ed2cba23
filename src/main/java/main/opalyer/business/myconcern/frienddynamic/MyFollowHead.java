/*
 * Drives the guest header: up to five editors shown as avatar images and radio buttons, plus login
 * and register buttons. setHeadViewData fills the slots in list order and checks the first radio
 * button. A change of checked button is mapped back to its slot index and reported with that
 * editor's uid through onEditChange. The owner supplies the navigation and editor-change behaviour
 * by implementing the abstract methods.
 */
package main.opalyer.business.myconcern.frienddynamic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yzw.kk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.myconcern.frienddynamic.data.EditorInfo;
import main.opalyer.rbrs.utils.ScreenUtils;

public abstract class MyFollowHead implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View headView;
    private List<EditorInfo> infos;
    private Context context;
    /**
     * Radio button ids in slot order; onCheckedChanged searches it to turn a checked id into a
     * list index.
     */
    private int[] radioBtns;
    private CircleImageView[] faces;
    private RadioButton[] radioButtons;

    public MyFollowHead(Context context, View v, List<EditorInfo> info) {
        headView = v;
        this.context = context;
        faces = new CircleImageView[5];
        radioButtons = new RadioButton[5];
        radioBtns = new int[5];
        radioBtns[0] = R.id.my_follow_head_editor_rb1;
        radioBtns[1] = R.id.my_follow_head_editor_rb2;
        radioBtns[2] = R.id.my_follow_head_editor_rb3;
        radioBtns[3] = R.id.my_follow_head_editor_rb4;
        radioBtns[4] = R.id.my_follow_head_editor_rb5;
        RadioGroup rg = (RadioGroup) headView.findViewById(R.id.my_follow_head_editor_rg);
        rg.setOnCheckedChangeListener(this);
        headView.findViewById(R.id.my_follow_head_login).setOnClickListener(this);
        headView.findViewById(R.id.my_follow_head_register).setOnClickListener(this);
        // Each avatar is a square one eighth of the screen width, e.g. 135 by 135 on a
        // 1080-pixel-wide screen; one LayoutParams instance is shared by all five faces.
        int len = ScreenUtils.getScreenWidth(context) / 8;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(len, len);
        faces[0] = (CircleImageView) headView.findViewById(R.id.my_follow_head_face_iv1);
        faces[0].setLayoutParams(lp);
        faces[1] = (CircleImageView) headView.findViewById(R.id.my_follow_head_face_iv2);
        faces[1].setLayoutParams(lp);
        faces[2] = (CircleImageView) headView.findViewById(R.id.my_follow_head_face_iv3);
        faces[2].setLayoutParams(lp);
        faces[3] = (CircleImageView) headView.findViewById(R.id.my_follow_head_face_iv4);
        faces[3].setLayoutParams(lp);
        faces[4] = (CircleImageView) headView.findViewById(R.id.my_follow_head_face_iv5);
        faces[4].setLayoutParams(lp);
        radioButtons[0] = (RadioButton) headView.findViewById(R.id.my_follow_head_editor_rb1);
        radioButtons[1] = (RadioButton) headView.findViewById(R.id.my_follow_head_editor_rb2);
        radioButtons[2] = (RadioButton) headView.findViewById(R.id.my_follow_head_editor_rb3);
        radioButtons[3] = (RadioButton) headView.findViewById(R.id.my_follow_head_editor_rb4);
        radioButtons[4] = (RadioButton) headView.findViewById(R.id.my_follow_head_editor_rb5);
        // Called last, after the arrays are filled, because it writes into radioButtons and faces.
        setHeadViewData(info);
    }
    public void setHeadViewData(List<EditorInfo> infoList){
        infos=infoList;
        // infos is assigned before this check, so if it changes the group's selection the listener
        // already sees the new list.
        radioButtons[0].setChecked(true);//第一个rb为选中状态
        if(infoList!=null){
            // Entries past the five slots are skipped; with fewer than five, the unused slots keep
            // their earlier image and text.
            for(int i=0;i<infoList.size();i++){
                if(i<faces.length&&infoList.get(i)!=null){
                    // A null avatar leaves the slot's image untouched, but the name is still set.
                    if(infoList.get(i).avatar!=null){
                        ImageLoad.getInstance().loadImage(context,3,infoList.get(i).avatar,faces[i],true);
                    }
                    radioButtons[i].setText(infoList.get(i).uname);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_follow_head_login:
                toLogin();
                break;
            case R.id.my_follow_head_register:
                toRegister();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignored while no editors are loaded, so a check made before any data arrives reports
        // nothing.
        if (infos != null && infos.size() != 0) {
            // pos stays 0, the first editor, if the checked id is not one of the five.
            int pos=0;
            for (int i=0;i<radioBtns.length;i++) {
                if (radioBtns[i]==checkedId){
                    pos=i;
                    break;
                }
            }
            // Guards slots with no editor; e.g. with three editors, checking the fifth button
            // gives pos 4, which is not below 3, so nothing is reported.
            if (pos < infos.size()) {
                onEditChange(infos.get(pos).uid);
            }
        }
    }
    public abstract void toRegister();

    public abstract void toLogin();

    public abstract void onEditChange(String uid);
}
