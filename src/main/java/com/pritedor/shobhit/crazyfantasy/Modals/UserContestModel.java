/*
 * Wraps the contests a user has entered. Each carries most of ContestModel's contest fields,
 * though not the joined count, plus the fixture name, the user's points and winnings, and live and
 * completed flags. Unlike ContestModel, every level is Serializable, so an entry can be passed in
 * an Intent.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.io.Serializable;
import java.util.List;

public class UserContestModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String contest_id;
        private String total_winning_amount;
        private String entry_fee;
        private String total_winners;
        private String number_of_teams_allowed;
        private String fixture_name;
        private String user_points;
        private String winning_amt;
        private int spots_left;
        /**
         * Two separate flags give four combinations, and when the keys are absent both read false.
         */
        private boolean is_live;
        private boolean is_completed;
        private List<WinningBreakupBean> winning_breakup;

        public String getContest_id() {
            return contest_id;
        }

        public String getTotal_winning_amount() {
            return total_winning_amount;
        }

        public String getEntry_fee() {
            return entry_fee;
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

        public String getFixture_name() {
            return fixture_name;
        }

        public boolean isIs_live() {
            return is_live;
        }

        public boolean isIs_completed() {
            return is_completed;
        }

        public String getUser_points() {
            return user_points;
        }

        public String getWinning_amt() {
            return winning_amt;
        }

        public List<WinningBreakupBean> getWinning_breakup() {
            return winning_breakup;
        }

        /**
         * It has the same two fields as ContestModel's WinningBreakupBean but is a distinct,
         * Serializable class, so rows from one model can't be used as the other's type.
         */
        public static class WinningBreakupBean implements Serializable {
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
