/*
 * Abstract data-binding base for a share-group dialog. Its constructor accepts a close button, a
 * positive button, an edit text and four text views from its subclass, and passes only the
 * component, root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFunPlazaShareGroupDialogBinding extends ViewDataBinding {
    public LayoutFunPlazaShareGroupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton close, AppCompatButton positive, AppCompatEditText inputText, AppCompatTextView inputTitle2, AppCompatTextView inputTitle, AppCompatTextView inputHint, AppCompatTextView inputError) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
