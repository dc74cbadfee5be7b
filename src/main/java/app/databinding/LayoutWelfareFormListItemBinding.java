/*
 * Base of the welfare form list item binding. It holds three text views and a checked flag, which
 * the implementation uses to show or hide the title.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWelfareFormListItemBinding extends ViewDataBinding {

    public final AppCompatTextView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * Read by the implementation's executeBindings after setChecked marks it dirty.
     */
    public boolean checked;

    public LayoutWelfareFormListItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView iconView
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
    ) {
        // Forwards the local field count; the implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setChecked(boolean checked);

}
