/*
 * Holds one tab's data for the flyco tab layout: a title, a selected and an unselected icon value,
 * and an optional key and value the app can read back. Each shorter constructor delegates to the
 * five-argument one, filling missing strings with null and missing icons with 0.
 */
package com.go2.amm.entity.comm;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String key;
    public String title;
    private String value;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        this(title, null, null, 0, 0);
    }

    public TabEntity(String title, String value) {
        this(title, null, value, 0, 0);
    }

    public TabEntity(String title, String key, String value) {
        this(title, key, value, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this(title, null, null, selectedIcon, unSelectedIcon);
    }

    public TabEntity(String title, String value, int selectedIcon, int unSelectedIcon) {
        this(title, null, value, selectedIcon, unSelectedIcon);
    }

    public TabEntity(String title, String key, String value, int selectedIcon, int unSelectedIcon) {
        this.key = key;
        this.title = title;
        this.value = value;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * These overrides return the public fields directly, so reassigning title or an icon field
     * changes what the tab layout reads on its next call.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
