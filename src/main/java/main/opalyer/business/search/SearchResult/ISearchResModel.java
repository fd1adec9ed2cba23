/*
 * Declares the two lookups the search result screen needs: paged game results and author matches.
 */
package main.opalyer.business.search.SearchResult;

import main.opalyer.business.search.data.AuthorData;
import main.opalyer.business.search.data.SearchResData;

public interface ISearchResModel {

    SearchResData searchGames(String word, int page);

    AuthorData searchAuthor(String word);
}
