/*
 * Wraps a list of fixtures: id, both teams' names and logos, start time, series and fixture names,
 * and whether the user has joined. DataBean is Serializable, and ResultModal reuses it as the
 * shape of a result.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.io.Serializable;
import java.util.List;

public class UpComingModal {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String fixture_id;
        private String team1_name;
        private String team2_name;
        private String date;
        private String team1_logo;
        private String team2_logo;
        private String series_name;
        private String fixture_name;
        private boolean is_join;

        public String getFixture_id() {
            return fixture_id;
        }

        /**
         * As a boolean, an absent key reads as false.
         */
        public boolean isIs_join() {
            return is_join;
        }

        public String getTeam1_name() {
            return team1_name;
        }

        public String getTeam2_name() {
            return team2_name;
        }

        // "yyyy-MM-dd HH:mm:ss"
        public String getDate() {
            // A SimpleDateFormat with that pattern parses this. The text carries no zone, so the
            // formatter's zone applies, which is the device default unless set.
            return date;
        }

        public String getTeam1_logo() {
            return team1_logo;
        }

        public String getTeam2_logo() {
            return team2_logo;
        }

        public String getSeries_name() {
            return series_name;
        }

        public String getFixture_name() {
            return fixture_name;
        }
    }
}
