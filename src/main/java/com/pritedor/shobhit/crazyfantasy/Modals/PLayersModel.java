/*
 * Wraps a match's squad: the two team names and four player lists split by role. Every role class
 * extends PlayerBean and adds nothing, so one routine taking a PlayerBean, or a List<? extends
 * PlayerBean>, can read the list for any role.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.List;

public class PLayersModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String team1;
        private String team2;
        private List<WicketKeeperBean> wicket_keeper;
        private List<BatsmanBean> batsman;
        private List<AllRounderBean> all_rounder;
        private List<BowlerBean> bowler;

        public String getTeam1() {
            return team1;
        }

        public String getTeam2() {
            return team2;
        }

        public List<WicketKeeperBean> getWicket_keeper() {
            return wicket_keeper;
        }

        public List<BatsmanBean> getBatsman() {
            return batsman;
        }

        public List<AllRounderBean> getAll_rounder() {
            return all_rounder;
        }

        public List<BowlerBean> getBowler() {
            return bowler;
        }

        // The four role lists share one player shape.
        public static class PlayerBean {
            /**
             * These are the same eight fields as FinalPlayersModel, in the order of its
             * eight-argument constructor, so turning a pick into one copies them one for one.
             */
            private String id;
            private String player_name;
            private String dob;
            private String player_type;
            private String image;
            /**
             * points and credit are strings. Adding "8.5" and "9" as doubles gives 17.5, but
             * joining them as text gives "8.59".
             */
            private String points;
            private String credit;
            private String team_name;

            public String getId() {
                return id;
            }

            public String getPlayer_name() {
                return player_name;
            }

            public String getDob() {
                return dob;
            }

            public String getPlayer_type() {
                return player_type;
            }

            public String getImage() {
                return image;
            }

            public String getPoints() {
                return points;
            }

            public String getCredit() {
                return credit;
            }

            public String getTeam_name() {
                return team_name;
            }
        }

        /**
         * The role classes differ only as types: a List<BowlerBean> can't be passed where a
         * List<BatsmanBean> or a List<PlayerBean> is expected.
         */
        public static class WicketKeeperBean extends PlayerBean {
        }

        public static class BatsmanBean extends PlayerBean {
        }

        public static class AllRounderBean extends PlayerBean {
        }

        public static class BowlerBean extends PlayerBean {
        }
    }
}
