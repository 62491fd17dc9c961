/*
 * Wraps a list of card entries, each with an id, a number and an expiry, all strings. No member
 * sets them, so they can only be filled by reflection, such as a JSON parser.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class CardsModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String card_id;
        private String card_no;
        private String expiry_date;

        public String getCard_id() {
            return card_id;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getExpiry_date() {
            return expiry_date;
        }
    }
}
