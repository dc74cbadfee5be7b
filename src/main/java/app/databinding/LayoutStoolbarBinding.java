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
        , androidx.appcompat.widget.AppCompatImageButton menu, Button action, View divider
        , androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.AppCompatTextView option, androidx.appcompat.widget.AppCompatTextView action2
        , androidx.constraintlayout.widget.ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
            this.mMenu = menu;
            // The Button parameter action goes to mActionButton, while the text view action2 goes
            // to mAction. The names cross, so check types when wiring.
            this.mActionButton = action;
            this.mDivider = divider;
            this.mToolbar = toolbar;
            this.mTitle = title;
            this.mOption = option;
            this.mAction = action2;
            this.mContainer = container;
    }

    public final androidx.appcompat.widget.AppCompatImageButton mMenu;
    public final Button mActionButton;
    public final View mDivider;
    public final androidx.appcompat.widget.Toolbar mToolbar;
    public final androidx.appcompat.widget.AppCompatTextView mTitle;
    public final androidx.appcompat.widget.AppCompatTextView mOption;
    public final androidx.appcompat.widget.AppCompatTextView mAction;
    public final androidx.constraintlayout.widget.ConstraintLayout mContainer;
}
