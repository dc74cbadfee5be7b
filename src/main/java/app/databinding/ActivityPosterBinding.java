/*
 * Holds the poster page's page indicator, view pager and included toolbar binding as final fields.
 * The subclass constructor sets each of them once from the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityPosterBinding extends ViewDataBinding {

    public final CircleIndicator indicator;
    public final ViewPager viewPager;
    /**
     * This is a binding for the included toolbar, not a view. The subclass registers it so that
     * its rebinds run with this one.
     */
    public final LayoutStoolbarBinding includedLayout;

    public ActivityPosterBinding(Object bindingComponent, View root, int localFieldCount
        , CircleIndicator indicator
        , ViewPager viewPager
        , LayoutStoolbarBinding includedLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.includedLayout = includedLayout;
    }

}
