/*
 * Robolectric tests for wallet flows: profile and account figures, adding cash through
 * PaymentActivity, withdrawal limits and failures, payment history rows, and saved cards. The file
 * also holds the navigation helpers that VerifyJobsTest imports. watchQueue counts Volley requests
 * queued and finished in one static counter. settle waits for that count to reach zero, idles the
 * main looper, then waits again. click and openProfile wrap each page change with settle, so
 * assertions see loaded data. Tests use the default sign-in, whose server record is user_id 1, or
 * the ravi account, user_id 2, which is verified and has 500 in winnings.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;
import com.pritedor.shobhit.crazyfantasy.Utils.AppController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletJobsTest extends ServerTestBase {
    /**
     * Static so the helpers used by VerifyJobsTest share the same count; watchQueue zeroes it at
     * the start of each test.
     */
    private static final AtomicInteger inFlight = new AtomicInteger();

    @Before
    public void countRequests() {
        watchQueue();
    }

    /**
     * QUEUED adds one and FINISHED removes one, so zero means every request sent so far has been
     * answered and delivered.
     */
    static void watchQueue() {
        inFlight.set(0);
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
    }

    /** Waits until every Volley answer has been handled, then runs what the answers posted for later. */
    static void settle() {
        // The looper idle runs work the answers posted with a delay, and that work can queue new
        // requests. The second wait therefore covers loads started by the first batch of answers.
        waitFor(() -> inFlight.get() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> inFlight.get() == 0);
    }

    /**
     * Settling first lets Home finish its own loads before the drawer entry is chosen, so the
     * drawer and the user data are ready.
     */
    static Profile openProfile(Home home) {
        settle();
        Profile profile = start(Profile.class, drawer(home, "Profile"));
        settle();
        return profile;
    }

    /**
     * Clicks a view on one page and starts the activity from the intent that click fired. It then
     * waits for that page's requests, so the caller gets a loaded page of the requested type.
     */
    static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        T to = start(type, next(from));
        settle();
        return to;
    }

    /** Runs PaymentActivity from the intent the page fired; returns the result the Paytm stand-in gave. */
    private static Intent pay(Intent toPayment) {
        // PaymentActivity finishes by itself, so waitFor polls isFinishing. Its result code is
        // RESULT_OK even for an unpaid run, so callers must read STATUS in the invoice bundle.
        PaymentActivity payment = start(PaymentActivity.class, toPayment);
        waitFor(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        return shadowOf(payment).getResultIntent();
    }

    /**
     * Copies the invoice bundle so the original result keeps its STATUS, and forces STATUS to
     * TXN_SUCCESS. Other keys such as ORDERID carry over, so the page records the same order id.
     */
    private static Intent paid(Intent result) {
        Bundle invoice = new Bundle(result.getBundleExtra("invoice"));
        invoice.putString("STATUS", "TXN_SUCCESS");
        return new Intent().putExtra("invoice", invoice);
    }

    /**
     * The withdraw button opens a dialog. Its root view is found through the amount field, the
     * amount is set, and the dialog's own button is pressed. No settle is done here, so callers
     * can inspect dialogs and toasts before requests complete.
     */
    private static View sheet(Activity activity, String amount) {
        activity.findViewById(R.id.withdraw).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rupess).getRootView();
        ((EditText) sheet.findViewById(R.id.rupess)).setText(amount);
        sheet.findViewById(R.id.withdraw_amnt_dialog).performClick();
        return sheet;
    }

    @Test
    public void profileFromDrawerShowsStoredUserAndBalancesAndAccountFigures() {
        Profile profile = openProfile(openHome());
        assertEquals("Asha Verma", text(profile, R.id.name));
        assertEquals("asha@example.com", text(profile, R.id.email));
        assertEquals("12 Lake Road, Bengaluru, Karnataka, 560001", text(profile, R.id.address));
        assertEquals("₹ 400.0", text(profile, R.id.total_amount));
        assertEquals("₹ 250.0", text(profile, R.id.winning));
        assertEquals("₹ 100.0", text(profile, R.id.cash));
        // The bonus is shown as a whole number, unlike the decimal cash figures.
        assertEquals("₹ 50", text(profile, R.id.bonus));
        assertEquals("You have joined 3 contest recently.", text(profile, R.id.contest_amnt));

        MyAccount account = click(profile, R.id.account, MyAccount.class);
        assertEquals("₹ 400.0", text(account, R.id.total_amount));
        assertEquals("₹ 100.0", text(account, R.id.unutilized_amount));
        assertEquals("₹ 250.0", text(account, R.id.your_winnings));
        assertEquals("150.0", text(account, R.id.withdrawal_amount));
        assertEquals("₹ 50", text(account, R.id.bonus_amount));
    }

    @Test
    public void addCashFromProfileIsNotCreditedUnpaidAndIsCreditedPaid() throws Exception {
        Profile profile = openProfile(openHome());
        profile.findViewById(R.id.add_cash).performClick();
        Intent toAccount = next(profile);
        MyAccount account = start(MyAccount.class, toAccount);
        settle();
        // Add cash from the profile opens the account page on its second tab, index 1.
        assertEquals(1, ((ViewPager) account.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("₹ 400", text(account, R.id.balance));
        type(account, R.id.price, "75");
        account.findViewById(R.id.add_cash).performClick();
        Intent toPayment = next(account);
        Intent unpaid = pay(toPayment);
        assertEquals("TXN_FAILURE", unpaid.getBundleExtra("invoice").getString("STATUS"));
        // An unpaid result reaches the page with RESULT_OK. It must stay open, show no toast, and
        // leave the server's add-cash total at 100.
        shadowOf(account).receiveResult(toPayment, Activity.RESULT_OK, unpaid);
        settle();
        assertFalse(account.isFinishing());
        assertNull(toast());
        assertEquals(100, post("user_cash", "user_id", "1").getJSONArray("data").getJSONObject(0).getInt("addCash_amt"));

        // The second attempt reuses the 75 still in the price field.
        account.findViewById(R.id.add_cash).performClick();
        toPayment = next(account);
        shadowOf(account).receiveResult(toPayment, Activity.RESULT_OK, paid(pay(toPayment)));
        settle();
        assertEquals("₹ 75 added to your wallet", toast());
        assertTrue(account.isFinishing());
        // The account page's result is relayed to the profile, which reloads. Cash goes from 100
        // to 175 and the total from 400 to 475.
        shadowOf(profile).receiveResult(toAccount, shadowOf(account).getResultCode(), null);
        settle();
        assertEquals("₹ 175.0", text(profile, R.id.cash));
        assertEquals("₹ 475.0", text(profile, R.id.total_amount));
    }

    @Test
    public void accountAddCashPageFillsPresetsRefusesEmptyAndReloadsAfterPayment() {
        MyAccount account = click(openProfile(openHome()), R.id.account, MyAccount.class);
        account.findViewById(R.id.add_csh).performClick();
        ViewPager pager = account.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        account.findViewById(R.id.add_cash).performClick();
        // An empty amount is refused and no payment activity is started.
        assertEquals("Please enter a valid amount", toast());
        assertNull(shadowOf(account).getNextStartedActivity());
        // Each preset replaces the price rather than adding to it: 50, then 150, then 1000.
        account.findViewById(R.id.fifty).performClick();
        assertEquals("50", text(account, R.id.price));
        account.findViewById(R.id.onefifty).performClick();
        assertEquals("150", text(account, R.id.price));
        account.findViewById(R.id.thousand).performClick();
        assertEquals("1000", text(account, R.id.price));

        account.findViewById(R.id.add_cash).performClick();
        Intent toPayment = next(account);
        // The amount travels as a double extra.
        assertEquals(1000.0, toPayment.getDoubleExtra("amount", 0), 0);
        Intent result = pay(toPayment);
        shadowOf(account).receiveResult(toPayment, Activity.RESULT_OK, paid(result));
        settle();
        // After a paid result the pager returns to tab 0, and the total reloads as 400 + 1000 =
        // 1400.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("₹ 1400.0", text(account, R.id.total_amount));

        PaymentHistory history = click(account, R.id.history_parent, PaymentHistory.class);
        // Row 0 is the newest entry. Its invoice must equal the ORDERID PaymentActivity returned,
        // and its balance the new 1400.
        View newest = row(history.findViewById(R.id.hist_recy), 0);
        assertEquals("₹ 1000", text(newest, R.id.amount));
        assertEquals(result.getBundleExtra("invoice").getString("ORDERID"), text(newest, R.id.invoice));
        assertEquals("₹ 1400", text(newest, R.id.balance));
    }

    @Test
    public void contestAddCashPageFillsPresetsAndRefusesEmpty() {
        Home home = openHome();
        settle();
        row(home.findViewById(R.id.upcoming_recycler), 0).performClick();
        settle();
        ContestActivity contest = start(ContestActivity.class, next(home));
        settle();
        ((ViewPager) contest.findViewById(R.id.pager)).setCurrentItem(1);
        contest.findViewById(R.id.add_cash).performClick();
        assertEquals("Please select an amount", toast());
        contest.findViewById(R.id.fifty).performClick();
        assertEquals("50", text(contest, R.id.price));
        contest.findViewById(R.id.onefifty).performClick();
        assertEquals("150", text(contest, R.id.price));
        contest.findViewById(R.id.thousand).performClick();
        contest.findViewById(R.id.add_cash).performClick();
        Intent toPayment = next(contest);
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        assertEquals(1000.0, toPayment.getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void withdrawWithinLimitsIsRecordedAndBalancesDrop() {
        // The ravi account is verified, so the button reads Withdraw instead of Verify.
        Profile profile = openProfile(home("ravi@example.com", "ravi12"));
        assertEquals("Withdraw", text(profile, R.id.withdraw));
        sheet(profile, "100");
        settle();
        assertEquals("Withdrawal request of ₹ 100 submitted", toast());
        // Winnings drop 500 → 400 and the total drops by the same 100 to 720.
        assertEquals("₹ 400.0", text(profile, R.id.winning));
        assertEquals("₹ 720.0", text(profile, R.id.total_amount));
    }

    @Test
    public void withdrawFailingOnTheNetworkClosesItsProgressDialog() {
        Profile profile = openProfile(home("ravi@example.com", "ravi12"));
        MyAccount account = click(profile, R.id.account, MyAccount.class);
        // Stopping the server makes every request fail. The loop checks both pages hide their
        // progress dialog and show the no-response toast.
        server.stop();
        for (Activity page : new Activity[]{account, profile}) {
            sheet(page, "100");
            settle();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            assertFalse(progress.isShowing());
            assertEquals("No response from server, please try again", toast());
        }
    }

    @Test
    public void decimalAmountsAreNotSentAndDoNotCrash() {
        Profile profile = openProfile(home("ravi@example.com", "ravi12"));
        MyAccount account = click(profile, R.id.account, MyAccount.class);
        // Decimal withdrawals are submitted on both pages without a crash. The winnings still read
        // 500 after settle, so no withdrawal reached the server.
        sheet(profile, "150.5");
        sheet(account, "150.5");
        account.findViewById(R.id.add_csh).performClick();
        type(account, R.id.price, "150.5");
        account.findViewById(R.id.add_cash).performClick();
        assertEquals("Please enter a valid amount", toast());
        assertNull(shadowOf(account).getNextStartedActivity());
        settle();
        assertEquals("₹ 500.0", text(profile, R.id.winning));
    }

    @Test
    public void unverifiedWithdrawOpensVerifyPan() {
        Profile profile = openProfile(openHome());
        // The default user is unverified, so the button reads Verify and opens VerifyPan instead
        // of the amount sheet.
        assertEquals("Verify", text(profile, R.id.withdraw));
        profile.findViewById(R.id.withdraw).performClick();
        assertEquals(VerifyPan.class.getName(), next(profile).getComponent().getClassName());
    }

    @Test
    public void withdrawCapsKeepTheDepositAndTheWinnings() throws Exception {
        Profile profile = openProfile(home("ravi@example.com", "ravi12"));
        MyAccount account = click(profile, R.id.account, MyAccount.class);
        // 600 exceeds the 500 in winnings, so an alert refuses it. Pressing the negative button
        // must leave the server's winnings untouched.
        sheet(account, "600");
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Withdrawal amount cannot be greater than winning amount", shadowOf(over).getMessage());
        over.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(500, post("user_cash", "user_id", "2").getJSONArray("data").getJSONObject(0).getInt("winning_amt"));

        // 450 is within the winnings but above the cap the page computes, so the alert offers 400.
        // Accepting it submits 400, leaving 500 − 400 = 100.
        sheet(profile, "450");
        AlertDialog cap = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(cap).getMessage().toString().endsWith("You can maximum withdraw ₹ 400 at this moment"));
        cap.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Withdrawal request of ₹ 400 submitted", toast());
        assertEquals("₹ 100.0", text(profile, R.id.winning));

        // With winnings now at 100, any further amount is refused because withdrawal needs more
        // than 100.
        sheet(profile, "50");
        assertEquals("You can only withdraw when your winning is more than ₹100", toast());
    }

    @Test
    public void lowBalanceCannotWithdraw() throws Exception {
        Intent toHome = signIn("ravi@example.com", "ravi12");
        JSONObject squad = post("player_list", "fixture_id", "1").getJSONArray("data").getJSONObject(0);
        JSONArray picks = new JSONArray();
        // Takes players role by role in this order until eleven are picked. The first two picks
        // become captain and vice-captain.
        for (String role : new String[]{"wicket_keeper", "batsman", "all_rounder", "bowler"}) {
            JSONArray players = squad.getJSONArray(role);
            for (int i = 0; i < players.length() && picks.length() < 11; i++) {
                picks.put(new JSONObject().put("id", players.getJSONObject(i).getString("id")));
            }
        }
        String captain = picks.getJSONObject(0).getString("id"), vice = picks.getJSONObject(1).getString("id");
        post("users_create_team", "user_id", "2", "fixture_id", "1", "captain", captain, "vice_captain", vice, "players_id", picks.toString());
        String team = post("users_team_list", "user_id", "2", "fixture_id", "1").getJSONArray("data").getJSONObject(0).getString("team_id");
        // Joining a contest and withdrawing 220 directly on the server lowers the total to 100
        // before the profile is opened.
        post("user_join_contest", "user_id", "2", "fixture_id", "1", "contest_id", "14", "user_team_id", team);
        post("withdraw_amount", "user_id", "2", "amount", "220");

        Profile profile = openProfile(start(Home.class, toHome));
        assertEquals("₹ 100.0", text(profile, R.id.total_amount));
        profile.findViewById(R.id.withdraw).performClick();
        assertEquals("Not enough amount to withdraw", toast());
        MyAccount account = click(profile, R.id.account, MyAccount.class);
        // Toasts are cleared so the account page's check reads its own toast, not the one the
        // profile showed.
        ShadowToast.reset();
        account.findViewById(R.id.withdraw).performClick();
        assertEquals("Not enough amount to withdraw", toast());
    }

    @Test
    public void paymentHistoryListsEveryKindOfRecord() {
        PaymentHistory history = click(openProfile(openHome()), R.id.history, PaymentHistory.class);
        RecyclerView list = history.findViewById(R.id.hist_recy);
        // Three records are returned, newest first: a contest debit, a cash add with invoice and
        // balance, and a bonus.
        assertEquals(3, list.getAdapter().getItemCount());
        View debit = row(list, 0);
        assertEquals("₹ 50", text(debit, R.id.amount));
        assertEquals("Joined Small League", text(debit, R.id.withdrawal));
        assertEquals("05-11-2024", text(debit, R.id.date));
        View add = row(list, 1);
        assertEquals("₹ 200", text(add, R.id.amount));
        assertEquals("Order4k2m9x", text(add, R.id.invoice));
        assertEquals("₹ 250", text(add, R.id.balance));
        View bonus = row(list, 2);
        assertEquals("₹ 50", text(bonus, R.id.amount));
        assertEquals("(Joining Bonus)", text(bonus, R.id.type));
    }

    /**
     * Appends one character at a time so the field's text watchers run per key. This is how the
     * card number gets a space after every four digits and the expiry gets its slash.
     */
    private static void typeKeys(Activity activity, int id, String keys) {
        EditText field = activity.findViewById(id);
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
    }

    /**
     * Presses add_card before returning, so each test starts on the entry form (pager tab 1) with
     * the saved-card list still empty.
     */
    private static CardActvity openCards() {
        MyAccount account = click(openProfile(openHome()), R.id.account, MyAccount.class);
        CardActvity cards = click(account, R.id.add_remove_cards, CardActvity.class);
        cards.findViewById(R.id.add_card).performClick();
        return cards;
    }

    @Test
    public void cardIsSavedListedWithBrandAndDeleted() {
        CardActvity cards = openCards();
        RecyclerView list = cards.findViewById(R.id.cards_recy);
        assertEquals(0, list.getAdapter().getItemCount());
        typeKeys(cards, R.id.card_number, "4111111111111111");
        typeKeys(cards, R.id.ex_date, "1299");
        assertEquals("4111 1111 1111 1111", text(cards, R.id.card_number));
        assertEquals("12/99", text(cards, R.id.ex_date));
        cards.findViewById(R.id.add_card_button).performClick();
        settle();
        assertEquals("Card saved successfully", toast());
        assertEquals(0, ((ViewPager) cards.findViewById(R.id.pager)).getCurrentItem());
        View card = row(list, 0);
        assertEquals("4111 1111 1111 1111", text(card, R.id.number));
        assertEquals("12/99", text(card, R.id.date));
        // A number starting with 4 is shown with the Visa drawable.
        assertEquals(R.drawable.ic_visa, shadowOf(((ImageView) card.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        card.findViewById(R.id.delete).performClick();
        settle();
        assertEquals("Card deleted", toast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void cardWithInvalidNumberOrExpiryIsRefused() {
        CardActvity cards = openCards();
        // One digit off the number accepted in the previous test is refused as invalid.
        typeKeys(cards, R.id.card_number, "4111111111111112");
        typeKeys(cards, R.id.ex_date, "1299");
        cards.findViewById(R.id.add_card_button).performClick();
        assertEquals("Card number is invalid", toast());
        type(cards, R.id.card_number, "");
        typeKeys(cards, R.id.card_number, "4111111111111111");
        type(cards, R.id.ex_date, "");
        // Month 13 is refused as a date.
        typeKeys(cards, R.id.ex_date, "1399");
        cards.findViewById(R.id.add_card_button).performClick();
        assertEquals("Card date is invalid", toast());
        settle();
        // A refused card leaves the pager on the form tab, whereas a saved card switches it back
        // to tab 0.
        assertEquals(1, ((ViewPager) cards.findViewById(R.id.pager)).getCurrentItem());
    }
}
