/*
 * Abstract binding base for a layout with a button, an icon, a RecyclerView, a title and a
 * container. The constructor stores those views for subclasses. It also declares a showLoading
 * variable that subclasses must implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseActionBinding extends ViewDataBinding {
    public BaseActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton button, androidx.appcompat.widget.AppCompatImageView icon
        , androidx.recyclerview.widget.RecyclerView recycler, androidx.appcompat.widget.AppCompatTextView title
        , androidx.constraintlayout.widget.ConstraintLayout container) {
        // The superclass must be set up before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
            this.button = button;
            this.icon = icon;
            this.recycler = recycler;
            this.title = title;
            this.container = container;
    }
    /**
     * setShowLoading is abstract, so each subclass decides how a new value reaches the views and
     * whether it triggers a rebind.
     */
    public boolean mShowLoading;
    public abstract void setShowLoading(boolean value);

    public final androidx.appcompat.widget.AppCompatButton button;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
}
