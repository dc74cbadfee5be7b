/*
 * Binding for a page that shows a WebView together with a NestedScrollView, exposing both as final
 * fields so callers can load content and control scrolling directly.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
public final WebView webView;
public final NestedScrollView scroll;
public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount
, WebView webView, NestedScrollView scroll) {
super(_bindingComponent, _root, _localFieldCount);
this.webView = webView;
this.scroll = scroll;
}
}
