/*
 * Abstract binding base for the filter-and-sort panel, holding a back button, an action button,
 * two text views and two LayoutFilterGroupItemBinding instances for the included group layouts.
 * The constructor forwards the component, root and local field count to ViewDataBinding and stores
 * the rest.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFilterAndSortOrderBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;
    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final LayoutFilterGroupItemBinding leftItem;
    public final LayoutFilterGroupItemBinding rightItem;

    /**
     * LayoutFilterAndSortOrderBindingImpl passes the views in this order, with the two include
     * bindings last.
     */
    public LayoutFilterAndSortOrderBinding(Object component, View view, int count, AppCompatImageButton backBtn, AppCompatButton actionBtn, AppCompatTextView titleText, AppCompatTextView subtitleText, LayoutFilterGroupItemBinding leftItem, LayoutFilterGroupItemBinding rightItem) {
        super(component, view, count);

        this.backButton = backBtn;
        this.actionButton = actionBtn;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }
}
