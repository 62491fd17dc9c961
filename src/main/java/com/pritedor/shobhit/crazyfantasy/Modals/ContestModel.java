/*
 * Wraps a list of contests. Each holds the entry fee, total prize, winner count, team cap and
 * joined count as strings, spots left as an int, and a list of rank and amount rows for the prize
 * split. Fields have getters only, so reflection fills them when JSON is parsed.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class ContestModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String contest_id;
        private String entry_fee;
        private String total_winning_amount;
        private String total_winners;
        private String number_of_teams_allowed;
        private String no_of_user_joined_contest;
        /**
         * This is the one numeric field. It can be used in arithmetic directly, while the string
         * counts need parsing first, and an absent key gives 0 rather than null.
         */
        private int spots_left;
        private List<WinningBreakupBean> winning_breakup;

        public String getContest_id() {
            return contest_id;
        }

        public String getEntry_fee() {
            return entry_fee;
        }

        public String getTotal_winning_amount() {
            return total_winning_amount;
        }

        public String getTotal_winners() {
            return total_winners;
        }

        public int getSpots_left() {
            return spots_left;
        }

        public String getNumber_of_teams_allowed() {
            return number_of_teams_allowed;
        }

        public String getNo_of_user_joined_contest() {
            return no_of_user_joined_contest;
        }

        public List<WinningBreakupBean> getWinning_breakup() {
            return winning_breakup;
        }

        public static class WinningBreakupBean {
            private String rank;
            private String amount;

            public String getRank() {
                return rank;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
