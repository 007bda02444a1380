/*
 * A single test boots the app the way a launcher would: it reads the launch intent from the
 * package manager, builds that activity and takes a showing dialog, if any, as the top view. A
 * loop idles the main looper, lays out both views by hand and collects their visible texts until
 * the texts repeat. It then prints the texts and draws the screen, dimmed under the dialog when
 * one shows, into a bitmap written as PNG.
 */
package com.go2.amm;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.go2.amm.manager.SettingsManager;
import com.go2.amm.tools.KeyPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part of starting the app. It runs the stand-in
 * server, launches the manifest's launcher activity, lets the screen settle, prints the texts it
 * shows and saves it as target/start.png. -Dstart.first=true starts as on the first run after
 * installing; otherwise as a later run (the first run's guide has saved its key).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * JUnit applies this rule around the test, so the app's requests are answered while it starts.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean treats an unset property as false, so by default the first-use flag
        // is cleared before launch.
        if (!Boolean.getBoolean("start.first")) {
            SettingsManager.getInstance(app).setValue(KeyPreference.SP_IS_FIRST_USE_APP, false);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // A dialog shown during setup is drawn on top only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Settles when what the screen shows has stopped changing for a second (HTTP answers in).
        List<String> texts = new ArrayList<>();
        // Stops after 10 unchanged passes in a row (about one second at 100 ms each) or after 150
        // passes (about 15 seconds).
        for (int same = 0, i = 0; same < 10 && i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            // Re-laid out on each pass so views filled in by late answers get a size; collectTexts
            // skips views with zero size.
            layOut(screen, metrics.widthPixels, metrics.heightPixels);
            // The dialog gets nine tenths of the width: at w360dp-xhdpi the screen is 720 px wide,
            // so the dialog is 648 px.
            if (top != screen) layOut(top, metrics.widthPixels * 9 / 10, metrics.heightPixels);
            List<String> now = new ArrayList<>();
            collectTexts(top, now);
            // Any change resets the count of unchanged passes to zero.
            same = now.equals(texts) ? same + 1 : 0;
            texts = now;
        }
        System.out.println("== " + activity.getClass().getName() + (top != screen ? " + " + dialog.getClass().getName() : ""));
        for (String text : texts) System.out.println(text);

        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (top != screen) {
            // Dims the screen with black at alpha 0x80 (128 of 255) under the dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centers the dialog: with 720 px and 648 px widths the shift is (720 - 648) / 2 = 36
            // px.
            canvas.translate((metrics.widthPixels - top.getWidth()) / 2f, (metrics.heightPixels - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png");
    }

    private static void layOut(View view, int width, int height) {
        // A view whose layout height is wrap_content gets AT_MOST so it takes its own height;
        // others fill the full height exactly.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, view.getLayoutParams() != null
                        && view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden or zero-size view is skipped together with all its children.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text prints on one line, in depth-first order.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
