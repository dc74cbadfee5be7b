/*
 * An abstract base binding that keeps left and right AppCompatImageViews, a RollPagerView pager
 * and a divider View as final fields assigned in its constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RollBannerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageRight;
    @NonNull
    public final com.jude.rollviewpager.RollPagerView bannerPager;
    /**
     * This field is typed only as View, so callers get just the base View API.
     */
    @NonNull
    public final View divider;
    // variables
    public boolean hasPendingChanges;

    public RollBannerBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatImageView imageLeft
        , @NonNull androidx.appcompat.widget.AppCompatImageView imageRight
        , @NonNull com.jude.rollviewpager.RollPagerView bannerPager
        , @NonNull View view
        , @NonNull ConstraintLayout layout
        , @NonNull View divider
        ) {
        // Java requires the superclass call first. Subclasses then reach these views only through
        // the fields assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.bannerPager = bannerPager;
        this.divider = divider;
    }

}
