package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class JoiningBreakupModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    // Wallet balances and how an entry fee would be paid from them.
    public static class DataBean {
        private double tota_bonus, bonus_deduct, total_winning, tota_cash, winning_deduct, cash_deduct, payment_req;

        public double getTota_bonus() { return tota_bonus; }
        public double getBonus_deduct() { return bonus_deduct; }
        public double getTotal_winning() { return total_winning; }
        public double getTota_cash() { return tota_cash; }
        public double getWinning_deduct() { return winning_deduct; }
        public double getCash_deduct() { return cash_deduct; }
        public double getPayment_req() { return payment_req; }
    }
}
