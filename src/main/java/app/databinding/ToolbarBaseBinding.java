/*
 * Abstract data binding base for a toolbar layout that keeps the icon image view and the root
 * constraint layout as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, androidx.appcompat.widget.Toolbar toolBar, androidx.appcompat.widget.AppCompatImageView icon, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The icon argument is exposed under the name iconView.
        this.iconView = icon;
        this.rootLayout = rootLayout;
    }
}
