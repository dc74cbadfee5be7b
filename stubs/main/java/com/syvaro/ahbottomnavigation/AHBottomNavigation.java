/*
 * Stand-in for the app maker's fork of the AHBottomNavigation library (not served): a bottom bar of
 * tabs (icon + title) with a current item, a selection listener, per-tab badges (a text badge, or a
 * dot) and a title state. Only the members the app calls. The badges are the project's
 * notification.AHNotification; their colour and icon defaults come from notification.NotificationDefaults.
 */
package com.syvaro.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.syvaro.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

import com.syvaro.ahbottomnavigation.notification.NotificationDefaults;

public class AHBottomNavigation extends FrameLayout {

    /** When the tab titles are shown. */
    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    /** Called when a tab is tapped (or selected with useCallback); false refuses the selection. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final LinearLayout linearLayout;
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int itemActiveColor = Color.BLACK;
    private int itemInactiveColor = Color.GRAY;
    private int notificationBackgroundColor = Color.RED;
    private boolean behaviorTranslationEnabled = false;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
    }

    public void addItems(List<? extends AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        while (notifications.size() < items.size()) notifications.add(new AHNotification());
        createItems();
    }

    public AHBottomNavigationItem getItem(int position) {
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the tab at position (-1 selects none). With useCallback the listener is asked first,
     * and a false answer leaves the selection as it was.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position >= items.size()) return;
        if (useCallback && tabSelectedListener != null) {
            if (!tabSelectedListener.onTabSelected(position, position == currentItem)) return;
        }
        currentItem = position < 0 ? -1 : position;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setAccentColor(int color) {
        this.itemActiveColor = color;
        updateItems();
    }

    /** Hides the bar on scroll when it sits in a CoordinatorLayout. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
        this.behaviorTranslationEnabled = enabled;
        applyBehavior();
    }

    /** Brings a bar hidden by scrolling back into view. */
    public void restoreBottomNavigation() {
        animate().translationY(0).setDuration(300).start();
    }

    /** A text badge (e.g. a count, or "N") on the tab at position. */
    public void setNotification(String title, int position) {
        if (position < 0 || position >= items.size()) return;
        notifications.set(position, AHNotification.withLabel(title));
        updateNotifications();
    }

    /** A dot badge without text on the tab at position, shown or hidden. */
    public void setNotificationVisible(int position, boolean visible) {
        if (position < 0 || position >= items.size()) return;
        notifications.set(position, AHNotification.withVisible(visible));
        updateNotifications();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyBehavior();
    }

    /**
     * The AHBottomNavigation library hides the bar on scroll with its own
     * AHBottomNavigationBehavior, while this stub sets Material's HideBottomViewOnScrollBehavior,
     * or clears the behaviour when translation is off.
     */
    private void applyBehavior() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(
                    behaviorTranslationEnabled ? new HideBottomViewOnScrollBehavior<AHBottomNavigation>() : null);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void createItems() {
        linearLayout.removeAllViews();
        views.clear();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setTag("icon");
            column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(context);
            title.setTag("title");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(context);
            badge.setTag("badge");
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setVisibility(View.GONE);
            LayoutParams badgeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(14);
            badgeParams.topMargin = dp(4);
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(v -> setCurrentItem(index, true));
            linearLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            views.add(tab);
        }
        updateItems();
    }

    /**
     * The AHBottomNavigation library animates a change of tab, including the title, icon and
     * colours, while this stub applies the new tint, colour and title visibility at once with no
     * animation.
     */
    private void updateItems() {
        Context context = getContext();
        for (int i = 0; i < views.size(); i++) {
            View tab = views.get(i);
            boolean selected = i == currentItem;
            int color = selected ? itemActiveColor : itemInactiveColor;
            AHBottomNavigationItem item = items.get(i);
            tab.setSelected(selected);
            ImageView icon = tab.findViewWithTag("icon");
            Drawable drawable = item.getDrawable(context);
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable.mutate());
                DrawableCompat.setTint(drawable, color);
            }
            icon.setImageDrawable(drawable);
            TextView title = tab.findViewWithTag("title");
            title.setText(item.getTitle(context));
            title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
        updateNotifications();
    }

    private void updateNotifications() {
        for (int i = 0; i < views.size() && i < notifications.size(); i++) {
            AHNotification notification = notifications.get(i);
            TextView badge = views.get(i).findViewWithTag("badge");
            int icon = NotificationDefaults.getIconOrDefault(notification, 0);
            if (icon != 0) {
                badge.setBackgroundResource(icon);
            } else {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setCornerRadius(dp(8));
                background.setColor(NotificationDefaults.getColorOrDefault(notification, notificationBackgroundColor));
                badge.setBackground(background);
            }
            if (!notification.isLabelEmpty()) {
                badge.setText(notification.getLabel());
                badge.setMinWidth(dp(16));
                badge.setMinHeight(dp(16));
                badge.setPadding(dp(4), 0, dp(4), 0);
                badge.setVisibility(View.VISIBLE);
            } else if (notification.isVisible()) {
                badge.setText("");
                badge.setMinWidth(dp(8));
                badge.setMinHeight(dp(8));
                badge.setPadding(0, 0, 0, 0);
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }
}
