/*
 * Builds a club with a name, city, build date, brief, one album photo, one honour and two joined
 * members, signs it in and opens the mine tab. It checks what the club home shows and then follows
 * each link: the edit button opens CompleteSocietyInfoActivity, the album opens PhotoActivity with
 * an add button, the brief screen shows the brief and links to the honour and brief editors, and
 * the member list loads both members.
 */
package com.cyteza.android.cyteza.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.SocietyPreference;
import com.cyteza.android.cyteza.ui.main.MainActivity;
import com.cyteza.android.cyteza.ui.society.PhotoActivity;
import com.cyteza.android.cyteza.ui.society.SocietyMemberActivity;

import org.junit.Test;

/** The signed-in club's home and its links. */
public class ClubHomeTest extends AppTestCase {

    @Test
    public void clubHomeShowsTheClubAndLeadsToItsEditors() {
        int club = register(true, "dance");
        update(true, club, "club", "舞蹈社", "city", "西安", "buildtime", "2018-3-8", "info", "跳舞",
                "album", "http://127.0.0.1:1/a.png", "honour_t", "金奖", "honour_img", "http://127.0.0.1:1/h.png");
        // Registers a member for each name and joins it to the club through the server, which
        // gives the member list its two rows.
        for (String name : new String[]{"d1", "d2"}) {
            server.call("clubmem/join", params("club_id", String.valueOf(club), "member_id", String.valueOf(register(false, name))));
        }
        signIn(1, club);
        MainActivity home = openMine();
        waitFor("the club home", () -> "2018-3-8".equals(text(home, R.id.tv_build_time)));
        assertEquals("舞蹈社", text(home, R.id.tv_society_name));
        assertEquals("西安", SocietyPreference.getCity());
        // With one album picture, the first photo slot is shown and the second is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.photo1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.photo2).getVisibility());
        assertEquals("金奖", text(((LinearLayout) home.findViewById(R.id.royal_container)).getChildAt(0), R.id.title));

        click(home.findViewById(R.id.btn_edit));
        assertEquals(".ui.society.CompleteSocietyInfoActivity", opened(home));
        click(home.findViewById(R.id.root_album));
        PhotoActivity album = (PhotoActivity) follow(home);
        assertEquals(View.VISIBLE, album.findViewById(R.id.btn_add_photo).getVisibility());

        click(home.findViewById(R.id.root_brief));
        SocietyBriefActivity brief = (SocietyBriefActivity) follow(home);
        assertEquals("跳舞", text(brief, R.id.tv_biref));
        click(brief.findViewById(R.id.iv_royal_edit));
        assertEquals(".ui.mine.EditRoyalActivity", opened(brief));
        click(brief.findViewById(R.id.iv_brief_edit));
        assertEquals("跳舞", text(follow(brief), R.id.et_brief));

        click(home.findViewById(R.id.nav_member));
        SocietyMemberActivity members = (SocietyMemberActivity) follow(home);
        RecyclerView list = members.findViewById(R.id.list);
        waitFor("the members", () -> list.getAdapter().getItemCount() == 2);
        // The club home leaves its data in BaseApp.societyHome, under the signed-in club's id.
        assertEquals(club, BaseApp.getInstance().societyHome.club_id);
    }
}
