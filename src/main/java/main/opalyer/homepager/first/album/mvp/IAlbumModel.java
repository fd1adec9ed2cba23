/*
 * Blocking album data source that AlbumPresenter calls off the main thread; AlbumModel returns
 * null on failure.
 */
package main.opalyer.homepager.first.album.mvp;

import main.opalyer.homepager.first.album.data.DAlbumInfo;
import main.opalyer.homepager.first.album.data.DAlbumTags;

public interface IAlbumModel
{
    DAlbumInfo getAlbumInfo(String pid, int page);


    DAlbumTags ongetAlbumTags();
}
