/*
 * Wraps a list of wallet history rows. Each row has a tag, separate amount strings for winnings,
 * additions and withdrawals, the balance after the row, an invoice value, what a withdrawal was
 * for and the payment date.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class PaymentHistoryModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each field is a string that stays null when its key is absent, so a row may fill only
         * some of the amounts.
         */
        private String tag;
        private String winning_amt;
        private String add_amount;
        private String withdrawal_amout;
        private String updated_balance;
        private String crazy_invoice;
        private String withdrawal_for;
        private String payment_date;

        public String getTag() {
            return tag;
        }

        public String getWinning_amt() {
            return winning_amt;
        }

        public String getAdd_amount() {
            return add_amount;
        }

        public String getWithdrawal_amout() {
            return withdrawal_amout;
        }

        public String getUpdated_balance() {
            return updated_balance;
        }

        public String getCrazy_invoice() {
            return crazy_invoice;
        }

        public String getWithdrawal_for() {
            return withdrawal_for;
        }

        public String getPayment_date() {
            return payment_date;
        }
    }
}
