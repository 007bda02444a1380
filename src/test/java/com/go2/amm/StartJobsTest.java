/*
 * Robolectric tests of how the app starts and of the main screen's tabs, run against the server
 * rule. On a first run, the consent dialog leads to the guide pager, which leads back to the main
 * screen. A later start shows four tabs with server-loaded home content, the my tab sends to login
 * and then picks the page for the user's type, and a home category opens the find tab on it. Tests
 * other than the first set the first-use flag to false before building MainActivity. Robolectric
 * only records started activities, so each test reads them with nextStarted and builds the target
 * activity itself from that intent.
 */
package com.go2.amm;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.go2.amm.manager.SettingsManager;
import com.go2.amm.mvp.mvp.ui.fragment.HomeFragment;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.AgreementActivity;
import com.go2.amm.ui.activity.GuideActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.UserProtocolActivity;
import com.go2.amm.ui.dialog.AgreementDialog;
import com.go2.amm.ui.fragment.b1.MyFragment1B;
import com.go2.amm.ui.fragment.b2.MyFragment2B;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start of the program (consent, guide, main screen) and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * JUnit applies this rule around each test, so home content, the text configuration and
     * log-ins get answers.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsConsentThenGuideThenMain() {
        // The first-use flag is left unset here, so setup shows the consent dialog.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tvContent);
        // The content text carries clickable spans: the first opens UserProtocolActivity, the
        // second AgreementActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals(UserProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(AgreementActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Confirming the consent starts the guide, which is built from the recorded intent.
        dialog.findViewById(R.id.tvConfirm).performClick();
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, nextStarted()).setup();
        ViewGroup dots = guide.get().findViewById(R.id.llDots);
        ViewPager pager = guide.get().findViewById(R.id.mViewPager);
        // One dot per guide page; the enabled dot marks the current page.
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        pager.setCurrentItem(3);
        assertTrue(dots.getChildAt(3).isEnabled() && !dots.getChildAt(0).isEnabled());
        TestSupport.waitFor(() -> true);
        View confirm = null;
        // The pager's children need not be in page order, so the visible confirm button is
        // searched for among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tvConfirm);
            if (button.getVisibility() == View.VISIBLE) confirm = button;
        }
        confirm.performClick();
        // The guide's confirm stores the first-use flag as false, so later starts skip consent and
        // guide.
        assertFalse(SettingsManager.getInstance(app).getBoolean("sp_is_first_use_app", true));
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        main.newIntent(toMain);   // singleTask: the running main screen gets it
        // On that intent the main screen closes the consent dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterStartGoesStraightToTheFourTabs() {
        SettingsManager.getInstance(app).setValue("sp_is_first_use_app", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the flag false, no consent dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        ViewGroup tabs = tabs(main);
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"首页", "找货", "商圈", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        // Fragments are found by their class name used as tag.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        // the home tab's first screen and the text configuration, both from the server
        RecyclerView list = home.getView().findViewById(R.id.mRecyclerView);
        // Waits for both the home list's first rows and the text configuration from the server.
        TestSupport.waitFor(() -> list.getChildCount() > 3 && TextConfig.getInstance(app).getTextInfo() != null);
        assertEquals("400-800-1234", TextConfig.getInstance(app).getTextInfo().getCustomerService_phone());
    }

    @Test
    public void myTabAsksToLogInAndMatchesTheUserType() {
        SettingsManager.getInstance(app).setValue("sp_is_first_use_app", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the find tab first gives a tab to return to when login is cancelled.
        tabs(main).getChildAt(1).performClick();
        tabs(main).getChildAt(3).performClick();
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The retailer's my page is shown behind the login screen.
        TestSupport.waitFor(() -> shown(main, MyFragment2B.class));

        // cancelling the login goes back to the tab before
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get().onBackPressed();
        TestSupport.waitFor(() -> true);
        assertTrue(tabs(main).getChildAt(1).isSelected());
        assertFalse(shown(main, MyFragment2B.class));

        // a supplier logging in from the my tab gets the supplier's page
        tabs(main).getChildAt(3).performClick();
        // Drops the login intent from the queue; the log-in itself goes through TestSupport.logIn.
        nextStarted();
        TestSupport.logIn("gys01", "123456");
        // A supplier account gets the supplier's my page, filled with its store name from the
        // server.
        TestSupport.waitFor(() -> shown(main, MyFragment1B.class)
                && "温岭鞋业".equals(((TextView) main.findViewById(R.id.tvStoreName)).getText().toString()));
        assertTrue(tabs(main).getChildAt(3).isSelected());
        assertFalse(shown(main, MyFragment2B.class));
    }

    @Test
    public void homeCategoryOpensTheFindTabOnThatCategory() {
        SettingsManager.getInstance(app).setValue("sp_is_first_use_app", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> list.getChildCount() > 3);
        // the category strip shows once the list is scrolled past its place (scrolled again while the sections load)
        TestSupport.waitFor(() -> {
            list.scrollBy(0, list.getHeight());
            return !withText(list, "高帮鞋").isEmpty();
        });
        // Clicking the category switches the main screen to the find tab.
        withText(list, "高帮鞋").get(0).performClick();
        TestSupport.waitFor(() -> true);
        assertTrue(tabs(main).getChildAt(1).isSelected());
        ScrollIndicatorView categories = main.findViewById(R.id.mScrollIndicatorView);
        // The find tab's category indicator is moved to index 2 and shown.
        assertEquals(2, categories.getCurrentItem());
        assertTrue(categories.isShown());
    }

    /**
     * Collects the views under root whose text contains the given string; Android's text match
     * here ignores case.
     */
    private static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private Intent nextStarted() {
        // Takes the oldest recorded start off the queue; it returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static ViewGroup tabs(MainActivity main) {
        // The tab layout's first child is the container holding one view per tab, in title order.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0);
    }

    /** Whether a fragment of that class is on the main screen and not hidden. */
    private static boolean shown(MainActivity main, Class<?> type) {
        // A fragment that is added but hidden does not count.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return true;
        }
        return false;
    }
}
