/*
 * Wraps a list of score lines: each side's name, runs, wickets and overs, plus a result text.
 * Every value is a string kept as received, and with only getters, reflection fills them.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class LiveScoreModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String team1_name;
        private String team2_name;
        /**
         * Runs, wickets and overs must be parsed before any sum or comparison. A key missing from
         * the reply leaves null here, not 0.
         */
        private String team1_run;
        private String team1_wkt;
        private String team1_ovrs;
        private String team2_run;
        private String team2_wkt;
        private String team2_ovrs;
        private String result;

        public String getTeam1_name() {
            return team1_name;
        }

        public String getTeam2_name() {
            return team2_name;
        }

        public String getTeam1_run() {
            return team1_run;
        }

        public String getTeam1_wkt() {
            return team1_wkt;
        }

        public String getTeam1_ovrs() {
            return team1_ovrs;
        }

        public String getTeam2_run() {
            return team2_run;
        }

        public String getTeam2_wkt() {
            return team2_wkt;
        }

        public String getTeam2_ovrs() {
            return team2_ovrs;
        }

        public String getResult() {
            return result;
        }
    }
}
