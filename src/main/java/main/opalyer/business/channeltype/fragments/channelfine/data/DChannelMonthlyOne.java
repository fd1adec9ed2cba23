/*
 * Parses a response whose list object holds two arrays: images, whose elements become ImagesBean
 * objects made only of String fields, and rec, whose elements become RecBean game entries. Gson
 * matches each JSON key to the field named in its @SerializedName, skips keys with no matching
 * field, and leaves fields without a key at their Java default. Every class extends DataBase, and
 * each check and displayAll override only calls the superclass version. Callers walk from getList
 * to getImages or getRec and must null-check each step.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import main.opalyer.Data.DataBase;

/**
 * Root with one field; getList is null when the response lacks the list key.
 */
public class DChannelMonthlyOne extends DataBase {


    /**
     * list : {"images":[{"status":"1","tid":"15","add_uid":"","weight":"1","ad_type":"mobile","add_date":"1435043670","ad_id":"19","link_url":"","img_url":"local:///android_asset/appmoban/affiche15.jpg","second":"5"}],"rec":[{"real_thumb":"","author_uid":"","gindex":"602218","author_uname":"","flower":"21","gname":"","weight":"3"}]}
     */

    @SerializedName("list")
    private ListBean list;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * Returns null both when the key is absent and when it held JSON null.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * The two lists are filled independently; either may be null if its key is missing or empty if
     * its array is empty, so check both before indexing.
     */
    public static class ListBean extends DataBase {
        /**
         * images : [{"status":"1","tid":"15","add_uid":"","weight":"1","ad_type":"mobile","add_date":"1435043670","ad_id":"19","link_url":"","img_url":"local:///android_asset/appmoban/affiche15.jpg","second":"5"}]
         * rec : [{"real_thumb":"","author_uid":"","gindex":"602218","author_uname":"","flower":"21","gname":"","weight":"3"}]
         */

        @SerializedName("images")
        private List<ImagesBean> images;
        /**
         * Elements are RecBean, not the GameBean used by the other channel responses in this
         * package, so the two cannot be passed interchangeably.
         */
        @SerializedName("rec")
        private List<RecBean> rec;

        /**
         * Adds nothing to the DataBase check; list elements are not visited here.
         */
        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<RecBean> getRec() {
            return rec;
        }

        public void setRec(List<RecBean> rec) {
            this.rec = rec;
        }


        /**
         * Every field is a String, so Gson stores a JSON number under any of these keys as its
         * text, for example an ad_id of 19 becomes the string 19.
         */
        public static class ImagesBean extends DataBase{
            /**
             * status : 1
             * tid : 15
             * add_uid :
             * weight : 1
             * ad_type : mobile
             * add_date : 1435043670
             * ad_id : 19
             * link_url :
             * img_url : local:///android_asset/appmoban/affiche15.jpg
             * second : 5
             */

            @SerializedName("status")
            private String status;
            @SerializedName("tid")
            private String tid;
            @SerializedName("add_uid")
            private String addUid;
            /**
             * Weight stays text, so ordering by it needs a numeric parse first: compared as
             * strings, 10 sorts before 9.
             */
            @SerializedName("weight")
            private String weight;
            @SerializedName("ad_type")
            private String adType;
            /**
             * Kept as received; no conversion to a date or time happens here.
             */
            @SerializedName("add_date")
            private String addDate;
            @SerializedName("ad_id")
            private String adId;
            @SerializedName("link_url")
            private String linkUrl;
            /**
             * Stored unchanged whatever scheme the string uses; nothing here loads or checks it.
             */
            @SerializedName("img_url")
            private String imgUrl;
            /**
             * Callers need Integer.parseInt to use this as a number, which throws
             * NumberFormatException on null or non-numeric text.
             */
            @SerializedName("second")
            private String second;

