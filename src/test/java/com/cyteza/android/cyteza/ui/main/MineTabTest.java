/*
 * Selecting the second tab with no token opens LoginActivity. Each test then signs in and pauses
 * and resumes the main screen, as returning from login would, and checks which home the tab now
 * shows. A club gets the club home, with its name taken from SocietyPreference and its city loaded
 * from the server, and the second tab stays selected. A member gets the member home showing its
 * name.
 */
package com.cyteza.android.cyteza.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.SocietyPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The "mine" tab asks for a login, then opens the club home or the member home. */
public class MineTabTest extends AppTestCase {

    /**
     * Checks that the login screen opened and returns the controller, so the test can drive the
     * main screen's lifecycle afterwards.
     */
    private ActivityController<MainActivity> tapMineWithoutToken() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(".ui.login.LoginActivity", opened(controller.get()));
        return controller;
    }

    @Test
    public void backFromLoginAsAClubOpensTheClubHome() {
        ActivityController<MainActivity> controller = tapMineWithoutToken();
        int club = register(true, "drama");
        update(true, club, "club", "话剧社", "city", "苏州");
        signIn(1, club);
        // The club name is read from SocietyPreference and shown at once, while the city arrives
        // from the server later and has to be waited for.
        SocietyPreference.setOrganization("话剧社");
        controller.pause().resume();

        MainActivity activity = controller.get();
        assertEquals("话剧社", text(activity, R.id.tv_society_name));
        waitFor("the club home", () -> "苏州".equals(text(activity, R.id.ty_city)));
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void backFromLoginAsAMemberOpensTheMemberHome() {
        ActivityController<MainActivity> controller = tapMineWithoutToken();
        int member = register(false, "lily");
        update(false, member, "uname", "莉莉");
        signIn(2, member);
        controller.pause().resume();

        MainActivity activity = controller.get();
        waitFor("the member home", () -> "莉莉".equals(text(activity, R.id.tv_name)));
        assertTrue(activity.findViewById(R.id.root_society).isShown());
    }
}
