/*
 * Declares the callbacks a game-details screen implements to receive the outcome of each data
 * request, such as badges, scores, game details, the user's own relation to the game, tags, editor
 * recommendations, dubbing updates, ads, linked studios, rule configuration, role word lists and
 * comment exchange data. Most requests come as a success and failure pair, where success carries
 * the parsed data object and failure carries an error string or nothing. The interface extends
 * IBaseView, so any implementer also provides that base view contract.
 */
package main.opalyer.business.detailspager.detailnewinfo.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.view.ivew.IBaseView;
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
import main.opalyer.business.detailspager.detailnewinfo.data.WordsBean;

import org.json.JSONObject;

/**
 * Implementers receive one call per finished request, so a screen may get several of these
 * callbacks in any order as separate requests complete.
 */
public interface IDetailsNewView extends IBaseView
{

    /**
     * Success half of the badge pair; the matching failure callback gets only an error string, so
     * the view must keep whatever badge state it already shows.
     */
    void getGameBadgeDataSucess(GameSynopsisBadge badgeData);

    /**
     * 获取徽章失败
     *
     * @param error 失败信息
     */
    void getGameBadgeDataFail(String error);

    //获取游戏评分成功
    void getGameScoreSucess(GameScoreBean gameScoreBean,DetailMineRelation detailMineRelation);

    /***
     * 获取游戏评分失败
     * @param error 失败原因
     * @param bean 成功返回的信息用于刷新界面
     */
    void getGameScoreFail(String error, DetailMineRelation bean);



     //获取游戏相关数据成功
     void getDetailRelateDataSuccess(DetailRelateData detailRelateData);



    /***
     * 获取相关游戏失败
     */
    void getDetailRelateDataFail();

    //获取游戏详情成功
    void getGameDetailSucess(NewGameDetailBean gameDetailBean);


    /***
     * 获取游戏详情失败
     *
     * @param error     错误提示
     * @param game_type 游戏类型
     */
    void getGameDetailFail(String error, int game_type);


    //获取个人游戏信息成功
    void getMineDateSucess(DetailMineRelation mineRelation, boolean isCache);

    //获取个人游戏信息错误
    void getMineDateFaili(String error);

    //查询是否关联相关分组成功
    void onGetCheckGroupDataSuccess();

    /**
     * 审核异常
     *
     * @param status
     */
    void onCheckFail(String status);

    //获取个人游戏标签成功
    void getTagsSucess(List<GameLabelBean> labelBeanList);


    //获取个人游戏标签错误
    void getTagsFaili(String error);

    //获取编辑推荐成功
    void getEditRecommentSucess(DetailEditRecomment recommentList);

    //获取编辑推荐错误
    void getEditRecommentSFaili(String error);

    //获取个人游戏详情数据成功
    void onGetMineDataInstructionSucess(MineInstruction mineInstruction);


    //获取个人游戏详情数据错误
    void onGetMineDataInstructionFail();

    //获取配音信息更新成功
    void onGetDubIsUpdataSuccess(HashMap<Integer, JSONObject> roleVoice);



    /**
     * 获取广告成功
     */
    void onGetAdvertise(DetailAdverBean detailAdverBean);

    /**
     * 与楼主关系
     */
    void onGetRelationship(int sharedId);

    /**
     * Takes no arguments, unlike onGetDubIsUpdataSuccess, which hands over a map from integer keys
     * to JSON voice objects; this is only a signal to refresh voice-related UI from state the view
     * already holds.
     */
    void updataVoice();

    //改变关注状态返回
    void onChangeUpStatusFinish(DResult dResult);


    /**
     * 获取关联工作间
     */
    void onGetWorkRoomSuccess(List<DetailsNewStudioInfo> studioInfoList);

    /**
     * 获取大大侦探配置
     */
    void getBestmanRuleConfigSuccess(RuleBean ruleBean);

    /**
     * 获取大大侦探列表
     */
    void onGetBastManListSuccess(BastManList bastManList);

    /**
     * 获取大大侦探列表失败
     */
    void onGetBastManListFail();

    /**
     * 获取角色列表成功
     */
    void onGetRoleWordListSuccess(ArrayList<WordsBean> wordsBeanArrayList);

    /**
     * 获取角色列表失败
     */
    void onGetRoleWordListFail();

    /**
     * Success half of the comment exchange pair, delivering the loaded CommentCommunicationData.
     */
    void gettCommentCommunicationSuccess(CommentCommunicationData byData);

    /**
     * Failure carries no message, so the view can only show a generic state.
     */
    void ontCommentCommunicationFail();

}
