/*
 * Keeps a title text view and a ConstraintLayout from the tag layout for the data binding library.
 * The constructor passes the root to ViewDataBinding and stores those two views in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutMallAnnoucementTagBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutMallAnnoucementTagBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView iconView, androidx.appcompat.widget.AppCompatTextView titleText, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

}
