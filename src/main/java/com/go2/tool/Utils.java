/*
 * Static helpers with no shared state: URL joining, network status, SHA-1 hex, copying a file into
 * the public Pictures folder, dp and sp to pixel conversion, screen metrics, hiding the keyboard,
 * decimal rounding and lenient integer parsing.
 */
package com.go2.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Screen, keyboard, network, number, URL and file helpers.
 */
public class Utils {

    /**
     * Joins a base URL and a path with exactly one "/" between them, whichever side has it.
     */
    public static String getAbsoluteUrl(String baseUrl, String relativeUrl) {
        // An empty or null path returns the base unchanged; the base itself must be non-null.
        if (relativeUrl == null || relativeUrl.isEmpty()) {
            return baseUrl;
        }
        // Only one trailing slash is removed. For example, ("api/", "/v1") gives "api/v1", and
        // ("api", "v1") gives "api/v1" too.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return relativeUrl.startsWith("/") ? baseUrl + relativeUrl : baseUrl + "/" + relativeUrl;
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns false when there is no active network, or when the connectivity service is
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * SHA-1 of the UTF-8 bytes as lower-case hex.
     */
    public static String encryptSHA1(String text) {
        try {
            // A null text throws NullPointerException. SHA-1 and UTF-8 are required to exist, so
            // their checked exceptions are rethrown as unchecked.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF keeps negative bytes as two digits; for example, byte -1 gives
                // "ff".
                sb.append(String.format(Locale.US, "%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies an image file into the public Pictures folder and adds it to the gallery.
     */
    public static void saveImageAlbum(Activity activity, File source) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the folder is missing, opening the output stream
        // throws FileNotFoundException.
        dir.mkdirs();
        // The name is the current time in milliseconds with ".jpg", whatever the source format is.
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // The media scan broadcast makes the new file appear in gallery apps.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 1.5dp at density 3 is 4.5, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rounds half up to the given number of decimals, e.g. (2, 12.5) gives "12.50".
     */
    public static String saveDecimals(int digits, double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 with 2
        // digits gives "2.68". toPlainString avoids exponent notation.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The whole part of a number in text, 0 when it is not a number.
     */
    public static int tryParse(String value) {
        return tryParse(value, 0);
    }

    public static int tryParse(String value, int defValue) {
        try {
            // Parses as a double and truncates toward zero: " 12.9 " gives 12, "-3.7" gives -3 and
            // "1e3" gives 1000. Null or non-numeric text returns defValue, but the text "NaN"
            // parses and casts to 0.
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
