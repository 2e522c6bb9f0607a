/*
 * Signs in through LoginActivity's form and checks what a successful login stores in
 * AppPreference, SocietyPreference and UserPreference, and which profile form opens next. A club
 * goes to CompleteSocietyInfoActivity while it has no category, even when every other field is
 * set; once a category is set, no form opens. A member with only a login name goes to
 * CompletePersonInfoActivity until its name, city and school are filled. Empty fields only show a
 * toast and send no login call.
 */
package com.cyteza.android.cyteza.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.config.SocietyPreference;
import com.cyteza.android.cyteza.config.UserPreference;

import org.junit.Test;

/** Signing in a club or member account. */
public class LoginTest extends AppTestCase {

    /**
     * Starts a fresh LoginActivity on each call and returns without waiting, so callers wait on
     * isFinishing for a sent login or read the toast for a refused one.
     */
    private LoginActivity login(String name, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_username)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void aClubIsSentToTheProfileFormUntilItsProfileHasEveryFieldAndACategory() {
        int club = register(true, "robots");
        update(true, club, "club", "机器人社", "city", "南京", "school", "南大", "logo", "http://127.0.0.1:1/l.png",
                "buildtime", "2012-5-1", "teacher", "钱老师");
        LoginActivity first = login("robots", "pw");
        waitFor("the login", first::isFinishing);
        assertEquals(1, AppPreference.getType());
        // The token stored for a club is its account id written as a string.
        assertEquals(String.valueOf(club), AppPreference.getToken());
        assertEquals("机器人社", SocietyPreference.getOrganization());
        assertEquals("南京", SocietyPreference.getCity());
        assertEquals("no category yet", ".ui.society.CompleteSocietyInfoActivity", opened(first));

        // With a category set, the second login opens no form and stores the category's type name
        // in SocietyPreference.
        update(true, club, "cate", "5");
        LoginActivity second = login("robots", "pw");
        waitFor("the login", second::isFinishing);
        assertEquals("科技", SocietyPreference.getType());
        assertNull(opened(second));
    }

    @Test
    public void aMemberIsSentToTheProfileFormOnlyWhenItsProfileIsIncomplete() {
        int member = register(false, "tom");
        LoginActivity first = login("tom", "pw");
        waitFor("the login", first::isFinishing);
        assertEquals(2, AppPreference.getType());
        assertEquals(String.valueOf(member), AppPreference.getToken());
        assertEquals(".ui.mine.CompletePersonInfoActivity", opened(first));

        update(false, member, "uname", "汤姆", "city", "上海", "school", "二中");
        LoginActivity second = login("tom", "pw");
        waitFor("the login", second::isFinishing);
        assertEquals("汤姆", UserPreference.getName());
        assertNull("a complete member profile opens no form", opened(second));
    }

    @Test
    public void emptyFieldsAreToastedAndNothingIsSent() {
        login("", "pw");
        assertEquals("请输入用户名", toast());
        LoginActivity activity = login("tom", "");
        assertEquals("请输入密码", toast());
        // Neither empty field lets a request reach club/login, and the screen stays open.
        assertEquals(0, calls("club/login"));
        assertTrue(!activity.isFinishing());
    }
}
