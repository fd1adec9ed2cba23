/*
 * Holds the two-level tag tree from the get_album_tags reply. The top level is a list of TagsBean,
 * each with an id, name and sort key plus a list of SecondBean children that carry the same three
 * keys. Gson fills it by SerializedName keys, while the child list has no annotation and binds to
 * the JSON key "second" by its field name. AlbumModel calls check() on the result before it
 * reaches the presenter.
 */
package main.opalyer.homepager.first.album.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * D_Album_tags
 */

public class DAlbumTags extends DataBase
{

    /**
     * Stays null if the reply lacks "tags", so callers must test for null before iterating.
     */
    @SerializedName("tags")
    private List<TagsBean> tags;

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

    public List<TagsBean> getTags()
    {
        return tags;
    }

    public void setTags(List<TagsBean> tags)
    {
        this.tags = tags;
    }

    public static class TagsBean extends DataBase
    {
        /**
         * Each level has its own sort key as a String, so ordering siblings needs a numeric
         * conversion first.
         */
        @SerializedName("album_sort")
        private String albumSort;
        @SerializedName("tag_id")
        private String tagId;
        @SerializedName("tag_name")
        private String tagName;
        /**
         * Not annotated, so Gson matches the key "second" by the field's own name, and renaming
         * the field would break that binding. It is null for a tag that lacks the key.
         */
        private List<SecondBean> second;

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

        public List<SecondBean> getSecond()
        {
            return second;
        }

        public String getTagId()
        {
            return tagId;
        }

        public String getTagName()
        {
            return tagName;
        }

        public void setAlbumSort(String albumSort)
        {
            this.albumSort = albumSort;
        }

        public void setSecond(List<SecondBean> second)
        {
            this.second = second;
        }

        public void setTagId(String tagId)
        {
            this.tagId = tagId;
        }

        public void setTagName(String tagName)
        {
            this.tagName = tagName;
        }

        /**
         * Has the same three keys as its parent tag but no list of its own, so the tree is at most
         * two levels deep.
         */
        public static class SecondBean extends DataBase
        {

            @SerializedName("album_sort")
            private String albumSort;

            @SerializedName("tag_id")
            private String tagId;

            @SerializedName("tag_name")
            private String tagName;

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

            public String getTagId()
            {
                return tagId;
            }

            public String getTagName()
            {
                return tagName;
            }

            public void setAlbumSort(String albumSort)
            {
                this.albumSort = albumSort;
            }

            public void setTagId(String tagId)
            {
                this.tagId = tagId;
            }

            public void setTagName(String tagName)
            {
                this.tagName = tagName;
            }
        }
    }
}
