/*
 * Stand-in for the item of the app maker's AHBottomNavigation fork (not served): what the bar reads
 * from an item. The project's ui.item.DisplayStyle is that item and implements this.
 */
package com.syvaro.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface AHBottomNavigationItem {
    String getTitle(Context context);

    Drawable getDrawable(Context context);

    int getColor(Context context);
}
