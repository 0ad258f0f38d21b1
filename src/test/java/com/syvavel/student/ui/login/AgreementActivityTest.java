/*
 * Checks the agreement screen opened from the login screen. The intent recorded by the agreement
 * click is used to build AgreementActivity, and the texts that activity loads are compared with
 * the "agreements" rows of the server state that StandIn.fresh() returns. Its back button should
 * lead to LoginActivity again.
 */
package com.syvavel.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // The server is kept so the expected texts can be read from its state instead of being
        // written into the test.
        server = StandIn.fresh();
    }

    @Test
    public void loginShowsTheUserAgreementAndThePrivacyPolicy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.agreement);
        Intent intent = shadowOf(login).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();

        TextView user = agreement.findViewById(R.id.user_agreement);
        TextView privacy = agreement.findViewById(R.id.privacy_policy);
        // Agreement "1" holds the user agreement and "2" the privacy policy, and each row's "text"
        // field is the text the screen should show.
        String userText = State.s(server.state.rows("agreements", "agreement", "1").get(0), "text");
        String privacyText = State.s(server.state.rows("agreements", "agreement", "2").get(0), "text");
        // Both texts load asynchronously, so the test polls until both views match at once.
        StandIn.until(() -> userText.equals(user.getText().toString()) && privacyText.equals(privacy.getText().toString()));

        // The view with id login is the back control, and the test expects it to be visible before
        // it is clicked.
        View back = agreement.findViewById(R.id.login);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
    }
}
