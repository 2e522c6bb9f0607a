/*
 * Signs a member in with a name saved on the phone and checks that CompletePersonInfoActivity
 * prefills it. The test then types a city and school and saves, and checks that the server account
 * and UserPreference both hold the new values.
 */
package com.cyteza.android.cyteza.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.UserPreference;

import org.junit.Test;

import stubs.server.StubServer;

/** A member completes its profile. */
public class CompletePersonInfoTest extends AppTestCase {

    @Test
    public void theFormIsPrefilledAndSavedToTheServerAndThePhone() {
        int member = register(false, "jim");
        signIn(2, member);
        // Only the name is stored here; city and school are left null so the test types them
        // itself.
        UserPreference.setInfo("吉姆", null, null);
        CompletePersonInfoActivity activity = start(CompletePersonInfoActivity.class);
        assertEquals("吉姆", text(activity, R.id.et_name));

        ((EditText) activity.findViewById(R.id.et_city)).setText("成都");
        ((EditText) activity.findViewById(R.id.et_school)).setText("七中");
        click(activity.findViewById(R.id.btn_complete));
        waitFor("the save", activity::isFinishing);

        StubServer.Account account = server.account(member);
        assertEquals("吉姆", account.title);
        assertEquals("成都", account.city);
        assertEquals("七中", account.school);
        assertEquals("七中", UserPreference.getSchool());
    }
}
