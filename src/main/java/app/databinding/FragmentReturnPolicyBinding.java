/*
 * Abstract binding that keeps eight of the eighteen views its constructor receives in final
 * fields, each assigned once. FragmentReturnPolicyBindingImpl casts all eighteen from a 19-slot
 * array and passes them in parameter order. Most arguments share a type, so only that order fixes
 * which slot ends up in which field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for scrolling pages that combine a list, text rows and a WebView.
 */
public abstract class FragmentReturnPolicyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView buttonLabel;
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView captionText;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Several arguments land in fields with other names. buttonLabel takes captionText,
     * captionText takes captionText1 and webView takes pageView. The remaining arguments are not
     * stored. Subclass casts must keep this parameter order.
     */
    protected FragmentReturnPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subTitleText, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.AppCompatTextView captionText, android.widget.LinearLayout startLayout, android.widget.LinearLayout leftLayout, androidx.appcompat.widget.AppCompatTextView titleText1, androidx.appcompat.widget.AppCompatTextView subTitleText1, androidx.appcompat.widget.AppCompatTextView buttonLabel, android.widget.LinearLayout rightLayout, androidx.core.widget.NestedScrollView linearRoot, androidx.appcompat.widget.AppCompatTextView captionText1, android.webkit.WebView pageView, android.widget.FrameLayout webLayout, androidx.constraintlayout.widget.ConstraintLayout scrollContainer, androidx.constraintlayout.widget.ConstraintLayout linearRoot1, View footerDivider, View shadowView) {
        // The Impl passes 0 as the local field count because it observes no variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleText;
        this.subtitleView = subTitleText;
        this.recyclerView = recyclerView;
        // Through the Impl this is bindings[5], the view registered under R.id.caption_text. Slot
        // 16, registered under R.id.button_label, is not stored.
        this.buttonLabel = captionText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        // Through the Impl this is bindings[17].
        this.captionText = captionText1;
        // Through the Impl this is bindings[18], the view registered under R.id.page_view.
        this.webView = pageView;
    }
}
