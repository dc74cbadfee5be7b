/*
 * Abstract base binding for a filter group item that stores an image view, a RecyclerView and a
 * text label in public final fields. Its constructor also takes two Guideline views ahead of them
 * and forwards the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the layout that LayoutFilterAndSortOrderBindingImpl includes twice. It exposes an image, a list and
 * a label.
 */
public abstract class LayoutFilterGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelView;

    /**
     * LayoutFilterGroupItemBindingImpl fills these parameters from slots 1 to 5, passing the
     * RecyclerView before the label.
     */
    protected LayoutFilterGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline guideline1, androidx.constraintlayout.widget.Guideline guideline2, androidx.appcompat.widget.AppCompatImageView image, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = image;
        this.recyclerView = recyclerView;
        this.labelView = labelView;
    }
}
