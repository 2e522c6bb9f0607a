package com.cyteza.android.cyteza.ui.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;

/** The club list pages, refreshes and searches. */
public class SocietyListTest extends AppTestCase {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void elevenClubsAndTheList() {
        for (int i = 1; i <= 11; i++) {
            update(true, register(true, "club" + i), "club", (i == 7 ? "篮球社" : "社团" + i));
        }
        activity = start(MainActivity.class);
        list = activity.findViewById(R.id.list);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
    }

    /** Scrolls to the last row and gives a page it asks for time to reach the server. */
    private void scrollToEnd() throws InterruptedException {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor("the last row", () -> list.findViewHolderForAdapterPosition(last) != null);
        Thread.sleep(300);
    }

    @Test
    public void scrollingLoadsTheNextPageUntilAPageComesShort() throws Exception {
        assertEquals(1, calls("club/lists"));
        scrollToEnd();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals(2, calls("club/lists"));

        scrollToEnd();
        assertEquals("a short page ends the paging", 2, calls("club/lists"));
    }

    @Test
    public void pullToRefreshReplacesTheRowsAndSearchFiltersByName() throws Exception {
        scrollToEnd();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        waitFor("the search field", () -> activity.findViewById(R.id.et_search) != null);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        pullToRefresh(swipe);
        waitFor("the refreshed first page", () -> !swipe.isRefreshing());
        assertEquals(11, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_search)).setText("篮球");
        click(activity.findViewById(R.id.fl_search));
        waitFor("the search", () -> list.getAdapter().getItemCount() == 2);
        assertFalse(swipe.isRefreshing());
        assertEquals("篮球社", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
    }
}
