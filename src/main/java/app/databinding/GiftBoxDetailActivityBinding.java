/*
 * Holds the gift box detail screen's views as final fields, filled once by a subclass through the
 * protected constructor; no variables or binding logic live here.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the gift box detail screen: toolbar include, status, title, date, action button and the
 * web view with the gift content.
 */
public abstract class GiftBoxDetailActivityBinding extends ViewDataBinding {

    public final TextView detailContainer;
    public final AppCompatButton actionButton;
    public final AppCompatTextView dateText;
    /**
     * An included layout, so it is held as its own binding object, not as a plain view.
     */
    public final LayoutStoolbarBinding toolbarInclude;
    public final AppCompatTextView statusText;
    public final AppCompatTextView titleText;
    public final WebView webView;

    /**
     * Arguments bind by position. Status, title and date share the AppCompatTextView type, so
     * swapping two of them still compiles but fills the wrong field.
     */
    protected GiftBoxDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView detailContainer
            , AppCompatButton actionButton
            , AppCompatTextView dateText
            , LayoutStoolbarBinding toolbarInclude
            , AppCompatTextView statusText
            , AppCompatTextView titleText
            , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailContainer = detailContainer;
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.toolbarInclude = toolbarInclude;
        this.statusText = statusText;
        this.titleText = titleText;
        this.webView = webView;
    }
}
