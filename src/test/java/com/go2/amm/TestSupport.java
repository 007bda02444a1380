package com.go2.amm;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.go2.amm.manager.UserManager;
import com.go2.amm.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for tests that run the app against the stand-in server (StubServerRule). */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Robolectric makes a new Application for each test but keeps static fields: drop the app's
     * singletons (they hold the old Application) and empty the buses and lists that hold old activities.
     */
    static void resetSingletons() throws Exception {
        for (String name : new String[]{"com.go2.amm.manager.UserManager", "com.go2.amm.manager.SettingsManager",
                "com.go2.amm.manager.RongCloudManager", "com.go2.amm.manager.AppDelegateManager",
                "com.go2.amm.tools.TextConfig", "org.greenrobot.eventbus.EventBus"}) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // ButterKnife's click debouncer turns clicks back on through a posted runnable, which is lost
        // when a test ends right after a click: every later @OnClick would be ignored
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        for (String name : new String[]{"org.simple.eventbus.EventBus", "com.go2.amm.manager.ActManager", "io.rong.imkit.RongIM"}) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    Object instance = f.get(null);
                    for (Field g : c.getDeclaredFields()) {
                        g.setAccessible(true);
                        Object value = Modifier.isStatic(g.getModifiers()) ? null : g.get(instance);
                        if (value instanceof Map) ((Map<?, ?>) value).clear();
                        if (value instanceof Collection) ((Collection<?>) value).clear();
                    }
                }
            }
        }
    }

    /** Turns the main looper, with short sleeps for the HTTP threads, until the condition holds (30 s at most, for loaded machines). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        try {
            while (!condition.call()) {
                assertTrue("condition not met in time", System.nanoTime() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The laid-out row of an adapter position (headers counted), scrolled into view. Looks again when
     * the last turn of the looper (a page loaded, say) has rebound the list.
     */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder;
        while (true) {
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            if ((holder = list.findViewHolderForAdapterPosition(position)) != null) return holder.itemView;
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The rows of a list's adapter (loaded data, headers left out). */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The first view under v showing this text. */
    static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in through the login screen, as a user would, and waits until the session is saved. */
    public static void logIn(String account, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.get().findViewById(R.id.etPwd)).setText(password);
        login.get().findViewById(R.id.tvLogin).performClick();
        // an earlier user stays logged in until this login lands
        waitFor(() -> UserManager.getInstance().isLogin() && account.equals(UserManager.getInstance().getUserInfo().getAccount()));
    }
}
