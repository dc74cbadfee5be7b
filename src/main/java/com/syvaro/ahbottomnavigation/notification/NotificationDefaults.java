package com.syvaro.ahbottomnavigation.notification;

/**
 * Both helpers treat only 0 as unset; any other value, negatives included, is returned instead of
 * the default.
 */
public final class NotificationDefaults {

    /**
     * Returns the notification's value, or the given default when it is 0.
     */
    public static int getColorOrDefault(AHNotification notification, int defaultColorResId) {
        int color = notification.getBackgroundColor();
        return color != 0 ? color : defaultColorResId;
    }

    /**
     * Returns the notification's value, or the given default when it is 0.
     */
    public static int getIconOrDefault(AHNotification notification, int defaultDrawableResId) {
        int icon = notification.getIcon();
        return icon != 0 ? icon : defaultDrawableResId;
    }
}
