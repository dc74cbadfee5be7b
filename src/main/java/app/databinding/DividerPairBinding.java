/*
 * Abstract binding for a row framed by top and bottom divider views, with title and subtitle texts
 * and an icon. The constructor forwards the base arguments and stores each view as passed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DividerPairBinding extends ViewDataBinding {

    /**
     * Both dividers are typed as plain View, so callers get only generic View methods such as
     * setVisibility on them.
     */
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView iconView;

    public DividerPairBinding(Object component, View view, int count, View topDivider, View bottomDivider, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView iconView) {
        super(component, view, count);

        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }
}
