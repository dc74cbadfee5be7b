/*
 * Abstract binding base for a block holding one WebView; its constructor passes only the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutWebBlockBinding extends ViewDataBinding {
    public LayoutWebBlockBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, WebView view_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
    }
}
