/*
 * Gson model of an author reply: the "author" key fills a nested Author with uname and uid, and
 * check and displayAll only pass through to the superclass.
 */
package main.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

/**
 * 作者信息
 */

public class AuthorData extends DataBase{

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public static class Author extends DataBase{
        /**
         * Starting both fields as empty strings keeps them non-null when Gson builds an Author
         * through this constructor and the JSON omits a key.
         */
        public Author() {
            this.uname = "";
            this.uid = "";
        }

        @SerializedName("uname")
        public String uname;
        @SerializedName("uid")
        public String uid;

        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }
    }
    @SerializedName("author")
    public Author author;
}
