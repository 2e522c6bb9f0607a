package com.cyteza.android.cyteza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.config.SocietyPreference;
import com.cyteza.android.cyteza.config.UserPreference;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.ui.main.MainActivity;
import com.cyteza.android.cyteza.ui.mine.MineFragment;
import com.cyteza.android.cyteza.ui.mine.MySocietyFragment;
import com.cyteza.android.cyteza.ui.society.SocietyFragment;
import com.cyteza.android.cyteza.utils.CacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import stubs.server.StubServer;

/**
 * Each test runs the app as a fresh process would, against its own stand-in server: the app's
 * static caches (preferences, Retrofit, fragments, EventBus) start empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static int phones;
    protected StubServer server;

    @Before
    public void freshProcess() throws Exception {
        clear(AppPreference.class, "preference");
        clear(SocietyPreference.class, "preference");
        clear(UserPreference.class, "preference");
        clear(RetrofitWapper.class, "instance");
        clear(CacheUtil.class, "uploadCache");
        clear(SocietyFragment.class, "societyFragment");
        clear(MineFragment.class, "mineFragment");
        clear(MySocietyFragment.class, "mySocietyFragment");
        clear(EventBus.class, "defaultInstance");
        server = new StubServer(0);
        AppConfig.ENVIRONMENT[AppConfig.index] = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; background answers need several turns. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(Robolectric.setupActivity(Activity.class), type));
    }

    protected static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) loadClass(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app and taps the "mine" tab, as a signed-in user does. */
    protected static MainActivity openMine() {
        MainActivity activity = start(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen that the activity asked Android to open last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no screen was opened from " + from.getClass().getSimpleName());
        }
        return start(next);
    }

    /** The screen opened next (null for none), taken off the list of opened screens. */
    protected static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls the list down, as a finger would, and lets the refresh listener run. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** How many times the server was asked for this API path. */
    protected int calls(String path) {
        int calls = 0;
        for (String served : server.requests.toArray(new String[0])) {
            calls += served.equals("/api/" + path) ? 1 : 0;
        }
        return calls;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers an account through the server's own calls, as the register screen does. */
    protected int register(boolean club, String name) {
        String phone = String.valueOf(13900000000L + ++phones);
        server.call("transit/sendsms", params("cellphone", phone));
        Map<?, ?> data = (Map<?, ?>) server.call((club ? "club" : "member") + "/register",
                params("cellphone", phone, "name", name, "pwd", "pw", "smscode", server.smsCode(phone))).get("data");
        return Integer.parseInt((String) data.get(club ? "club_id" : "member_id"));
    }

    /** Sends a club/clubup or member/clubup call as the account itself. */
    protected void update(boolean club, int id, String... fields) {
        Map<String, String> q = params(fields);
        q.put(club ? "club_id" : "member_id", String.valueOf(id));
        server.call(club ? "club/clubup" : "member/clubup", q);
    }

    protected static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static void signIn(int type, int id) {
        AppPreference.setType(type);
        AppPreference.setToken(String.valueOf(id));
    }

    /** Lets the app read pictures and use the camera, as a user who said yes before. */
    protected static void grantPhotoPermissions() {
        shadowOf(BaseApp.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Answers the picker that the activity opened last with these pictures. */
    protected static void pick(Activity activity, String... names) throws Exception {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        for (String name : names) {
            Uri uri = Uri.fromFile(picture(name));
            if (result.getClipData() == null) {
                result.setClipData(ClipData.newRawUri(name, uri));
            } else {
                result.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture on disk, as a picker would hand one over. */
    protected static File picture(String name) throws Exception {
        File file = new File(BaseApp.getInstance().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
