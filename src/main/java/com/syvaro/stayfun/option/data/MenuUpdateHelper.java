/*
 * Static helpers for bottom tab notifications and tab layout counts. Showing or hiding a marker
 * sends the tab title with a marker string through BroadcastSender, and two getters expose the tab
 * limits.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;

import app.util.BroadcastSender;

/**
 * 功能更新時間.
 */

public class MenuUpdateHelper {
    private static final String EVENT_USER_LAST_CLICK_TIME = "userLastClickTime";
    private static final String EVENT_LAST_UPDATE_TIME = "lastUpdateTime";
    private static final String SYMBOL_EMPTY = " ";
    private static final String SYMBOL_N = "N";
    private static final int BOTTOM_TAB_LIMIT_NUMBER = 5;
    private static final int BOTTOM_TAB_FRONT_ITEM_COUNT = 4;

    /**
     * Sends a single space as the marker for the given tab title, while showTabNotification sends
     * "N".
     */
    public static void hideTabNotification(Context context, String tabTitle) {
        BroadcastSender.sendNotification(context, tabTitle, SYMBOL_EMPTY);
    }

    public static void showTabNotification(Context context, String tabTitle) {
        BroadcastSender.sendNotification(context, tabTitle, SYMBOL_N);
    }

    /**
     * Returns 5; getBottomTabFrontItemCount returns 4.
     */
    public static int getBottomTabLimitNumber() {
        return BOTTOM_TAB_LIMIT_NUMBER;
    }

    public static int getBottomTabFrontItemCount() {
        return BOTTOM_TAB_FRONT_ITEM_COUNT;
    }

    /**
     * Holds one constant, DEFAULT, whose module id and keys are empty strings and whose module
     * name id is -1.
     */
    public enum MenuUpdate {
        DEFAULT("", -1, "", "");
        private String mModuleId;
        private int mModuleNameId;
        private String mLastUpdateTimeKey;
        private String mUserLastClickTimeKey;

        MenuUpdate(String moduleId, int moduleNameId, String lastUpdateTimeKey, String userLastClickTimeKey) {
            mModuleId = moduleId;
            mModuleNameId = moduleNameId;
            mLastUpdateTimeKey = lastUpdateTimeKey;
            mUserLastClickTimeKey = userLastClickTimeKey;
        }
    }
}
