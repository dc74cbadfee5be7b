/*
 * Concrete binding for a LinearLayout wrapping one WebView. The static table puts the web view's
 * id in slot 1, and mapBindings fills a two-slot array from the root. The long constructor passes
 * the WebView to LayoutWebBlockBinding and keeps slot 0 as rootLayout. executeBindings only clears
 * the dirty flags, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebLayoutBinding extends LayoutWebBlockBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(2131296670, 1);
    }

    public WebLayoutBinding(DataBindingComponent _bindingComponent_, View _root_) {
        this(_bindingComponent_, _root_,
                ViewDataBinding.mapBindings(_bindingComponent_, _root_, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public WebLayoutBinding(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        super(_bindingComponent_, _root_, 0, (WebView) _bindings_[1]);
        // The root here is a LinearLayout, so this cast must match the layout's root element.
        rootLayout = (LinearLayout) _bindings_[0];
        rootLayout.setTag(null);
        setRootTag(_root_);
        invalidateAll();
    }
}
