/*
 * Checks that a string looks like an email address: non-empty, a local part, "@", domain labels
 * and a final part of two or more letters.
 */
package com.go2.tool;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class AppValidationMgr {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
