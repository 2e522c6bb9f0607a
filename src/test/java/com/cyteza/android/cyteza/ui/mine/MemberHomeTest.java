/*
 * Builds a member with a name, school, brief and one honour, joins it to one club, opens its mine
 * tab and follows every link from the member home. The links lead to the profile form, the photo
 * screen, the brief screen with its honour editor, and the joined-club list, whose row opens
 * SocietyDetailActivity for that club. While the brief screen is open the test also posts
 * UpdatePersonInfo and checks that the home reloads without doubling the honour rows.
 */
package com.cyteza.android.cyteza.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.ui.main.MainActivity;
import com.cyteza.android.cyteza.ui.society.SocietyDetailActivity;

import org.junit.Test;

import de.greenrobot.event.EventBus;

/** The signed-in member's home and its links. */
public class MemberHomeTest extends AppTestCase {

    @Test
    public void memberHomeShowsTheMemberAndLeadsToBriefAlbumClubsAndHonours() {
        int member = register(false, "zoe");
        update(false, member, "uname", "佐伊", "school", "三中", "info", "爱唱歌",
                "honour_t", "歌唱比赛", "honour_img", "http://127.0.0.1:1/h.png");
        int choir = register(true, "choir");
        update(true, choir, "club", "合唱团");
        server.call("clubmem/join", params("club_id", String.valueOf(choir), "member_id", String.valueOf(member)));
        signIn(2, member);
        MainActivity home = openMine();
        // The home's views are read from MineFragment's view rather than from the activity.
        View mine = MineFragment.getInstance().getView();
        waitFor("the member home", () -> "佐伊".equals(text(mine, R.id.tv_name)));
        assertEquals("三中", text(mine, R.id.tv_school));
        LinearLayout clubs = mine.findViewById(R.id.club_container);
        assertEquals("合唱团", text(clubs.getChildAt(0), R.id.tv_name));

        click(mine.findViewById(R.id.btn_edit));
        assertEquals(".ui.mine.CompletePersonInfoActivity", opened(home));
        click(mine.findViewById(R.id.root_photo));
        assertEquals(".ui.society.PhotoActivity", opened(home));

        click(mine.findViewById(R.id.root_brief));
        MineBriefActivity brief = (MineBriefActivity) follow(home);
        assertEquals("爱唱歌", text(brief, R.id.tv_biref));
        LinearLayout honours = brief.findViewById(R.id.royal_container);
        assertEquals(1, honours.getChildCount());
        // Posting UpdatePersonInfo on the default EventBus causes a second member/home request,
        // and the test waits for that request before counting the rows again.
        EventBus.getDefault().post(new UpdatePersonInfo());
        waitFor("the home to reload", () -> calls("member/home") == 2);
        assertEquals("each honour shows once after an update", 1, honours.getChildCount());
        click(brief.findViewById(R.id.iv_royal_edit));
        assertEquals(".ui.mine.EditRoyalActivity", opened(brief));

        click(mine.findViewById(R.id.root_society));
        MySocietyActivity joined = (MySocietyActivity) follow(home);
        RecyclerView list = joined.findViewById(R.id.list);
        // A row must be laid out, not just counted, before its view holder exists and can be
        // clicked.
        waitFor("the joined clubs", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = org.robolectric.Shadows.shadowOf(joined).getNextStartedActivity();
        assertEquals(SocietyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the joined club's id under CLUB_ID; 0 is what the lookup
        // returns if that extra is missing.
        assertEquals(choir, detail.getIntExtra(SocietyDetailActivity.CLUB_ID, 0));
    }
}
