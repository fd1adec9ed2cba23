package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import main.opalyer.Data.DataBase;

/**
 * The love-wall messages of a game (bestman_role_words).
 */
public class WordList extends DataBase {
    @SerializedName("words")
    public ArrayList<WordsBean> words;
}
