/*
 * Shows one text section of the hosting MenuIntroductionActivity's gameDetail. The "type" argument
 * set by the activity picks description for 0 and ending_info for any other value.
 */
package engine.game.popLayout.moreintroduction.fragment.gamedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.yzw.kk.R;

import engine.game.popLayout.moreintroduction.MenuIntroductionActivity;

import main.opalyer.business.base.view.BaseV4Fragment;

/**
 * 游戏简介
 */
public class GameDetailFragment extends BaseV4Fragment
{

    private TextView textView;
    private int type;
    @Override
    protected void createFragment(LayoutInflater inflater)
    {
        mainView = inflater.inflate(R.layout.fragmeht_pop_menu_game_detail, null);
        textView = (TextView) mainView.findViewById(R.id.pop_menu_game_detail_tv);
    }

    @Override
    protected void getData()
    {
        Bundle arguments = getArguments();
        // Both places that create this fragment set the "type" argument, so getArguments() is
        // expected to be non-null here.
        type = arguments.getInt("type");
        // If the host has no detail yet, the text stays empty.
        if(((MenuIntroductionActivity)getActivity()).gameDetail == null)
        {
            return;
        }
        if(type==0)
        {
            textView.setText(((MenuIntroductionActivity)getActivity()).gameDetail.description);
        }
        else
        {
            textView.setText(((MenuIntroductionActivity)getActivity()).gameDetail.ending_info);
        }
    }
}
