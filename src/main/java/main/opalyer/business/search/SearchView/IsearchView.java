/*
 * Host-screen hooks; SearchPresenter calls closeSearchView when the search overlay closes.
 */
package main.opalyer.business.search.SearchView;

public interface IsearchView {
    public void openSearchView();
    public void closeSearchView();

}
