/*
 * Loads filter options and paged game results for one tid. Each model call runs on an IO thread
 * and its result reaches the view on the main thread. One isLoading flag guards both loads, so a
 * request made while either is in flight is dropped. The page counter advances only after a
 * non-null page reaches a live view, and refresh resets both the counter and the flag before a
 * reloading call.
 */
package main.opalyer.business.channeltype.fragments.channelall207.mvp;

import java.util.HashMap;

import main.opalyer.business.base.presenter.imppresenter.BasePresenter;
import main.opalyer.business.channeltype.fragments.channelall207.NewChannelAllFragment;
import main.opalyer.business.channeltype.fragments.channelall207.data.GameDataS;
import main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewChannelALlPersenter  extends BasePresenter<INewChannelAllView>{
  private NewChennelAllModel newChannelAllModel;
  /**
   * Set before a load starts and cleared in the main-thread callback; it is public, so outside
   * code can read it.
   */
  public boolean isLoading ;
  private String tid;
  /**
   * Next page number to request, starting from 1.
   */
  private int page = 1;
  public NewChannelALlPersenter(String tid) {
    this.tid  =tid;
    newChannelAllModel = new NewChennelAllModel();
    isLoading = false;
  }

  @Override
  public void attachView(INewChannelAllView iNewChannelAllView) {
    super.attachView(iNewChannelAllView);
  }

  @Override
  public void detachView() {
    super.detachView();
  }

  @Override
  public INewChannelAllView getMvpView() {
    return super.getMvpView();
  }

  /**
   * Writes works_page and tid into the caller's map, so the map keeps them after the call.
   * Example: the first call sends works_page=1 and, on success, page becomes 2. After refresh(), a
   * call with isRefresh true sends 1 again and clears the adapter first.
   */
  public void loadMoreGame(final HashMap<String,String> hashMap,final boolean isRefresh){

    if (isLoading)
    {
      return;
    }
    isLoading = true;
    Observable.just("").map(new Func1<String, GameDataS>() {
      @Override
      public GameDataS call(String str) {

        try {
          if (newChannelAllModel != null)
          {
            hashMap.put("works_page",String.valueOf(page));
            hashMap.put("tid",tid);
            GameDataS gameDataS = newChannelAllModel.loadMoreGame(hashMap);
            if (gameDataS!=null)
            {
              return gameDataS;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GameDataS>() {
      @Override
      public void call(GameDataS gameDataS) {
        isLoading = false;
        if (gameDataS!=null)
        {
          if (!isOnDestroy)
          {
            if (isRefresh)
            {
              // Assumes the view is a NewChannelAllFragment. Any failure here is logged and the
              // new page is still shown.
              try {
                ((NewChannelAllFragment)getMvpView()).channelAllAdapter.clearList();
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }

            }
            getMvpView().loadMoreGame(gameDataS);
            page = page+1;
          }
        }
        else {
          if (!isOnDestroy)
          {
            // Null tells the view the load failed. The page number stays unchanged, so the same
            // page is requested next time.
            getMvpView().loadMoreGame(null);
          }
        }
      }
    });
  }

  public void loadTagScreen()
  {
    if (isLoading)
    {
      return;
    }
    isLoading = true;

    Observable.just("").map(new Func1<String, TagScreenData>() {
      @Override
      public TagScreenData call(String str) {

        try {
          if (newChannelAllModel != null)
          {
            TagScreenData tagScreenData = newChannelAllModel.loadTagScreenList();
            if (tagScreenData!=null)
            {
              return tagScreenData;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TagScreenData>() {
      @Override
      public void call(TagScreenData tagScreenData) {
        isLoading = false;
        // A null result is dropped without notifying the view.
        if (tagScreenData!=null)
        {
          if (!isOnDestroy)
          {
            getMvpView().loadTagFinish(tagScreenData);
          }
        }
      }
    });


  }

  public void refresh() {
    page = 1;
    isLoading = false;
  }

}
