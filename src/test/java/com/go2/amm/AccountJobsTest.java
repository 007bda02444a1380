/*
 * End-to-end Robolectric tests of account flows against the stub server: password, WeChat and QQ
 * login, binding a social identity to an old or new account, registration, password reset, changes
 * of password, phone, email, QQ number and avatar, both user kinds' settings pages, and renewal of
 * a dropped session. Tests click views and type into EditTexts; each newly started screen is taken
 * with opened, which consumes the app's started-intent queue, so clicks and opened calls must
 * follow the order in which the app starts screens.
 */
package com.go2.amm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.ui.activity.BindAccountActivity;
import com.go2.amm.mvp.mvp.ui.activity.BindNewAccountActivity;
import com.go2.amm.mvp.mvp.ui.activity.BindOldAccountActivity;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.AboutUsActivity;
import com.go2.amm.ui.activity.AccountSafeActivity;
import com.go2.amm.ui.activity.AgreementActivity;
import com.go2.amm.ui.activity.BindNewEmailActivity;
import com.go2.amm.ui.activity.BindNewPhoneActivity;
import com.go2.amm.ui.activity.ChangePasswordActivity;
import com.go2.amm.ui.activity.ForgetPwdActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.ModifyQQActivity;
import com.go2.amm.ui.activity.PersonalInfoActivity;
import com.go2.amm.ui.activity.RegisterActivity;
import com.go2.amm.ui.activity.UnBindActivity;
import com.go2.amm.ui.activity.UserProtocolActivity;
import com.go2.amm.ui.activity.VerifyOldEmailActivity;
import com.go2.amm.ui.activity.VerifyOldPhoneActivity;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b2.SettingActivity2B;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.go2.amm.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void clearIdentity() {
        System.clearProperty("umeng.unionid");
    }

    /** The activity the app started last, created with the intent it was started with. */
    static <T extends Activity> T opened(Class<T> cls) {
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // sees the next screen started; when the queue is empty it returns null and the next line
        // throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the app started a different screen than the test expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands the screen the extras its caller put in.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the my tab (the fourth) of the main screen. */
    static void myTab(MainActivity main) {
        // The tab layout's first child holds the tab views; index 3 is the fourth tab, so a change
        // in tab order makes this tap another tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
    }

    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // Null when the current layout has no such view, so waitFor conditions can poll a view
        // that is not inflated yet without throwing.
        return view == null ? null : view.getText().toString();
    }

    /** Taps the view showing this text in the latest dialog (a button, or a row of its list). */
    static void tapInDialog(String label) {
        // Goes through waitFor once, with a condition that is already met, before the latest
        // dialog is read.
        TestSupport.waitFor(() -> true);
        // find searches the dialog's view tree for a view with the label; the assert names the
        // missing label in its failure message.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label, v);
        // A row of a dialog list reacts through the ListView's item click, not its own click, so
        // it is routed through performItemClick with its position; any other view gets a plain
        // click.
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    /** What Glide was last asked to load into this view. */
    static Object glideModel(ImageView view) throws Exception {
        // Reads by reflection the private model field of the object Glide keeps as the view's tag;
        // getDeclaredField looks only at the tag's own class, and a view with no tag makes
        // getTag() null and this throw.
        Field model = view.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    /** The right-hand text of a settings row (SuperTextView). */
    static String right(Activity a, int id) {
        // Child 1 of the row is taken as its right-hand text, so this depends on the row's child
        // order.
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /** Logs in through the login screen that the my tab opens for a logged-out user. */
    static MainActivity logInFromTheMyTab(String account, String pwd) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user must be logged out here, as opened on the next line passes only if the my tab
        // starts LoginActivity.
        myTab(main);
        LoginActivity login = opened(LoginActivity.class);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPwd, pwd);
        login.findViewById(R.id.tvLogin).performClick();
        // The login screen finishing marks success; the MainActivity returned is the one built
        // before login, so tests check how it reacts to the new session.
        TestSupport.waitFor(login::isFinishing);
        return main;
    }

    @Test
    public void retailerLogsInFromTheMyTabAndItShowsTheAccount() {
        MainActivity main = logInFromTheMyTab("mj01", "123456");
        // The login is persisted under sp_is_login and sp_user_id in the settings store, and the
        // profile as a LitePal UserInfoBean row keyed by userid.
        assertTrue(SettingsManager.getInstance(main).getBoolean("sp_is_login", false));
        assertEquals("2001", SettingsManager.getInstance(main).getString("sp_user_id", null));
        UserInfoBean row = DataSupport.where("userid=?", "2001").findFirst(UserInfoBean.class);
        assertEquals("小美鞋铺", row.getNickName());
        // action_login_success fills the header of the 2B my tab
        TestSupport.waitFor(() -> "mj01".equals(text(main, R.id.tvAccountPrice)));
    }

    @Test
    public void supplierLogsInFromTheMyTabAndLandsOnTheStoreTab() {
        MainActivity main = logInFromTheMyTab("gys01", "123456");
        // the my tab is swapped for the supplier's store page
        TestSupport.waitFor(() -> "温岭鞋业".equals(text(main, R.id.tvStoreName)));
    }

    @Test
    public void boundWeChatIdentityLogsStraightIn() {
        // Sets the identity the WeChat tap signs in with; clearIdentity removes it after the test.
        System.setProperty("umeng.unionid", "wx-union-2001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rl_wechat).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("mj01", UserManager.getInstance().getUserInfo().getAccount());
    }

    @Test
    public void unboundQQIdentityBindsAnExistingAccount() {
        System.setProperty("umeng.unionid", "qq-union-new");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rl_qq).performClick();
        // The bind choice appears only after the server answers, so the test waits for any started
        // screen; peek leaves the intent queued for opened to take.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BindAccountActivity choose = opened(BindAccountActivity.class);
        choose.findViewById(R.id.fl_have_account).performClick();
        BindOldAccountActivity bind = opened(BindOldAccountActivity.class);
        type(bind, R.id.et_account, "mj03");
        type(bind, R.id.et_pwd, "123456");
        bind.findViewById(R.id.tvLogin).performClick();
        TestSupport.waitFor(() -> UserManager.getInstance().isLogin());
        // All three screens of the chain close once the bind logs in.
        assertTrue(bind.isFinishing() && choose.isFinishing() && login.isFinishing());
        assertEquals("2003", UserManager.getInstance().getUserInfo().getUserId());
        // the identity now signs in by itself
        com.go2.amm.tools.CommonUtils.clearData();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.rl_qq).performClick();
        TestSupport.waitFor(again::isFinishing);
        assertEquals("2003", UserManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void unboundWeChatIdentityRegistersANewBuyerAndBindsIt() {
        System.setProperty("umeng.unionid", "wx-union-new");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rl_wechat).performClick();
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        opened(BindAccountActivity.class).findViewById(R.id.fl_not_have_account).performClick();
        BindNewAccountActivity bind = opened(BindNewAccountActivity.class);
        type(bind, R.id.et_account, "13700000009");
        bind.findViewById(R.id.tvSmsCode).performClick();
        // sentCode returns the code the stub server issued for this number, so the test can type
        // the real code.
        TestSupport.waitFor(() -> stub.server().sentCode("13700000009") != null);
        type(bind, R.id.et_account, "13700000009");
        // After the account is typed again, the send button is asserted to stay disabled while a
        // code is out.
        assertFalse(bind.findViewById(R.id.tvSmsCode).isEnabled());
        type(bind, R.id.et_pwd, "abc12345");
        type(bind, R.id.et_sms_code, stub.server().sentCode("13700000009"));
        bind.findViewById(R.id.tvLogin).performClick();
        TestSupport.waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals("13700000009", UserManager.getInstance().getUserInfo().getAccount());
        assertTrue(login.isFinishing() && bind.isFinishing());
    }

    @Test
    public void registerFromTheLoginScreenEndsLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        // Opening registration closes the login screen at once, with no wait.
        assertTrue(login.isFinishing());
        RegisterActivity register = opened(RegisterActivity.class);
        register.findViewById(R.id.yhxy).performClick();
        WebView protocol = opened(UserProtocolActivity.class).findViewById(R.id.webView);
        register.findViewById(R.id.yszc).performClick();
        WebView privacy = opened(AgreementActivity.class).findViewById(R.id.webView);
        // Both web views load their text asynchronously; the wait covers both before their
        // contents are checked.
        TestSupport.waitFor(() -> shadowOf(protocol).getLastLoadDataWithBaseURL() != null
                && shadowOf(privacy).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(protocol).getLastLoadDataWithBaseURL().data.startsWith("欢迎注册"));
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.contains("隐私"));
        type(register, R.id.et_phone, "13700000001");
        register.findViewById(R.id.btn_verification_code).performClick();
        TestSupport.waitFor(() -> stub.server().sentCode("13700000001") != null
                && register.findViewById(R.id.btn_verification_code).getVisibility() == View.GONE);    // the countdown runs
        // Prefixing x makes the code wrong on purpose to get the error toast; the same code
        // without the prefix then succeeds.
        type(register, R.id.et_verification_code, "x" + stub.server().sentCode("13700000001"));
        type(register, R.id.et_pws, "pass1234");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, register.findViewById(R.id.btn_verification_code).getVisibility());     // a new code can be asked for
        // The code sent earlier is still accepted after the failed attempt.
        type(register, R.id.et_verification_code, stub.server().sentCode("13700000001"));
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.waitFor(register::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13700000001", UserManager.getInstance().getUserInfo().getAccount());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgetPwd).performClick();
        ForgetPwdActivity forget = opened(ForgetPwdActivity.class);
        type(forget, R.id.evOldTel, "13900000002");
        forget.findViewById(R.id.btn_sms_security).performClick();
        TestSupport.waitFor(() -> stub.server().sentCode("13900000002") != null);
        type(forget, R.id.etNewCode, stub.server().sentCode("13900000002"));
        type(forget, R.id.newPwd, "newpass9");
        type(forget, R.id.etConfirmPwd, "newpass9");
        forget.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(forget::isFinishing);
        // The login screen that opened the reset is still alive and is reused to log in with the
        // new password.
        type(login, R.id.etAccount, "mj02");
        type(login, R.id.etPwd, "newpass9");
        login.findViewById(R.id.tvLogin).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals("2002", UserManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void retailerChangesPasswordFromAccountSafety() {
        // Logging in before MainActivity is built makes the my tab show the retailer's page, whose
        // settings screen is SettingActivity2B.
        TestSupport.logIn("mj01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main);
        main.findViewById(R.id.tvSetting).performClick();
        opened(SettingActivity2B.class).findViewById(R.id.tvAccountSafe).performClick();
        opened(AccountSafeActivity.class).findViewById(R.id.tvChangePwd).performClick();
        ChangePasswordActivity change = opened(ChangePasswordActivity.class);
        type(change, R.id.etOriginalPwd, "123456");
        type(change, R.id.etNewPwd, "654321a");
        type(change, R.id.etConfirmPwd, "654321a");
        change.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(change::isFinishing);
        // clearData runs, then logging in with the new password is the check that the change
        // reached the server.
        CommonUtils.clearData();
        TestSupport.logIn("mj01", "654321a");
    }

    @Test
    public void supplierChangesPhoneAndEmailAndCanCallForUnbinding() {
        TestSupport.logIn("gys02", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main);
        main.findViewById(R.id.tvSetting).performClick();
        // The supplier's settings screen is CommonActivity1B, unlike the retailer's
        // SettingActivity2B.
        opened(CommonActivity1B.class).findViewById(R.id.tv_account_safe).performClick();
        AccountSafeActivity safe = opened(AccountSafeActivity.class);

        safe.findViewById(R.id.tvChangePhone).performClick();
        VerifyOldPhoneActivity oldPhone = opened(VerifyOldPhoneActivity.class);
        // The old number shown comes from the logged-in supplier's profile.
        assertEquals("13800000002", text(oldPhone, R.id.tvOldTel));
        oldPhone.findViewById(R.id.btn_sms_security).performClick();
        TestSupport.waitFor(() -> stub.server().sentCode("13800000002") != null);
        type(oldPhone, R.id.etNewCode, stub.server().sentCode("13800000002"));
        oldPhone.findViewById(R.id.tvNext).performClick();
        TestSupport.waitFor(oldPhone::isFinishing);
        // The old-number screen finishes and starts the new-number screen, so opened is called
        // only after its wait.
        BindNewPhoneActivity newPhone = opened(BindNewPhoneActivity.class);
        type(newPhone, R.id.etNewTel, "13600000002");
        newPhone.findViewById(R.id.btn_sms_security).performClick();
        TestSupport.waitFor(() -> stub.server().sentCode("13600000002") != null);
        type(newPhone, R.id.etNewCode, stub.server().sentCode("13600000002"));
        newPhone.findViewById(R.id.tvSure).performClick();
        TestSupport.waitFor(newPhone::isFinishing);
        assertEquals("13600000002", UserManager.getInstance().getUserInfo().getMobile());

        // safe is the same AccountSafeActivity instance, still alive after the phone flow.
        safe.findViewById(R.id.tvChangeEmail).performClick();
        VerifyOldEmailActivity oldEmail = opened(VerifyOldEmailActivity.class);
        assertEquals("gys02@shoes.example", text(oldEmail, R.id.tvMailbox));
        oldEmail.findViewById(R.id.btn_sms_security).performClick();
        TestSupport.waitFor(() -> stub.server().sentCode("gys02@shoes.example") != null);
        type(oldEmail, R.id.etCode, stub.server().sentCode("gys02@shoes.example"));
        oldEmail.findViewById(R.id.tvNext).performClick();
        TestSupport.waitFor(oldEmail::isFinishing);
        BindNewEmailActivity newEmail = opened(BindNewEmailActivity.class);
        type(newEmail, R.id.etMailbox, "kids@shoes.example");
        // The new email screen also takes the account password along with the new address.
        type(newEmail, R.id.etPWD, "123456");
        newEmail.findViewById(R.id.tvGetCode).performClick();
        TestSupport.waitFor(() -> stub.server().sentCode("kids@shoes.example") != null);
        type(newEmail, R.id.etCode, stub.server().sentCode("kids@shoes.example"));
        newEmail.findViewById(R.id.tvSure).performClick();
        TestSupport.waitFor(newEmail::isFinishing);
        assertEquals("kids@shoes.example", UserManager.getInstance().getUserInfo().getEmail());

        safe.findViewById(R.id.tvUnBind).performClick();
        opened(UnBindActivity.class).findViewById(R.id.tvService).performClick();
        // Confirming the service dialog starts a dial intent, which opens the dialer rather than
        // placing a call.
        tapInDialog("确定");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // as the start command: the picker's crop decodes the photo natively
    public void personalInfoChangesQQAndAvatarAndTheMyTabHeaderFollows() throws Exception {
        TestSupport.logIn("mj01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main);
        // The my tab's header view exists only once the tab has filled, so it is waited for;
        // header keeps that ImageView for the final Glide check.
        TestSupport.waitFor(() -> main.findViewById(R.id.ivHead) != null);
        ImageView header = main.findViewById(R.id.ivHead);
        header.performClick();
        PersonalInfoActivity info = opened(PersonalInfoActivity.class);
        assertEquals("小美鞋铺", text(info, R.id.tvUserName));
        assertEquals("900001", text(info, R.id.tvQQ));

        info.findViewById(R.id.llQQ).performClick();
        // The QQ screen is started for a result; the test builds it from that intent and later
        // hands its result back to info by hand, since separately built activities do not pass
        // results to each other.
        ShadowActivity.IntentForResult qqIntent = shadowOf(info).getNextStartedActivityForResult();
        ModifyQQActivity qq = Robolectric.buildActivity(ModifyQQActivity.class, qqIntent.intent).setup().get();
        type(qq, R.id.etInput, "12345678");
        qq.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(qq::isFinishing);
        // receiveResult delivers the QQ screen's result code and intent to info under the original
        // request intent.
        shadowOf(info).receiveResult(qqIntent.intent, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        assertEquals("12345678", text(info, R.id.tvQQ));

        info.findViewById(R.id.upload_view).performClick();
        tapInDialog("从相册选");
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // An 8 by 8 PNG at quality 100 is written to the cache directory so the crop step has a
        // real file to open.
        File photo = new File(info.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        // the grid's pick of that photo, then its crop step
        ImagePicker.getInstance().addSelectedImageItem(0, item, true);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        // The crop screen's done control is found by its text.
        TestSupport.find(crop.getWindow().getDecorView(), "完成").performClick();
        // The crop's result is fed back under the picker's request intent, as if the grid had
        // returned it.
        shadowOf(info).receiveResult(pick.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload and profile update are asynchronous; String.valueOf keeps a null photo URL
        // from throwing while waiting.
        TestSupport.waitFor(() -> String.valueOf(UserManager.getInstance().getUserInfo().getPhotoUrl()).contains("user_avatar/amm/"));
        // tag_setting_head_success made the my tab header load the new avatar
        TestSupport.waitFor(() -> String.valueOf(glideModel(header)).contains("user_avatar/amm/"));
    }

    @Test
    public void retailerSettingsClearCacheCallServiceAboutAndLogOut() throws Exception {
        TestSupport.logIn("mj01", "123456");
        // A 1000-byte file in the external cache makes the size row read 1000B before clearing and
        // 0B after.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1000]);
        }
        // A Rong connection is opened so the logout below can be checked to disconnect it.
        RongIM.connect("2001:chat", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen loads the text config (customer service number) at start
        TestSupport.waitFor(() -> TextConfig.getInstance(main).getTextInfo() != null);
        myTab(main);
        main.findViewById(R.id.tvSetting).performClick();
        SettingActivity2B settings = opened(SettingActivity2B.class);
        assertEquals("小美鞋铺", text(settings, R.id.tvName));
        assertEquals("1000B", right(settings, R.id.tv_clear));
        settings.findViewById(R.id.tv_clear).performClick();
        tapInDialog("确定");
        assertEquals("0B", right(settings, R.id.tv_clear));

        settings.findViewById(R.id.tv_chat_kehu).performClick();
        tapInDialog("确定");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The text config that was waited for supplies the number both on the row and in the tel:
        // URI.
        assertEquals("客户电话: 400-800-1234", right(settings, R.id.tv_chat_kehu));
        assertEquals("tel:400-800-1234", dial.getDataString());

        settings.findViewById(R.id.tv_about).performClick();
        opened(AboutUsActivity.class);

        settings.findViewById(R.id.tvExitLogin).performClick();
        // Logging out finishes settings at once, without a wait, and starts the login screen with
        // the last account filled in.
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        LoginActivity login = opened(LoginActivity.class);
        assertEquals("mj01", text(login, R.id.etAccount));
    }

    @Test
    public void supplierSettingsClearCacheCallServiceAndLogOut() throws Exception {
        TestSupport.logIn("gys01", "123456");
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes are shown as 2.00KB, which is 2048 divided by 1024 with two decimals,
            // while the retailer test's 1000 bytes stay in bytes.
            out.write(new byte[2048]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main);
        main.findViewById(R.id.tvSetting).performClick();
        CommonActivity1B settings = opened(CommonActivity1B.class);
        assertEquals("2.00KB", right(settings, R.id.tv_clear_cache));
        settings.findViewById(R.id.tv_clear_cache).performClick();
        tapInDialog("确定");
        assertEquals("0B", right(settings, R.id.tv_clear_cache));

        settings.findViewById(R.id.tv_online).performClick();
        tapInDialog("确定");
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        settings.findViewById(R.id.tv_exit).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        opened(LoginActivity.class);
    }

    @Test
    public void aTokenTheServerDropsIsRenewedAndTheRequestSentAgain() {
        TestSupport.logIn("mj01", "123456");
        // dropSessions makes the server stop accepting the current token, so the next request must
        // get through a renewed session.
        stub.server().dropSessions();
        // Built without an intent; the QQ screen needs only the typed number here.
        ModifyQQActivity qq = Robolectric.buildActivity(ModifyQQActivity.class).setup().get();
        type(qq, R.id.etInput, "7654321");
        qq.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(qq::isFinishing);
        // The save's result intent carries the typed number, which shows the request got through
        // after the token was dropped.
        assertEquals("7654321", shadowOf(qq).getResultIntent().getStringExtra(ModifyQQActivity.KEY_QQ_NUMBER));
        // the profile stays with the new session
        assertEquals("小美鞋铺", UserManager.getInstance().getUserInfo().getNickName());
    }
}
