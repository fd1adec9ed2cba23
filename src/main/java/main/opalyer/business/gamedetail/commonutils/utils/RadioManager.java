/*
 * Binds each child of a RadioGroup to the fragment at the same index in a list. Checking a button
 * adds or shows its fragment in the container and hides the others, each change in its own
 * committed transaction. Every selection also logs an analytics event chosen by index. When a tab
 * listener is set, it is told the group, the id and the position.
 */
package main.opalyer.business.gamedetail.commonutils.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.TCAgentStatistics.TCAgentData;

/**
 * 实现 RadioButton 与 Fragment 的绑定
 */

public class RadioManager implements  RadioGroup.OnCheckedChangeListener {

    private FragmentManager fm;
    private int containerId;
    private RadioGroup rgs;
    private List<Fragment> fragments = new ArrayList<>();
    private Context mContext;
    private OnTopTabSelectListener onTopTabSelectListener;
    public RadioManager(List<Fragment> fragments, RadioGroup rgs, FragmentManager fm, int containerId,Context context) {
        this.rgs = rgs;
        this.fm = fm;
        this.fragments = fragments;
        this.containerId = containerId;
        this.mContext=context;
        rgs.setOnCheckedChangeListener(this);
        // The listener is registered first, so this check runs onCheckedChanged at once and shows
        // the fragment at index 1. The group therefore needs at least two children.
        setCheckPosition(1);
    }
    public RadioManager(List<Fragment> fragments, RadioGroup rgs, FragmentManager fm, int containerId,Context context,OnTopTabSelectListener onTopTabSelectListener) {
        this(fragments,rgs,fm,containerId,context);
        // Assigned after the delegated constructor has made the initial selection, so this
        // listener is not told about that first selection.
        this.onTopTabSelectListener=onTopTabSelectListener;
    }
    private FragmentTransaction getFragmentTransaction(){
        return fm.beginTransaction();
    }

    public RadioManager addFragment(Fragment fragment) {
        fragments.add(fragment);
        return this;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        for(int i=0;i<radioGroup.getChildCount();i++){
            // The list must hold at least as many fragments as the group has children. Fragments
            // added through addFragment beyond that count are never shown.
            Fragment fragment = fragments.get(i);
            if(radioGroup.getChildAt(i).getId()==id){
                if(i==0){
                    TCAgentData.onEvent(mContext,"鲜花榜-最近访客界面");
                }else if(i==1){
                    TCAgentData.onEvent(mContext,"鲜花榜-周榜");
                }else{
                    TCAgentData.onEvent(mContext,"鲜花榜-总榜");
                }
                if(!fragment.isAdded()){
                    getFragmentTransaction().add(containerId,fragment).commit();
                }
                if(fragment.isHidden()){
                    getFragmentTransaction().show(fragment).commit();
                }
                if (onTopTabSelectListener!=null){
                    onTopTabSelectListener.onTopTabSelectListener(radioGroup,id,i);
                }
            }else {
                // Every unchecked position is hidden on each change, whether or not it was showing
                // before.
                getFragmentTransaction().hide(fragment).commit();
            }
        }
    }
    public void setCheckPosition(int position){
        RadioButton radioButton = (RadioButton) rgs.getChildAt(position);
        radioButton.setChecked(true);
    }
    public interface OnTopTabSelectListener{
        void onTopTabSelectListener(RadioGroup radioGroup,int id,int position);
    }
}
