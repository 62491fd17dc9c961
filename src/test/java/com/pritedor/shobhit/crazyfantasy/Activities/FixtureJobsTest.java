/*
 * Robolectric tests of the fixture and contest screens against the BackendServer from
 * ServerTestBase. They cover the upcoming, live and result tabs and their empty states, the banner
 * slider, a fixture's contests and prize breakups, private contest creation, the user's joined
 * fixtures and the leaderboard. Helpers at the end find the tab lists inside the landing fragment
 * and lay the window out so slider pages exist. Other helpers join row texts with "|" so one
 * assertion checks a whole row. Server replies are awaited by polling with waitFor, and
 * pause().resume() on an activity controller forces a reload.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.pritedor.shobhit.crazyfantasy.Fragments.LandingFragment;
import com.pritedor.shobhit.crazyfantasy.Fragments.LiveFitures;
import com.pritedor.shobhit.crazyfantasy.Fragments.ResultList;
import com.pritedor.shobhit.crazyfantasy.Fragments.UpcomingFragment;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FixtureJobsTest extends ServerTestBase {

    @Test
    public void tabsListFixturesOfEachKindAndJoinedOnesOpenMyContests() {
        Home home = openHome();
        // All three tab fragments use R.id.upcoming_recycler, so list tells them apart by fragment
        // class.
        RecyclerView upcoming = list(home, UpcomingFragment.class), live = list(home, LiveFitures.class), results = list(home, ResultList.class);
        // Waits until each of the three lists has loaded at least one row.
        waitFor(() -> count(upcoming) > 0 && count(live) > 0 && count(results) > 0);

        View first = row(upcoming, 0);
        assertEquals(4, count(upcoming));
        // The series view holds the series name and the match name on two lines.
        assertEquals("Winter T20 Series\n1st T20", text(first, R.id.series));
        assertEquals("IND AUS", text(first, R.id.team_one) + " " + text(first, R.id.team_two));
        // Only the shape is fixed: day, three-letter month and year, then a 12-hour time with AM
        // or PM.
        assertTrue(text(first, R.id.time).matches("On \\d{1,2} \\w{3} \\d{4} at \\d{1,2}:\\d{2} [AP]M"));
        View now = row(live, 0);
        assertEquals("IND ENG Live Now", text(now, R.id.team_one) + " " + text(now, R.id.team_two) + " " + text(now, R.id.time));
        View done = row(results, 0);
        assertEquals("AUS NZ Result Declared", text(done, R.id.team_one) + " " + text(done, R.id.team_two) + " " + text(done, R.id.time));

        // A live row opens My Contests for that fixture.
        now.performClick();
        MyContestActivity mine = start(MyContestActivity.class, next(home));
        assertEquals("IND VS ENG", text(mine, R.id.match_name));
        done.performClick();
        // A result row also leads to My Contests, carrying the fixture id and an upper-case VS
        // name as extras.
        Intent completed = next(home);
        assertEquals(MyContestActivity.class.getName(), completed.getComponent().getClassName());
        assertEquals("4", completed.getStringExtra("fix_id"));
        assertEquals("AUS VS NZ", completed.getStringExtra("fix_name"));
    }

    @Test
    public void emptyListsShowTheirMessages() {
        // Both lists are emptied before Home is built, so each first load shows its own empty
        // message while Upcoming still gets 4 rows.
        server.dropFixtures("live");
        server.dropFixtures("completed");
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, signIn("asha@example.com", "asha12")).setup();
        RecyclerView upcoming = list(controller.get(), UpcomingFragment.class);
        waitFor(() -> ShadowToast.showedToast("There is no live fixture at the moment") && ShadowToast.showedToast("No matches found"));
        assertEquals(4, count(upcoming));

        // Results loads once; Upcoming and Live reload on resume.
        server.dropFixtures("upcoming");
        // Clears earlier toasts so the next wait cannot pass on the message left from the first
        // load.
        ShadowToast.reset();
        controller.pause().resume();
        waitFor(() -> ShadowToast.showedToast("No matches found"));
        assertEquals(0, count(upcoming));
    }

    @Test
    public void liveFixturesThatEndedLeaveTheListOnResume() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, signIn("asha@example.com", "asha12")).setup();
        RecyclerView live = list(controller.get(), LiveFitures.class);
        waitFor(() -> count(live) == 1);
        // The live fixture ends on the server while Home is open; resuming reloads the live tab,
        // which must drop the row and show the empty message.
        server.dropFixtures("live");
        controller.pause().resume();
        waitFor(() -> ShadowToast.showedToast("There is no live fixture at the moment"));
        assertEquals(0, count(live));
    }

    @Test
    public void bannersOpenInviteAndTheFixturesContests() {
        Home home = openHome();
        LandingFragment landing = landing(home);
        // The advertisement area turns visible once the banners have arrived.
        waitFor(() -> landing.getView().findViewById(R.id.parent_advertisment).getVisibility() == View.VISIBLE);
        SliderLayout slider = landing.getView().findViewById(R.id.slider);

        // Banner 0 opens Invite Friends; banner 1 opens the contests of its fixture.
        banner(slider, 0).performClick();
        assertEquals(InviteFriend.class.getName(), next(home).getComponent().getClassName());
        banner(slider, 1).performClick();
        ContestActivity contests = start(ContestActivity.class, next(home));
        assertEquals("IND vs AUS", text(contests, R.id.match_name));
    }

    @Test
    public void fixtureShowsItsContestsCountdownMegaCardAndBreakups() {
        ContestActivity contests = contests(openHome(), 0).get();
        assertEquals("IND vs AUS", text(contests, R.id.match_name));
        // The countdown's seconds keep ticking, so only its days, hours and minutes are compared.
        assertTrue(text(contests, R.id.match_status).startsWith("0d 23h 59m "));
        assertEquals("3 Contests are open to join", text(contests, R.id.total));
        // Row 1 of the cash list is the small contest with 10 spots.
        View small = row(contests.findViewById(R.id.cash_recy), 1);
        assertEquals("₹ 450|₹ 50|3|Only 10 spot left |10 teams |Join", text(small, R.id.price) + "|" + text(small, R.id.fee) + "|"
                + text(small, R.id.winners) + "|" + text(small, R.id.spots) + "|" + text(small, R.id.teams) + "|" + text(small, R.id.join));
        // The mega contest has its own card outside the list.
        View mega = contests.findViewById(R.id.main_content_mega);
        assertEquals("₹ 7600|₹ 10|Only 1000 spot left ", text(mega, R.id.price_mega) + "|" + text(mega, R.id.fee) + "|" + text(mega, R.id.spots));

        small.performClick();
        // Tapping a contest opens a dialog of prize breakups; row 1 is rank 2, and row 3 of the
        // mega dialog covers ranks 4 to 10.
        assertEquals("Rank -> 2 Rs. 125", breakup(1));
        mega.performClick();
        assertEquals("Rank -> 4-10 Rs. 200", breakup(3));
    }

    @Test
    public void fixtureWithoutContestsIsComingSoon() {
        Home home = openHome();
        RecyclerView upcoming = list(home, UpcomingFragment.class);
        waitFor(() -> count(upcoming) == 4);
        // Row 3 is the fourth upcoming fixture, which has no contests, so only a toast appears and
        // no screen opens.
        row(upcoming, 3).performClick();
        waitFor(() -> ShadowToast.showedToast("Contest coming soon... Stay tuned!!"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void createdPrivateContestJoinsTheFixturesContests() {
        ActivityController<ContestActivity> controller = contests(openHome(), 0);
        controller.get().findViewById(R.id.create_contest).performClick();
        CreateContestActivity create = start(CreateContestActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        type(create, R.id.name, "Friends");
        type(create, R.id.winning, "200");
        // The fee stays empty until both winning and size are filled.
        assertEquals("", text(create, R.id.entry_fee));
        type(create, R.id.size, "4");
        // 200 over 4 teams is 50 each, and 55.0 is that plus a tenth; the later case of 100 over 1
        // team giving 110.0 fits the same rule.
        assertEquals("55.0", text(create, R.id.entry_fee));
        create.findViewById(R.id.create).performClick();
        waitFor(() -> "Contest created successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming reloads the list, which now holds 4 rows with the new contest last.
        controller.pause().resume();
        RecyclerView list = controller.get().findViewById(R.id.cash_recy);
        waitFor(() -> count(list) == 4);
        View made = row(list, 3);
        assertEquals("₹ 200|₹ 55|4 teams ", text(made, R.id.price) + "|" + text(made, R.id.fee) + "|" + text(made, R.id.teams));
    }

    @Test
    public void createContestRefusesEmptyFieldsAndServerRefusal() {
        ActivityController<ContestActivity> controller = contests(openHome(), 0);
        controller.get().findViewById(R.id.create_contest).performClick();
        CreateContestActivity create = start(CreateContestActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        View button = create.findViewById(R.id.create);
        button.performClick();
        assertEquals("Please enter contest name", ShadowToast.getTextOfLatestToast());
        type(create, R.id.name, "Solo");
        button.performClick();
        assertEquals("Please enter contest winning", ShadowToast.getTextOfLatestToast());
        type(create, R.id.winning, "100");
        button.performClick();
        assertEquals("Please enter contest team size", ShadowToast.getTextOfLatestToast());
        type(create, R.id.size, "1");
        // 99999999999 lies beyond the int range; the fee field stays empty, so the create click is
        // refused for a missing fee.
        type(create, R.id.winning, "99999999999");
        assertEquals("", text(create, R.id.entry_fee));
        button.performClick();
        assertEquals("Please enter contest entry fees", ShadowToast.getTextOfLatestToast());
        type(create, R.id.winning, "100");
        // With a valid winning the fee comes back, and the server then refuses this contest.
        assertEquals("110.0", text(create, R.id.entry_fee));
        button.performClick();
        waitFor(() -> "Unable to create contest at this moment".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void createContestFragmentClearsTheFeeForAWinningBeyondWholeNumbers() {
        Home home = openHome();
        // The same form also exists as a fragment inside Home, opened directly here for fixture
        // "1"; its fee must clear for the same oversized winning.
        home.takeToCreateContest("1");
        shadowOf(Looper.getMainLooper()).idle();
        View form = home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame).getView();
        ((EditText) form.findViewById(R.id.size)).setText("4");
        ((EditText) form.findViewById(R.id.winning)).setText("99999999999");
        assertEquals("", text(form, R.id.entry_fee));
    }

    @Test
    public void myContestsShowPointsWhenLiveAndWinningsWhenCompleted() {
        UserFixture fixtures = start(UserFixture.class, drawer(openHome(), "My Contest"));
        RecyclerView list = fixtures.findViewById(R.id.fix_recy);
        // The account has joined three fixtures: row 0 is live, row 1 completed and row 2 not yet
        // started.
        waitFor(() -> count(list) == 3);

        row(list, 0).performClick();
        MyContestActivity live = myContests(fixtures);
        assertEquals("IND VS ENG", text(live, R.id.match_name));
        View points = row(live.findViewById(R.id.cash_recy), 0);
        assertEquals("₹ 135|Points : 283", text(points, R.id.price) + "|" + text(points, R.id.user_points));
        // While the fixture is live, a row shows points and hides the winnings line.
        assertEquals(View.GONE, points.findViewById(R.id.winning_user).getVisibility());

        row(list, 1).performClick();
        MyContestActivity completed = myContests(fixtures);
        RecyclerView won = completed.findViewById(R.id.cash_recy);
        // The completed fixture lists two contests, each with the amount won.
        assertEquals(2, count(won));
        assertEquals("You Won Rs.100", text(row(won, 0), R.id.winning_user));
        assertEquals("You Won Rs.2000", text(row(won, 1), R.id.winning_user));
    }

    @Test
    public void leftMyContestsStopsItsCountdown() {
        UserFixture fixtures = start(UserFixture.class, drawer(openHome(), "My Contest"));
        RecyclerView list = fixtures.findViewById(R.id.fix_recy);
        waitFor(() -> count(list) == 3);
        row(list, 2).performClick();
        ActivityController<MyContestActivity> mine = Robolectric.buildActivity(MyContestActivity.class, next(fixtures)).setup();
        TextView status = mine.get().findViewById(R.id.match_status);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        // Takes the screen through pause, stop and destroy, then runs the main looper for 3
        // seconds; an unchanged status text shows the countdown no longer updates it.
        mine.pause().stop().destroy();
        String left = status.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, status.getText().toString());
    }

    @Test
    public void leaderboardShowsScoreRanksOwnTeamsFirstAndATeamSheet() {
        LeaderBoardActivity board = leaderboard(1);
        RecyclerView ranks = board.findViewById(R.id.recy);
        // Waits for the three ranks and for a filled match name in the score header.
        waitFor(() -> count(ranks) == 3 && !text(board, R.id.name).isEmpty());
        assertEquals("AUS Vs NZ|181/5 (20 overs)|176/8 (20 overs)|AUS won by 5 runs", text(board, R.id.name) + "|"
                + text(board, R.id.team_one_score) + "|" + text(board, R.id.team_two_score) + "|" + text(board, R.id.winner_name));
        // The signed-in account's own teams come first, ranked 1 and 3, ahead of the other user's
        // rank 2; the winning text appears only for ranks that won.
        assertEquals("# 1|Asha Verma-Team 1|496.5 Pts|Rs.100", leader(ranks, 0));
        assertEquals("# 3|Asha Verma-Team 2|332 Pts|", leader(ranks, 1));
        assertEquals("# 2|Ravi Kumar-Team 1|483.5 Pts|Rs.35", leader(ranks, 2));

        // After the match has started, another user's row opens a dialog with that team's sheet.
        row(ranks, 2).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Team 1-Ravi Kumar", text(sheet.findViewById(R.id.team_name)));
        assertEquals("Total - 483.5 Pts", text(sheet.findViewById(R.id.total_points)));
        // marked finds the players carrying the marks C and vc in the sheet.
        assertEquals("F. Moore 122.0 Pts", marked(sheet, "C"));
        assertEquals("H. Walsh 52.5 Pts", marked(sheet, "vc"));

        // A scroll hands the holder of the row without winnings to a row with winnings.
        RecyclerView.ViewHolder recycled = ranks.findViewHolderForAdapterPosition(1);
        // Binding row 2's data into that holder must turn the winning view visible again; an
        // adapter that only ever hides it would leave it gone.
        ranks.getAdapter().bindViewHolder(recycled, 2);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.winning).getVisibility());
    }

    @Test
    public void beforeTheMatchOnlyOwnTeamsOpen() {
        // Fixture 2 has not started: the score block is hidden and the error view shown.
        LeaderBoardActivity board = leaderboard(2);
        RecyclerView ranks = board.findViewById(R.id.recy);
        waitFor(() -> count(ranks) == 2 && board.findViewById(R.id.error_match).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, board.findViewById(R.id.score_parent).getVisibility());

        // Keeps the latest dialog so the assertion below proves that tapping another user's team
        // opened none.
        Dialog before = ShadowDialog.getLatestDialog();
        row(ranks, 1).performClick();
        assertEquals("You can only watch others team after match has started", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // Before the match the server has no points for the players yet.
        row(ranks, 0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Team 1-Asha Verma", text(sheet.findViewById(R.id.team_name)));
        assertEquals("Total - 0.0 Pts", text(sheet.findViewById(R.id.total_points)));
    }

    // ---- helpers

    private static LandingFragment landing(Home home) {
        // The landing fragment sits in R.id.main_content_frame once Home has placed it.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame) != null);
        return (LandingFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
    }

    private static RecyclerView list(Home home, Class<? extends Fragment> type) {
        LandingFragment landing = landing(home);
        waitFor(() -> {
            // A tab counts as ready only once its fragment exists and has created its view.
            for (Fragment f : landing.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        for (Fragment f : landing.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.upcoming_recycler);
        }
        return null;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Lays the window out, so pages exist. */
    private static void layout(View view) {
        View root = view.getRootView();
        // Exact measures of 1080 by 4000 pixels give the ViewPager a width, so it creates and
        // positions its pages.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Shows the slide of the banner at the position and returns its page view. */
    private static View banner(SliderLayout slider, int position) {
        slider.stopAutoCycle();
        // Passing false skips the animation, so the pager is already on the target page.
        slider.setCurrentPosition(position, false);
        ViewGroup pager = slider.findViewById(R.id.daimajia_slider_viewpager);
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /** Taps the upcoming fixture at the row and opens the contests screen it leads to. */
    private static ActivityController<ContestActivity> contests(Home home, int position) {
        RecyclerView upcoming = list(home, UpcomingFragment.class);
        // Waits until the list has a row at the requested position.
        waitFor(() -> count(upcoming) > position);
        row(upcoming, position).performClick();
        ActivityController<ContestActivity> controller = Robolectric.buildActivity(ContestActivity.class, next(home)).setup();
        RecyclerView list = controller.get().findViewById(R.id.cash_recy);
        // Waits for both the contest list and the mega card before returning.
        waitFor(() -> count(list) > 0 && controller.get().findViewById(R.id.main_content_mega).getVisibility() == View.VISIBLE);
        return controller;
    }

    private static String breakup(int position) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.breakup_recy);
        View row = row(rows, position);
        // Returns the breakup row's rank title and amount, separated by a space.
        return text(row, R.id.title) + " " + text(row, R.id.amnt);
    }

    private static MyContestActivity myContests(UserFixture fixtures) {
        MyContestActivity mine = start(MyContestActivity.class, next(fixtures));
        RecyclerView list = mine.findViewById(R.id.cash_recy);
        waitFor(() -> count(list) > 0);
        return mine;
    }

    /** My Contest → the joined fixture at the row → its first contest's leaderboard. */
    private static LeaderBoardActivity leaderboard(int fixture) {
        UserFixture fixtures = start(UserFixture.class, drawer(openHome(), "My Contest"));
        RecyclerView list = fixtures.findViewById(R.id.fix_recy);
        waitFor(() -> count(list) > fixture);
        row(list, fixture).performClick();
        MyContestActivity mine = myContests(fixtures);
        // The join button of the first joined contest leads to its leaderboard.
        row(mine.findViewById(R.id.cash_recy), 0).findViewById(R.id.join).performClick();
        return start(LeaderBoardActivity.class, next(mine));
    }

    private static String leader(RecyclerView ranks, int position) {
        View row = row(ranks, position);
        View winning = row.findViewById(R.id.winning);
        // The winning text is appended only when visible, so a row without winnings ends with "|".
        return text(row, R.id.rank) + "|" + text(row, R.id.user_name) + "|" + text(row, R.id.user_points) + "|"
                + (winning.getVisibility() == View.VISIBLE ? text(winning) : "");
    }

    /** The name and points of the sheet's player marked C or vc. */
    private static String marked(Dialog sheet, String mark) {
        // Searches the four role groups in turn; each player's R.id.teams view holds the mark, and
        // the first match is returned.
        for (int id : new int[]{R.id.wk_parent, R.id.bat_parent, R.id.ar_parent, R.id.bow_parent}) {
            ViewGroup role = sheet.findViewById(id);
            for (int i = 0; i < role.getChildCount(); i++) {
                View player = role.getChildAt(i);
                if (text(player, R.id.teams).equals(mark)) return text(player, R.id.name) + " " + text(player, R.id.points);
            }
        }
        return null;
    }
}
