/*
 * Wraps a list of saved teams: team id, captain and vice-captain ids, and the picked players.
 * Every level is Serializable, so the whole model can travel in an Intent or Bundle, provided the
 * List objects inside are serializable too, as ArrayList is.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.io.Serializable;
import java.util.List;

public class SelectedTeamModel implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String team_id;
        /**
         * Captain and vice-captain are given as ids, so finding them means scanning player_list
         * for an equal player_id.
         */
        private String captain_id;
        private String vice_captain_id;
        private List<PlayerListBean> player_list;

        public String getTeam_id() {
            return team_id;
        }

        public String getCaptain_id() {
            return captain_id;
        }

        public String getVice_captain_id() {
            return vice_captain_id;
        }

        public List<PlayerListBean> getPlayer_list() {
            return player_list;
        }

        public static class PlayerListBean implements Serializable {
            /**
             * This field is called player_id where PlayerBean and FinalPlayersModel say id. The
             * other seven fields match theirs by name, so copying between them maps this one field
             * by hand.
             */
            private String player_id;
            private String player_name;
            private String dob;
            private String player_type;
            private String image;
            private String points;
            private String credit;
            private String team_name;

            public String getPlayer_id() {
                return player_id;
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
    }
}
