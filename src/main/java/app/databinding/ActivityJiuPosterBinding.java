/*
 * Abstract holder for a poster screen with an included toolbar binding, a title text view and a
 * ViewPager, each set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityJiuPosterBinding extends ViewDataBinding {

    @NonNull
    public final LayoutStoolbarBinding tabBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The second parameter, useTabBar, is stored as titleView, and the included binding is stored
     * as tabBar.
     */
    protected ActivityJiuPosterBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutStoolbarBinding tabBar, androidx.appcompat.widget.AppCompatTextView useTabBar, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBar = tabBar;
        this.titleView = useTabBar;
        this.viewPager = viewPager;
    }
}
