/*
 * Models a JSON response as a fixed three-level tree that Gson fills by matching each
 * @SerializedName key to a field. The top object holds one list object, which holds a cover_map
 * string and a monthly object, which in turn holds four entries under complete_list, fine_list,
 * passed_list and rank_list. The four entry classes declare the same five fields with the same
 * keys and types but are separate types, so code written for one entry cannot take another through
 * a shared type. Every class extends DataBase, and each check and displayAll override only calls
 * the superclass version. Readers walk down through getList, getMonthly and one entry getter, and
 * any level whose key was absent is null.
 */
package main.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * Root of the tree with one field; callers must null-check getList before walking down, because
 * nothing here fills a default.
 */
public class DAutoMonthlyIndex extends DataBase {

    /**
     * list : {"cover_map":"","monthly":{"complete_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""},"fine_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""},"passed_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""},"rank_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""}}}
     */

    @SerializedName("list")
    private ListBean list;

    /**
     * Returns the object Gson built for the list key, or null when that key was absent or held
     * JSON null.
     */
    public ListBean getList() {
        return list;
    }

    /**
     * Stores the reference as given, with no copy, so later changes to the passed subtree show
     * through this root.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Middle level of the tree; Gson builds it only when the response has a list key holding a
     * JSON object.
     */
    public static class ListBean extends DataBase {
        /**
         * cover_map :
         * monthly : {"complete_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""},"fine_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""},"passed_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""},"rank_list":{"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""}}
         */

        @SerializedName("cover_map")
        private String coverMap;
        /**
         * Gson expects a JSON object under monthly; a JSON array there makes parsing throw instead
         * of leaving the field null.
         */
        @SerializedName("monthly")
        private MonthlyBean monthly;

        /**
         * Adds no rule of its own; coverMap and monthly get only the checks DataBase itself makes.
         */
        @Override
        public void check() {
            super.check();
        }

        /**
         * Delegates unchanged to DataBase; this class adds nothing to what gets displayed.
         */
        @Override
        protected void displayAll() {
            super.displayAll();
        }

        /**
         * Null when cover_map was missing from the parsed JSON; no default string is substituted.
         */
        public String getCoverMap() {
            return coverMap;
        }

        public void setCoverMap(String coverMap) {
            this.coverMap = coverMap;
        }

        /**
         * Null when monthly was missing, in which case none of the four entries can be reached.
         */
        public MonthlyBean getMonthly() {
            return monthly;
        }

        public void setMonthly(MonthlyBean monthly) {
            this.monthly = monthly;
        }

        /**
         * Each of the four keys maps to its own class, and a missing key leaves only its own field
         * null, so every entry getter needs its own null check.
         */
        public static class MonthlyBean extends DataBase {
            /**
             * complete_list : {"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""}
             * fine_list : {"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""}
             * passed_list : {"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""}
             * rank_list : {"image":"","monthly_name":"","monthly_type":0,"update_time":"","url":""}
             */

            @SerializedName("complete_list")
            private CompleteListBean completeList;
            /**
             * Same five keys as complete_list, but Gson builds a FineListBean for them.
             */
            @SerializedName("fine_list")
            private FineListBean fineList;
            @SerializedName("passed_list")
            private PassedListBean passedList;
            /**
             * rank_list is the last fixed key; nothing iterates the entries, so a new entry key
             * needs its own field, class and accessor pair here.
             */
            @SerializedName("rank_list")
            private RankListBean rankList;

            /**
             * Adds nothing to the DataBase check; none of the four entries is inspected in this
             * override.
             */
            @Override
            public void check() {
                super.check();
            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }

            /**
             * Returns the complete_list entry as parsed, or null if that key was absent.
             */
            public CompleteListBean getCompleteList() {
                return completeList;
            }

            public void setCompleteList(CompleteListBean completeList) {
                this.completeList = completeList;
            }

            public FineListBean getFineList() {
                return fineList;
            }

            public void setFineList(FineListBean fineList) {
                this.fineList = fineList;
            }

            public PassedListBean getPassedList() {
                return passedList;
            }

            public void setPassedList(PassedListBean passedList) {
                this.passedList = passedList;
            }

            public RankListBean getRankList() {
                return rankList;
            }

            /**
             * Like the other setters here, accepts null and keeps the given reference.
             */
            public void setRankList(RankListBean rankList) {
                this.rankList = rankList;
            }

            /**
             * One entry, filled key by key through the annotations; keys in the JSON that match no
             * field here are skipped by Gson.
             */
            public static class CompleteListBean extends DataBase {
                /**
                 * image :
                 * monthly_name :
                 * monthly_type : 0
                 * update_time :
                 * url :
                 */

                @SerializedName("image")
                private String image;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * Primitive int, so an absent monthly_type reads as 0 and cannot be told apart
                 * from an explicit 0; a non-numeric value under this key makes Gson throw.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;
                /**
                 * Kept as the raw JSON string; no date parsing happens in this class.
                 */
                @SerializedName("update_time")
                private String updateTime;
                /**
                 * Stored as received, with no validation or resolution.
                 */
                @SerializedName("url")
                private String url;

                /**
                 * Adds nothing to the DataBase check for this entry's five fields.
                 */
                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                /**
                 * Returns 0 both for an explicit 0 and for a missing key, because the field is
                 * primitive.
                 */
                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same fields, keys and defaults as CompleteListBean; a change to the entry shape has
             * to be repeated in all four entry classes for them to keep parsing alike.
             */
            public static class FineListBean extends DataBase {
                /**
                 * image :
                 * monthly_name :
                 * monthly_type : 0
                 * update_time :
                 * url :
                 */

                @SerializedName("image")
                private String image;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * Defaults to 0 when absent, exactly as in the other entries.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;
                @SerializedName("update_time")
                private String updateTime;
                @SerializedName("url")
                private String url;

                /**
                 * Only the DataBase check runs.
                 */
                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Entry built from passed_list, with the same five fields as the other three.
             */
            public static class PassedListBean extends DataBase {
                /**
                 * image :
                 * monthly_name :
                 * monthly_type : 0
                 * update_time :
                 * url :
                 */

                @SerializedName("image")
                private String image;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * A missing value reads as 0 here too.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;
                @SerializedName("update_time")
                private String updateTime;
                @SerializedName("url")
                private String url;

                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Entry built from rank_list; field types and absent-key defaults match the other
             * three entries.
             */
            public static class RankListBean extends DataBase {
                /**
                 * image :
                 * monthly_name :
                 * monthly_type : 0
                 * update_time :
                 * url :
                 */

                @SerializedName("image")
                private String image;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * A JSON number such as 3 is stored as 3; a missing one leaves 0.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;
                @SerializedName("update_time")
                private String updateTime;
                @SerializedName("url")
                private String url;

                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Null when url was absent for this entry.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
