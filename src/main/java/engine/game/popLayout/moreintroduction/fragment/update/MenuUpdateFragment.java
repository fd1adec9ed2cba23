/*
 * Update-log tab: fills a RecyclerView with a MenuUpdateAdapter built over the host activity's
 * gameDetail.records.
 */
package engine.game.popLayout.moreintroduction.fragment.update;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.yzw.kk.R;

import engine.game.popLayout.moreintroduction.MenuIntroductionActivity;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.business.base.view.BaseV4Fragment;

public class MenuUpdateFragment extends BaseV4Fragment
{
    private RecyclerView menuUpdateRv;

    @Override
    protected void createFragment(LayoutInflater inflater)
    {
        mainView = inflater.inflate(R.layout.fragment_menu_update, null);
        menuUpdateRv = (RecyclerView) mainView.findViewById(R.id.menu_update_rv);
    }

    @Override
    protected void getData()
    {
        menuUpdateRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // The activity only creates this fragment after its detail has arrived with a non-empty
        // records list, which this dereference depends on.
        menuUpdateRv.setAdapter(new MenuUpdateAdapter(((MenuIntroductionActivity)getActivity()).gameDetail.records,getContext()));
    }
}