            /**
             * Adds nothing to the DataBase check for these ten fields.
             */
            @Override
            public void check() {
                super.check();
            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getAddUid() {
                return addUid;
            }

            public void setAddUid(String addUid) {
                this.addUid = addUid;
            }

            /**
             * Returns the weight text as parsed, or null if the key was absent.
             */
            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getAdType() {
                return adType;
            }

            public void setAdType(String adType) {
                this.adType = adType;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getSecond() {
                return second;
            }

            public void setSecond(String second) {
                this.second = second;
            }
        }

        /**
         * One rec element mixing types: flower and release_word_sum are Strings here though
         * GameBean holds them as int, while the flag fields are primitive booleans.
         */
        public static class RecBean extends DataBase{
            @SerializedName("gindex")
            private String gindex;
            @SerializedName("gname")
            private String gname;
            @SerializedName("real_thumb")
            private String realThumb;
            @SerializedName("author_uid")
            private String authorUid;
            @SerializedName("author_uname")
            private String authorUname;
            /**
             * Text form of the count; a JSON number such as 21 arrives as the string 21, and a
             * missing key gives null rather than 0.
             */
            @SerializedName("flower")
            private String flower;
            @SerializedName("release_word_sum")
            private String releaseWordSum;
            /**
             * Primitive boolean: a missing if_complate reads false and cannot be told apart from
             * an explicit false.
             */
            @SerializedName("if_complate")
            private boolean ifComplate;
            /**
             * The same false default applies to if_fine, if_update, if_new and if_classic.
             */
            @SerializedName("if_fine")
            private boolean ifFine;
            @SerializedName("if_update")
            private boolean ifUpdate;
            /**
             * A String here just as in ImagesBean, so weights from both lists compare the same
             * way.
             */
            @SerializedName("weight")
            private String weight;
            @SerializedName("if_new")
            private boolean ifNew;
            @SerializedName("if_classic")
            private boolean ifClassic;

            public String getGindex() {
                return gindex;
            }

            public void setGindex(String gindex) {
                this.gindex = gindex;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getRealThumb() {
                return realThumb;
            }

            public void setRealThumb(String realThumb) {
                this.realThumb = realThumb;
            }

            public String getAuthorUid() {
                return authorUid;
            }

            public void setAuthorUid(String authorUid) {
                this.authorUid = authorUid;
            }

            public String getAuthorUname() {
                return authorUname;
            }

            public void setAuthorUname(String authorUname) {
                this.authorUname = authorUname;
            }

            public String getFlower() {
                return flower;
            }

            public void setFlower(String flower) {
                this.flower = flower;
            }

            /**
             * Null when release_word_sum was missing; parse it before doing arithmetic with it.
             */
            public String getReleaseWordSum() {
                return releaseWordSum;
            }

            public void setReleaseWordSum(String releaseWordSum) {
                this.releaseWordSum = releaseWordSum;
            }

            public boolean isIfComplate() {
                return ifComplate;
            }

            public void setIfComplate(boolean ifComplate) {
                this.ifComplate = ifComplate;
            }

            public boolean isIfFine() {
                return ifFine;
            }

            public void setIfFine(boolean ifFine) {
                this.ifFine = ifFine;
            }

            public boolean isIfUpdate() {
                return ifUpdate;
            }

            public void setIfUpdate(boolean ifUpdate) {
                this.ifUpdate = ifUpdate;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public boolean isIfNew() {
                return ifNew;
            }

            public void setIfNew(boolean ifNew) {
                this.ifNew = ifNew;
            }

            public boolean isIfClassic() {
                return ifClassic;
            }

            public void setIfClassic(boolean ifClassic) {
                this.ifClassic = ifClassic;
            }

            /**
             * Only the DataBase check runs; no rule ties the boolean flags to each other, so any
             * combination can be true at once.
             */
            @Override
            public void check() {
                super.check();
            }

            /**
             * Delegates unchanged to DataBase.
             */
            @Override
            protected void displayAll() {
                super.displayAll();
            }
        }
    }
}
