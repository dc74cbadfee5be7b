/*
 * Exposes the area selector view and the frame container of a layout that also holds a bottom
 * navigation bar and a line view, and stores only the first two as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.syvaro.ahbottomnavigation.AHBottomNavigation;
import com.syvaro.stayfun.option.layout.view.AreaSelectorView;

public abstract class AreaSelectorBinding extends ViewDataBinding {
public final AreaSelectorView selector;
public final FrameLayout container;
public AreaSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
, AreaSelectorView tablayout, AHBottomNavigation bottomNav, FrameLayout bottomLayout
, View line) {
super(_bindingComponent, _root, _localFieldCount);
// The tablayout argument becomes selector, and bottomLayout becomes container.
this.selector = tablayout;
this.container = bottomLayout;
}
}
