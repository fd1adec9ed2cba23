/*
 * Callbacks a search result screen offers its presenter: a loading indicator, the result list, an
 * author link and short messages.
 */
package main.opalyer.business.search.SearchResult;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.search.data.GamesData;

public interface ISearchResView extends IBaseView{

    void showLoadingDialog();

    void cancelLoadingDialog();

    void changeAdapter(List<GamesData> list);

    void setAuthor(String aName, String uid);

    void showMsg(String msg);

}
