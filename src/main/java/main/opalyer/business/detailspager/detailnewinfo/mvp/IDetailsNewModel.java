package main.opalyer.business.detailspager.detailnewinfo.mvp;

import java.util.HashMap;
import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import main.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import main.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import main.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import main.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import main.opalyer.business.detailspager.detailnewinfo.data.MineInstruction;
import main.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import main.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import main.opalyer.business.detailspager.detailnewinfo.data.UpGameSummary;
import main.opalyer.business.detailspager.detailnewinfo.data.WordList;
import main.opalyer.business.downwmod.data.ModData.GroupData;

import org.json.JSONObject;

/**
 * Data source for the detail presenter. The presenter calls every method off the main thread, so
 * implementations may block on network I/O. A null return, or an empty list for getTags, is shown
 * as a failure, except getStudioInfo and getBestmanRuleConfig, whose null is ignored, and
 * getCommentCommunicationData and changeUpStatus, whose null is forwarded. getRelationship results
 * below zero are ignored. For getCheckGroupData only the exact string "1" counts as success; any
 * other string is shown to the user. getGameDetail results need dataStatus above zero to count as
 * loaded, and datamsg supplies the failure text. getMineDataInstruction takes 0 for the initiator
 * side and 1 for the applicant side. The return values of getFlowerByMe and setRecentVisitor are
 * never read by the presenter.
 */
public interface IDetailsNewModel {

    /**
     * 顶
     *
     * @param guid
     * @param status
     * @return
     */
    DResult changeUpStatus(String guid, int status, int gindex);


    /**
     * 获取标签列表
     *
     * @param gindex
     * @return
     */
    List<GameLabelBean> getTags(int gindex);

    /**
     * 开发团队数据
     *
     * @param gindex
     * @return
     */
    List<DetailsNewStudioInfo> getStudioInfo(int gindex);


    /**
     * 竖屏更新MineDate内容
     *
     * @param gindex
     * @return
     */
    DetailMineRelation getMineData(int gindex);

    /**
     * 竖屏更新游戏徽章
     *
     * @param gindex
     * @return
     */
    GameSynopsisBadge getGameBadgeData(int gindex);

    /**
     * 间接获取播放相关真实路径及是否更新
     *
     * @param gindex
     * @return
     */
    HashMap<Integer, JSONObject> getDubIsNeedUpdata(int gindex, GroupData groupData, String gameVer);

    /**
     * 查看是否关注游戏
     *
     * @param gindex
     */
    int getRelationship(int gindex);

    /**
     * 游戏攻略列表roleWord
     *
     * @param gindex
     * @return
     */
    WordList getRoleWordList(int gindex);

    /**
     * 编辑重要推荐字段,获取gamescore，
     *
     * @param gindex
     * @return
     */
    DetailEditRecomment getEditRecomment(int gindex);

    /**
     * 获取额外数据评分，评论，收藏 的数值
     *
     * @param gindex
     * @return
     */
    GameScoreBean getGameScore(int gindex);

    /**
     * 游戏开发团队主页点亮灯的数
     *
     * @param ginex
     */
    void getFlowerByMe(int ginex);

    /**
     * 获取相关推荐
     *
     * @param gindex
     * @return
     */
    DetailRelateData getDetailRelateData(int gindex, int auid);

    /**
     * 获取详情页
     *
     * @param gindex
     * @param idRecord
     * @return
     */
    NewGameDetailBean getGameDetail(int gindex, String idRecord);

    /**
     * 得到详情上沙发。。
     *
     * @param gindex
     *
     * @return
     */
    int setRecentVisitor(int gindex);

    /**
     * 头部后的评论、工作室数字
     *
     * @param gindex
     *
     * @return
     */
    CommentCommunicationData getCommentCommunicationData(int gindex);

    /**
     * 头部广告位
     *
     * @param gind
     * @return
     */
    DetailAdverBean getAdvertData(int gind);

    /**
     * 获取说明数据
     *
     * @param isInvest 0发起方,1应征方
     * @return
     */
    MineInstruction getMineDataInstruction(int isInvest);


    /**
     * 获取底栏上升上角bestmanlist大家带数据
     */
    BastManList getBastmanList(int gid, int cpnum);

    /**
     *
     * @return 底栏上升上角bestman规则配置
     */
    RuleBean getBestmanRuleConfig();

    /**
     * 得到投票值
     *
     * @param gindex
     * @return
     */
    UpGameSummary getUpDataInfo(int gindex, int authorUid);


    /**
     * 请求组读Mod
     *
     * @param groupData
     */

    String getCheckGroupData(GroupData groupData, int gindex);

}
