/*
 * Keeps one view handle, the outer LinearLayout, from the last of six positional arguments. The
 * Impl subclass relies on this field being set once super returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a footer. Only the outer root layout is kept as a field.
 */
public abstract class LayoutJiuCreateGroupProductInfoBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;

    public LayoutJiuCreateGroupProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textOne, androidx.appcompat.widget.AppCompatTextView textTwo, androidx.appcompat.widget.AppCompatTextView textThree, androidx.appcompat.widget.AppCompatTextView textFour, android.widget.LinearLayout innerLayout, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        // The subclass calls setTag on this field straight after super returns, so a null here
        // would throw there.
        this.rootLayout = rootLayout;
    }

}
