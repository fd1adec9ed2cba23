/*
 * Gson model of a reply with a status code, a message and a nested data object holding a card
 * status and level. The nested fields are private and reached only through getters and setters.
 */
package main.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;

import main.opalyer.Data.DataBase;

public class CardData extends DataBase{

    /**
     * status : 1
     * data : {"card_status":0,"card_level":1}
     * msg :
     */

    @SerializedName("status")
    public int status;
    /**
     * Stays null when the reply has no data key, so callers must check it before calling the
     * getters.
     */
    @SerializedName("data")
    public DataBean data;
    @SerializedName("msg")
    public String msg;

    /**
     * The card fields default to 0 when their keys are missing.
     */
    public static class DataBean {
        /**
         * card_status : 0
         * card_level : 1
         */

        @SerializedName("card_status")
        private int cardStatus;
        @SerializedName("card_level")
        private int cardLevel;

        public int getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public int getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(int cardLevel) {
            this.cardLevel = cardLevel;
        }
    }
}
