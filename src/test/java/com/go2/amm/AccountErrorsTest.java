/*
 * Robolectric tests of account screens that must turn a user away: a wrong password at login, a
 * mismatched pair of new passwords on the change-password screen, and a WeChat sign-in while the
 * stub server is stopped. Each test drives the activity through its views, then checks the latest
 * toast, that the activity stays open and, where a login was tried, that UserManager reports no
 * login.
 */
package com.go2.amm;

import android.widget.EditText;

import com.go2.amm.manager.UserManager;
import com.go2.amm.ui.activity.ChangePasswordActivity;
import com.go2.amm.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AccountErrorsTest {
    /**
     * A new rule instance per test, as JUnit creates the class afresh for each one; the third test
     * stops its server through stub.server().
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void clearIdentity() {
        // The third test sets this property as the identity its WeChat tap signs in with; clearing
        // it after each test keeps it out of later tests in the same JVM.
        System.clearProperty("umeng.unionid");
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("gys01");
        ((EditText) login.findViewById(R.id.etPwd)).setText("1234567");
        login.findViewById(R.id.tvLogin).performClick();
        // The click only starts the request, so the toast is checked through waitFor rather than
        // read at once.
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void unequalNewPasswordsAreStoppedWithTheirMessage() {
        TestSupport.logIn("mj01", "123456");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.etOriginalPwd)).setText("123456");
        ((EditText) change.findViewById(R.id.etNewPwd)).setText("abcdef1");
        ((EditText) change.findViewById(R.id.etConfirmPwd)).setText("abcdef2");
        change.findViewById(R.id.tvConfirm).performClick();
        // No wait here: the mismatch is caught before any request, so the toast is already up when
        // performClick returns.
        assertEquals(change.getString(R.string.tip_confirmpwd_error), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void signInWhileTheServerIsDownSaysItFailed() {
        System.setProperty("umeng.unionid", "wx-union-2001");
        // Stopping the server that the rule started makes the sign-in request fail.
        stub.server().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rl_wechat).performClick();
        // three retries two seconds apart, then the failure
        TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
