/*
 * Walks RegisterActivity's form. The code button asks the server to send an SMS code to the typed
 * phone; the test reads that code back from the server, fills the other fields and submits. The
 * form registers a club by default and a person after the person title is tapped. The new account
 * id becomes the token, with type 1 for a club and 2 for a person. Two more tests check the code
 * button's sixty-second countdown and that a bad or missing field is toasted before any request is
 * sent.
 */
package com.cyteza.android.cyteza.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppPreference;

import org.junit.Test;

import java.time.Duration;

import stubs.server.StubServer;

/** Registering a club or a person with an SMS verification code. */
public class RegisterTest extends AppTestCase {

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The phone number is also the key for reading back the code the server sent.
     */
    private RegisterActivity registerWithCode(boolean person, String name, String phone) {
        RegisterActivity activity = start(RegisterActivity.class);
        if (person) {
            click(activity.findViewById(R.id.title_person));
        }
        type(activity, R.id.et_phonenum, phone);
        click(activity.findViewById(R.id.get_verify_code));
        // The code request is asynchronous, so the test waits until the server holds a code for
        // this phone before copying it into the form.
        waitFor("the code", () -> server.smsCode(phone) != null);
        type(activity, R.id.et_username, name);
        type(activity, R.id.et_password, "secret");
        type(activity, R.id.et_code, server.smsCode(phone));
        click(activity.findViewById(R.id.btn_register));
        waitFor("the registration", activity::isFinishing);
        return activity;
    }

    @Test
    public void aClubRegisters() {
        registerWithCode(false, "chorus", "13812345678");
        assertEquals("注册成功", toast());
        assertEquals(1, AppPreference.getType());
        StubServer.Account account = server.account(Integer.parseInt(AppPreference.getToken()));
        assertTrue(account.club && account.name.equals("chorus"));
    }

    @Test
    public void aPersonRegisters() {
        registerWithCode(true, "amy", "13812345679");
        assertEquals(2, AppPreference.getType());
        StubServer.Account account = server.account(Integer.parseInt(AppPreference.getToken()));
        assertTrue(!account.club && account.name.equals("amy"));
    }

    @Test
    public void theCodeButtonCountsDownSixtySeconds() {
        RegisterActivity activity = start(RegisterActivity.class);
        type(activity, R.id.et_phonenum, "13812345670");
        TextView button = activity.findViewById(R.id.get_verify_code);
        click(button);
        // The first tick shows 59 straight after the click, and the button stays disabled while it
        // counts.
        assertEquals("59", button.getText().toString());
        assertFalse(button.isEnabled());
        // After 30.5 seconds the label reads 29, which is 59 minus 30 whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_500));
        assertEquals("29", button.getText().toString());
        // Another 31 seconds brings the total to 61.5, past the sixty seconds, so the label goes
        // back to its default text and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void aBadPhoneOrAMissingFieldIsToastedAndNothingIsSent() {
        RegisterActivity activity = start(RegisterActivity.class);
        type(activity, R.id.et_phonenum, "1381234");
        click(activity.findViewById(R.id.get_verify_code));
        assertEquals("请输入正确的手机号", toast());
        type(activity, R.id.et_username, "kim");
        type(activity, R.id.et_password, "secret");
        click(activity.findViewById(R.id.btn_register));
        // The short phone number is still in the field, so register reports the phone before it
        // reports the missing code.
        assertEquals("请输入正确的手机号", toast());
        type(activity, R.id.et_phonenum, "13812345671");
        click(activity.findViewById(R.id.btn_register));
        assertEquals("请输入验证码", toast());
        // None of the three refusals sent anything to the server.
        assertTrue(server.requests.isEmpty());
    }
}
