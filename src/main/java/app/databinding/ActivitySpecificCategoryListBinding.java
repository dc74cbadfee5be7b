/*
 * Holds the category list page's container, included header binding, list, toolbar and title text
 * as final fields. The subclass constructor sets each of them once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySpecificCategoryListBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    /**
     * This is a binding for an included layout, not a view. The subclass registers it so that
     * rebinds reach it.
     */
    public final TitleBinding header;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * Set from the constructor's title argument.
     */
    public final AppCompatTextView titleText;

    public ActivitySpecificCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBinding header, AppCompatImageView backButton, ConstraintLayout container, RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView title) {
        // Base class setup must run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = title;
    }
}
