/*
 * Edits honours in EditRoyalActivity, which is reached from the brief screen of the signed-in
 * home. Each row holds a picture picked from the device and a title. Saving finishes the editor
 * and closes its progress dialog. A club deletes the first of its two honours and adds one; the
 * test checks the server's list, a single club upload, and that the home and brief screens both
 * refresh. A member's honour does not use the club upload. When a second member honour is saved
 * with the server down, it is dropped from userHome.
 */
package com.cyteza.android.cyteza.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StubServer;

/** Editing the honours of a club or a member. */
public class EditRoyalTest extends AppTestCase {

    /** Opens the honour editor from the brief screen of the signed-in account's home. */
    private EditRoyalActivity openEditor(Activity brief) {
        click(brief.findViewById(R.id.iv_royal_edit));
        return (EditRoyalActivity) follow(brief);
    }

    /**
     * The add button appends a row at the end of the container, so the last child is the new row;
     * its picture is picked through that row's change button.
     */
    private static void addHonour(EditRoyalActivity editor, String title, String picture) throws Exception {
        click(editor.findViewById(R.id.root_add));
        LinearLayout rows = editor.findViewById(R.id.container);
        View row = rows.getChildAt(rows.getChildCount() - 1);
        click(row.findViewById(R.id.change_img));
        pick(editor, picture);
        ((EditText) row.findViewById(R.id.info_edit)).setText(title);
    }

    private void save(EditRoyalActivity editor) {
        // Idles first so pending UI work, such as the typed title, has run before the save menu
        // item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(editor).clickMenuItem(R.id.action_save);
        waitFor("the save", editor::isFinishing);
        // The dialog shown during saving must be dismissed once the editor finishes.
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aClubDeletesOneHonourAndAddsAnother() throws Exception {
        int club = register(true, "debate");
        update(true, club, "club", "辩论社", "honour_t", "旧奖", "honour_img", "http://127.0.0.1:1/1.png");
        // The two updates give the club two honours in this order, so the row deleted below is the
        // first one.
        update(true, club, "honour_t", "留下的奖", "honour_img", "http://127.0.0.1:1/2.png");
        signIn(1, club);
        grantPhotoPermissions();
        Activity home = openMine();
        waitFor("the club home", () -> ((LinearLayout) home.findViewById(R.id.royal_container)).getChildCount() == 2);
        click(home.findViewById(R.id.root_brief));
        Activity brief = follow(home);
        EditRoyalActivity editor = openEditor(brief);
        LinearLayout rows = editor.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());

        click(rows.getChildAt(0).findViewById(R.id.iv_delete));
        addHonour(editor, "新奖", "prize.png");
        save(editor);

        List<StubServer.Item> honours = server.account(club).honours;
        assertEquals(2, honours.size());
        assertEquals("留下的奖", honours.get(0).title);
        assertEquals("新奖", honours.get(1).title);
        // Only the new honour's picture is uploaded; the honour that was kept is not sent again.
        assertEquals(1, calls("upload/clubhonour"));
        LinearLayout shown = home.findViewById(R.id.royal_container);
        waitFor("the home to show the new honour", () -> shown.getChildCount() == 2
                && "新奖".equals(text(shown.getChildAt(1), R.id.title)));
        assertEquals(2, ((LinearLayout) brief.findViewById(R.id.royal_container)).getChildCount());
    }

    @Test
    public void aMemberHonourIsUploadedAsTheMembers() throws Exception {
        int member = register(false, "ben");
        update(false, member, "uname", "本");
        signIn(2, member);
        grantPhotoPermissions();
        Activity home = openMine();
        waitFor("the member home", () -> BaseApp.getInstance().userHome != null);
        // The member home's views sit in MineFragment, so the brief link is found through that
        // fragment's view.
        click(MineFragment.getInstance().getView().findViewById(R.id.root_brief));
        Activity brief = follow(home);
        EditRoyalActivity editor = openEditor(brief);

        addHonour(editor, "三好学生", "star.png");
        save(editor);
        assertEquals(0, calls("upload/clubhonour"));
        assertEquals("三好学生", server.account(member).honours.get(0).title);

        // A positive obj_id shows that userHome was reloaded with the saved honour's server id
        // before the second edit starts.
        waitFor("the home to reload", () -> BaseApp.getInstance().userHome.honour.get(0).obj_id > 0);
        editor = openEditor(brief);
        addHonour(editor, "优秀干部", "cadre.png");
        // With the server stopped the second honour's save fails, but the editor still finishes
        // and userHome keeps only the first honour.
        server.stop();
        save(editor);
        assertEquals("an honour whose upload failed is not kept", 1, BaseApp.getInstance().userHome.honour.size());
    }
}
