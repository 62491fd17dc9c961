/*
 * Exercises creating, editing, previewing and deleting teams for fixture 1, and holds the user
 * steps and backend calls that JoinContestTest imports. The user-step helpers move through the
 * screens as a user would. openContest signs in, opens the first upcoming fixture and waits for
 * three contest rows; tap opens the right role tab before clicking a player; mark and save finish
 * the captain page. The backend helpers saveTeam, teams and ids post to the API directly, so tests
 * can seed teams without the UI and check what was stored.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritedor.shobhit.crazyfantasy.Fragments.SavedTeamsFragment;
import com.pritedor.shobhit.crazyfantasy.Fragments.UpcomingFragment;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class TeamJobsTest extends ServerTestBase {
    /**
     * Eleven player ids. saveTeam uses them as stored, and they match the players createTeamA
     * picks through the UI, as newTeamIsSavedAndCounted asserts.
     */
    static final String[] TEAM_A = {"101", "104", "105", "204", "205", "107", "207", "108", "109", "208", "209"};
    /**
     * Eleven ids that share none with TEAM_A, so two saved teams can be told apart in lists and
     * previews.
     */
    static final String[] TEAM_B = {"201", "102", "103", "202", "203", "106", "206", "110", "111", "210", "211"};
    /**
     * TABS, LISTS and CAPTAIN_LISTS are indexed by role in the same order: wicket keeper, batsmen,
     * all-rounders, bowlers. tap depends on TABS and LISTS lining up.
     */
    private static final int[] TABS = {R.id.wk_parent, R.id.bats_parent, R.id.ar_parent, R.id.bow_parent};
    private static final int[] LISTS = {R.id.wk_recy, R.id.bts_recy, R.id.ar_recy, R.id.bow_recy};
    private static final int[] CAPTAIN_LISTS = {R.id.wk_recy_two, R.id.bats_recy, R.id.all_recy, R.id.bow_recy_two};

    @Test
    public void newTeamIsSavedAndCounted() throws Exception {
        ContestActivity contest = openContest().get();
        contest.findViewById(R.id.add_new).performClick();
        IntentForResult create = shadowOf(contest).getNextStartedActivityForResult();
        // The add-new button uses request code 2022, while a join with no saved team uses 202.
        assertEquals(2022, create.requestCode);
        CreateTeamActivity team = openTeamScreen(create.intent);
        createTeamA(team);
        assertEquals("11/11\nplayers", text(team, R.id.player_total));
        assertEquals("4.0/100.0\ncredits", text(team, R.id.credits_total));

        shadowOf(contest).receiveResult(create.intent, Activity.RESULT_OK, null);
        // The contest screen refreshes its team count only after the result is delivered, so the
        // test waits for it to read 1.
        waitFor(() -> "1".equals(teamCount(contest)));
        JSONObject saved = teams().getJSONObject(0);
        assertEquals("104", saved.getString("captain_id"));
        assertEquals("208", saved.getString("vice_captain_id"));
        // ids returns sorted ids, so this is TEAM_A in sorted order.
        assertEquals("101,104,105,107,108,109,204,205,207,208,209", ids(saved));
    }

    @Test
    public void playerTapsRefuseCapsSidesCreditsAndTwelfthPlayer() {
        CreateTeamActivity team = openNewTeamScreen();
        // The first keeper is accepted and the second refused; tapRefused also checks that only
        // one toast was shown.
        tapRefused(team, "Max 1 wicket keeper allowed", "Rohan Sethi", "Liam Carter");
        // Five batsmen are accepted and the sixth refused.
        tapRefused(team, "Max 5 batsman allowed", "Sameer Khan", "Ethan Cole", "Kunal Joshi", "Oliver Hayes", "Vikram Rao", "Noah Bennett");
        tapRefused(team, "Max 3 all rounder allowed", "Manoj Desai", "Lucas Grant", "Harish Patel", "Mason Reid");
        tapRefused(team, "Max 7 players are allowed from a team", "Suresh Gill", "Deepak Yadav");
        tapRefused(team, "Not much credit left", "Henry Walsh", "Owen Price");
        assertEquals("2.5/100.0\ncredits", text(team, R.id.credits_total));

        // Tapping players who are already picked un-picks them. The credit figure rises from 2.5
        // to 22.0, so it counts credits left, and the two freed players were worth 19.5 together.
        tap(team, "Vikram Rao", "Harish Patel");
        assertEquals("22.0/100.0\ncredits", text(team, R.id.credits_total));
        assertEquals("9/11\nplayers", text(team, R.id.player_total));
        // The first two taps refill the team to 11, and the third is refused.
        tapRefused(team, "Max player selection limit reached", "Max Doyle", "Owen Price", "Leo Fraser");
        assertEquals("11/11\nplayers", text(team, R.id.player_total));
    }

    @Test
    public void nextAndSaveRefuseTeamsOutsideTheRoleRules() {
        CreateTeamActivity team = openNewTeamScreen();
        // Exactly one of these twelve taps is refused, leaving eleven picked with no wicket
        // keeper.
        tapRefused(team, "Max 5 bowler allowed", "Sameer Khan", "Ethan Cole", "Kunal Joshi", "Oliver Hayes", "Manoj Desai", "Lucas Grant",
                "Suresh Gill", "Max Doyle", "Deepak Yadav", "Nitin Bose", "Owen Price", "Leo Fraser");
        // Role minimums are checked only when Next is pressed, not on each tap.
        next(team, "You Have to select at least 1 Wicket Keeper");
        // Each tap group below swaps players in and out to keep eleven picked while breaking the
        // next role rule.
        tap(team, "Manoj Desai", "Lucas Grant", "Rohan Sethi", "Vikram Rao");
        next(team, "You have to select at least 1 All Rounder");
        tap(team, "Vikram Rao", "Kunal Joshi", "Oliver Hayes", "Manoj Desai", "Lucas Grant", "Harish Patel");
        next(team, "You can select minimum 3 and max 5 batsman");
        tap(team, "Suresh Gill", "Max Doyle", "Deepak Yadav", "Kunal Joshi", "Oliver Hayes", "Noah Bennett");
        next(team, "You can select minimum 3 and max 5 bowler");
        tap(team, "Noah Bennett", "Max Doyle");
        // Every role rule now holds, so Next moves on to the captain page.
        team.findViewById(R.id.next).performClick();

        team.findViewById(R.id.save).performClick();
        assertEquals("Please select captain and vice captain", ShadowToast.getTextOfLatestToast());
        // One player is marked vice-captain and then captain, which is refused when marking and
        // again when saving.
        mark(team, "Harish Patel", R.id.vice_captain);
        mark(team, "Harish Patel", R.id.captain);
        assertEquals("Captain and vice captain can't be the same", ShadowToast.getTextOfLatestToast());
        // Resets the toasts so the next assertion sees the save's own toast and not the one from
        // marking.
        ShadowToast.reset();
        team.findViewById(R.id.save).performClick();
        assertEquals("Captain and vice captain can't be the same", ShadowToast.getTextOfLatestToast());
        // teams() gives null when the list response holds no data array, showing nothing was
        // saved.
        assertNull(teams());
    }

    @Test
    public void swappingOutThePickedCaptainAsksForNewPicks() throws Exception {
        CreateTeamActivity team = openNewTeamScreen();
        tap(team, "Rohan Sethi", "Kunal Joshi", "Sameer Khan", "Oliver Hayes", "Ethan Cole", "Manoj Desai", "Lucas Grant",
                "Arun Iyer", "Deepak Yadav", "Henry Walsh", "Owen Price");
        team.findViewById(R.id.next).performClick();
        mark(team, "Kunal Joshi", R.id.captain);
        mark(team, "Henry Walsh", R.id.vice_captain);
        // Going back returns to the picking page with the captain marks already made.
        team.onBackPressed();
        // The captain is un-picked and replaced, so saving then asks for captain and vice-captain
        // again.
        tap(team, "Kunal Joshi", "Aditya Nair");
        team.findViewById(R.id.next).performClick();
        team.findViewById(R.id.save).performClick();
        assertEquals("Please select captain and vice captain", ShadowToast.getTextOfLatestToast());
        mark(team, "Aditya Nair", R.id.captain);
        mark(team, "Henry Walsh", R.id.vice_captain);
        save(team, "Team created successfully");
        // The stored captain is the replacement, id 103.
        assertEquals("103", teams().getJSONObject(0).getString("captain_id"));
    }

    @Test
    public void savedTeamsListAndPreviewMarksThePreviewedTeam() throws Exception {
        saveTeam("104", "208", TEAM_A);
        saveTeam("202", "106", TEAM_B);
        // Waits until the contest screen counts two teams before opening the saved-team list.
        SavedTeamAtivity saved = openSavedTeams(openContest().get(), "2");
        View second = row(saved.findViewById(R.id.recy), R.id.team_number, "Team 2");
        assertEquals("Jack Morris", text(second, R.id.captain));
        assertEquals("Harish Patel", text(second, R.id.vice_captain));
        // The batsman column shows the count of batsmen in the team.
        assertEquals("4", text(second, R.id.batsman));

        second.findViewById(R.id.preview).performClick();
        // The preview lays out cards by role, 1 + 4 + 2 + 4 = 11 for TEAM_B.
        assertEquals(1, ((ViewGroup) saved.findViewById(R.id.wk_parent_lin)).getChildCount());
        assertEquals(4, ((ViewGroup) saved.findViewById(R.id.bat_parent)).getChildCount());
        assertEquals(2, ((ViewGroup) saved.findViewById(R.id.ar_parent_lin)).getChildCount());
        assertEquals(4, ((ViewGroup) saved.findViewById(R.id.bow_parent_lin)).getChildCount());
        // The captain's card shows "c" and the vice-captain's "Vc", looked up by the short name on
        // the card.
        assertEquals("c", previewMark(saved.findViewById(R.id.bat_parent), "J. Morris"));
        assertEquals("Vc", previewMark(saved.findViewById(R.id.ar_parent_lin), "H. Patel"));
    }

    @Test
    public void homeSavedTeamsPreviewOneTeamAtATimeAndDeleteAfterLeaving() throws Exception {
        saveTeam("104", "208", TEAM_A);
        saveTeam("202", "106", TEAM_B);
        Home home = openHome();
        // Feeds the backend team list straight into Home, skipping the navigation that would
        // normally lead there.
        home.takeToSavedTeam(new Gson().fromJson(post("users_team_list", "user_id", "1", "fixture_id", "1").toString(), SelectedTeamModel.class),
                "IND vs AUS", "1", "IND", "AUS");
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame) instanceof SavedTeamsFragment);
        View saved = home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame).getView();
        RecyclerView rows = saved.findViewById(R.id.recy);
        row(rows, R.id.team_number, "Team 1").findViewById(R.id.preview).performClick();
        // Previewing team 2 after team 1 replaces the panel rather than adding to it, so the
        // counts are TEAM_B's 1/4/4/2 and not doubled.
        row(rows, R.id.team_number, "Team 2").findViewById(R.id.preview).performClick();
        assertEquals(1, ((ViewGroup) saved.findViewById(R.id.wk_parent_lin)).getChildCount());
        assertEquals(4, ((ViewGroup) saved.findViewById(R.id.bat_parent)).getChildCount());
        assertEquals(4, ((ViewGroup) saved.findViewById(R.id.bow_parent_lin)).getChildCount());
        assertEquals(2, ((ViewGroup) saved.findViewById(R.id.ar_parent_lin)).getChildCount());

        row(rows, R.id.team_number, "Team 1").findViewById(R.id.delete).performClick();
        home.onBackPressed();
        // The deletion's success toast is awaited only after pressing back, and the backend then
        // holds one team.
        waitFor(() -> "Team deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, teams().length());
    }

    @Test
    public void editRepicksTheTeamAndSavesTheChange() throws Exception {
        saveTeam("104", "208", TEAM_A);
        SavedTeamAtivity saved = openSavedTeams(openContest().get(), "1");
        row(saved.findViewById(R.id.recy), R.id.team_number, "Team 1").findViewById(R.id.edit).performClick();
        // The edit button starts the team screen for result with request code 203.
        IntentForResult edit = forResult(saved, 203);
        CreateTeamActivity team = start(CreateTeamActivity.class, edit.intent);
        // The edit screen loads the saved picks, so it starts full with the same 4.0 credits left
        // as a new TEAM_A.
        waitFor(() -> "11/11\nplayers".equals(text(team, R.id.player_total)));
        assertEquals("4.0/100.0\ncredits", text(team, R.id.credits_total));
        // Un-picks one player and picks another; the diff below shows 109 replaced by 110 while
        // captain and vice-captain stay unchanged.
        tap(team, "Deepak Yadav", "Nitin Bose");
        team.findViewById(R.id.next).performClick();
        save(team, "Team updated successfully");

        JSONObject updated = teams().getJSONObject(0);
        assertEquals("101,104,105,107,108,110,204,205,207,208,209", ids(updated));
        assertEquals("104", updated.getString("captain_id"));
        assertEquals("208", updated.getString("vice_captain_id"));
    }

    @Test
    public void editAfterTheStartIsRefused() throws Exception {
        Home home = openHome();
        UpComingModal live = new Gson().fromJson(post("live_fixture", "user_id", "1").toString(), UpComingModal.class);
        home.takeToContest("3", live.getData().get(0));
        ContestActivity contest = start(ContestActivity.class, shadowOf(home).getNextStartedActivity());
        SavedTeamAtivity saved = openSavedTeams(contest, "1");
        row(saved.findViewById(R.id.recy), R.id.team_number, "Team 1").findViewById(R.id.edit).performClick();
        // Editing a team for a live fixture is refused with a deadline toast, and no team screen
        // is started.
        waitFor(() -> "deadline has passed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(saved).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesTheRowAndDropsTheCount() throws Exception {
        saveTeam("104", "208", TEAM_A);
        saveTeam("202", "106", TEAM_B);
        // Team 2 is entered in contest 13, so deleting it fails with "Problem deleting team" and
        // its row stays.
        post("user_join_contest", "user_id", "1", "contest_id", "13", "fixture_id", "1", "team_name", "Team 2",
                "user_team_id", teams().getJSONObject(1).getString("team_id"));
        ActivityController<ContestActivity> contest = openContest();
        SavedTeamAtivity saved = openSavedTeams(contest.get(), "2");
        RecyclerView rows = saved.findViewById(R.id.recy);

        row(rows, R.id.team_number, "Team 2").findViewById(R.id.delete).performClick();
        waitFor(() -> "Problem deleting team".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());
        row(rows, R.id.team_number, "Team 1").findViewById(R.id.delete).performClick();
        waitFor(() -> "Team deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row left is the joined second team, found by its captain's name.
        assertNotNull(row(rows, R.id.captain, "Jack Morris"));

        // Resuming reloads the contest screen, whose team count must drop to 1.
        contest.pause().resume();
        waitFor(() -> "1".equals(teamCount(contest.get())));
        assertEquals(1, teams().length());
    }

    @Test
    public void deletingTheLastTeamSendsJoinToTheTeamScreen() throws Exception {
        saveTeam("104", "208", TEAM_A);
        ActivityController<ContestActivity> contest = openContest();
        SavedTeamAtivity saved = openSavedTeams(contest.get(), "1");
        row(saved.findViewById(R.id.recy), R.id.team_number, "Team 1").findViewById(R.id.delete).performClick();
        waitFor(() -> "Team deleted successfully".equals(ShadowToast.getTextOfLatestToast()));

        contest.pause().resume();
        waitFor(() -> "0".equals(teamCount(contest.get())));
        // With no teams left, joining again goes to the team screen for result with code 202.
        row(contest.get().findViewById(R.id.cash_recy), R.id.fee, "₹ 50").findViewById(R.id.join).performClick();
        forResult(contest.get(), 202);
    }

    // ---- steps a user takes

    /** Signs in, then taps fixture 1 (IND v AUS) on the Upcoming tab. */
    static ActivityController<ContestActivity> openContest() {
        // Returns the controller rather than the activity, so callers can pause and resume it to
        // force a reload.
        Home home = openHome();
        // The upcoming list is null until the landing fragment and its tabs attach, so the wait
        // covers both a missing list and an empty one.
        waitFor(() -> upcoming(home) != null && upcoming(home).getAdapter().getItemCount() > 0);
        row(upcoming(home), R.id.team_one, "IND").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The contest screen is built with Robolectric from the intent Home started, since Home
        // only records that intent.
        ActivityController<ContestActivity> contest = Robolectric.buildActivity(ContestActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Three contest rows mean the contest list has loaded.
        waitFor(() -> ((RecyclerView) contest.get().findViewById(R.id.cash_recy)).getAdapter().getItemCount() == 3);
        return contest;
    }

    private static RecyclerView upcoming(Home home) {
        // The upcoming tab is a child fragment of whatever fills the main frame. This returns null
        // until that tab's view exists, which the callers' waits tolerate.
        Fragment landing = home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
        if (landing == null) return null;
        for (Fragment f : landing.getChildFragmentManager().getFragments()) {
            if (f instanceof UpcomingFragment && f.getView() != null) return f.getView().findViewById(R.id.upcoming_recycler);
        }
        return null;
    }

    static String teamCount(ContestActivity contest) {
        // The count is compared as text, for example "2", not parsed.
        return text(contest.findViewById(R.id.team_parent), R.id.teams);
    }

    static SavedTeamAtivity openSavedTeams(ContestActivity contest, String count) {
        // Waits for the expected count so the list it opens holds that many teams, then waits for
        // the adapter to reach the same number.
        waitFor(() -> count.equals(teamCount(contest)));
        contest.findViewById(R.id.team_parent).performClick();
        SavedTeamAtivity saved = start(SavedTeamAtivity.class, shadowOf(contest).getNextStartedActivity());
        waitFor(() -> ((RecyclerView) saved.findViewById(R.id.recy)).getAdapter().getItemCount() == Integer.parseInt(count));
        return saved;
    }

    private CreateTeamActivity openNewTeamScreen() {
        ContestActivity contest = openContest().get();
        contest.findViewById(R.id.add_new).performClick();
        // Reads the plain next started activity; the request code is checked only in
        // newTeamIsSavedAndCounted.
        return openTeamScreen(shadowOf(contest).getNextStartedActivity());
    }

    static CreateTeamActivity openTeamScreen(Intent intent) {
        CreateTeamActivity team = start(CreateTeamActivity.class, intent);
        // Eight batsman rows mean the player lists have loaded.
        waitFor(() -> ((RecyclerView) team.findViewById(R.id.bts_recy)).getAdapter().getItemCount() == 8);
        return team;
    }

    /** Taps each named player in its role tab, as a user picks or un-picks. */
    static void tap(CreateTeamActivity team, String... names) {
        for (String name : names) {
            int role = 0;
            while (row(team.findViewById(LISTS[role]), R.id.name, name) == null) role++;
            // Selects that role's tab before clicking the row, as a user would.
            team.findViewById(TABS[role]).performClick();
            row(team.findViewById(LISTS[role]), R.id.name, name).performClick();
        }
    }

    /** Picks TEAM_A, Kunal Joshi captain and Henry Walsh vice-captain, and saves it. */
    static void createTeamA(CreateTeamActivity team) {
        tap(team, "Rohan Sethi", "Kunal Joshi", "Sameer Khan", "Oliver Hayes", "Ethan Cole", "Manoj Desai", "Lucas Grant",
                "Arun Iyer", "Deepak Yadav", "Henry Walsh", "Owen Price");
        // Next must succeed here, moving to the captain page where mark finds its rows.
        team.findViewById(R.id.next).performClick();
        mark(team, "Kunal Joshi", R.id.captain);
        mark(team, "Henry Walsh", R.id.vice_captain);
        save(team, "Team created successfully");
    }

    private static void tapRefused(CreateTeamActivity team, String refusal, String... names) {
        // Resetting first makes the count cover only these taps, so a count of 1 means every tap
        // but one passed without a toast.
        ShadowToast.reset();
        tap(team, names);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static void next(CreateTeamActivity team, String refusal) {
        // Checks that the team is full, so the refusal that follows comes from the role rules and
        // not from the player count.
        assertEquals("11/11\nplayers", text(team, R.id.player_total));
        team.findViewById(R.id.next).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the C or VC button of a player on the captain page. */
    static void mark(CreateTeamActivity team, String name, int button) {
        // Clicks the button in the first list that contains the name; a name in none of them is
        // silently skipped.
        for (int list : CAPTAIN_LISTS) {
            View row = row(team.findViewById(list), R.id.name, name);
            if (row != null) {
                row.findViewById(button).performClick();
                return;
            }
        }
    }

    static void save(CreateTeamActivity team, String message) {
        team.findViewById(R.id.save).performClick();
        // Waits for the screen to finish, then checks the toast and the RESULT_OK that the contest
        // screen needs to refresh.
        waitFor(team::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(team).getResultCode());
    }

    /** The c / Vc mark on a player's card in the preview panel. */
    private static String previewMark(ViewGroup role, String shortName) {
        for (int i = 0; i < role.getChildCount(); i++) {
            View card = role.getChildAt(i);
            if (text(card, R.id.name).equals(shortName)) {
                TextView mark = card.findViewById(R.id.teams);
                // A hidden mark yields "", so a player who is neither captain nor vice-captain
                // reads as an empty string.
                return mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "";
            }
        }
        // A card name not in this role's panel fails the test, with the name as the message.
        throw new AssertionError(shortName);
    }

    // ---- the stand-in's state, set up and read over its own API

    static void saveTeam(String captain, String vice, String... ids) throws Exception {
        JSONArray players = new JSONArray();
        // Each id is wrapped as an object under "id", and the array is sent as JSON text for user
        // 1 and fixture 1.
        for (String id : ids) players.put(new JSONObject(Collections.singletonMap("id", id)));
        post("users_create_team", "user_id", "1", "fixture_id", "1", "captain", captain, "vice_captain", vice, "players_id", players.toString());
    }

    static JSONArray teams() {
        try {
            // optJSONArray gives null when the response has no data array, which the tests read as
            // "no teams".
            return post("users_team_list", "user_id", "1", "fixture_id", "1").optJSONArray("data");
        } catch (Exception e) {
            // Rethrowing unchecked lets this be called inside waitFor lambdas and from tests that
            // declare no exceptions.
            throw new RuntimeException(e);
        }
    }

    private static String ids(JSONObject team) throws Exception {
        JSONArray players = team.getJSONArray("player_list");
        // The TreeSet sorts and drops duplicates. Every id here has three digits, so text order
        // matches numeric order, and "101" comes before "204".
        Set<String> ids = new TreeSet<>();
        for (int i = 0; i < players.length(); i++) ids.add(players.getJSONObject(i).getString("player_id"));
        return String.join(",", ids);
    }
}
