/*
 * Abstract base binding for a dialog layout that keeps six of the eight views it is given as
 * public final fields, each assigned once in the constructor after ViewDataBinding is set up. The
 * concrete subclass supplies these views from its slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutJiuSelectQuantityOfItemDialogBinding extends ViewDataBinding {

    public final ImageView bgView;
    public final AppCompatTextView actionPrimaryView;
    public final AppCompatTextView actionSecondaryView;
    /**
     * Filled from slot 8 while backButton takes slot 1, so the two buttons are told apart only by
     * argument order.
     */
    public final AppCompatButton nextButton;
    public final RecyclerView listView;
    public final AppCompatImageButton backButton;

    /**
     * messageView and dividerView are received but not stored. Several parameters share a type, so
     * callers must keep this order or views end up swapped without a compile error.
     */
    public LayoutJiuSelectQuantityOfItemDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton backButton, AppCompatButton nextButton, ImageView bgView, RecyclerView listView, AppCompatTextView messageView, AppCompatTextView actionPrimaryView, AppCompatTextView actionSecondaryView, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.bgView = bgView;
        this.listView = listView;
        // Slot 3 lands here and slot 2 in actionSecondaryView, in that order.
        this.actionPrimaryView = actionPrimaryView;
        this.actionSecondaryView = actionSecondaryView;
    }
}
