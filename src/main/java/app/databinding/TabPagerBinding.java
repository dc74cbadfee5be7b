/*
 * Gives a tabbed pager screen typed access to its header views (icon, title, subtitle, caption),
 * its TabLayout and ViewPager, and a divider view, all stored as final fields by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
public final AppCompatImageView icon;
public final TabLayout tabs;
public final AppCompatTextView title;
public final AppCompatTextView subtitle;
public final AppCompatTextView caption;
public final ViewPager pager;
public final View divider;
public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView icon, TabLayout tabs, AppCompatTextView title
, AppCompatTextView subtitle, AppCompatTextView secTitle, ViewPager pager
, ConstraintLayout container, View line, View shadow) {
super(_bindingComponent, _root, _localFieldCount);
this.icon = icon;
this.tabs = tabs;
this.title = title;
this.subtitle = subtitle;
// The view passed as secTitle is exposed as caption.
this.caption = secTitle;
this.pager = pager;
// The view passed as line becomes divider; the container and shadow views are passed in but not
// kept.
this.divider = line;
}
}
