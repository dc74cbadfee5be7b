/*
 * Declares the binding for a web view screen: it exposes the progress bar, the included
 * layout_stoolbar binding and the WebView as final fields, and leaves to each subclass how the
 * loading value is bound.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final LayoutStoolbarBinding content;
    public final WebView webView;
    public boolean loading;

    public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar, LayoutStoolbarBinding content, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.content = content;
        this.webView = webView;
    }

    /**
     * Each implementation decides how a new loading value reaches the views.
     */
    public abstract void setLoading(boolean value);
}
