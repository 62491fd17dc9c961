// Stand-in for the app's backend server: the in-memory state, as read from stubs/server/seed.json.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Data {
    int version_code;
    List<User> users = new ArrayList<>();
    Map<String, List<Player>> squads = new HashMap<>();
    List<Fixture> fixtures = new ArrayList<>();
    List<Contest> contests = new ArrayList<>();
    List<Team> teams = new ArrayList<>();
    List<Join> joins = new ArrayList<>();
    List<Payment> payments = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();

    static class User {
        String user_id, name, email, mobile, password, dob, gender, address, pincode, city, state, country, invite_code;
        boolean email_verified, mobile_verified;
        String pan_status = "none", bank_status = "none";
        Map<String, String> pan, bank;
        int bonus, cash, winnings;
    }

    static class Player {
        String id, player_name, dob, player_type, image, credit, team_name;
    }

    static class Fixture {
        String fixture_id, series_name, fixture_name, team1_name, team2_name, team1_logo, team2_logo;
        long starts_in_minutes;
        boolean completed;
        Map<String, Double> points = new HashMap<>();
        Map<String, String> score;
        transient long start;
    }

    static class Contest {
        String contest_id, fixture_id, name, entry_fee, total_winning_amount, total_winners, number_of_teams_allowed, created_by;
        boolean mega;
        List<Map<String, String>> winning_breakup = new ArrayList<>();
    }

    static class Team {
        String team_id, user_id, fixture_id, captain_id, vice_captain_id;
        List<String> players;
    }

    static class Join {
        String contest_id, user_id, team_id, team_name;
    }

    static class Payment {
        String user_id, tag, winning_amt, add_amount, withdrawal_amout, withdrawal_for, crazy_invoice, updated_balance, payment_date;
    }

    static class Card {
        String card_id, user_id, card_no, expiry_date;
    }

    static class Banner {
        String image_name, type_id, fixture_id;
    }

    static class Order {
        String order_id, user_id, status = "PENDING";
        int amount;
    }
}
