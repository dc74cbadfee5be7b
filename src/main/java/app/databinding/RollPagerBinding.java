/*
 * Abstract binding that holds back and close buttons, a banner pager, a root layout and a divider,
 * plus a mutable isLoading flag. The concrete subclass supplies the views after mapping them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jude.rollviewpager.RollPagerView;

public abstract class RollPagerBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;
    public final AppCompatImageView closeButton;
    public final RollPagerView bannerPager;
    public final ConstraintLayout rootLayout;
    public final View divider;
    /**
     * A plain field, so assigning it notifies nothing and requests no rebind from this class.
     */
    public boolean isLoading;

    public RollPagerBinding(Object component, View view, int count, AppCompatImageView backButton, AppCompatImageView closeButton, RollPagerView bannerPager, View sidebarLayout, ConstraintLayout rootLayout, View divider) {
        super(component, view, count);

        this.backButton = backButton;
        this.closeButton = closeButton;
        this.bannerPager = bannerPager;
        this.rootLayout = rootLayout;
        this.divider = divider;
    }
}
