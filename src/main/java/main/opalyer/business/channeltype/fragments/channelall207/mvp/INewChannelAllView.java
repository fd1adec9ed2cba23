/*
 * View callbacks the presenter invokes on the main thread with fetched results.
 */
package main.opalyer.business.channeltype.fragments.channelall207.mvp;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.channeltype.fragments.channelall207.data.GameDataS;
import main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData;

public interface INewChannelAllView  extends IBaseView{


  /**
   * Called with null when the fetch fails or yields nothing, so implementations must accept null.
   */
  void loadMoreGame(GameDataS data);

  void loadTagFinish(TagScreenData tagScreenData);
  @Override
  void showLoadingDialog();

  @Override
  void cancelLoadingDialog();

  @Override
  void showMsg(String msg);
}
