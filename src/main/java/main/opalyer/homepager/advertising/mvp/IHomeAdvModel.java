/*
 * Model operations for fetching, downloading, caching, reading and clearing the home-page advert.
 */
package main.opalyer.homepager.advertising.mvp;

import main.opalyer.homepager.advertising.data.DAdvSummary;

public interface IHomeAdvModel {
    void writeCache( DAdvSummary _dAdvSummary);
    boolean downPicView(DAdvSummary _dAdvSummary);
    void clearCache();
    DAdvSummary readCache();
    void getAdvSummary();
}
