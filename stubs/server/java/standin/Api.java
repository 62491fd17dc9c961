// Stand-in for the app's backend server: every operation the app calls, worked out on the in-memory state.
package standin;

import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import standin.Data.*;

class Api {
    static class Fail extends RuntimeException {
        Fail(String text) {
            super(text);
        }
    }

    static class Otp {
        String code, userId;
    }

    static class Entry {
        Join join;
        Team team;
        double points;
        int rank, prize;
    }

    final Data d;
    final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> lastOtp = new HashMap<>();
    final Set<String> resetAllowed = new HashSet<>();
    final Map<String, Order> orders = new HashMap<>();
    final Random random = new Random();
    int seq = 1000;

    Api(Data d) {
        this.d = d;
        routes.put("login", this::login);
        routes.put("version_update", p -> m("status", "success", "data", d.version_code));
        routes.put("header_slider", p -> ok(d.banners));
        routes.put("slider_fixture", p -> ok(list(fixtureBean(fixture(p.get("fixture_id")), null))));
        routes.put("match_details", p -> ok(fixtures("upcoming", p.get("user_id"))));
        routes.put("upcoming_fixture", p -> ok(fixtures("upcoming", p.get("user_id"))));
        routes.put("live_fixture", this::liveFixture);
        routes.put("live_result", p -> ok(fixtures("completed", p.get("user_id"))));
        routes.put("contests", p -> ok(contests(p, false)));
        routes.put("mega_contest", p -> ok(contests(p, true)));
        routes.put("get_fixture_time", p -> m("status", "success", "data", date(fixture(p.get("fixture_id")).start, "yyyy-MM-dd HH:mm")));
        routes.put("player_list", this::playerList);
        routes.put("users_team_list", this::teamList);
        routes.put("users_create_team", this::createTeam);
        routes.put("update_users_team", this::updateTeam);
        routes.put("delete_user_team", this::deleteTeam);
        routes.put("user_cash", this::userCash);
        routes.put("payment", this::payment);
        routes.put("user_join_contest", this::joinContest);
        routes.put("generateChecksum", this::generateChecksum);
        routes.put("add_cash", this::addCash);
        routes.put("withdraw_request", p -> verified(user(p)) ? msg("Documents verified") : fail("Verify your PAN card and bank account to withdraw"));
        routes.put("withdraw_amount", this::withdraw);
        routes.put("user_payment_records", this::paymentRecords);
        routes.put("users_cards_list", this::cardList);
        routes.put("users_cards_save", this::saveCard);
        routes.put("delete_user_cards", this::deleteCard);
        routes.put("users_joined_fixtures_details", this::joinedFixtures);
        routes.put("users_joined_contest_details", p -> ok(userContests(user(p), p.get("fixture_id"))));
        routes.put("user_contests_list", p -> ok(userContests(user(p), null)));
        routes.put("users_team_points", this::teamPoints);
        routes.put("live_score_details", this::liveScore);
        routes.put("user_contests", this::createContest);
        routes.put("user_profile", this::profile);
        routes.put("change_password", this::changePassword);
        routes.put("forgot_passwod", this::forgotPassword);
        routes.put("forgot_password_otp_verify", this::forgotPasswordOtp);
        routes.put("reset_password", this::resetPassword);
        routes.put("invite_code", p -> m("status", "success", "data", user(p).invite_code));
        routes.put("email_and_mobile_varification", this::verificationStatus);
        routes.put("mobile_varify", this::mobileOtp);
        routes.put("mobile_varify_confirmation", this::mobileConfirm);
        routes.put("email_varify", this::emailOtp);
        routes.put("email_verify_confirmation", this::emailConfirm);
        routes.put("pan_varification", this::panStatus);
        routes.put("bank_verification", this::bankStatus);
        routes.put("upload_pan_card", this::uploadPan);
        routes.put("upload_bank_details", this::uploadBank);
    }

    // ---- replies and lookups

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Map<String, Object> ok(Object data) {
        return m("status", "success", "data", data);
    }

    static Map<String, Object> msg(String text) {
        return m("status", "success", "message", text);
    }

