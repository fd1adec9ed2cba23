/*
 * Callbacks a prompt dialog fires for its three choices: comment, add praise, or stop future
 * prompts.
 */
package main.opalyer.business.gamedetail.commonutils.listener;

public interface OnPopFifteenListener {
    void startComment();                                //点击评论
    void startAddPrise();                               //点击加赞
    void startNextNoPromit();                           //点击下次不再提示
    
}
