/*
 * Abstract holder for the credit card management views. It keeps an empty-state ConstraintLayout,
 * the card list and the toolbar, taken from three of the five view arguments.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityManageCreditCardBinding extends ViewDataBinding {
    /**
     * The parameter order is the contract with the subclass casts.
     */
    public ActivityManageCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image, androidx.constraintlayout.widget.ConstraintLayout root
        , androidx.recyclerview.widget.RecyclerView list, androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
            // emptyView comes from the root argument, and _root goes only to the superclass.
            this.emptyView = root;
            // list and toolbar come from the parameters of the same names.
            this.list = list;
            this.toolbar = toolbar;
    }

    /**
     * Declared after the constructor but still final, so each is assigned only in the constructor.
     */
    public final ConstraintLayout emptyView;
    public final RecyclerView list;
    public final Toolbar toolbar;
}
