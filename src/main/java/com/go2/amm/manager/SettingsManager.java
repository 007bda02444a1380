/*
 * Singleton wrapper around one SharedPreferences file named user_info, opened with the same mode
 * on every read and write. setValue picks the typed put that matches the runtime type of the value
 * and commits synchronously. Each typed getter returns the stored value, or the given default when
 * the key is absent. RongCloudManager keeps its token here, and UserManager keeps the stored user
 * id and the login flag here.
 */
package com.go2.amm.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

public class SettingsManager {
    private Context mContext;
    private static volatile SettingsManager sSettingsManager;
    private static String SETTING_NAME = "user_info";
    private int mode;

    private SettingsManager(Context context) {
        this.mContext = context.getApplicationContext();
        // From API 11 on, the file is opened with MODE_MULTI_PROCESS so other processes see the
        // writes; older versions fall back to MODE_PRIVATE.
        mode = Build.VERSION.SDK_INT >= 11 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }

    public static SettingsManager getInstance(Context context) {
        if (sSettingsManager == null) {
            synchronized (SettingsManager.class) {
                if (sSettingsManager == null) {
                    sSettingsManager = new SettingsManager(context.getApplicationContext());
                }
            }
        }
        return sSettingsManager;
    }

    public void setValue(String name, Object value) {
        // An empty key or a null value is ignored rather than stored, so setValue cannot delete a
        // key; use remove for that.
        if (TextUtils.isEmpty(name) || value == null) {
            return;
        }
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SETTING_NAME, mode);
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // Only String, Integer, Boolean, Long and Float are written; any other type, such as a
        // Double, is dropped without error. commit blocks until the write finishes.
        if (value instanceof String) {
            editor.putString(name, (String) value).commit();
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value).commit();
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value).commit();
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value).commit();
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value).commit();
        }
    }

    public String getString(String name, String defValue) {
        SharedPreferences pf = mContext.getSharedPreferences(SETTING_NAME, mode);
        return pf.getString(name, defValue);
    }

    /**
     * defValue must not be null, because it is unboxed for getFloat.
     */
    public float getFloat(String name, Float defValue) {
        SharedPreferences pf = mContext.getSharedPreferences(SETTING_NAME, mode);
        return pf.getFloat(name, defValue);
    }

    public long getLong(String name, long defValue) {
        SharedPreferences pf = mContext.getSharedPreferences(SETTING_NAME, mode);
        return pf.getLong(name, defValue);
    }

    public int getInt(String name, int defValue) {
        SharedPreferences pf = mContext.getSharedPreferences(SETTING_NAME, mode);
        return pf.getInt(name, defValue);
    }

    public boolean getBoolean(String name, boolean defValue) {
        SharedPreferences pf = mContext.getSharedPreferences(SETTING_NAME, mode);
        return pf.getBoolean(name, defValue);
    }

    public void remove(String name) {
        SharedPreferences sp = mContext.getSharedPreferences(SETTING_NAME, mode);
        sp.edit().remove(name).commit();
    }

    /**
     * Removes every key in user_info, including sp_is_login, sp_user_id and sp_rong_cloud_token.
     */
    public void clear() {
        SharedPreferences sp = mContext.getSharedPreferences(SETTING_NAME, mode);
        sp.edit().clear().commit();
    }
}
