/*
 * Abstract binding that holds a single rolling banner pager from the rollviewpager library, which
 * the concrete subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jude.rollviewpager.RollPagerView;

public abstract class BannerBinding extends ViewDataBinding {

    public final RollPagerView bannerPager;

    public BannerBinding(Object component, View view, int count, RollPagerView bannerPager) {
        super(component, view, count);

        this.bannerPager = bannerPager;
    }
}
