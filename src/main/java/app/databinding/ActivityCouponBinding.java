/*
 * Abstract binding that holds typed references to the views of a screen with a toolbar, a title
 * text, a swipe-to-refresh container around a list, and a nested TitleBinding. Its constructor
 * receives each view already resolved and stores it in a public final field that callers and
 * subclasses read directly.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityCouponBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final TitleBinding sortCategory;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    public ActivityCouponBinding(Object bindingComponent, View root, int localFieldCount, TitleBinding sortCategory, AppCompatImageView titleBackground, ConstraintLayout container, RecyclerView list, SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView titleText) {
        // The component, root and local field count go to ViewDataBinding; the view arguments only
        // fill this class's fields.
        super(bindingComponent, root, localFieldCount);
        this.sortCategory = sortCategory;
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