    static Map<String, Object> fail(String text) {
        throw new Fail(text);
    }

    User user(Map<String, String> p) {
        return user(p.get("user_id"));
    }

    User user(String id) {
        for (User u : d.users) if (u.user_id.equals(id)) return u;
        throw new Fail("User not found");
    }

    User userByMobile(String mobile) {
        for (User u : d.users) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    Fixture fixture(String id) {
        for (Fixture f : d.fixtures) if (f.fixture_id.equals(id)) return f;
        throw new Fail("Match not found");
    }

    Contest contest(String id) {
        for (Contest c : d.contests) if (c.contest_id.equals(id)) return c;
        throw new Fail("Contest not found");
    }

    Team team(String id) {
        for (Team t : d.teams) if (t.team_id.equals(id)) return t;
        throw new Fail("Team not found");
    }

    String newId() {
        return String.valueOf(++seq);
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String num(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static int total(User u) {
        return u.bonus + u.cash + u.winnings;
    }

    static boolean verified(User u) {
        return "approved".equals(u.pan_status) && "approved".equals(u.bank_status);
    }

    // ---- fixtures

    static String kind(Fixture f) {
        return f.completed ? "completed" : System.currentTimeMillis() < f.start ? "upcoming" : "live";
    }

    Fixture open(Fixture f) {
        if (!kind(f).equals("upcoming")) fail("Deadline has passed");
        return f;
    }

    boolean joined(String userId, Fixture f) {
        for (Join j : d.joins) if (j.user_id.equals(userId) && contest(j.contest_id).fixture_id.equals(f.fixture_id)) return true;
        return false;
    }

    Map<String, Object> fixtureBean(Fixture f, String userId) {
        return m("fixture_id", f.fixture_id, "series_name", f.series_name, "fixture_name", f.fixture_name,
                "team1_name", f.team1_name, "team2_name", f.team2_name, "team1_logo", f.team1_logo, "team2_logo", f.team2_logo,
                "date", date(f.start, "yyyy-MM-dd HH:mm:ss"), "is_join", joined(userId, f));
    }

    List<Object> fixtures(String kind, String userId) {
        List<Fixture> found = new ArrayList<>();
        for (Fixture f : d.fixtures) if (kind(f).equals(kind)) found.add(f);
        found.sort((a, b) -> Long.compare(a.start, b.start));
        List<Object> beans = new ArrayList<>();
        for (Fixture f : found) beans.add(fixtureBean(f, userId));
        return beans;
    }

    Object liveFixture(Map<String, String> p) {
        List<Object> live = fixtures("live", p.get("user_id"));
        return live.isEmpty() ? fail("No Data Found") : ok(live);
    }

    // ---- players and teams

    List<Player> squad(Fixture f) {
        List<Player> all = new ArrayList<>(d.squads.get(f.team1_name));
        all.addAll(d.squads.get(f.team2_name));
        return all;
    }

    Player player(Fixture f, String id) {
        for (Player pl : squad(f)) if (pl.id.equals(id)) return pl;
        return null;
    }

    Map<String, Object> playerBean(Fixture f, Player pl, String idKey) {
        return m(idKey, pl.id, "player_name", pl.player_name, "dob", pl.dob, "player_type", pl.player_type, "image", pl.image,
                "points", num(f.points.getOrDefault(pl.id, 0.0)), "credit", pl.credit, "team_name", pl.team_name);
    }

    Object playerList(Map<String, String> p) {
        Fixture f = fixture(p.get("fixture_id"));
        Map<String, Object> squad = m("team1", f.team1_name, "team2", f.team2_name);
        String[][] roles = {{"wicket_keeper", "Wicket Keeper"}, {"batsman", "Batsman"}, {"all_rounder", "All Rounder"}, {"bowler", "Bowler"}};
        for (String[] role : roles) {
            List<Object> players = new ArrayList<>();
            for (Player pl : squad(f)) if (pl.player_type.equals(role[1])) players.add(playerBean(f, pl, "id"));
            squad.put(role[0], players);
        }
        return ok(list(squad));
    }

    Map<String, Object> teamBean(Team t) {
        Fixture f = fixture(t.fixture_id);
        List<Object> players = new ArrayList<>();
        for (String id : t.players) players.add(playerBean(f, player(f, id), "player_id"));
        return m("team_id", t.team_id, "captain_id", t.captain_id, "vice_captain_id", t.vice_captain_id, "player_list", players);
    }

    Object teamList(Map<String, String> p) {
        List<Object> beans = new ArrayList<>();
        for (Team t : d.teams) if (t.user_id.equals(p.get("user_id")) && t.fixture_id.equals(p.get("fixture_id"))) beans.add(teamBean(t));
        return beans.isEmpty() ? fail("No team saved for this match") : ok(beans);
    }

    /** Checks players_id (a JSON string [{"id":..}, ..]), captain and vice_captain, then writes them into the team. */
    void pick(Team t, Map<String, String> p, Fixture f) {
        List<String> ids = new ArrayList<>();
        for (Player picked : new Gson().fromJson(p.get("players_id"), Player[].class)) ids.add(picked.id);
        if (new HashSet<>(ids).size() != 11) fail("Select 11 different players");
        for (String id : ids) if (player(f, id) == null) fail("Player " + id + " is not in this match");
        String captain = p.get("captain"), vice = p.get("vice_captain");
        if (!ids.contains(captain) || !ids.contains(vice) || captain.equals(vice)) fail("Pick a captain and a different vice captain from your team");
        t.players = ids;
        t.captain_id = captain;
        t.vice_captain_id = vice;
    }

    Object createTeam(Map<String, String> p) {
        Fixture f = open(fixture(p.get("fixture_id")));
        Team t = new Team();
        t.user_id = user(p).user_id;
        t.fixture_id = f.fixture_id;
        pick(t, p, f);
        t.team_id = newId();
        d.teams.add(t);
        return msg("Team created successfully");
    }

    Object updateTeam(Map<String, String> p) {
        Team t = team(p.get("id"));
        if (!t.user_id.equals(p.get("user_id")) || !t.fixture_id.equals(p.get("fixture_id"))) fail("Team not found");
        pick(t, p, open(fixture(t.fixture_id)));
        return msg("Team updated successfully");
    }

    Object deleteTeam(Map<String, String> p) {
        Team t = team(p.get("team_id"));
        for (Join j : d.joins) if (j.team_id.equals(t.team_id)) fail("This team has joined a contest");
        d.teams.remove(t);
        return msg("Team deleted");
    }

    // ---- contests, points and winnings

    int spotsLeft(Contest c) {
        return Integer.parseInt(c.number_of_teams_allowed) - entries(c, null).size();
    }

    List<Join> entries(Contest c, String userId) {
        List<Join> found = new ArrayList<>();
        for (Join j : d.joins) if (j.contest_id.equals(c.contest_id) && (userId == null || j.user_id.equals(userId))) found.add(j);
        return found;
    }

    Map<String, Object> contestBean(Contest c, String userId) {
        return m("contest_id", c.contest_id, "total_winning_amount", c.total_winning_amount, "entry_fee", c.entry_fee,
                "total_winners", c.total_winners, "spots_left", spotsLeft(c), "number_of_teams_allowed", c.number_of_teams_allowed,
                "no_of_user_joined_contest", String.valueOf(entries(c, userId).size()), "winning_breakup", c.winning_breakup);
    }

    List<Object> contests(Map<String, String> p, boolean mega) {
        List<Object> beans = new ArrayList<>();
        for (Contest c : d.contests) if (c.fixture_id.equals(p.get("fixture_id")) && c.mega == mega) beans.add(contestBean(c, p.get("user_id")));
        return beans;
    }

    static double points(Team t, Fixture f) {
        double sum = 0;
        for (String id : t.players) {
            double x = f.points.getOrDefault(id, 0.0);
            sum += id.equals(t.captain_id) ? 2 * x : id.equals(t.vice_captain_id) ? 1.5 * x : x;
        }
        return sum;
    }

    /** Prize for a rank once the match is completed; breakup ranks are "n" or "n-m". */
    int prize(Contest c, int rank) {
        if (!fixture(c.fixture_id).completed) return 0;
        for (Map<String, String> row : c.winning_breakup) {
            String[] range = row.get("rank").split("-");
            int from = Integer.parseInt(range[0].trim()), to = Integer.parseInt(range[range.length - 1].trim());
            if (rank >= from && rank <= to) return (int) Double.parseDouble(row.get("amount"));
        }
        return 0;
    }

    /** The contest's teams, best first; equal points share a rank. */
    List<Entry> standings(Contest c) {
        Fixture f = fixture(c.fixture_id);
        List<Entry> list = new ArrayList<>();
        for (Join j : entries(c, null)) {
            Entry e = new Entry();
            e.join = j;
            e.team = team(j.team_id);
            e.points = points(e.team, f);
            list.add(e);
        }
        list.sort((a, b) -> Double.compare(b.points, a.points));
        for (Entry e : list) {
            e.rank = 1;
            for (Entry other : list) if (other.points > e.points) e.rank++;
            e.prize = prize(c, e.rank);
        }
        return list;
    }

    Object teamPoints(Map<String, String> p) {
        Contest c = contest(p.get("contest_id"));
        Fixture f = fixture(c.fixture_id);
        List<Object> rows = new ArrayList<>();
        for (Entry e : standings(c)) {
            List<Object> players = new ArrayList<>();
            for (String id : e.team.players) {
                Player pl = player(f, id);
                // A player the fixture has no points for yet (a match not started) comes without player_points.
                players.add(m("player_id", pl.id, "player_name", pl.player_name, "player_image", pl.image,
                        "player_points", f.points.containsKey(id) ? num(f.points.get(id)) : null, "team_name", pl.team_name, "player_type", pl.player_type));
            }
            rows.add(m("user_id", e.join.user_id, "user_name", user(e.join.user_id).name, "joined_team_id", e.join.team_name,
                    "rank", String.valueOf(e.rank), "user_points", num(e.points), "winning_amt", String.valueOf(e.prize),
                    "captain_id", e.team.captain_id, "vice_captain_id", e.team.vice_captain_id,
                    "team1", f.team1_name, "team2", f.team2_name, "player_list", players));
        }
        return ok(rows);
    }

    List<Object> userContests(User u, String fixtureId) {
        List<Object> rows = new ArrayList<>();
        for (Contest c : d.contests) {
            if (fixtureId != null && !c.fixture_id.equals(fixtureId) || entries(c, u.user_id).isEmpty()) continue;
            Fixture f = fixture(c.fixture_id);
            double best = 0;
            int won = 0;
            for (Entry e : standings(c)) {
                if (!e.join.user_id.equals(u.user_id)) continue;
                best = Math.max(best, e.points);
                won += e.prize;
            }
            Map<String, Object> row = contestBean(c, u.user_id);
            row.put("fixture_name", f.fixture_name);
            row.put("is_live", kind(f).equals("live"));
            row.put("is_completed", f.completed);
            row.put("user_points", num(best));
            row.put("winning_amt", String.valueOf(won));
            rows.add(row);
        }
        return rows;
    }

    Object joinedFixtures(Map<String, String> p) {
        User u = user(p);
        List<Object> beans = new ArrayList<>();
        for (Fixture f : d.fixtures) if (joined(u.user_id, f)) beans.add(fixtureBean(f, u.user_id));
        return ok(beans);
    }

    Object liveScore(Map<String, String> p) {
        Fixture f = fixture(p.get("fixture_id"));
        if (f.score == null) fail("Match has not started yet");
        Map<String, Object> first = m("team1_name", f.team1_name, "team2_name", f.team2_name);
        first.putAll(f.score);
        first.putAll(m("team_name", f.team1_name, "total_runs_wickets", f.score.get("team1_run") + "/" + f.score.get("team1_wkt"), "overs", f.score.get("team1_ovrs")));
        List<Object> data = list(first);
        if (f.score.get("team2_run") != null) {
            data.add(m("team_name", f.team2_name, "total_runs_wickets", f.score.get("team2_run") + "/" + f.score.get("team2_wkt"), "overs", f.score.get("team2_ovrs")));
        }
        return ok(data);
    }

    Object createContest(Map<String, String> p) {
        User u = user(p);
        Fixture f = open(fixture(p.get("fixture_id")));
        int teams = Integer.parseInt(p.get("number_of_teams")), winning = Integer.parseInt(p.get("total_winning_amount"));
        if (teams < 2) fail("A contest needs at least 2 teams");
        Contest c = new Contest();
        c.contest_id = newId();
        c.fixture_id = f.fixture_id;
        c.name = p.get("contest_name");
        c.entry_fee = String.valueOf((int) Math.ceil(Double.parseDouble(p.get("entry_fee"))));
        c.total_winning_amount = String.valueOf(winning);
        c.total_winners = "1";
        c.number_of_teams_allowed = String.valueOf(teams);
        c.created_by = u.user_id;
        Map<String, String> first = new LinkedHashMap<>();
        first.put("rank", "1");
        first.put("amount", c.total_winning_amount);
        c.winning_breakup.add(first);
        d.contests.add(c);
        return msg("Contest created successfully");
    }

    // ---- wallet

    static int fee(Contest c) {
        return (int) Math.ceil(Double.parseDouble(c.entry_fee));
    }

    /** How the fee is paid: at most 10% from bonus, then cash, then winnings; the rest is due. */
    static int[] breakup(User u, Contest c) {
        int fee = fee(c);
        int bonus = Math.min(u.bonus, fee / 10);
        int cash = Math.min(u.cash, fee - bonus);
        int winnings = Math.min(u.winnings, fee - bonus - cash);
        return new int[]{bonus, cash, winnings, fee - bonus - cash - winnings};
    }

    Payment record(User u, String tag, String invoice) {
        Payment r = new Payment();
        r.user_id = u.user_id;
        r.tag = tag;
        r.crazy_invoice = invoice;
        r.updated_balance = String.valueOf(total(u));
        r.payment_date = date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        d.payments.add(r);
        return r;
    }

    Object userCash(Map<String, String> p) {
        User u = user(p);
        return ok(list(m("amount", total(u), "winning_amt", u.winnings, "addCash_amt", u.cash, "bonus_amt", String.valueOf(u.bonus))));
    }

    Object payment(Map<String, String> p) {
        User u = user(p);
        int[] b = breakup(u, contest(p.get("contest_id")));
        return ok(list(m("tota_bonus", u.bonus, "bonus_deduct", b[0], "tota_cash", u.cash, "cash_deduct", b[1],
                "total_winning", u.winnings, "winning_deduct", b[2], "payment_req", b[3])));
    }

    Object joinContest(Map<String, String> p) {
        User u = user(p);
        Contest c = contest(p.get("contest_id"));
        Team t = team(p.get("user_team_id"));
        if (!t.user_id.equals(u.user_id) || !t.fixture_id.equals(c.fixture_id)) fail("Team not found");
        open(fixture(c.fixture_id));
        if (spotsLeft(c) <= 0) fail("Sorry, this contest is already full");
        List<Join> mine = entries(c, u.user_id);
        if (mine.size() >= 5) fail("You have reached the max joining limit");
        for (Join j : mine) if (j.team_id.equals(t.team_id)) fail("This team has already joined the contest");
        int[] b = breakup(u, c);
        if (b[3] > 0) fail("Insufficient balance: add \u20B9 " + b[3] + " to join");
        u.bonus -= b[0];
        u.cash -= b[1];
        u.winnings -= b[2];
        Join j = new Join();
        j.contest_id = c.contest_id;
        j.user_id = u.user_id;
        j.team_id = t.team_id;
        j.team_name = p.containsKey("team_name") ? p.get("team_name") : "";
        d.joins.add(j);
        Payment r = record(u, "Contest Joined", "JN" + newId());
        r.withdrawal_amout = String.valueOf(fee(c));
        r.withdrawal_for = "Joined " + c.name;
        return msg("Contest joined successfully");
    }

    Object generateChecksum(Map<String, String> p) {
        Order o = new Order();
        o.order_id = p.get("ORDER_ID");
        o.user_id = user(p.get("CUST_ID")).user_id;
        o.amount = (int) Double.parseDouble(p.get("TXN_AMOUNT"));
        orders.put(o.order_id, o);
        // CHECKSUMHASH is a random hex number here; Paytm expects a merchant server to compute it
        // from the order with its merchant key.
        return m("payt_STATUS", "1", "CHECKSUMHASH", Long.toHexString(random.nextLong()), "ORDER_ID", o.order_id);
    }

    Object addCash(Map<String, String> p) {
        User u = user(p);
        Order o = orders.get(p.get("ORDERID"));
        if (o == null || !o.user_id.equals(u.user_id)) fail("Unknown order");
        if (!o.status.equals("PENDING")) fail("Order already processed");
        o.status = String.valueOf(p.get("STATUS"));
        if (!o.status.equals("TXN_SUCCESS")) fail("Payment failed");
        u.cash += o.amount;
        Payment r = record(u, "add", o.order_id);
        r.winning_amt = r.add_amount = String.valueOf(o.amount);
        return m("status", "success", "message", "\u20B9 " + o.amount + " added to your wallet", "amount", String.valueOf(total(u)));
    }

    Object withdraw(Map<String, String> p) {
        User u = user(p);
        if (!verified(u)) fail("Verify your PAN card and bank account to withdraw");
        int amount = (int) Double.parseDouble(p.get("amount"));
        if (amount <= 0 || amount > u.winnings) fail("You can withdraw between \u20B9 1 and \u20B9 " + u.winnings);
        u.winnings -= amount;
        Payment r = record(u, "Withdrawal", "WD" + newId());
        r.withdrawal_amout = String.valueOf(amount);
        r.withdrawal_for = "Withdrawal to bank account";
        return msg("Withdrawal request of \u20B9 " + amount + " submitted");
    }

    Object paymentRecords(Map<String, String> p) {
        User u = user(p);
        List<Object> rows = new ArrayList<>();
        for (Payment r : d.payments) if (r.user_id.equals(u.user_id)) rows.add(r);
        Collections.reverse(rows);
        return ok(rows);
    }

    Object cardList(Map<String, String> p) {
        User u = user(p);
        List<Object> rows = new ArrayList<>();
        for (Card c : d.cards) if (c.user_id.equals(u.user_id)) rows.add(c);
        return ok(rows);
    }

    Object saveCard(Map<String, String> p) {
        Card c = new Card();
        c.card_id = newId();
        c.user_id = user(p).user_id;
        c.card_no = p.get("card_no");
        c.expiry_date = p.get("expiry_date");
        d.cards.add(c);
        return msg("Card saved");
    }

    Object deleteCard(Map<String, String> p) {
        for (Card c : d.cards) {
            if (c.card_id.equals(p.get("card_id")) && c.user_id.equals(p.get("user_id"))) {
                d.cards.remove(c);
                return msg("Card deleted");
            }
        }
        return fail("Card not found");
    }

    // ---- account

    Map<String, Object> userReply(User u, String text) {
        return m("status", "success", "message", text, "data", list(m("user_id", u.user_id, "name", u.name, "email", u.email,
                "dob", u.dob, "gender", u.gender, "address", u.address, "pincode", u.pincode, "city", u.city, "state", u.state,
                "country", u.country, "mobile", u.mobile)));
    }

    Object login(Map<String, String> p) {
        String name = String.valueOf(p.get("username")).trim();
        for (User u : d.users) {
            if ((name.equalsIgnoreCase(u.email) || name.equals(u.mobile)) && u.password.equals(p.get("password"))) return userReply(u, "Login successful");
        }
        return fail("Invalid username or password");
    }

    Object profile(Map<String, String> p) {
        User u = user(p);
        if (p.containsKey("name")) u.name = p.get("name");
        u.dob = p.get("dob");
        u.gender = p.get("gender");
        u.address = p.get("address");
        u.pincode = p.get("pincode");
        u.city = p.get("city");
        u.state = p.get("state");
        u.country = p.get("country");
        return userReply(u, "Profile updated");
    }

    Object changePassword(Map<String, String> p) {
        User u = user(p);
        if (!u.password.equals(p.get("old_password"))) fail("Old password is incorrect");
        if (String.valueOf(p.get("new_password")).isEmpty()) fail("New password can't be empty");
        u.password = p.get("new_password");
        return msg("Password changed");
    }

    /** Makes an OTP and prints it: the console stands in for SMS and mail. */
    void sendOtp(String purpose, String target, int digits, String userId) {
        Otp o = new Otp();
        o.code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        o.userId = userId;
        otps.put(purpose + ":" + target, o);
        lastOtp.put(target, o.code);
        System.out.println("[stand-in SMS/mail] OTP for " + target + ": " + o.code);
    }

    Otp checkOtp(String purpose, String target, String code) {
        Otp o = otps.get(purpose + ":" + target);
        if (o == null || !o.code.equals(code)) fail("Invalid OTP");
        otps.remove(purpose + ":" + target);
        return o;
    }

    Object forgotPassword(Map<String, String> p) {
        User u = userByMobile(p.get("mobile_no"));
        if (u == null) fail("Mobile number is not registered");
        sendOtp("forgot", u.mobile, 6, u.user_id);
        return msg("Otp sent");
    }

    Object forgotPasswordOtp(Map<String, String> p) {
        resetAllowed.add(checkOtp("forgot", p.get("mobile_no"), p.get("otp")).userId);
        return msg("Otp verified");
    }

    Object resetPassword(Map<String, String> p) {
        User u = userByMobile(p.get("mobile_no"));
        if (u == null || !resetAllowed.remove(u.user_id)) fail("Verify the OTP first");
        u.password = p.get("password");
        return msg("Password changed");
    }

    Object verificationStatus(Map<String, String> p) {
        User found = null;
        for (User u : d.users) if (u.email.equalsIgnoreCase(p.get("email"))) found = u;
        return m("status", "success", "is_email_verified", found != null && found.email_verified,
                "is_mobile_verified", found != null && found.mobile_verified);
    }

    Object mobileOtp(Map<String, String> p) {
        User u = user(p), owner = userByMobile(p.get("mobile"));
        if (owner != null && owner != u) fail("Mobile number already in use");
        sendOtp("mobile", p.get("mobile"), 5, u.user_id);
        return msg("Otp sent");
    }

    Object mobileConfirm(Map<String, String> p) {
        User u = user(checkOtp("mobile", p.get("mobile"), p.get("otp")).userId);
        u.mobile = p.get("mobile");
        u.mobile_verified = true;
        return msg("Mobile number verified");
    }

    Object emailOtp(Map<String, String> p) {
        User u = user(p);
        if (!u.email.equalsIgnoreCase(p.get("email"))) fail("Use the email address of your account");
        sendOtp("email", u.email.toLowerCase(), 6, u.user_id);
        return msg("Otp sent");
    }

    Object emailConfirm(Map<String, String> p) {
        user(checkOtp("email", String.valueOf(p.get("email")).toLowerCase(), p.get("otp")).userId).email_verified = true;
        return msg("Email verified");
    }

    Object panStatus(Map<String, String> p) {
        switch (user(p).pan_status) {
            case "approved": return msg("Pan Card verified.");
            case "pending": return fail("Pending.");
            case "rejected": return fail("Rejected.");
            default: return fail("You have not uploaded Pan Card.");
        }
    }

    Object bankStatus(Map<String, String> p) {
        switch (user(p).bank_status) {
            case "approved": return msg("Bank account verified");
            case "pending": return fail("Pending");
            case "rejected": return fail("Rejected");
            default: return fail("You have not added a bank account");
        }
    }

    Object uploadPan(Map<String, String> p) {
        User u = user(p);
        u.pan = new HashMap<>(p);
        u.pan_status = "pending";
        return msg("Pan card uploaded. Verification is pending");
    }

    Object uploadBank(Map<String, String> p) {
        User u = user(p);
        u.bank = new HashMap<>(p);
        u.bank_status = "pending";
        return msg("Bank details uploaded. Verification is pending");
    }
}
