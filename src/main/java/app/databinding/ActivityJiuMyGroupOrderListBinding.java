/*
 * Abstract binding for a group-order list screen that exposes the list, title text, nested toolbar
 * binding and root layout as final fields. A concrete subclass maps the inflated views and passes
 * them in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityJiuMyGroupOrderListBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final AppCompatTextView titleText;
    /**
     * A nested binding for an included layout, not a view, so its views are reached through its
     * own fields.
     */
    public final LayoutStoolbarBinding toolbarBinding;
    public final ConstraintLayout rootLayout;

    public ActivityJiuMyGroupOrderListBinding(Object component, View view, int count, RecyclerView list, AppCompatTextView titleText, LayoutStoolbarBinding toolbarBinding, ConstraintLayout rootLayout) {
        super(component, view, count);

        this.list = list;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
        this.rootLayout = rootLayout;
    }
}
