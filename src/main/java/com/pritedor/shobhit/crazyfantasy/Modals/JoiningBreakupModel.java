/*
 * Wraps a list of breakdowns whose seven values are all ints, so only whole amounts fit.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class JoiningBreakupModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    // Wallet balances and how an entry fee would be paid from them.
    public static class DataBean {
        /**
         * By name, each total pairs with a deduction: tota_bonus with bonus_deduct, total_winning
         * with winning_deduct, and tota_cash with cash_deduct. payment_req has no pair.
         */
        private int tota_bonus;
        private int bonus_deduct;
        private int total_winning;
        private int tota_cash;
        private int winning_deduct;
        private int cash_deduct;
        private int payment_req;

        public int getTota_bonus() {
            return tota_bonus;
        }

        public int getBonus_deduct() {
            return bonus_deduct;
        }

        public int getTotal_winning() {
            return total_winning;
        }

        public int getTota_cash() {
            return tota_cash;
        }

        public int getWinning_deduct() {
            return winning_deduct;
        }

        public int getCash_deduct() {
            return cash_deduct;
        }

        public int getPayment_req() {
            return payment_req;
        }
    }
}
