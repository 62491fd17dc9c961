/*
 * Carries a chosen player's eight details as strings, set either all at once through the second
 * constructor or left empty. Equality rests on id alone, so HashSet and List.contains treat id as
 * the key, and the other fields do not affect membership.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

import java.util.Objects;

// A player picked for a team; two instances with the same id are the same player.
public class FinalPlayersModel {

    private String id;
    private String player_name;
    private String dob;
    private String player_type;
    private String image;
    private String points;
    private String credit;
    private String team_name;

    public FinalPlayersModel() {
    }

    public FinalPlayersModel(String id, String player_name, String dob, String player_type, String image, String points, String credit, String team_name) {
        this.id = id;
        this.player_name = player_name;
        this.dob = dob;
        this.player_type = player_type;
        this.image = image;
        this.points = points;
        this.credit = credit;
        this.team_name = team_name;
    }

    public String getId() {
        return id;
    }

    public String getPlayer_name() {
        return player_name;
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

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null ids as equal. An instance of a subclass that has the same
        // id also matches.
        return o instanceof FinalPlayersModel && Objects.equals(id, ((FinalPlayersModel) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals. A null id hashes to 0.
        return Objects.hashCode(id);
    }
}
