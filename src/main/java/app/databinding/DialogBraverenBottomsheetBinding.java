/*
 * Holds final references to a RecyclerView and three controls, passed in by a subclass constructor
 * after ViewDataBinding reserves the requested number of observed-field slots.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the group-buy bottom sheet: item list with confirm, cancel and close buttons.
 */
public abstract class DialogBraverenBottomsheetBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public final AppCompatButton confirmButton;
    /**
     * Typed as AppCompatTextView rather than a button class, so it cannot be cast to Button; click
     * listeners attach through the View methods as on any view.
     */
    public final AppCompatTextView cancelButton;
    public final AppCompatImageButton closeButton;

    protected DialogBraverenBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView itemList
            , AppCompatButton confirmButton
            , AppCompatTextView cancelButton
            , AppCompatImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
    }
}
