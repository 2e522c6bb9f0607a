/*
 * Checks the app's entry path. The package's launcher intent opens MainActivity, the application
 * object is the one BaseApp returns, the main screen has two tabs, and its list fills from the
 * server. A second test selects the second tab, recreates the screen and checks that the container
 * still holds two children, so restored fragments are taken back rather than added again.
 */
package com.cyteza.android.cyteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyteza.android.cyteza.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestCase {

    /** The launcher opens MainActivity with two tabs, and the club list loads. */
    @Test
    public void launcherOpensTheClubList() {
        // With one club registered the list counts two items and the club sits at position 1, so
        // position 0 holds a row that is not a club.
        update(true, register(true, "chess"), "club", "象棋社");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = start(launch);

        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getInstance());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        final RecyclerView list = activity.findViewById(R.id.list);
        // The list fills asynchronously, so its count is polled until it reaches two instead of
        // being read once.
        waitFor("the club list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("象棋社", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** After a rotation the main screen takes back its restored tabs instead of adding them again. */
    @Test
    public void aRecreatedMainScreenKeepsOneFragmentATab() {
        signIn(2, register(false, "ann"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
        controller.recreate();
        // Runs the main-thread work queued by recreate before the container's children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
    }
}
