/*
 * Drives BasePresenter against the server and checks how failures reach the view. A refused login
 * and a failed connection both arrive at the IView callback as code, message and request key, and
 * each also shows a toast. The second test passes one GET request through NetParamsUtils with no
 * sign-in, then a club sign-in, then a member sign-in, and checks which id parameter is added each
 * time.
 */
package com.cyteza.android.cyteza.core.retroft.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyteza.android.cyteza.AppTestCase;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.utils.NetParamsUtils;

import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** The rules every request rests on: who is asking, and where answers go. */
public class RequestRulesTest extends AppTestCase {
    /**
     * Holds the last string written by either callback; null means nothing has arrived yet, and
     * that is the condition waitFor polls on.
     */
    private String error;

    /**
     * Joins code, message and key with spaces, so a refused login reads as code 0, the server's
     * message, then "login".
     */
    private final IView view = (code, message, key) -> error = code + " " + message + " " + key;

    private final BasePresenter<IView> presenter = new BasePresenter<IView>(view) {
        @Override
        protected void onResult(Result result, String key) {
            // A success writes a "result" prefix that none of the error assertions expect, so a
            // call that wrongly succeeds fails the test.
            error = "result " + key;
        }
    };

    @Test
    public void refusedAndFailedCallsReachSetErrorWithTheirKey() {
        ClubApi api = RetrofitWapper.getInstance().getNetService(ClubApi.class);
        presenter.requestData(api.login("nobody", "x"), "login");
        waitFor("the answer", () -> error != null);
        assertEquals("0 用户名或密码错误 login", error);
        assertEquals("用户名或密码错误", toast());

        error = null;
        // With the server stopped the next call fails in transport and arrives with code -1 and
        // the same key.
        server.stop();
        presenter.requestData(api.getCates(), "getClubTypes");
        waitFor("the failure", () -> error != null);
        assertTrue(error, error.startsWith("-1 ") && error.endsWith(" getClubTypes"));
        assertEquals("网络请求失败，请稍后再试", toast());
    }

    @Test
    public void eachRequestCarriesTheAccountIdUnderItsTypesName() {
        Request request = new Request.Builder().url("http://127.0.0.1/api/club/home?do_club_id=3").build();
        assertNull(NetParamsUtils.processAdditionParamsInGetMethod(request).queryParameter("club_id"));
        signIn(1, 7);
        HttpUrl club = NetParamsUtils.processAdditionParamsInGetMethod(request);
        assertEquals("7", club.queryParameter("club_id"));
        signIn(2, 8);
        HttpUrl member = NetParamsUtils.processAdditionParamsInGetMethod(request);
        assertEquals("8", member.queryParameter("member_id"));
        assertNull(member.queryParameter("club_id"));
        assertEquals(2, AppPreference.getType());
    }
}
