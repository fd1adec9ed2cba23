/*
 * Fragment that inflates the shared total-station child layout with no parent and, when its data
 * is requested, only records an event through TCAgentData; it binds no views and loads nothing.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.rolelist;

import android.view.LayoutInflater;

import com.yzw.kk.R;

import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.view.BaseV4Fragment;

public class RoleListPAger extends BaseV4Fragment {

    @Override
    protected void createFragment(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.home_first_rank_list_totalstation_child, null);
    }

    @Override
    protected void getData() {
        TCAgentData.onEvent(getContext(),"切换角色榜");
    }
}
