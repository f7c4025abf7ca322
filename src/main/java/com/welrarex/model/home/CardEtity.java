/*
 * Unlike CardEntity it has no code, only a DataBean with card_money, moneys, cardcode and active,
 * all Strings.
 */
package com.welrarex.model.home;

public class CardEtity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String card_money;
        private String moneys;
        private String cardcode;
        /**
         * active is a String, not a boolean, so its values must be compared as text.
         */
        private String active;

        public String getCard_money() {
            return card_money;
        }

        public String getMoneys() {
            return moneys;
        }

        public String getCardcode() {
            return cardcode;
        }

        public String getActive() {
            return active;
        }
    }
}
