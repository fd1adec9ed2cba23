package main.opalyer.business.friendly.selfdynamic.mvp;

import java.util.List;

import main.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

/**
 * The shown implementation blocks on the network, so callers must invoke it off the main thread.
 */
public interface IDynamicModel {
    /**
     * 获取动态数据
     * @param page 页数
     * @param uid 用户id
     * @return 获得list数据，可能返回null
     */
    List<SelfDynamicBean> getDynamicData(int page, String uid);
}
