/*
 * Checks the sign-in screen: empty fields are refused, correct credentials store the active user
 * and start Home, wrong ones show the server's message and store nothing, and a stored user skips
 * the form. Each test builds Login with Robolectric and inspects the next started intent, the
 * latest toast or the stored active user.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestBase {

    @Test
    public void launcherShowsFormAndRefusesEmptyFields() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertNotNull(login.findViewById(R.id.username));
        // Both fields are empty here, so the click is refused before any request and no activity
        // starts.
        login.findViewById(R.id.login).performClick();
        assertEquals("Please enter email or mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensHomeWithDrawerAndFrame() {
        // Signs in with a mobile number, while the other tests use an email, so both identifiers
        // are accepted.
        Intent next = signIn("9876500001", "asha12");
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // User id 1 is the account the other tests post as.
        assertEquals("1", Utils.getActiveUser(RuntimeEnvironment.getApplication()).getData().get(0).getUser_id());

        Home home = start(Home.class, next);
        assertNotNull(home.findViewById(R.id.main_drawer_layout));
        assertNotNull(home.findViewById(R.id.main_content_frame));
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer_fragment));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // A null intent means no Home screen was started after the refusal.
        assertNull(signIn("asha@example.com", "wrong1"));
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(Utils.getActiveUser(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void storedUserOpensHomeAtOnce() {
        signIn("asha@example.com", "asha12");
        // A second Login built after a successful sign-in finds the stored user, forwards to Home
        // and finishes itself without waiting for input.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals(true, again.isFinishing());
        Home home = start(Home.class, next);
        // Row 0 of the drawer list is its header, which greets the signed-in user by name.
        assertEquals("Welcome Asha Verma", text(row(home.findViewById(R.id.drawer_recycler), 0), R.id.navigation_drawer_list_header_text));
    }
}
