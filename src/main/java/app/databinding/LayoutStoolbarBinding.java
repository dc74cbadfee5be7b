/*
 * Stores final references to the toolbar layout's eight views for a concrete subclass, which
 * supplies the binding logic. The constructor sets up the ViewDataBinding superclass first and
 * then assigns each view once. An including binding reaches the views through these public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the included toolbar layout. ActivityCreateConstantGroupBindingImpl and other bindings hold it as a
 * child binding.
 */
public abstract class LayoutStoolbarBinding extends ViewDataBinding {
    public LayoutStoolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton menu, Button actionButton, View divider
        , androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.AppCompatTextView option, androidx.appcompat.widget.AppCompatTextView action
        , androidx.constraintlayout.widget.ConstraintLayout container) {
        // The local field count goes to the superclass, which sizes its tracking of observable
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
            this.menu = menu;
            this.actionButton = actionButton;
            this.divider = divider;
            this.toolbar = toolbar;
            this.title = title;
            this.option = option;
            this.action = action;
            this.container = container;
    }

    /**
     * Each field is final and is assigned from the constructor argument in the same position;
     * title, option and action share one type, so passing them in the wrong order still compiles.
     */
    public final androidx.appcompat.widget.AppCompatImageButton menu;
    public final Button actionButton;
    public final View divider;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.appcompat.widget.AppCompatTextView option;
    public final androidx.appcompat.widget.AppCompatTextView action;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
}
