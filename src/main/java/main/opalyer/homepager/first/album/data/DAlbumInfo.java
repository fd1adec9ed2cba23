/*
 * Holds the album list that AlbumModel parses from the get_album_info_by_pid reply. Gson binds the
 * "albums" JSON array into AlbumsBean entries by their SerializedName keys. Every value is kept as
 * a String exactly as sent, including counts and sort keys, so callers must parse numbers
 * themselves. AlbumModel calls check() on the parsed object before handing it on, and the check
 * and displayAll overrides here only defer to DataBase.
 */
package main.opalyer.homepager.first.album.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * D_Album_list
 */

public class DAlbumInfo extends DataBase
{

    /**
     * Null when the reply has no "albums" key, because Gson leaves absent fields untouched and
     * this field has no initializer; an empty JSON array gives an empty list.
     */
    @SerializedName("albums")
    private List<AlbumsBean> albums;

    @Override
    public void check()
    {
        super.check();
    }

    @Override
    protected void displayAll()
    {
        super.displayAll();
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object too.
     */
    public List<AlbumsBean> getAlbums()
    {
        return albums;
    }

    public void setAlbums(List<AlbumsBean> albums)
    {
        this.albums = albums;
    }

    public static class AlbumsBean extends DataBase
    {

        /**
         * Lets code build an entry by hand in the JSON field order; Gson sets these fields
         * directly by their SerializedName keys.
         */
        public AlbumsBean(String id, String tagName, String count, String boxImage, String image, String imgUrl, String albumSort, String describle)
        {
            this.id = id;
            this.tagName = tagName;
            this.count = count;
            this.boxImage = boxImage;
            this.image = image;
            this.imgUrl = imgUrl;
            this.albumSort = albumSort;
            this.describle = describle;
        }

        @SerializedName("id")
        private String id;
        @SerializedName("tag_name")
        private String tagName;

        /**
         * Text such as "12"; convert it before arithmetic, since as Strings "12" sorts before "9".
         */
        @SerializedName("count")
        private String count;

        @SerializedName("box_image")
        private String boxImage;
        @SerializedName("image")
        private String image;

        @SerializedName("img_url")
        private String imgUrl;

        /**
         * Also kept as text, so any ordering by this value must convert it first, or "10" would
         * come before "9".
         */
        @SerializedName("album_sort")
        private String albumSort;

        @SerializedName("describle")
        private String describle;


        @Override
        public void check()
        {
            super.check();
        }

        @Override
        protected void displayAll()
        {
            super.displayAll();
        }

        public String getAlbumSort()
        {
            return albumSort;
        }

        public String getBoxImage()
        {
            return boxImage;
        }

        public String getCount()
        {
            return count;
        }

        public String getDescrible()
        {
            return describle;
        }

        public String getId()
        {
            return id;
        }

        public String getImage()
        {
            return image;
        }

        public String getImgUrl()
        {
            return imgUrl;
        }

        public String getTagName()
        {
            return tagName;
        }

        public void setAlbumSort(String albumSort)
        {
            this.albumSort = albumSort;
        }

        public void setBoxImage(String boxImage)
        {
            this.boxImage = boxImage;
        }

        public void setCount(String count)
        {
            this.count = count;
        }

        public void setDescrible(String describle)
        {
            this.describle = describle;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setImage(String image)
        {
            this.image = image;
        }

        public void setImgUrl(String imgUrl)
        {
            this.imgUrl = imgUrl;
        }

        public void setTagName(String tagName)
        {
            this.tagName = tagName;
        }
    }
}
