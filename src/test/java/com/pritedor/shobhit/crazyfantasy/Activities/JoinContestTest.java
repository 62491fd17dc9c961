/*
 * Drives the contest screen through joining paid contests. It checks how an entry fee is split
 * across bonus, winnings and cash, how joining is refused for a full contest or at the entry
 * limit, and how a cash shortfall sends the user to the add-cash page. Each test reaches the
 * contest screen through TeamJobsTest.openContest and seeds teams or entries by posting to the
 * backend, then clicks views and waits for toasts or dialogs. The add-cash tests pair
 * payOnAddCashPage, which expects a payment screen started for result, with paid, which runs that
 * screen and hands back its invoice marked as paid.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.TEAM_A;
import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.createTeamA;
import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.openContest;
import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.openTeamScreen;
import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.saveTeam;
import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.teamCount;
import static com.pritedor.shobhit.crazyfantasy.Activities.TeamJobsTest.teams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JoinContestTest extends ServerTestBase {

    @Test
    public void joinWithoutTeamCreatesOneThenJoinsAndDebitsTheWallet() throws Exception {
        ActivityController<ContestActivity> controller = openContest();
        ContestActivity contest = controller.get();
        // No team is saved yet, so joining the ₹ 50 contest starts the team screen for result with
        // request code 202, unlike code 2022 used by the add-new button.
        join(contest, "₹ 50");
        IntentForResult create = shadowOf(contest).getNextStartedActivityForResult();
        assertEquals(202, create.requestCode);
        createTeamA(openTeamScreen(create.intent));
        // Delivering RESULT_OK back to the contest screen is what resumes the join; only after it
        // does the fee breakup dialog appear.
        shadowOf(contest).receiveResult(create.intent, Activity.RESULT_OK, null);

        // The fee of ₹ 50 is covered as ₹ 5 from the ₹ 50 bonus plus ₹ 45 from the ₹ 350 winnings,
        // since 5 + 45 = 50, so nothing is left to pay in cash.
        Dialog fee = feeBreakup();
        assertEquals("₹ 50", text(fee, R.id.tot_bon));
        assertEquals("₹ 5", text(fee, R.id.used_bon));
        assertEquals("₹ 350", text(fee, R.id.tot_win));
        assertEquals("₹ 45", text(fee, R.id.used_win));
        assertEquals("₹ 0", text(fee, R.id.tot_cash));
        fee.findViewById(R.id.continue_pay).performClick();

        // The team-selection screen is started from the Home instance rather than the contest
        // screen, so its intent is read from Home's shadow.
        SelectTeamToJoin select = start(SelectTeamToJoin.class, shadowOf(Home.getInstance()).getNextStartedActivity());
        // A set adapter means the saved-team list has loaded and rows can be matched.
        waitFor(() -> ((RecyclerView) select.findViewById(R.id.recy)).getAdapter() != null);
        // Tapping join before choosing a row must be refused with a toast and must not finish the
        // screen.
        select.findViewById(R.id.join_contest).performClick();
        assertEquals("Please select team to join", ShadowToast.getTextOfLatestToast());
        row(select.findViewById(R.id.recy), R.id.team_number, "Team 1").performClick();
        select.findViewById(R.id.join_contest).performClick();
        waitFor(select::isFinishing);
        assertEquals("Contest joined successfully", ShadowToast.getTextOfLatestToast());
        // Reads the wallet back from the backend, so the debit is checked on stored state and not
        // just on the screen.
        assertEquals(350, post("user_cash", "user_id", "1").getJSONArray("data").getJSONObject(0).getInt("amount"));

        // Pausing and resuming makes the contest screen reload, after which the ₹ 50 row offers
        // "Join +" because the user already holds an entry.
        controller.pause().resume();
        waitFor(() -> "Join +".equals(text(row(contest.findViewById(R.id.cash_recy), R.id.fee, "₹ 50"), R.id.join)));
    }

    @Test
    public void fullContestAndFifthEntryAreRefusedAndFiveTeamsSkipTheNote() throws Exception {
        // Five identical teams reach the five-team case that skips the teams-available note.
        for (int i = 0; i < 5; i++) saveTeam("104", "208", TEAM_A);
        for (int i = 0; i < 5; i++) {
            String team = teams().getJSONObject(i).getString("team_id");
            // Contest 13 gets five entries and contest 11 only the first two. The test then
            // expects the ₹ 25 row to report full and the mega row to report the joining limit.
            post("user_join_contest", "user_id", "1", "fixture_id", "1", "contest_id", "13", "user_team_id", team, "team_name", "Team " + (i + 1));
            if (i < 2) post("user_join_contest", "user_id", "1", "fixture_id", "1", "contest_id", "11", "user_team_id", team, "team_name", "Team " + (i + 1));
        }
        ContestActivity contest = openContest().get();
        // Waits until both the five-team count and the mega row's "Join +" have loaded, so the
        // clicks below see the seeded entries.
        waitFor(() -> "5".equals(teamCount(contest)) && "Join +".equals(text(contest.findViewById(R.id.main_content_mega), R.id.join)));

        join(contest, "₹ 25");
        assertEquals("Sorry,This contest is already full", ShadowToast.getTextOfLatestToast());
        contest.findViewById(R.id.main_content_mega).findViewById(R.id.join).performClick();
        assertEquals("You have reached the max joining limit", ShadowToast.getTextOfLatestToast());

        // With five teams saved, joining goes straight to the fee dialog, without the note that
        // tooLittleCash sees with one team.
        join(contest, "₹ 50");
        assertEquals("₹ 0", text(feeBreakup(), R.id.tot_cash));
        // No screen is started, so the join neither went to team creation nor opened another
        // screen.
        assertNull(shadowOf(contest).getNextStartedActivity());
    }

    @Test
    public void tooLittleCashOpensAddCashWithTheMissingAmount() throws Exception {
        saveTeam("104", "208", TEAM_A);
        ContestActivity contest = openContest().get();
        waitFor(() -> "1".equals(teamCount(contest)));
        join(contest, "₹ 500");
        // With one saved team, joining first shows a note offering a new team or the existing
        // ones; the positive button proceeds with the existing team.
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have 1 teams available. Want to create new team or proceed with existing teams.", text(note, android.R.id.message));
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dialog fee = feeBreakup();
        // The cash line shows the ₹ 100 still needed after bonus and winnings are applied to the ₹
        // 500 fee.
        assertEquals("₹ 100", text(fee, R.id.tot_cash));
        fee.findViewById(R.id.continue_pay).performClick();
        // Idling the main looper for a second lets the delayed switch to the add-cash page run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page index 1 of the pager is the add-cash page.
        assertEquals(1, ((ViewPager) contest.findViewById(R.id.pager)).getCurrentItem());
        View addCash = contest.findViewById(R.id.add_cash_parent);
        // The missing ₹ 100 is prefilled as both the amount to type and the amount to add, next to
        // the ₹ 400 balance.
        assertEquals("100", text(addCash, R.id.price));
        assertEquals("100", text(addCash, R.id.amount_to_add));
        assertEquals("₹ 400", text(addCash, R.id.balance));
        // No payment screen is started on its own; the user still has to tap Add Cash.
        assertNull(shadowOf(Home.getInstance()).getNextStartedActivity());
    }

    @Test
    public void topUpWithoutAJoinIsCreditedAndAFailedConfirmationIsToldToTheUser() throws Exception {
        ContestActivity contest = openContest().get();
        ((ViewPager) contest.findViewById(R.id.pager)).setCurrentItem(1);
        ((EditText) contest.findViewById(R.id.add_cash_parent).findViewById(R.id.price)).setText(".");
        contest.findViewById(R.id.add_cash).performClick();
        assertEquals("Please select an amount", toast());
        IntentForResult payment = payOnAddCashPage(contest);
        // The result carries the invoice that paid() marked successful, so the contest screen
        // treats the payment as complete.
        shadowOf(contest).receiveResult(payment.intent, Activity.RESULT_OK, paid(payment.intent));
        waitFor(() -> "₹ 100 added to your wallet".equals(toast()));
        // The balance line is refreshed to include the ₹ 100 just credited.
        assertEquals("₹ 500", text(contest.findViewById(R.id.add_cash_parent), R.id.balance));

        payment = payOnAddCashPage(contest);
        Intent paid = paid(payment.intent);
        // Stopping the server before the result arrives makes the confirmation call fail, so the
        // user is told there was no response.
        server.stop();
        shadowOf(contest).receiveResult(payment.intent, Activity.RESULT_OK, paid);
        waitFor(() -> "No response from server, please try again".equals(toast()));
    }

    /** Types 100 on the add-cash page and taps Add Cash; returns the payment screen it opened. */
    private static IntentForResult payOnAddCashPage(ContestActivity contest) {
        ((EditText) contest.findViewById(R.id.add_cash_parent).findViewById(R.id.price)).setText("100");
        contest.findViewById(R.id.add_cash).performClick();
        // Request code 10043 is the one the add-cash button uses to start the payment screen.
        return forResult(contest, 10043);
    }

    /** Runs the payment screen (the Paytm stand-in answers unpaid) and returns its result marked paid. */
    private static Intent paid(Intent toPayment) {
        PaymentActivity payment = start(PaymentActivity.class, toPayment);
        waitFor(payment::isFinishing);
        // The bundle is copied so that changing the status does not alter the payment activity's
        // own result.
        Bundle invoice = new Bundle(shadowOf(payment).getResultIntent().getBundleExtra("invoice"));
        // Only STATUS is replaced; every other invoice field stays as the payment screen produced
        // it.
        invoice.putString("STATUS", "TXN_SUCCESS");
        return new Intent().putExtra("invoice", invoice);
    }

    private static void join(ContestActivity contest, String fee) {
        // The row is matched on its exact fee text, including the currency sign and the space.
        View row = row(contest.findViewById(R.id.cash_recy), R.id.fee, fee);
        row.findViewById(R.id.join).performClick();
    }

    private static Dialog feeBreakup() {
        // Requiring continue_pay rules out other dialogs such as the teams-available note, and
        // requiring isShowing rules out a dialog that has already been dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.continue_pay) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
