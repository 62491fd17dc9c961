/*
 * Wraps a list of joined teams with their results: owner name and id, team id, both match sides,
 * captain and vice-captain ids, points, rank, winnings and the team's players, each with its own
 * points. Nothing here computes anything; every value, totals included, comes from the reply as a
 * string.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class PointsModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String joined_team_id;
        private String team1;
        private String team2;
        private String user_id;
        /**
         * These ids are strings, so matching one to a PlayerListBean.player_id needs equals, not
         * ==.
         */
        private String captain_id;
        private String vice_captain_id;
        /**
         * Points, rank and winnings are text. Sorted as strings, "10" comes before "9", so numeric
         * order needs parsing first.
         */
        private String user_points;
        private String rank;
        private String winning_amt;
        private List<PlayerListBean> player_list;

        public String getUser_name() {
            return user_name;
        }

        public String getJoined_team_id() {
            return joined_team_id;
        }

        public String getTeam1() {
            return team1;
        }

        public String getTeam2() {
            return team2;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCaptain_id() {
            return captain_id;
        }

        public String getVice_captain_id() {
            return vice_captain_id;
        }

        public String getUser_points() {
            return user_points;
        }

        public String getRank() {
            return rank;
        }

        public String getWinning_amt() {
            return winning_amt;
        }

        public List<PlayerListBean> getPlayer_list() {
            return player_list;
        }

        /**
         * This player shape differs from PLayersModel's PlayerBean: the id is player_id, the
         * picture is player_image, and there is no credit or dob.
         */
        public static class PlayerListBean {
            private String player_points;
            private String player_name;
            private String player_image;
            private String player_id;
            private String team_name;
            private String player_type;

            public String getPlayer_points() {
                return player_points;
            }

            public String getPlayer_name() {
                return player_name;
            }

            public String getPlayer_image() {
                return player_image;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getPlayer_type() {
                return player_type;
            }
        }
    }
}
