package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class ResultModal {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String fixture_id, team1_name, team2_name, date, team1_logo, team2_logo, series_name;
        private boolean is_join;

        public String getFixture_id() { return fixture_id; }
        public boolean isIs_join() { return is_join; }
        public String getTeam1_name() { return team1_name; }
        public String getTeam2_name() { return team2_name; }
        public String getDate() { return date; }
        public String getTeam1_logo() { return team1_logo; }
        public String getTeam2_logo() { return team2_logo; }
        public String getSeries_name() { return series_name; }
    }
}
