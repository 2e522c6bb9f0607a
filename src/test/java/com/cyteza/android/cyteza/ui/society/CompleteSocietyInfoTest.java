/*
 * Drives the club profile form as a signed-in club would: each test registers a club on its own
 * test server, signs in as it, fills the form, presses complete and checks what the server's
 * account then holds. The first test fills every field and also picks a date, a category and a
 * logo. The second shows that a form matching the saved profile closes with no club/clubup call.
 * The third changes only the teacher and checks that the category already on the server stays.
 */
package com.cyteza.android.cyteza.ui.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.SocietyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** A club completes its profile. */
public class CompleteSocietyInfoTest extends AppTestCase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void everyFieldLogoDateAndCategoryReachTheServer() throws Exception {
        // The id that register returns is used both as the sign-in token and as the key for
        // reading the account back from the server.
        int club = register(true, "swim");
        signIn(1, club);
        // Permissions are granted before the screen starts, so tapping the logo row can reach the
        // picker.
        grantPhotoPermissions();
        CompleteSocietyInfoActivity activity = start(CompleteSocietyInfoActivity.class);
        type(activity, R.id.et_city, "广州");
        type(activity, R.id.et_school, "华师附中");
        type(activity, R.id.et_society, "游泳社");
        type(activity, R.id.et_teacher, "李老师");

        click(activity.findViewById(R.id.root_time));
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 8 is September; the screen shows it
        // unpadded as "2015-9-1".
        datePicker.updateDate(2015, 8, 1);
        click(datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("2015-9-1", text(activity, R.id.tv_build_time));

        // The type dialog lists the loaded categories, so the test waits for exactly one
        // club/getcates call and for the list to be set before opening it.
        waitFor("the categories", () -> calls("club/getcates") == 1 && activity.categories != null);
        click(activity.findViewById(R.id.root_type));
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Row 1 shows 体育, and the save sends it to the server as category 2, as the check on
        // account.cate confirms.
        shadowOf(categories).performItemClick(1);
        assertEquals("体育", text(activity, R.id.tv_type));

        click(activity.findViewById(R.id.root_logo));
        // Answers the picker that the logo tap opened with a small PNG file Uri.
        pick(activity, "logo.png");

        click(activity.findViewById(R.id.btn_complete));
        // The screen finishing is the sign that the save answer arrived.
        waitFor("the save", activity::isFinishing);
        StubServer.Account account = server.account(club);
        assertEquals("游泳社", account.title);
        assertEquals("广州", account.city);
        assertEquals("华师附中", account.school);
        assertEquals("李老师", account.teacher);
        assertEquals("2015-9-1", account.buildTime);
        assertEquals(2, account.cate);
        // A logo URL under the server's /files/ path shows that the picked file was uploaded, not
        // its local path sent.
        assertTrue(account.logo, account.logo.startsWith(server.baseUrl().replace("/api/", "/files/")));
    }

    @Test
    public void anUnchangedFormClosesWithoutARequest() {
        signIn(1, register(true, "golf"));
        // The saved profile holds the same values the form will show, so pressing complete finds
        // nothing changed.
        SocietyPreference.completeInfo("厦门", "厦大", "高尔夫社", "http://127.0.0.1:1/l.png", "2010-1-1", "体育", "赵老师");
        CompleteSocietyInfoActivity activity = start(CompleteSocietyInfoActivity.class);
        click(activity.findViewById(R.id.btn_complete));
        // No wait is needed: with nothing changed the screen finishes at once without a request.
        assertTrue(activity.isFinishing());
        assertEquals(0, calls("club/clubup"));
    }

    @Test
    public void aFormWithOnlyTheTeacherChangedKeepsItsCategory() {
        int club = register(true, "golf");
        // The server holds category 2 while the saved profile holds only the name 体育; the save
        // must keep 2.
        update(true, club, "cate", "2");
        signIn(1, club);
        SocietyPreference.completeInfo("厦门", "厦大", "高尔夫社", "http://127.0.0.1:1/l.png", "2010-1-1", "体育", "赵老师");
        CompleteSocietyInfoActivity activity = start(CompleteSocietyInfoActivity.class);
        waitFor("the categories", () -> activity.categories != null);
        type(activity, R.id.et_teacher, "钱老师");
        click(activity.findViewById(R.id.btn_complete));
        waitFor("the save", activity::isFinishing);
        assertEquals("钱老师", server.account(club).teacher);
        assertEquals(2, server.account(club).cate);
    }
}
