/*
 * Data source for search: hot words, the hot-game list, and suggestions matching a typed word;
 * implementations may block.
 */
package main.opalyer.business.search.SearchView;

import main.opalyer.business.search.data.SearchHotGameData;
import main.opalyer.business.search.data.ThinkSearch;

public interface IsearchModel {
    String[] getHotWord();
    SearchHotGameData getSearchGameData();

    ThinkSearch Think(String value);
}
