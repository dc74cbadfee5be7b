/*
 * Contract for launcher-specific badge writers: they apply a count and list the launcher packages
 * they handle.
 */
package com.syvaro.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeProvider {
    void applyBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
    List<String> getPackageNames();
}
