/*
 * Callbacks a search screen implements so a presenter can hand it hot words, typed-word
 * suggestions and hot-game data on the main thread.
 */
package main.opalyer.business.search.SearchView;

import java.util.List;

import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.search.data.SearchHotGameData;

public interface INewSearchView extends IBaseView{

    void onGetHotSuccess(List<String> data);

    void onGetThinkSuccess(List<String> games);

    void onGetHotGameSuccess(SearchHotGameData hotGameData);
}
