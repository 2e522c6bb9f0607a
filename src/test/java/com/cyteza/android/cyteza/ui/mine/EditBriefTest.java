/*
 * Drives EditPersonBriefActivity, which edits the brief held in BaseApp: societyHome for a
 * signed-in club and userHome for a member. A changed brief is written to the server account, and
 * for a club to societyHome as well. An empty brief is refused with a toast, and an unchanged one
 * finishes without a call.
 */
package com.cyteza.android.cyteza.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.ui.mine.domain.UserHome;
import com.cyteza.android.cyteza.ui.society.domain.SocietyHome;

import org.junit.Test;

/** Editing the brief of a club or a member. */
public class EditBriefTest extends AppTestCase {

    /**
     * Idles the main looper after typing so queued UI work runs before the complete menu item is
     * clicked.
     */
    private static void complete(EditPersonBriefActivity activity, String brief) {
        ((EditText) activity.findViewById(R.id.et_brief)).setText(brief);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_complete);
    }

    @Test
    public void aChangedClubBriefIsSaved() {
        int club = register(true, "poetry");
        signIn(1, club);
        // The editor takes its starting text from this object, so the object is set before the
        // editor starts.
        BaseApp.getInstance().societyHome = new SocietyHome();
        BaseApp.getInstance().societyHome.club_brief = "旧的简介";
        EditPersonBriefActivity activity = start(EditPersonBriefActivity.class);
        assertEquals("旧的简介", text(activity, R.id.et_brief));

        complete(activity, "新的简介");
        waitFor("the save", activity::isFinishing);
        assertEquals("新的简介", server.account(club).info);
        assertEquals("新的简介", BaseApp.getInstance().societyHome.club_brief);
    }

    @Test
    public void aMemberBriefIsCheckedAndSavedOnlyWhenChanged() {
        int member = register(false, "ann");
        signIn(2, member);
        BaseApp.getInstance().userHome = new UserHome();
        BaseApp.getInstance().userHome.member_brief = "喜欢读书";
        EditPersonBriefActivity activity = start(EditPersonBriefActivity.class);

        complete(activity, "");
        assertEquals("内容不能为空", toast());
        assertFalse(activity.isFinishing());

        complete(activity, "喜欢读书");
        // Unchanged text makes the editor finish at once, with nothing to wait for.
        assertTrue(activity.isFinishing());
        assertEquals(0, calls("member/clubup"));

        // A new editor is started because the first one has already finished.
        EditPersonBriefActivity again = start(EditPersonBriefActivity.class);
        complete(again, "喜欢跑步");
        waitFor("the save", again::isFinishing);
        assertEquals("喜欢跑步", server.account(member).info);
    }
}
