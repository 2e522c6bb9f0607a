/*
 * Builds one club on the test server with a brief, two album pictures, one honour and eleven
 * joined members, then opens its detail screen by the club_id extra and follows its buttons. The
 * checks cover the home fields and photo slots, the brief screen with its honour list and hidden
 * edit icon, a read-only album, members loaded ten rows at a time with pull to refresh, and
 * joining as a member with a complete or an incomplete profile.
 */
package com.cyteza.android.cyteza.ui.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.UserPreference;

import org.junit.Before;
import org.junit.Test;

/** A club's home, its brief and honours, its album read-only, its members, and joining it. */
public class SocietyDetailTest extends AppTestCase {
    /**
     * Set again before each test, since each test gets a new server with new ids.
     */
    private int club;

    @Before
    public void aClubWithAlbumHonourAndElevenMembers() {
        club = register(true, "art");
        // Each update may carry one album URL; the two calls give a.png and b.png, which fill two
        // of the home's photo slots.
        update(true, club, "club", "美术社", "school", "一中", "city", "杭州", "teacher", "王老师", "info", "画画的社团",
                "album", "http://127.0.0.1:1/a.png");
        update(true, club, "album", "http://127.0.0.1:1/b.png", "honour_t", "市一等奖", "honour_img", "http://127.0.0.1:1/c.png");
        // Eleven members is one more than the ten rows of the first member page, so a second page
        // is needed.
        for (int i = 1; i <= 11; i++) {
            int member = register(false, "painter" + i);
            update(false, member, "uname", "画家" + i);
            // Members join through the server directly, not through the app.
            server.call("clubmem/join", params("club_id", String.valueOf(club), "member_id", String.valueOf(member)));
        }
    }

    private SocietyDetailActivity openDetail() {
        Intent intent = new Intent(BaseApp.getInstance(), SocietyDetailActivity.class).putExtra("club_id", club);
        SocietyDetailActivity detail = start(intent);
        // The school text is filled only once the club home answer has been bound, so it marks the
        // screen as loaded.
        waitFor("the club home", () -> "一中".equals(text(detail, R.id.tv_school)));
        return detail;
    }

    @Test
    public void homeShowsTheClubAndItsBriefScreenShowsBriefAndHonours() {
        SocietyDetailActivity detail = openDetail();
        assertEquals("美术社", text(detail, R.id.tv_society_name));
        assertEquals("王老师", text(detail, R.id.tv_teacher));
        // Two album pictures show the second photo slot and leave the third hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photo2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.photo3).getVisibility());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.royal_container)).getChildCount());

        click(detail.findViewById(R.id.btn_brief));
        // follow starts the screen that the brief button asked Android to open.
        SocietyBriefActivity brief = (SocietyBriefActivity) follow(detail);
        assertEquals("画画的社团", text(brief, R.id.tv_biref));
        LinearLayout honours = brief.findViewById(R.id.royal_container);
        assertEquals(1, honours.getChildCount());
        assertEquals("市一等奖", text(honours.getChildAt(0), R.id.title));
        // The honour edit icon stays hidden for this viewer.
        assertEquals(View.GONE, brief.findViewById(R.id.iv_royal_edit).getVisibility());
    }

    @Test
    public void albumOfAnotherClubIsReadOnly() {
        SocietyDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.btn_album));
        PhotoActivity album = (PhotoActivity) follow(detail);
        RecyclerView grid = album.findViewById(R.id.rv_grid_view);
        waitFor("the album", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, album.findViewById(R.id.btn_add_photo).getVisibility());
        // Another club's pictures show no delete icon.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void membersArePagedAndPullToRefreshStopsItsSpinner() throws Exception {
        SocietyDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.btn_member));
        SocietyMemberActivity members = (SocietyMemberActivity) follow(detail);
        RecyclerView list = members.findViewById(R.id.list);
        // The first answer holds ten members; scrolling to row 9 makes the list load the next
        // page, adding the eleventh.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // Row 10 is bound only after the scroll has been laid out, so the test waits for its view
        // holder.
        waitFor("its row", () -> list.findViewHolderForAdapterPosition(10) != null);
        assertEquals("画家11", text(list.findViewHolderForAdapterPosition(10).itemView, R.id.tv_name));

        list.scrollToPosition(0);
        SwipeRefreshLayout refresh = members.findViewById(R.id.refresh);
        // Calls the refresh listener directly, as a real pull would.
        pullToRefresh(refresh);
        // The spinner must stop once the refresh answer arrives.
        waitFor("the spinner to stop when the answer comes", () -> !refresh.isRefreshing());
        // Refreshing reloads the first page only, leaving ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aMemberWithACompleteProfileJoins() {
        int member = register(false, "newcomer");
        signIn(2, member);
        // A saved name, city and school form the complete profile that lets the join button send a
        // request.
        UserPreference.setInfo("小明", "杭州", "一中");
        SocietyDetailActivity detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_join).getVisibility());

        click(detail.findViewById(R.id.tv_join));
        waitFor("the join", () -> detail.findViewById(R.id.joined).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_join).getVisibility());
        // The server's member list for the club now includes the new member.
        assertTrue(server.account(club).members.contains(member));
    }

    @Test
    public void joiningWithAnIncompleteProfileOpensTheProfileFormInstead() {
        signIn(2, register(false, "stranger"));
        SocietyDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.tv_join));
        // opened gives the class name relative to the app package; the profile form opens instead
        // of joining.
        assertEquals(".ui.mine.CompletePersonInfoActivity", opened(detail));
        // No join request reached the server.
        assertFalse(server.requests.contains("/api/clubmem/join"));
    }
}
