/*
 * Callbacks for the album screen; AlbumPresenter calls the first three on the main thread after
 * each request finishes.
 */
package main.opalyer.homepager.first.album.mvp;

import main.opalyer.homepager.first.album.data.DAlbumInfo;
import main.opalyer.homepager.first.album.data.DAlbumTags;

/**
 * 画集
 */

public interface IAlbumView
{
    void onGetAlbumInfoSuccess(DAlbumInfo albumInfo);
    void onGetAlbumInfoFail();
    void onGetAlbumTagsSuccess(DAlbumTags albumTags);
    void showMsg(String msg);

}
